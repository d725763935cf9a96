/*
 * Compares the external storage state reported by Environment with a decoded expected value;
 * CacheDirs uses the result to pick external over internal directories.
 */
package app.tasks.util;

import android.os.Environment;

import app.main.module.codec.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
 * 相关sdcard状态辅助判断类
 */
public final class StorageHelper {

    public static final StorageHelper.Checker instance = new StorageHelper.Checker((DefaultConstructorMarker)null);

    public static final class Checker {
        public Checker() {
        }

        public Checker(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 外部存储状态是否与预期值一致
         * @return 一致时返回true
         */
        public final boolean matchesExternalStorageState() {
            // Intrinsics.areEqual does not throw when either side is null.
            return Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageState());
        }
    }
}

// Stand-in for the log helper of the Tencent GDT ad SDK (com.qq.e.comm.util.GDTLogger), which is
// not on Maven Central: it writes to the Android log under the SDK's tag.
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static final String TAG = "gdt_ad_mob";

    private GDTLogger() { }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}

/*
 * Holds the shared MMKV store that AppUtils.putKv writes to.
 */
package app.measure;

import com.tencent.mmkv.MMKV;

public final class KvHolder {
    public static MMKV kvStore;

    static
    {
        new Holder();
    }

    public static final class Holder {
    }
}

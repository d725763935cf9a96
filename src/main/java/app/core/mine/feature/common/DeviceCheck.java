/*
 * Keeps one boolean flag in KvStore under a key from StringDecoder.decode. isDeviceAllowed reads
 * it, defaulting to false, and markDevice writes true, so here the flag is only ever set.
 */
package app.core.mine.feature.common;

import app.mmkv.KvStore;
import app.main.module.codec.StringDecoder;

/**
 * 读写一个布尔标记
 *
 */
public final class DeviceCheck {

    public static final DeviceCheck INSTANCE = new DeviceCheck();

    public final boolean isDeviceAllowed() {
        return KvStore.INSTANCE.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public final void markDevice() {
        KvStore
                .INSTANCE
                .putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

}

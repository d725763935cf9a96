/*
 * Supplies the byte key that AdSdkManager decodes into the UserTagStore lookup key; KEY is fixed
 * once when the class loads.
 */
package ad.interstitial;

import app.main.module.codec.StringDecoder;

public final class KeyHolder {
    public static final byte[] KEY;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY = new byte[]{};
    }

    public static final byte[] get() { return KEY; }
}

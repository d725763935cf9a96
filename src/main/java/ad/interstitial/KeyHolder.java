package ad.interstitial;

import app.ads.common.util.StringDecoder;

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

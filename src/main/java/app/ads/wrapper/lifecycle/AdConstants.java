package app.ads.wrapper.lifecycle;

import app.ads.sdk.util.StringDecoder;

public final class AdConstants {

    public static final AdConstants INSTANCE = new AdConstants();

    public final String getValue() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}

package settings.keys;

import app.main.module.codec.StringDecoder;

/**
 * The keys the request signing uses: SIGN_KEY names the signature algorithm (a hidden string).
 */
public final class AppKeys {

    public static final String SIGN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AppKeys() {
    }
}

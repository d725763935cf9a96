package device.profile.config.cache;

import app.main.module.codec.StringDecoder;

/** The name of the asset that holds the user-tag report's marker (hidden). */
public final class AssetKeys {
    public static final String assetKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AssetKeys() {
    }
}

package app.result;

import android.content.Context;

import app.main.module.codec.StringDecoder;

/** The authority of the provider that hands out the service registry: the app's package and a hidden suffix. */
public final class ProviderAuthority {
    private ProviderAuthority() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Supplies a fallback UserTagConfig that reports no account, no token and not ready. Enablement
 * comes from AppContext.isAllowed(), and the channel is decoded by NibbleCodec from the shared
 * EMPTY array.
 */
package app.usertag.task;

import app.device.util.NibbleCodec;
import apk.channel.reader.AppContext;

public class DefaultTagConfig implements UserTagConfig {
    public static final byte[] EMPTY = new byte[0];

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return AppContext.isAllowed();
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getChannel() {
        return NibbleCodec.decodeToString(EMPTY);
    }
}

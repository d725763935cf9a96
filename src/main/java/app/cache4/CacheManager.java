package app.cache4;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import apk.channel.reader.AppContext;
import app.download.Md5Hasher;
import app.main.module.codec.StringDecoder;
import app.net.cache.network.internal.DeviceInfoCollector;
import app.net.client.util.session.Config;

/**
 * The payment SDK's global state: the app's context, the merchant app id and the SDK's key (both
 * hidden), the signer of its requests, the device line it sends and the device's id.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public volatile Context context;
    private final Signer signer = new Signer();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context != null ? context : AppContext.getContext();
    }

    public byte[] getKeyBytes() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StandardCharsets.UTF_8);
    }

    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public Signer getSigner() {
        return signer;
    }

    /** The device line (model, network, ids) the SDK's requests carry. */
    public String getDeviceInfo() {
        return app.sdk.core.device.info.DeviceInfoCollector.getInstance().getDeviceInfo(null, null, false);
    }

    /** The device's id (the security SDK's utdid). */
    public String getSessionId() {
        return DeviceInfoCollector.getDeviceIdentifier(null, getContext());
    }

    /** Signs a request: the md5 (hex) of the app id, the session's time and version and the SDK's key; empty when the request goes unsigned. */
    public final class Signer {

        public String sign(LogRequest request, Config config, boolean signed) {
            if (!signed) {
                return "";
            }
            String text = getAppId() + config.getTimestamp() + config.getVersion() + new String(getKeyBytes(), StandardCharsets.UTF_8);
            return Md5Hasher.hash(text);
        }
    }
}

package device.info.util;

import android.content.Context;

import org.json.JSONObject;

import app.cache4.LogRequest;
import app.cache.store2.LogFacade;
import app.main.module.codec.StringDecoder;
import app.net.cache.network.internal.DeviceInfoCollector;
import app.sdk.core.internal.config.ConfigStore;

/**
 * The payment SDK's device-info switch: whether its config (ConfigStore) lets it collect the
 * device token, and the collection a call asks for at its start.
 */
public final class Codes {

    private static final Codes INSTANCE = new Codes();

    public static Codes getInstance() {
        return INSTANCE;
    }

    /** On when the SDK's config says so (under its hidden key); off while it has none. */
    public boolean isEnabled() {
        JSONObject config = ConfigStore.getInstance().getJsonObject();
        return config != null && config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /** Collects the device token for the call and notes it among the call's log entries. */
    public void report(LogRequest request, Context context, boolean atStart, int kind) {
        String token = DeviceInfoCollector.getDeviceInfo(request, context);
        LogFacade.logWarningRecord(request, String.valueOf(kind), String.valueOf(atStart), token);
    }
}

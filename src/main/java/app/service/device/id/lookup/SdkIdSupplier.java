/*
 * Returns an identifier from IdSdkClient, initializing the client on the first call with a
 * non-null context, then logging and checking isSupported before each read.
 */
package app.service.device.id.lookup;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;
import app.service.device.id.log.EventRecorder;
import app.service.device.id.sdk.IdSdkClient;

public class SdkIdSupplier implements IdSupplier2 {
    public boolean initialized = false;

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // The initialized flag is per instance, so each new SdkIdSupplier calls
        // IdSdkClient.initialize again on its first use.
        if (!initialized) {
            IdSdkClient.initialize(context);
            initialized = true;
        }

        boolean supported = IdSdkClient.isSupported();
        Object[] args = {StringDecoder.decode(new byte[]{},new byte[]{}), supported};
        EventRecorder.record(StringDecoder.decode(new byte[]{},new byte[]{}), args);
        if (!supported) {
            return null;
        }
        return IdSdkClient.getId(context);
    }
}

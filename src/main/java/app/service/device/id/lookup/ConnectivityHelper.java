/*
 * Reads an identifier through SettingsIdReader only after its isEnabled check passes; that check
 * result is logged on each call, and null is returned for a null context or a failed check.
 */
package app.service.device.id.lookup;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;
import app.service.device.id.log.EventRecorder;
import app.service.device.id.settings.SettingsIdReader;

public class ConnectivityHelper implements IdSupplier2 {

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        boolean supportAuto = SettingsIdReader.isEnabled(context);
        Object[] args = {StringDecoder.decode(new byte[]{}, new byte[]{}), supportAuto};
        EventRecorder.record(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
        if (!supportAuto) {
            return null;
        }
        return SettingsIdReader.getValue(context);
    }
}

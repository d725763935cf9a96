package apk.channel.reader;

import android.content.Context;
import android.text.TextUtils;

import app.device.util.PrefsHelper;

/**
 * The device identifier kept locally (in the app's shared prefs, PrefsHelper) and whether the
 * identifier service supports the device: app.device.util.DeviceInfoCollector reads it before it
 * binds the service.
 */
public class AdEventRecorder {

    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_SUPPORTED = "identifier_supported";

    public String identifier;
    public boolean supported;

    /** Reads the kept identifier; true when one was kept. */
    public boolean load(Context context) {
        identifier = PrefsHelper.getString(context, KEY_IDENTIFIER, null);
        supported = PrefsHelper.getBoolean(context, KEY_SUPPORTED, false);
        return !TextUtils.isEmpty(identifier);
    }
}

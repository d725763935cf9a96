package app.device.model;

import android.content.Context;

import app.main.module.codec.StringDecoder;

/**
 * Reads the device property text a device record is built from (DeviceInfoUtil). The text is one
 * of the app's hidden strings: the stand-in, {@link StringDecoder}, decodes nothing, so read()
 * yields the empty text and no record is built.
 */
public final class PropertyReader {

    private final Context context;

    private PropertyReader(Context context) {
        this.context = context;
    }

    public static PropertyReader from(Context context) {
        return new PropertyReader(context);
    }

    public String read() {
        return StringDecoder.decode(new byte[0], new byte[0]);
    }
}

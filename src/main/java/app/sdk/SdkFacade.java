package app.sdk;

import android.content.Context;
import android.os.Bundle;

import org.alex.analytics.Alex;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * The report SDK's entry as the app calls it: values recorded by name go with the next report.
 * The app names no report service, so a report is written to the device log under its event's
 * name and answered at once with no message.
 */
public final class SdkFacade {
    private static final Map<String, String> values = new LinkedHashMap<>();

    private SdkFacade() {
    }

    public static synchronized void recordEvent(String name, String value) {
        values.put(name, value);
    }

    public static void sendReport(Context context, String event, String versionCode, String channel, BaseListener listener) {
        Bundle report = new Bundle();
        synchronized (SdkFacade.class) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                report.putString(entry.getKey(), entry.getValue());
            }
            values.clear();
        }
        report.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        report.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        Alex.newLogger(event == null ? "" : event).logEvent(0, report);
        if (listener != null) {
            listener.handler(null);
        }
    }
}

package app.download;

import android.content.Context;
import android.text.TextUtils;

import apk.channel.reader.AppContext;

/**
 * Settings of the download event reports: the share of users (in percent) whose download events
 * are reported, read from the remote config; missing or malformed values fall back to 100.
 */
public class AdEventRecorder {

    public static final String KEY_REPORT_PERCENT = "download_report_percent";

    public static final String KEY_CONNECT_TIMEOUT = "download_connect_timeout";
    public static final String KEY_READ_TIMEOUT = "download_read_timeout";

    /** The download's connect timeout in milliseconds from the remote config; 20 s by default. */
    public static int getConnectTimeout(Context context) {
        return readInt(KEY_CONNECT_TIMEOUT, 20000);
    }

    /** The download's read timeout in milliseconds from the remote config; 20 s by default. */
    public static int getTimeoutMillis(Context context) {
        return readInt(KEY_READ_TIMEOUT, 20000);
    }

    private static int readInt(String key, int fallback) {
        String value = AppContext.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public static int getRecorderId(Context context) {
        String value = AppContext.getString(KEY_REPORT_PERCENT, "");
        if (TextUtils.isEmpty(value)) {
            return 100;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 100;
        }
    }
}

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

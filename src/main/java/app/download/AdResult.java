package app.download;

import android.content.Context;

/** Keeps the download record: stores its version when the update job or the service changes it. */
public class AdResult {

    // this stand-in's own key for the stored version, not the app's: no caller names one
    public static final String KEY_VERSION = "download_record_version";

    private static final AdResult INSTANCE = new AdResult();

    public static AdResult getInstance() {
        return INSTANCE;
    }

    public void update(Context context) {
        StringResources record = DownloadStore.getInstance(context).getResources();
        if (record != null) {
            SharedPrefsHelper.putString(context, KEY_VERSION, String.valueOf(record.version));
        }
    }
}

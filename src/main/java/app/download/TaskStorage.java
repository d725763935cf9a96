package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Keeps what a download has done so far (bytes written), by download id, across restarts. */
public class TaskStorage {

    private final SharedPreferences prefs;
    private final Context context;

    public TaskStorage(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // "download_tasks" is this stand-in's own name for its store, not the app's: no caller names one
        prefs = context.getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    /** The clock the download system schedules by. */
    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public void saveBytes(long id, long bytes) {
        prefs.edit().putLong(String.valueOf(id), bytes).apply();
    }

    public long getBytes(long id) {
        return prefs.getLong(String.valueOf(id), 0L);
    }

    public void remove(long id) {
        prefs.edit().remove(String.valueOf(id)).apply();
    }

    /** The network a download would go out on (the active one; the download's policy picks none other); null when there is none. */
    public NetworkInfo getNetworkInfo(int networkPolicy) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

package app.cache4;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment SDK call's context: the app's context, the SDK version and the kind of call, and
 * the log entries recorded while it runs. The SDK's call recorder
 * (app.cache.events.store.recorder.AdEventRecorder) is one, filled in as it starts.
 */
public class LogRequest {

    public Context context;
    public String versionName = "";
    public String adType;
    public final List<String> records = new ArrayList<>();

    public LogRequest() {
    }

    public LogRequest(Context context, String versionName, String adType) {
        this.context = context;
        this.versionName = versionName;
        this.adType = adType;
    }

    public Context getContext() {
        return context;
    }
}

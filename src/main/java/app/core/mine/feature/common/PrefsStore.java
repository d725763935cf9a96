/*
 * Holds one process-wide AdEventRecorder in a static field. setAdEventRecorder replaces it and
 * ignores the Context; getAdEventRecorder returns it, or null before any set.
 */
package app.core.mine.feature.common;

import android.content.Context;

public class PrefsStore {

    public static interface AdEventRecorder {
        public abstract void onAction();
    }


    public static AdEventRecorder adEventRecorder;

    public static AdEventRecorder getAdEventRecorder() {
        return adEventRecorder;
    }

    public static void setAdEventRecorder(Context context, AdEventRecorder adSlot) {
        adEventRecorder = adSlot;
    }


}

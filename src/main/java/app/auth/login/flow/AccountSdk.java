package app.auth.login.flow;

import android.content.Context;
import android.os.Bundle;

/**
 * The account SDK's hooks that the request layer reports to: a listener told of errors the
 * server answers with, and a recorder of request events. Both stay unset until the account part
 * sets them.
 */
public final class AccountSdk {

    public interface ErrorListener {
        void onError(Context context, int code, String message);
    }

    public interface EventRecorder {
        void log(int eventId, Bundle bundle);
    }

    private static volatile ErrorListener listener;
    private static volatile EventRecorder recorder;

    public static ErrorListener getListener() {
        return listener;
    }

    public static void setListener(ErrorListener errorListener) {
        listener = errorListener;
    }

    public static EventRecorder getRecorder() {
        return recorder;
    }

    public static void setRecorder(EventRecorder eventRecorder) {
        recorder = eventRecorder;
    }
}

package diagnostics.events;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Gives each call a listener that notes when the call started and when it ended or failed;
 * made with tracking off, calls get no listener.
 */
public final class TrackingEventListenerFactory implements EventListener.Factory {

    public final boolean tracking;

    public TrackingEventListenerFactory(boolean tracking) {
        this.tracking = tracking;
    }

    @Override
    public EventListener create(Call call) {
        return tracking ? new CallTimes() : EventListener.NONE;
    }

    /** One call's times (milliseconds since the epoch; 0 while not reached). */
    public static final class CallTimes extends EventListener {
        public volatile long startMillis;
        public volatile long endMillis;
        public volatile IOException failure;

        @Override
        public void callStart(Call call) {
            startMillis = System.currentTimeMillis();
        }

        @Override
        public void callEnd(Call call) {
            endMillis = System.currentTimeMillis();
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            endMillis = System.currentTimeMillis();
            failure = ioe;
        }
    }
}

/*
 * Static helpers that pack values into an Android Bundle and send them through the logger of one
 * shared AnalyticsTracker. Each report method first checks its own gate: a debug threshold plus
 * canSendDebug, canSendAll, or canSend. If the gate passes, it fills the Bundle under keys from
 * StringDecoder.decode, then calls prepare and then log with a fixed numeric event code. The
 * tracker is built on the first getAnalytics call, and the singleton instance only carries an
 * EventSink.
 */
package app.analytics.startup;

import android.os.Bundle;

import app.storage.files.ThresholdUtils;
import app.analytics.core.startup.tracker.client.AnalyticsTracker;
import app.analytics.core.startup.tracker.client.EventLogger;
import app.analytics.core.startup.events.sink.EventSink;
import app.analytics.util.AnalyticsUtils;
import apk.channel.reader.AppContext;
import org.alex.analytics.Alex;
import org.alex.analytics.AlexThreshold;
import app.main.module.codec.StringDecoder;

public class EventReporter {

    /**
     * Cached tracker, null until getAnalytics first builds it; the report methods read it only
     * through getAnalytics so it is never used before creation.
     */
    public static AnalyticsTracker analytics;

    /**
     * Created eagerly at class load; its only state is the sink, so getInstance always hands back
     * the same sink.
     */
    private static final EventReporter INSTANCE = new EventReporter();
    private final EventSink sink = new EventSink();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** The page-time sink the activity tracker reports through. */
    public EventSink getSink() {
        return sink;
    }

    /**
     * Checks for null before locking so later calls skip the lock; the second check inside the
     * lock keeps a thread that waited on the lock from building another tracker.
     */
    public static AnalyticsTracker getAnalytics() {
        if (analytics == null) {
            synchronized (EventReporter.class) {
                if (analytics == null) {
                    analytics = Alex.गगुओवचुछ(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        return analytics;
    }

    /**
     * Sends only when the ENABLE_DEBUG_LOGGER threshold is exactly 1 and canSendDebug allows it;
     * otherwise the call silently does nothing. The Bundle holds just the id under one int key.
     */
    public static void report(int id) {
        if (ThresholdUtils.getValue(AlexThreshold.ENABLE_DEBUG_LOGGER) == 1L
            && AnalyticsUtils.canSendDebug(AppContext.getContext())) {
            Bundle params = new Bundle();
            params.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            EventLogger logger = getAnalytics().getLogger();
            // prepare is called before every log in each method, so any new sending path should
            // keep that order.
            logger.prepare();
            logger.log(67253109, params);
        }

    }

    /**
     * Same gate and event code as report(int). A null Bundle is replaced by a fresh one; otherwise
     * the caller's Bundle is changed in place, and the id key replaces any value it already held
     * under that key.
     */
    public static void report(int id, Bundle params) {
        if (ThresholdUtils.getValue(AlexThreshold.ENABLE_DEBUG_LOGGER) == 1L
            && AnalyticsUtils.canSendDebug(AppContext.getContext())) {
            if (params == null) {
                params = new Bundle();
            }
            params.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            EventLogger logger = getAnalytics().getLogger();
            logger.prepare();
            logger.log(67253109, params);
        }
    }

    /**
     * Uses only the canSendAll gate, with no debug-threshold check. It stores each of the nineteen
     * arguments under its own key, keeping int, long and String types as passed, and logs under a
     * different event code from the debug reports.
     */
    public static void reportEvent(String id,
                                   String firstNet,
                                   int addcake_counter,
                                   int removecake_counter,
                                   long result,
                                   long m1,
                                   long m2,
                                   long afterTime,
                                   String view,
                                   String dialog,
                                   long secondNet,
                                   long vpnConnectedTime,
                                   long resultRec,
                                   long m11,
                                   long m22,
                                   long afterTime2,
                                   String view2,
                                   String dialog2,
                                   String network) {
        if (AnalyticsUtils.canSendAll(AppContext.getContext())) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), firstNet);
            params.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), addcake_counter);
            params.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), removecake_counter);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), m1);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), m2);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), afterTime);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), view);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), secondNet);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), vpnConnectedTime);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), resultRec);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), m11);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), m22);
            params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), afterTime2);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), view2);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dialog2);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
            EventLogger logger = getAnalytics().getLogger();
            logger.prepare();
            logger.log(84017781, params);
        }
    }


    /**
     * Gated by canSend, a third gate separate from the other two. It stores the five strings under
     * five keys in argument order and logs them under their own event code.
     */
    public static void reportStrings(String first, String second, String third, String fourth, String fifth) {
        if (AnalyticsUtils.canSend(AppContext.getContext())) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fifth);
            EventLogger logger = getAnalytics().getLogger();
            logger.prepare();
            logger.log(67276405, params);
        }
    }

}

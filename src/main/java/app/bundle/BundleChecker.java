/*
 * Decides whether an event id and its Bundle may be reported. It first gates the id on
 * CounterStore's count, then on AdEventRecorder.isValid. Only then does it check each entry of the
 * bundle through DeviceInfoCollector. Rejected events are passed to EventReporter with their id as
 * text. verify and hasMissingFields separately inspect a channel source's app id and key.
 */
package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.main.module.codec.StringDecoder;
import analytics.listener.AdEventRecorder;
import app.analytics.startup.EventReporter;
import app.analytics.startup.ReflectiveChannelSource;
import app.cache.counter.CounterStore;

public class BundleChecker {
    static {
        new SparseArray<>();
    }

    public static boolean check(int event, Bundle bundle) {
        if (!isAllowedId(event)) {
            return false;
        }
        if (!AdEventRecorder.isValid(event, bundle)) {
            return false;
        }
        // 只有正奇数事件会逐项检查参数，其余直接上报
        if (event > 0 && event % 2 != 0) {
            // A null bundle has no entries to check, so a positive odd event passes as is.
            if (bundle == null) {
                return true;
            }
            // Iterating a copy of the key set means checkEntry can change the bundle without
            // disturbing this loop.
            Set<String> keys = new HashSet<String>(bundle.keySet());
            // Bundles of up to 60 keys are checked entry by entry and pass only if every entry
            // passes; larger ones fall through to the report below and are rejected.
            if (keys.size() <= 60) {
                boolean isTrackedEvent = isTrackedId(event);
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!checkEntry(event, key, bundle.get(key), bundle, isTrackedEvent)) {
                        return false;
                    }
                }
                return true;
            }
            EventReporter.reportStrings(toIdString(event), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Reached for zero, negative and even ids: event 4 or -3 lands here and returns false,
        // while event 3 takes the branch above.
        EventReporter.reportStrings(toIdString(event), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * With a count of 0, or any count other than 1 or 2 (negative included), every id is allowed.
     * A count of 1 allows only the six listed ids, and a count of 2 allows none.
     */
    public static boolean isAllowedId(int id) {
        int count = CounterStore.getCount();
        if (count == 0) {
            return true;
        }
        if (count == 1) {
            if (id == 67301493 || id == 84040821 || id == 84019829 || id == 84072309 || id == 67297141 || id == 67301749) {
                return true;
            }
            return false;
        } else if (count != 2) {
            return true;
        } else {
            return false;
        }
    }

    public static String toIdString(int id) {
        return String.valueOf(id);
    }

    public static boolean isTrackedId(int event) {
        return event == 84047221;
    }

    /**
     * Passes the id text of -1 instead of a real event id.
     */
    public static boolean checkExtra(String event, Object name, Bundle bundle, Bundle bundle_ext) {
        if (!DeviceInfoCollector.checkBundleEntry(toIdString(-1), event, name, bundle, bundle_ext)) {
            return false;
        }
        return true;
    }

    public static boolean checkEntry(int event, String key, Object value, Bundle bundle, boolean isTrackedEvent) {
        return DeviceInfoCollector.checkEntry(toIdString(event), event, key, value, bundle, isTrackedEvent);
    }

    /**
     * Returns true when the app id or key is missing. Otherwise it returns false. It throws
     * instead when both are non-empty, neither equals the decoded constant ignoring case, and the
     * two are identical.
     */
    public static boolean verify(ReflectiveChannelSource source) {
        if (hasMissingFields(source)) {
            return true;
        }
        String appId = source.getAppId();
        String appKey = source.getAppKey();
        boolean isAppIdEmpty = TextUtils.isEmpty(appId) || appId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isAppKeyEmpty = TextUtils.isEmpty(appKey) || appKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isAppIdEmpty && !isAppKeyEmpty && appId.equals(appKey)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean hasMissingFields(ReflectiveChannelSource source) {
        String appId = source.getAppId();
        String appKey = source.getAppKey();
        if (TextUtils.isEmpty(appId)) {
            return true;
        }
        if (TextUtils.isEmpty(appKey)) {
            return true;
        }
        return false;
    }
}

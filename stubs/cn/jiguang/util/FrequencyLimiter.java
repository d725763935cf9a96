// Stand-in for the JCore SDK's frequency limiter (not in the project): counts calls under a key in
// a time window. checkFrequencyLimit answers true once the key was called maxCount times in the
// window (the caller then holds back); checkFrequencyWithin answers true when the key was called
// within the window before (and otherwise records this call).
package cn.jiguang.util;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FrequencyLimiter {
    private static final Map<String, List<Long>> CALLS = new HashMap<>();

    public static synchronized boolean checkFrequencyLimit(String key, long windowMillis, int maxCount) {
        List<Long> calls = recent(key, windowMillis);
        if (calls.size() >= maxCount) return true;
        calls.add(SystemClock.elapsedRealtime());
        return false;
    }

    public static synchronized boolean checkFrequencyWithin(String key, long windowMillis) {
        return checkFrequencyLimit(key, windowMillis, 1);
    }

    private static List<Long> recent(String key, long windowMillis) {
        List<Long> calls = CALLS.get(key);
        if (calls == null) {
            calls = new ArrayList<>();
            CALLS.put(key, calls);
        }
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Long> it = calls.iterator(); it.hasNext(); ) {
            if (now - it.next() >= windowMillis) it.remove();
        }
        return calls;
    }
}

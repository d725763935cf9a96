// Stand-in for the JCore SDK's throttled value cache (not in the project): a value under an action
// id is fetched afresh at most once per the rules' time limit for that id (ActionRules, 10 minutes
// where none is set); in between, the provider's stored value is answered.
package cn.jiguang.cache3;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.control.ActionRules;

public class ThrottledCache {
    private static final Map<Integer, Long> FETCHED_AT = new HashMap<>();

    public abstract static class DefaultProvider {
        public abstract Object fetchValue();

        public abstract void writeValue(Object value);

        public abstract Object readValue();
    }

    public static Object fetch(Context context, int actionId, DefaultProvider provider) {
        return fetch(context, actionId, 0, ActionRules.getInstance().getLimitMillis(actionId), provider);
    }

    // with a time limit of the caller's own; the mode is the caller's and not read here
    public static Object fetch(Context context, int actionId, int mode, long limit, DefaultProvider provider) {
        if (limit <= 0) limit = 600000;
        long now = SystemClock.elapsedRealtime();
        synchronized (FETCHED_AT) {
            Long last = FETCHED_AT.get(actionId);
            Object stored = provider.readValue();
            if (last != null && stored != null && now - last < limit) {
                return stored;
            }
            FETCHED_AT.put(actionId, now);
        }
        Object value = provider.fetchValue();
        if (value != null) provider.writeValue(value);
        return value;
    }

    // a fetch that gave nothing: null, or an empty or blank string
    public static boolean isEmptyValue(Object value) {
        return value == null || (value instanceof String && ((String) value).trim().isEmpty());
    }
}

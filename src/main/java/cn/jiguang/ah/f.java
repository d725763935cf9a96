/*
 * Records wake events in a cached JSON store and later rolls them up into per-day counts. A wake
 * bundle enters at a(Context,Bundle,int), which first hands the context and type to a receiver
 * found in the app's manifest, then posts a background task that reaches c(Context,Bundle,int).
 * That path builds a record with a(String,int,boolean), adds a message id, a time and a marker,
 * and appends it to the store. a(Context) reads the store back and a(Context,JSONArray) groups the
 * records by day, code, source and flag; b(Context) clears the store. The static fields b_3
 * (cached receiver) and a_4 (first-wake flag) are shared by all calls.
 */
package cn.jiguang.ah;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.service.WakedResultReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class f {

    /**
     * Receiver cached by c(Context) and reassigned by a(Context,int) on each call; once it is
     * non-null the manifest scan is skipped.
     */
    public static WakedResultReceiver b_3;
    /**
     * False until the first wake passes the checks in c(Context,Bundle,int). Its old value goes
     * into the record before it is set, so the first record in a process carries false and later
     * ones carry true.
     */
    public static boolean a_4;

    /**
     * Instantiates the first declared receiver that extends WakedResultReceiver.
     */
    @SuppressWarnings("deprecation")
    public static WakedResultReceiver c(Context context) {
        // Only a found receiver is cached, and only by the caller's assignment; while none is
        // found, every call repeats the full scan.
        if (b_3 != null) return b_3;
        try {
            PackageInfo packageInfo = cn.jiguang.util.DeviceInfo.getPackageInfo(context, PackageManager.GET_RECEIVERS);
            if (packageInfo == null) return null;
            // When the package declares no receivers the array is null, the loop throws, and the
            // outer catch logs and returns null.
            for (ActivityInfo activityInfo : packageInfo.receivers) {
                try {
                    // Loading with initialize set to false tests the type without running static
                    // initializers of unrelated receivers. A class that fails to load or construct
                    // is skipped by the inner catch, so the scan moves on to the next receiver.
                    if (WakedResultReceiver.class.isAssignableFrom(
                        Class.forName(activityInfo.name, false, WakedResultReceiver.class.getClassLoader())
                    )) {
                        return (WakedResultReceiver) Class.forName(activityInfo.name).newInstance();
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.warn(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage()
            );
        }
        return null;
    }

    /**
     * Drops the wake when the bundle is null or when the u flag from b.b(context) is false;
     * otherwise one record is built and appended.
     */
    public static void c(Context context, Bundle bundleForWake, int source) {
        if (bundleForWake == null) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!b.b(context).u) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String pkg;
        try {
            // A failed read or a missing value both become an empty string at 69, so the record is
            // still built with an id field.
            pkg = bundleForWake.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
            pkg = null;
        }
        if (pkg == null) pkg = "";
        // a returns null only if a JSON put throws; a_4 is set to true even in that case.
        JSONObject json = a(pkg, source, a_4);
        a_4 = true;
        if (json == null) return;
        try {
            // A failure while adding the message id is only logged, and the record without it is
            // still saved at 84.
            String msgId = bundleForWake.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(msgId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msgId);
            }
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.warn(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage()
            );
        }
        a(context, json);
    }

    /**
     * Refreshes b_3 and passes a two-entry map to onWakeMap. The map holds the context and the
     * type under decoded keys. Nothing happens when the context is null or no receiver is
     * declared.
     */
    public static void a(Context context, int type) {
        if (context == null) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        b_3 = c(context);
        if (b_3 == null) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, Object> map = new HashMap<>(2);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        b_3.onWakeMap(map);
    }

    /**
     * The receiver is notified on the caller's thread. Recording is deferred to a posted task, and
     * then cn.jiguang.at.a.a is called with 2. Any throwable from these steps is caught and logged
     * at debug level, so it never reaches the caller.
     */
    public static void a(final Context context, final Bundle bundleForWake, final int type) {
        try {
            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            a(context, type);
            cn.jiguang.cache.JCoreHelper.postTask(new cn.jiguang.cache.SafeTask() {
                @Override
                public void doExecute() {
                    // The task uses the captured final parameters, so the bundle is read later on
                    // the task's thread.
                    f.b(context, bundleForWake, type);
                }
            });
            cn.jiguang.at.a.a(context, 2);
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLocalizedMessage());
        }
    }

    public static void b(Context context, Bundle bundleForWake, int source) {
        c(context, bundleForWake, source);
    }

    /**
     * Stamps the record with the time from getTimeOrSeconds and a constant decoded value. Then,
     * inside one synchronized block, it loads the stored object, appends the record to its array
     * and saves the whole object back.
     */
    public static void a(Context context, JSONObject record) {
        if (record == null) return;
        try {
            record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getTimeOrSeconds(context));
            record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
                JSONObject stats = cn.jiguang.utils.CacheStore.loadJson(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing store or a missing array starts empty, so the first record creates
                // both.
                if (stats == null) stats = new JSONObject();
                JSONArray records = stats.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (records == null) records = new JSONArray();
                records.put(record);
                stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
                cn.jiguang.utils.CacheStore.saveJson(context, StringDecoder.decode(new byte[]{}, new byte[]{}), stats);
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stats.toString());
            }
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.warn(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage()
            );
        }
    }

    /**
     * Appends an object holding the event string to an array in a cached store, using the same
     * load-append-save pattern. Calls with a null context or an empty event are ignored. The
     * aggregator calls this for each nested value it extracts.
     */
    public static void a(Context context, String event) {
        if (context == null || TextUtils.isEmpty(event)) return;
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
                JSONObject stats = cn.jiguang.utils.CacheStore.loadJson(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (stats == null) stats = new JSONObject();
                JSONArray events = stats.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (events == null) events = new JSONArray();
                events.put(eventObj);
                stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), events);
                cn.jiguang.utils.CacheStore.saveJson(context, StringDecoder.decode(new byte[]{}, new byte[]{}), stats);
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Clear cached wake stats.
     */
    public static void b(Context context) {
        synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
            // Removes the whole cached entry, so the next append in a(Context,JSONObject) starts
            // from a fresh object.
            cn.jiguang.utils.CacheStore.remove(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load cached wake stats and aggregate them.
     */
    public static JSONArray a(Context context) {
        JSONObject root;
        // Only the load runs under the lock; grouping works on the loaded copy outside it.
        synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
            root = cn.jiguang.utils.CacheStore.loadJson(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (root == null) root = new JSONObject();
        JSONArray rows = root.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or absent store yields null rather than an empty array.
        if (rows == null || rows.length() == 0) {
            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return a(context, rows);
    }

    /**
     * Builds a nested count map: day timestamp, then code, then int source, then one of two flag
     * keys, then the count. Returns the rows unchanged when the input is null or empty, or when no
     * record passes the type filter. Returns null if any step throws, including a malformed nested
     * JSON string.
     */
    public static JSONArray a(Context context, JSONArray rows) {
        try {
            if (rows == null || rows.length() <= 0) return rows;

            // This is a HashMap, so day buckets and their entries come out in no particular order.
            Map<Long, Map<String, Map<Integer, Map<String, Integer>>>> sorted = new HashMap<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rec = rows.getJSONObject(i);
                String type = rec.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currSec = rec.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Reuse the bucket of an earlier timestamp that matches this one
                Map<String, Map<Integer, Map<String, Integer>>> target = null;
                // A linear scan over the existing keys. The first key that TimeUtils.isSameDay
                // places on the same day as this record, compared in milliseconds, becomes this
                // record's key. Two records at seconds t and t+3600 on one day therefore both land
                // under t.
                for (Map.Entry<Long, Map<String, Map<Integer, Map<String, Integer>>>> entry : sorted.entrySet()) {
                    long prevSec = entry.getKey();
                    if (cn.jiguang.utils.TimeUtils.isSameDay(currSec * 1000L, prevSec * 1000L)) {
                        currSec = prevSec;
                        target = entry.getValue();
                        break;
                    }
                }
                // A new bucket is stored only at 247. A record rejected by the type check below
                // leaves no trace in the map.
                if (target == null) target = new HashMap<>();

                // Only two decoded record types are counted; any other type is logged and skipped.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)
                    && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    continue;
                }

                String eventCode = rec.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean addedInProcess = rec.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The boolean chooses which of the two counters this record increments; these are
                // the counters read back at 274 and 275.
                String key = addedInProcess
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
                int source = rec.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Get-or-create at each level, with counts starting at 1. For example, three
                // records on one day with the same code and source, two flagged true and one
                // false, give counts of 2 and 1.
                if (target.containsKey(eventCode)) {
                    Map<Integer, Map<String, Integer>> sources = target.get(eventCode);
                    if (sources.containsKey(source)) {
                        Map<String, Integer> group = sources.get(source);
                        group.put(key, group.containsKey(key) ? group.get(key) + 1 : 1);
                        sources.put(source, group);
                    } else {
                        Map<String, Integer> group = new HashMap<>();
                        group.put(key, 1);
                        sources.put(source, group);
                    }
                    target.put(eventCode, sources);
                } else {
                    Map<String, Integer> group = new HashMap<>();
                    group.put(key, 1);
                    Map<Integer, Map<String, Integer>> sources = new HashMap<>();
                    sources.put(source, group);
                    target.put(eventCode, sources);
                }

                // For a reused day the key equals prevSec, so this overwrites the same entry
                // rather than adding a new day.
                sorted.put(currSec, target);
                String ev = rec.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ev);
                // A non-empty nested string is parsed as JSON, and its inner field is forwarded to
                // a(Context,String). Grouping therefore also writes to the event store.
                if (!TextUtils.isEmpty(ev)) {
                    JSONObject eventJson = new JSONObject(ev);
                    String em = eventJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(em)) {
                        a(context, em);
                    }
                }
            }

            // Produces one object per day, each holding a per-code array of source summary strings
            // plus the day key and a constant decoded value.
            JSONArray result = new JSONArray();
            for (Map.Entry<Long, Map<String, Map<Integer, Map<String, Integer>>>> e : sorted.entrySet()) {
                JSONObject obj = new JSONObject();
                JSONArray stats = new JSONArray();
                Map<String, Map<Integer, Map<String, Integer>>> perMsg = e.getValue();
                for (Map.Entry<String, Map<Integer, Map<String, Integer>>> msg : perMsg.entrySet()) {
                    JSONObject msgJson = new JSONObject();
                    msgJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.getKey());
                    cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg.getKey());
                    JSONArray sourceArr = new JSONArray();
                    for (Map.Entry<Integer, Map<String, Integer>> se : msg.getValue().entrySet()) {
                        int source = se.getKey();
                        cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
                        Map<String, Integer> counts = se.getValue();
                        cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counts);
                        // A counter that is absent counts as 0. With counts 2 and 1, total is 3,
                        // and the string joins the source, 3, 2 and 1 with decoded separators.
                        int arrival = counts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) ? counts.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0;
                        int delivered = counts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) ? counts.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0;
                        int total = arrival + delivered;
                        sourceArr.put(source + StringDecoder.decode(new byte[]{}, new byte[]{}) + total + StringDecoder.decode(new byte[]{}, new byte[]{}) + arrival + StringDecoder.decode(new byte[]{}, new byte[]{}) + delivered);
                    }
                    msgJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceArr);
                    stats.put(msgJson);
                }
                if (stats.length() > 0) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stats);
                    long tKey = e.getKey();
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tKey);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(obj);
                }
            }
            // When every day produced no entries, the raw rows are returned instead of an empty
            // array.
            return result.length() > 0 ? result : rows;
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.warnNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            return null;
        }
    }

    /**
     * Builds the base wake record from the action, the id and the flag, turning a null id into an
     * empty string. It returns null only when a put throws.
     */
    public static JSONObject a(String messageId, int action, boolean retainMsgId) {
        try {
            if (messageId == null) messageId = "";
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retainMsgId);
            return obj;
        } catch (Throwable t) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            return null;
        }
    }
}

/*
 * Collects, stores and sends telemetry reports for the host app. Public entry points such as
 * reportMessage, reportWithFilter and the bundle handlers funnel into enqueueReport. On a
 * background executor it merges stored configuration with the caller's content and checks its
 * size. It then either queues a light report in memoryCache or, when pending data exists, flushes
 * that queue and sends a full report through the event cache or the deep-link path. The static
 * caches, timestamps and link flags are shared across threads and guarded by memLock, cacheLock
 * and reportLock, and finished batches are handed to e.a. Activity events become ActionTimer
 * commands through dispatchCommand.
 */
package cn.jiguang.config3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.model2.DataItem;
import cn.jiguang.cache5.ConfigCache;
import cn.jiguang.util2.ActionTimer;
import cn.jiguang.util2.AppInfo;
import cn.jiguang.util2.FileCache;
import cn.jiguang.util2.Logger2;
import cn.jiguang.util2.NotificationChecker;
import cn.jiguang.util2.PreferenceStore;
import cn.jiguang.bs.e;
import app.main.module.codec.StringDecoder;

public class ReportManager {
    /**
     * Cleared by the first onStart call in the process, so the extra startup reports there go out
     * once per process; it is read and written without a lock.
     */
    public static boolean firstRun = true;
    /**
     * Flipped by stopSdk and resumeSdk and written into every status block as 1 or 0 when that
     * block is built, not when the report is requested.
     */
    public static boolean sdkEnabled = true;
    /**
     * Set once by initReport; a nonzero value blocks any further initReport work. buildStatus
     * measures the session length from it, so while it is still 0 that length is seconds since the
     * epoch.
     */
    public static long initTimestamp = 0;
    /**
     * Nonzero once initReport has consumed the stored special-push flag; buildStatus reports it as
     * 1 from then on.
     */
    public static long reportTimestamp = 0;
    /**
     * Prefixed whitelist fields saved by cacheBundleFields; fillReport merges them into every
     * event body while this is non-null.
     */
    public static JSONObject deviceFields;
    /**
     * Lazily loaded from the first file cache by cacheReport and replaced with a fresh array after
     * each send; access it only while holding cacheLock.
     */
    public static JSONArray eventCache;
    /**
     * Lazily loaded from the second file cache by queueReport and set back to null after a flush
     * so the next call reloads it; access it only while holding memLock.
     */
    public static JSONArray memoryCache;
    /**
     * Within this class it is set only by handleDeepLinkIntent, and only after a matching link
     * arrives while pending data exists; it then routes full reports to reportLinkEvent.
     */
    public static boolean deepLinked;
    public static String linkScheme;
    public static String linkParam;
    /**
     * Guards memoryCache. queueReport takes reportLock inside it during a flush, so reportLock
     * must not be held when taking memLock.
     */
    public static final Object memLock = new Object();
    /**
     * Guards eventCache. cacheReport takes reportLock inside it through flushPending, which fixes
     * the lock order as cacheLock before reportLock.
     */
    public static final Object cacheLock = new Object();
    /**
     * Guards the two persisted report slots written by writeReport and drained by flushPending.
     */
    public static final Object reportLock = new Object();

    /**
     * Translates an activity event bundle into a timer command and, for some events, checks its intent for a deep link.
     */
    public static Object handleActivityEvent(Context context, Bundle bundle) {
        // A null bundle is ignored. Otherwise the action, name and code below decide which timer
        // command is built.
        if (bundle == null) {
            return null;
        }
        String action = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String name = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int code = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timer id joins the name, a fixed separator and the code; for example, a name Main
        // with code 7 yields Main, the separator, then 7, so the same screen under different codes
        // gets separate timers.
        String tag = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + code;
        Intent intent = (Intent) bundle.getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intent);
        Bundle command;
        // The first two actions also inspect the intent for a deep link before the command is
        // built. Only the first adds a third fixed field, and only the fourth adds a JSON
        // parameter holding the name.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            handleDeepLinkIntent(context, intent);
            command = new Bundle();
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            handleDeepLinkIntent(context, intent);
            command = new Bundle();
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            command = new Bundle();
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            command = new Bundle();
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            JSONObject param = new JSONObject();
            try {
                // A failed put leaves the parameter object empty, and its string form is still
                // attached to the command.
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            } catch (Throwable ignored) {
            }
            command.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), param.toString());
        } else {
            // Any other action, including a null one, produces no command and no timer change.
            return null;
        }
        // Events from this path are never first-level, so a timer report started here carries the
        // fuller device block from buildDeviceInfo.
        dispatchCommand(context, command, false);
        return null;
    }

    /**
     * Reads a module name and an event id from the bundle and runs the matching ActionTimer
     * operation. An unknown module does nothing. Any Throwable is swallowed, including the
     * NullPointerException a null bundle causes, and the result is null in every case.
     */
    public static Object dispatchCommand(Context context, Bundle data, boolean isFirstLevel) {
        try {
            String module = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String event = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                // The start branch passes the raw parameter string on, while the report branch
                // below goes through parseJson, so a missing or malformed parameter becomes an
                // empty object there.
                String jsonParam = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ActionTimer.getInstance().startTimer(jsonParam, event);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                ActionTimer.getInstance().resumeTimer(event);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                ActionTimer.getInstance().pauseTimer(event);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                JSONObject param = parseJson(data.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                ActionTimer.getInstance().reportTimer(context, isFirstLevel, event, param);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                ActionTimer.getInstance().removeTimer(event);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
                ActionTimer.getInstance().clearTimers();
            }

        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns a new, non-null object in every case. Null input gives an empty object, and text
     * that fails to parse is logged with the raw text and also gives an empty object.
     */
    public static JSONObject parseJson(String jsonStr) {
        JSONObject jsonObject;
        if (jsonStr == null) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (Throwable t) {
                Logger2.errorQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + jsonStr, t);
                jsonObject = new JSONObject();
            }
        }
        return jsonObject;
    }

    /**
     * Builds the common header of a report: a timestamp from the core provider, the stored uuid,
     * the given priority, the current wall-clock time, a fresh random UUID and the status block. A
     * failure part way through returns the fields written so far.
     */
    public static JSONObject buildBaseReport(Context context, int priority, boolean isFirstLevel) {
        JSONObject json = new JSONObject();
        try {
            long timestamp = cn.jiguang.h.CoreInfoProvider.getTimestamp(context);
            String uuid = PreferenceStore.getUuid(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // A new UUID per call gives each report its own id even when two are built in the same
            // millisecond.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UUID.randomUUID());

            JSONObject status = buildStatus(context, isFirstLevel);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        } catch (Throwable e) {
            Logger2.errorQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return json;

    }

    /**
     * Starts from the provider's JSON when that provider is available and from buildDeviceInfo
     * otherwise, then adds the special-push flag, the sdk flag, the session seconds and the
     * battery level. An exception keeps whatever was filled in before it.
     */
    public static JSONObject buildStatus(Context context, boolean isFirstLevel) {
        JSONObject status = new JSONObject();
        try {
            ReflectiveInfoProvider lm = ReflectiveInfoProvider.getInstance(context);
            if (lm.isAvailable()) {
                JSONObject jsonInfo = lm.getJsonInfoOrNull();
                // A null from the provider leaves the empty object in place, so the fields below
                // still get written.
                status = jsonInfo != null ? jsonInfo : status;
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            } else {
                JSONObject deviceInfo = buildDeviceInfo(context, isFirstLevel);
                status = deviceInfo != null ? deviceInfo : status;
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            }
            boolean isSpecialPush = reportTimestamp != 0;
            status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSpecialPush ? 1 : 0);
            status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkEnabled ? 1 : 0);
            // Whole seconds since initReport ran, truncated; init at 1,000,000 ms and now
            // 1,065,500 ms give 65.
            long duration = (System.currentTimeMillis() - initTimestamp) / 1000;
            status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.getBatteryLevel(context));
        } catch (Throwable e) {
            Logger2.errorQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return status;
    }

    /**
     * Base report plus the event block, without cache info; used for light reports queued in
     * memoryCache and for the first persisted slot.
     */
    public static JSONObject buildLightReport(Context context, int level, String key, JSONObject content, boolean isFirstLevel) {
        JSONObject json = buildBaseReport(context, level, isFirstLevel);
        try {
            fillReport(level, key, content, json, context);
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Like buildLightReport but adds the cache-info block before the event block. Any failure
     * still returns the base report.
     */
    public static JSONObject buildFullReport(Context context, int level, String key, JSONObject content, boolean isFirstLevel) {
        JSONObject json = buildBaseReport(context, level, isFirstLevel);
        try {
            addCacheInfo(context, content, json);
            fillReport(level, key, content, json, context);
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Copies every entry from getStringInfo of a.a(context) into a nested object and calls
     * ServerConfigManager.clearCache with a.a(context)'s JSON info. The block is attached to json
     * only if all of that succeeds; for example, a null JSON info throws here, and json gets no
     * cache-info block.
     */
    public static void addCacheInfo(Context context, JSONObject content, JSONObject json) {
        try {
            JSONObject cacheInfo = new JSONObject();
            JSONObject ebInfo = new JSONObject();
            for (Map.Entry<String, DataItem> entry : a.a(context).getStringInfo()) {
                ebInfo.put(entry.getKey(), entry.getValue().getValue());
            }
            ServerConfigManager.clearCache(context, a.a(context).getJsonInfoOrNull().toString());
            cacheInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ebInfo);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheInfo);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Copies dest and adds every key of src to the copy; neither argument is changed.
     */
    public static JSONObject mergeJson(JSONObject src, JSONObject dest) {
        // Both inputs are rebuilt from their string form, so the result shares no nested objects
        // with either argument. A null or unserialisable argument counts as empty.
        JSONObject clone;
        if (dest == null) {
            clone = new JSONObject();
        } else {
            try {
                clone = new JSONObject(dest.toString());
            } catch (Throwable e) {
                clone = new JSONObject();
            }
        }
        JSONObject safeJson1;
        if (src == null) {
            safeJson1 = new JSONObject();
        } else {
            try {
                safeJson1 = new JSONObject(src.toString());
            } catch (Throwable e) {
                safeJson1 = new JSONObject();
            }
        }

        // Keys from src are put last and so win on collisions; dest {a:1,b:2} and src {b:3} give
        // {a:1,b:3}.
        Iterator<String> keys = safeJson1.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = safeJson1.get(key);
                clone.put(key, value);
            } catch (Throwable ignored) {

            }
        }
        return clone;
    }

    /**
     * Holds the class lock so concurrent callers initialise at most once. Nothing happens if init
     * already ran, if newStart is true, or if the current process name differs from the package
     * name, so only the main process records initTimestamp.
     */
    public static void initReport(Context context, boolean newStart) {
        synchronized (ReportManager.class) {
            if (0 != initTimestamp) {
                return;
            }
            if (newStart) {
                return;
            }
            String processName = BroadcastRelay.getProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                return;
            }
            initTimestamp = System.currentTimeMillis();

            boolean specialPush = PreferenceStore.isSpecialPush(context);
            // The stored flag is cleared before the report is requested, so the special-push
            // report goes out once even if this process later dies.
            if (specialPush) {
                reportTimestamp = System.currentTimeMillis();
                PreferenceStore.setSpecialPush(context, false);
                reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
            }
        }
    }

    /**
     * Marks the sdk disabled and then reuses onStart, so the next report built on the executor
     * reads sdkEnabled as false.
     */
    public static void stopSdk(Context context) {
        sdkEnabled = false;
        onStart(context);
    }

    /**
     * The first call in a process sends one report and, if resumeSdk stored a time earlier, a
     * second report and then resets that time to 0. Every later call sends a different single
     * report.
     */
    public static void onStart(Context context) {
        if (firstRun) {
            firstRun = false;
            reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
            long last = PreferenceStore.getResumeTime(context);
            if (last > 0) {
                reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
                PreferenceStore.setResumeTime(context, 0L);
            }
        } else {
            reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
        }
    }

    /**
     * The stored resume time is picked up by the first onStart of a later run.
     */
    public static void resumeSdk(Context context) {
        sdkEnabled = true;
        reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
        PreferenceStore.setResumeTime(context, System.currentTimeMillis());
    }

    /**
     * Priority 0 and not first-level; the work happens asynchronously in enqueueReport.
     */
    public static void reportMessage(Context context, String key, JSONObject content) {
        enqueueReport(context, 0, key, content, false);
    }

    /**
     * Same as reportMessage except that the caller picks isFirstLevel; true skips the cache-flush
     * path in enqueueReport and leaves out the heavier device fields.
     */
    public static void reportSingle(Context context, String key, JSONObject content, boolean isFirstLevel) {
        enqueueReport(context, 0, key, content, isFirstLevel);
    }

    /**
     * No allow-list, so any content key with the reserved prefix rejects the report.
     */
    public static void reportFromBundle(Context context, Bundle data) {
        String key = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject report = parseJson(content);
        reportWithFilter(context, key, report, null);
    }

    /**
     * Keys in allowed may use the reserved prefix inside the content; the report key itself gets
     * no exemption.
     */
    public static void reportFiltered(Context context, Bundle data, Set<String> allowed) {
        String key = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject report = parseJson(content);
        reportWithFilter(context, key, report, allowed);
    }

    /**
     * Rejects the whole report, with only a log, when a content key starts with the reserved
     * prefix after trimming and the untrimmed key is not in allowedType. A report key with that
     * prefix is rejected too. Accepted reports are queued with priority 1. content and key must be
     * non-null, since nothing here catches the exception they cause.
     */
    public static void reportWithFilter(Context context, String key, JSONObject content, Set<String> allowedType) {
        Iterator<String> keys = content.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            String finalK = k.trim();
            if (finalK.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && (allowedType == null || !allowedType.contains(k))) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        if (key.trim().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        enqueueReport(context, 1, key, content, false);
    }

    /**
     * Unlike reportFromBundle, this path applies no reserved-prefix check.
     */
    public static void reportBundleEvent(Context context, Bundle data) {
        String key = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportMessage(context, key, parseJson(content));
    }

    public static void reportStartup(Context context) {
        reportMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
    }

    /**
     * The only first-level entry point in this class besides reportSingle's callers.
     */
    public static void reportImmediate(Context context) {
        reportSingle(context, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), true);
    }

    public static void reportAsync(Context context, String key, JSONObject content) {
        cacheReport(context, key, content);
    }

    public static void addToQueue(Context context, String key, JSONObject content) {
        queueReport(context, key, content);
    }

    public static void checkNotificationState(Context context) {
        reportNotificationStateChange(context);
    }

    /**
     * Appends one full report to the event cache and its file, drains the persisted slots, then
     * sends the whole cache as one batch when it is due. The whole sequence runs under cacheLock.
     */
    public static void cacheReport(Context context, String key, JSONObject content) {
        synchronized (cacheLock) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCache);
            // The first call loads the file cache written by saveEventCache; later calls keep
            // using the array held in memory.
            if (eventCache == null) {
                JSONArray array = loadCacheA(context);
                if (array == null) {
                    array = new JSONArray();
                }
                eventCache = array;
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCache.length());

            // The two special keys are not stored here; they still trigger the flush and the time
            // check below.
            if (!isSpecialType(key)) {
                eventCache.put(content);
                saveEventCache(context, content);
            }
            flushPending(context);

            long lastReportTime = PreferenceStore.getLastReportTime(context);
            long timeElapsed = System.currentTimeMillis() - lastReportTime;
            // A send happens when the cache is non-empty and either more than 10 s have passed
            // since the last send or 50 events are held. With 12 events, last sent 4 s ago, they
            // wait; 13 s ago, all 12 go out.
            if (eventCache.length() > 0 && (timeElapsed > 10 * 1000 || eventCache.length() >= 50)) {
                sendBatch(context, eventCache);

                // Memory, file and timestamp are reset even if sendBatch swallowed an error, so a
                // failed batch is not retried.
                eventCache = new JSONArray();
                saveEventCache(context, null);
                PreferenceStore.updateLastReportTime(context);
            }
        }
    }

    /**
     * True for two fixed report keys, which both caches skip storing.
     */
    public static boolean isSpecialType(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }

    /**
     * Stamps the current battery level into a nested object of every item, wraps the array in an
     * envelope with two fixed fields, the install time and the battery level, and passes it to
     * e.a. Items are changed in place, and an item without that nested object throws and drops the
     * whole batch before e.a is called.
     */
    public static void sendBatch(Context context, JSONArray array) {
        JSONObject commit = new JSONObject();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject component = array.getJSONObject(i);
                JSONObject custom = component.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                custom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.getBatteryLevel(context));
            }
            commit.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            commit.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            commit.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getInstallTime(context));
            commit.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.getBatteryLevel(context));
            commit.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + commit);
            e.a(context, commit);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports a change of the notification state stored in preferences.
     */
    public static void reportNotificationStateChange(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int code = NotificationChecker.checkNotificationEnabled(context);
        // When no state is stored the default is -1, so the first check reports unless the checker
        // itself returns -1; an unchanged state sends nothing.
        if (code == PreferenceStore.getNotificationState(context, -1)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            return;
        }
        // The new state is stored before the report is queued, so a failed report is not repeated
        // on the next check.
        PreferenceStore.setNotificationState(context, code);
        JSONObject content = new JSONObject();
        try {
            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } catch (Throwable ignored) {
        }
        // A code of 1 selects one event key; every other code selects the other.
        String key = 1 == code ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        reportMessage(context, key, content);
    }

    /**
     * True when either stored pending size is positive; this gates the flush and deep-link paths.
     */
    public static boolean hasPending(Context context) {
        long pendingSizeA = PreferenceStore.getPendingSizeA(context);
        long pendingSizeB = PreferenceStore.getPendingSizeB(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingSizeA);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingSizeB);

        return pendingSizeA + pendingSizeB > 0;
    }

    public static boolean hasPendingData(Context context) {
        return hasPending(context);
    }

    /**
     * Drains the two persisted slots written by writeReport, under reportLock. Each slot is sent
     * only when a.a(context) contains its fixed key; otherwise it is left stored for a later
     * flush.
     */
    public static void flushPending(Context context) {
        synchronized (reportLock) {
            // With both pending sizes at zero the slots are not read at all, even if they hold
            // data.
            if (!hasPending(context)) return;
            String lineBasedReport = FileCache.getValueWithMigration(context);
            if (!TextUtils.isEmpty(lineBasedReport)) {
                if (!a.a(context).containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    try {
                        JSONObject multiReport = new JSONObject(lineBasedReport);
                        // The light report from the first slot is re-stamped with the current
                        // timestamp and uuid and gets cache info plus a fresh event block before
                        // sending.
                        JSONObject singleReport = addBaseFields(context, multiReport);
                        singleReport = parseAndEnrich(context, singleReport);

                        JSONArray array = new JSONArray().put(singleReport);
                        sendBatch(context, array);
                    } catch (Throwable ignored) {
                    }
                    // The slot is set to null after the attempt, whether parsing and sending
                    // worked or not.
                    FileCache.setValueClearingLegacy(context, null);
                }
            }
            String aggregatedReport = PreferenceStore.getAggregatedReport(context);
            if (!TextUtils.isEmpty(aggregatedReport)) {
                if (!a.a(context).containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    try {
                        JSONObject multiReport = new JSONObject(aggregatedReport);
                        // The full report from the second slot is sent as stored, without
                        // re-stamping.
                        JSONArray array = new JSONArray().put(multiReport);
                        sendBatch(context, array);
                    } catch (Throwable ignored) {
                    }
                    PreferenceStore.setAggregatedReport(context, null);
                }
            }
            return;
        }

    }

    /**
     * Returns true, meaning reject, when the report key or any content key is longer than 256
     * characters. Longer values are shortened in place: arrays element by element and anything
     * else through its string form. For example, a 300-character string becomes its first 257
     * characters.
     */
    public static boolean trimFields(String key, JSONObject json) {
        if (key.length() > 256) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return true;
        }

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            key = iterator.next();
            if (key.length() > 256) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                return true;
            }
            Object value = json.opt(key);
            String valueStr = String.valueOf(value);
            if (valueStr.length() > 256) {
                // value is either an array or treated as a plain string
                if (value instanceof JSONArray) {
                    JSONArray origin = (JSONArray) value;
                    JSONArray fitArr = new JSONArray();
                    for (int i = 0; i < origin.length(); i++) {
                        Object opt = origin.opt(i);
                        String s = String.valueOf(opt);
                        if (s.length() > 256) {
                            Logger2.warnQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + opt);
                            // longer than 256
                            opt = s.substring(0, 257);
                        }
                        fitArr.put(opt);
                    }
                    try {
                        json.put(key, fitArr);
                    } catch (Throwable ignored) {
                    }
                    // After rewriting one array the method returns false at once, so keys after it
                    // are not examined.
                    return false;
                } else {
                    Logger2.warnQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

                    try {
                        json.put(key, valueStr.substring(0, 257));
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends one event outside the batch caches once a deep link has been recorded. The envelope
     * mirrors sendBatch's and adds the link scheme, the link parameter and the install time, and
     * it is built and sent on the shared executor.
     */
    public static void reportLinkEvent(final Context context, final JSONObject linkEvent) {
        if (deepLinked) {
            AppStateUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getInstallTime(context));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.getBatteryLevel(context));
                        JSONArray events = new JSONArray();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), events);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLinkScheme());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLinkParam());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getInstallTime(context));
                        // The event is added after the array was put into the envelope; it is the
                        // same array object, so the event appears in what e.a receives.
                        events.put(linkEvent);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                        String report = e.a(context, jsonObject);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + report);

                    } catch (Throwable ignored) {
                    }
                }
            });

        }
    }

    public static boolean isLinked() {
        return deepLinked;
    }

    public static String getLinkScheme() {
        return linkScheme;
    }

    public static String getLinkParam() {
        return linkParam;
    }

    /**
     * Does all report work on the shared executor. It merges the stored config, the external
     * config and the content, drops the report if it has too many keys or overlong keys, persists
     * the two special keys, and then picks a path. When pending data exists and the call is not
     * first-level, it flushes the memory queue and sends a full report through the link path or
     * the event cache. Otherwise it queues a light report in memory.
     */
    public static void enqueueReport(final Context context, final int priority, final String key, final JSONObject content, final boolean isFirstLevel) {
        AppStateUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A set process flag drops the report silently.
                boolean processFlag = PreferenceStore.isProcessFlagSet(context);
                if (processFlag) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                JSONObject config = ConfigCache.getInstance().getConfig(context);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config);
                JSONObject base = ConfigCache.getInstance().loadExternalConfig(context);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + base);
                // External config overrides stored config, and content overrides both; config
                // {x:1,y:1}, external {y:2} and content {y:3,z:4} give {x:1,y:3,z:4}.
                JSONObject merged = mergeJson(base, config);
                merged = mergeJson(content, merged);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + merged);
                final int maxSize = 500;
                // More than 500 top-level keys after merging drops the report; 500 exactly passes.
                if (merged.length() > maxSize) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Rejects overlong keys and shortens long values of merged in place before it is
                // stored.
                if (isOversized(key, merged)) {
                    return;
                }
                // Read before persistReport, so the path below is chosen from the pending state as
                // it was when this report arrived.
                boolean recoverState = hasPendingData(context);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recoverState + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFirstLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                persistReport(context, priority, key, merged, isFirstLevel);
                boolean needDeepCacheLoading = recoverState && !isFirstLevel;
                if (needDeepCacheLoading) {
                    // Null content makes queueReport flush every queued light report before this
                    // report is handled.
                    addToQueue((Context) context, (String) null, (JSONObject) null);
                    // Keys that a.a(context) does not contain stop here; only the persisted slot
                    // written above remains.
                    boolean contains = a.a(context).containsKey(key);
                    if (!contains) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        return;
                    }
                    if (isLinked()) {
                        JSONObject jsonPack = buildReport(context, priority, key, merged, isFirstLevel);
                        sendReport(context, jsonPack);
                        return;
                    }
                    JSONObject jsonPack = buildReport(context, priority, key, merged, isFirstLevel);
                    reportAsync(context, key, jsonPack);
                } else {
                    // Light reports leave out the cache info and, for non-first-level calls, are
                    // sent only on a later flush.
                    JSONObject jsonPack = createLightReport(context, priority, key, merged, isFirstLevel);
                    addToQueue(context, key, jsonPack);
                }
            }
        });
    }

    /**
     * Writes only for the two persisted keys; any other key leaves storage unchanged.
     */
    public static void persistReport(Context context, int priority, String key, JSONObject content, boolean isFirstLevel) {
        writeReport(context, priority, key, content, isFirstLevel);
    }

    /**
     * With content, appends a light report to memoryCache and the second file, unless more than
     * 1000 items are already held. With null content, it flushes: the persisted slots go first,
     * then each queued item in batches of 50, after which the memory queue and file are cleared.
     */
    public static void queueReport(Context context, String key, JSONObject content) {
        synchronized (memLock) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryCache);
            long start = System.currentTimeMillis();
            if (memoryCache == null) {
                JSONArray array = loadCacheB(context);
                if (array == null) {
                    array = new JSONArray();
                }
                memoryCache = array;
                long readCache = System.currentTimeMillis();
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (readCache - start));
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryCache.toString().length());
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryCache.length());
            if (content != null) {
                int memCacheLimit = 1000;
                // The check runs before the append, so the queue can reach 1001 items; at 1000 one
                // more is added, and at 1001 further reports are dropped.
                if (memoryCache.length() > memCacheLimit) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (!isSpecialType(key)) {
                    memoryCache.put(content);
                    writeLog(context, content);
                }
                long end = System.currentTimeMillis();
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (end - start));

            } else {
                flushPending(context);

                JSONArray array = new JSONArray();
                for (int i = 0; i < memoryCache.length(); i++) {
                    JSONObject item = memoryCache.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }

                    String type;
                    try {
                        // Items without a readable header, or whose header type a.a(context) does
                        // not contain, are skipped and lost when the queue is cleared below.
                        JSONObject header = item.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        type = header.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean isValid = a.a(context).containsKey(type);
                        if (!isValid){
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                            continue;
                        }
                    } catch (Throwable ignored) {
                        continue;
                    }

                    // Each queued light report is re-stamped and gets cache info and a fresh event
                    // block just before sending, so its values reflect flush time.
                    item = addBaseFields(context, item);
                    item = parseAndEnrich(context, item);
                    array.put(item);

                    int maxReport = 50;
                    // Sends every full group of 50; 120 valid items go out as 50, 50 and 20.
                    if (array.length() == maxReport) {
                        sendBatch(context, array);
                        array = new JSONArray();
                    }
                }
                if (array.length() > 0) {
                    sendBatch(context, array);
                    array = new JSONArray();
                }
                writeLog(context, null);
                // Null forces the next call to reload from the file, which writeLog has just
                // reset.
                memoryCache = null;
                long end = System.currentTimeMillis();
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (end - start));
            }
        }
    }

    /**
     * Returns trimFields' result unchanged; true means the report is dropped.
     */
    public static boolean isOversized(String name, JSONObject body) {
        return trimFields(name, body);
    }

    /**
     * For one fixed key it stores a light report in the file slot, and for another a full report
     * in the aggregated preference slot. flushPending sends these later under the same lock.
     */
    public static void writeReport(Context context, int priority, String key, JSONObject content, boolean isFirstLevel) {
        synchronized (reportLock) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                JSONObject json = buildLightReport(context, priority, key, content, isFirstLevel);
                FileCache.setValueClearingLegacy(context, json.toString());
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                JSONObject json = buildFullReport(context, priority, key, content, isFirstLevel);
                PreferenceStore.setAggregatedReport(context, json.toString());
            }
        }
    }

    /**
     * Ignores both arguments and returns the deep-link flag boxed as a Boolean.
     */
    public static Object getDeepLinkState(Context context, Bundle data) {
        return deepLinked;
    }

    /**
     * Two actions merge the bundle into ConfigCache and a third removes a key from it. A null
     * bundle, a null action or any other action changes nothing, and the result is null in every
     * case.
     */
    public static Object handleProperties(Context context, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String action = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (action == null) {
            return null;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            ConfigCache.getInstance().mergeFromBundle(context, bundle);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            ConfigCache.getInstance().mergeFromBundle(context, bundle);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            ConfigCache.getInstance().removeKey(context, bundle);
        }
        return null;
    }

    /**
     * Records a deep link at most once per process. The intent must carry a URI with a particular
     * query parameter, a scheme and a fixed host. Checks run in order and any missing piece
     * returns quietly.
     */
    public static void handleDeepLinkIntent(final Context context, Intent intent) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intent);
        if (deepLinked) {
            return;
        }
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        if (data == null) {
            return;
        }
        String queryParameter = data.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (queryParameter == null) {
            return;
        }
        String scheme = data.getScheme();
        if (scheme == null) {
            return;
        }
        String host = data.getHost();
        if (host == null) {
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
            return;
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intent);
        // Without pending data the link is only logged and nothing is recorded, so a later intent
        // can still be accepted.
        if (PreferenceStore.getPendingSizeA(context) + PreferenceStore.getPendingSizeB(context) > 0L) {
            deepLinked = true;
            linkParam = queryParameter;
            linkScheme = scheme;
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + linkParam);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + linkScheme);
            AppStateUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // A full report with priority 0 goes straight to reportLinkEvent; deepLinked
                    // is already true, so it is sent.
                    JSONObject jsonPack = buildReport(context, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), false);
                    sendReport(context, jsonPack);
                }
            });
            return;
        }
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the report to reportLinkEvent, which sends only while deepLinked is true.
     */
    public static void sendReport(Context context, JSONObject content) {
        reportLinkEvent(context, content);
    }

    public static JSONObject buildReport(Context context, int priority, String key, JSONObject content, boolean isFirstLevel) {
        return buildFullReport(context, priority, key, content, isFirstLevel);
    }

    public static JSONObject createLightReport(Context context, int priority, String key, JSONObject content, boolean isFirstLevel) {
        return buildLightReport(context, priority, key, content, isFirstLevel);
    }

    /**
     * Overwrites the timestamp and uuid fields on the given object and returns that same object; a
     * failure leaves the fields written so far.
     */
    public static JSONObject addBaseFields(Context context, JSONObject json) {

        try {
            long timestamp = cn.jiguang.h.CoreInfoProvider.getTimestamp(context);
            String uuid = PreferenceStore.getUuid(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Rebuilds cache info and the event block from the stored header's content, key and level.
     * Without a header object the exception is swallowed and json comes back unchanged. The
     * header's content object is passed in as content, so fillReport adds its fields to that
     * nested object.
     */
    public static JSONObject parseAndEnrich(Context context, JSONObject json) {

        try {
            JSONObject header = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject content = header.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            addCacheInfo(context, content, json);
            String key = header.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int level = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillReport(level, key, content, json, context);
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static JSONArray loadCacheA(Context context) {
        return parseLines(FileCache.getCachedValue(context));
    }

    public static JSONArray loadCacheB(Context context) {
        return parseLines(FileCache.getCachedValue2(context));
    }

    /**
     * Parses one JSON object per line and returns a non-null array. Empty lines and lines that
     * fail to parse are skipped; for the stored text newline, {"a":1}, newline, {"b":2} the result
     * holds two objects.
     */
    public static JSONArray parseLines(String content) {
        JSONArray array = new JSONArray();
        if (content != null) {
            String[] lines = content.split("\n");
            if (lines != null) {
                for (int i = 0; i < lines.length; i++) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + lines[i]);
                    try {
                        if (!TextUtils.isEmpty(lines[i])) {
                            JSONObject object = new JSONObject(lines[i]);
                            array.put(object);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return array;
    }

    /**
     * Builds the device block used when the reflective provider is unavailable. Network, region
     * code, a file flag, app label, provider strings, foreground state and install time are always
     * attempted. Storage, CPU and location fields are added only for non-first-level reports. A
     * failure part way through returns the fields written so far.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean isFirstLevel) {
        JSONObject device = new JSONObject();
        try {
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getNetworkInfo(context));

            String adCode = AppStateUtils.getAdCode(context);
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);

            boolean inFile = AppStateUtils.isInFile(context);
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inFile ? 1 : 0);

            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfo.getAppLabel(context));

            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveInfoProvider.getInstance(context).getStringInfo());

            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfo.isForeground(context));

            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getInstallTime(context));

            if (!isFirstLevel) {

                device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.device.DeviceInfo.getTotalStorage(context));

                device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppStateUtils.getSdcardSize(context));

                JSONObject cpuJson = AppStateUtils.getCpuInfo(context);
                if (cpuJson != null) {
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // One CPU field is split in two, and both halves are stored only when the
                    // split yields exactly two parts.
                    String[] parts = cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "").split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (2 == parts.length) {
                        device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parts[0]);
                        device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parts[1]);
                    }
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
                Bundle location = AppStateUtils.getLocation(context);
                if (location != null) {
                    boolean lati = location.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean longi = location.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Coordinates are written only when both are present, so a report never
                    // carries half a position.
                    if (lati && longi) {
                        device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    if (location.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }

            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Two more fixed fields are added only when the reflected value exists.
            String version = AppInfo.getReflectedValue();
            if (version != null) {
                device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            }
        } catch (Throwable e) {
            Logger2.errorQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        return device;
    }

    /**
     * Parses a JSON report from the bundle and keeps the five whitelisted keys, each renamed with
     * a fixed prefix. The result replaces deviceFields wholesale, so keys sent earlier but missing
     * now disappear. Malformed JSON leaves the previous deviceFields in place, and the return
     * value is null in every case.
     */
    public static Object cacheBundleFields(Context context, Bundle bundle) {
        if (bundle == null) return null;
        String report = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (report == null) return null;
        try {
            JSONObject json = new JSONObject(report);
            JSONObject partner = new JSONObject();
            List<String> whiteList = Arrays.asList(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                if (whiteList.contains(key)) {
                    partner.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, json.get(key));
                }
            }

            deviceFields = partner;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds four fields to content itself, changing the caller's object, then overlays deviceFields
     * onto a copy, with deviceFields winning on key clashes. The event, holding the key and that
     * body, is attached to json under a fixed key. A null content is swallowed and json gets no
     * event block.
     */
    public static void fillReport(int priority, String key, JSONObject content, JSONObject json, Context context) {
        JSONObject data = content;
        try {
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.isOptionEnabled(context) ? 1 : 0);
            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceStore.getDeviceState(context));

            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
            if (deviceFields != null) {
                data = mergeJson(deviceFields, content);
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        } catch (Throwable ignored) {
        }
    }

    /**
     * A non-null object is added as one more line starting with a newline, which parseLines skips
     * as an empty line. Null passes null through to writeCachedValue, which cacheReport uses to
     * reset the file after each send.
     */
    public static void saveEventCache(Context context, JSONObject data) {
        String content = null;
        if (data != null) {
            content = data.toString();
        }
        if (content != null) {
            FileCache.appendCachedValue(context, "\n" + content);
        } else {
            FileCache.writeCachedValue(context, content);
        }
    }

    /**
     * A non-null object is passed as a newline followed by its JSON, and null passes an empty
     * string, which queueReport uses to reset the file after a flush.
     */
    public static void writeLog(Context context, JSONObject data) {
        String content = null;
        if (data != null) {
            content = data.toString();
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        if (content != null) {
            FileCache.setCachedValue2(context, "\n" + content);
        } else {
            FileCache.setCachedValue2(context, "");
        }

    }
}

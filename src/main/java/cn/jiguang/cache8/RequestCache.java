package cn.jiguang.cache8;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.stat.CountStat;
import cn.jiguang.stat.DetailNoTimeStat;
import cn.jiguang.stat.OptionalCountStat;
import cn.jiguang.stat.OptionalTypeStat;
import cn.jiguang.stat.HttpStat;
import cn.jiguang.stat.SimpleStat;
import cn.jiguang.stat.DetailStat;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.report4.Report;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.cache9.Setting;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class RequestCache {
    /**
     * Pending reports keyed by report id, held from an add* call until its ack. The map is created
     * when the cache is enabled and set to null on disable, which discards any reports still
     * waiting for their ack.
     */
    public ConcurrentHashMap<String, Report> tasks;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public volatile static RequestCache instance;
    /**
     * Base name of the cache file; init appends the process-name suffix to it once, so each
     * process of the app works on its own file.
     */
    public String cacheFileName = StringDecoder.decode(new byte[0], new byte[0]);
    /**
     * Application context; it stays null until init runs, and init uses that null as its only "not
     * yet initialised" test.
     */
    public Context context;
    public AtomicBoolean enabled = new AtomicBoolean(false);


    public static RequestCache getInstance() {
        if (null == instance) {
            synchronized (RequestCache.class) {
                if (null == instance) {
                    instance = new RequestCache();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the one-time init before reading the flag, so the HTTP entry points work even when
     * nothing called init first.
     */
    private boolean initAndCheck(Context context) {
        init(context);
        return enabled.get();
    }

    // Sends the cached reports; the cache file is deleted when it cannot be cleared
    private void flushCache() {
        // Runs on the executor so the caller never waits on the core's cache I/O.
        ExecutorManager.execute(StringDecoder.decode(new byte[0], new byte[0]), new Callback2 () {
            @Override
            public void runTask() {
                try {
                    // Holds the same class lock as enqueueReport, so a flush cannot overlap an
                    // append to the same cache.
                    synchronized (RequestCache.class) {
                        JSONObject cacheJson = loadCache(RequestCache.this);
                        // Nothing to send when the core returns no cache or the cache lacks the
                        // expected key.
                        if (null == cacheJson || !cacheJson.has(StringDecoder.decode(new byte[0], new byte[0]))) {
                            return;
                        }

                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                        // Adds the common device fields to the loaded cache before it goes to the
                        // core as event 39.
                        JSONObject report = cn.jiguang.device5.DeviceInfo.addCommonFields(getContext(RequestCache.this), cacheJson, StringDecoder.decode(new byte[0], new byte[0]));
                        JCoreManager.onEvent(getContext(RequestCache.this), StringDecoder.decode(new byte[0], new byte[0]), 39, null, null, new Object[] { report });

                        // dispatchToCore reports false both on failure and when the core returns
                        // anything other than a Boolean.
                        if (!dispatchCache(RequestCache.this, null)) {
                            getContext(RequestCache.this).deleteFile(getCacheFileName(RequestCache.this));

                        }
                    }
                } catch (Throwable t) {
                    // Any failure, including one from the core, is only logged; the task ends
                    // without a retry.
                    Logger2.i(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
                }
            }
        });
    }

    /**
     * Appends one finished report to the cache on the executor. It serialises the report, loads
     * the current cache or starts a new one, appends the JSON and passes the whole cache back to
     * the core through dispatchCache; the dispatch result is not checked.
     */
    private void enqueueReport(Report report) {
        ExecutorManager.execute(StringDecoder.decode(new byte[0], new byte[0]), new Callback2() {
            @Override
            public void runTask() {
                try {
                    synchronized (RequestCache.class) {
                        // toJson runs on the executor thread, after the caller has already filled
                        // in the result.
                        JSONObject reportJson = report.toJson();
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + reportJson);

                        JSONObject cacheJson = loadCache(RequestCache.this);
                        JSONArray array;
                        // Reuses the stored array. If the value is present but is not an array,
                        // optJSONArray returns null and the put below throws, so the report is
                        // only logged.
                        if (null != cacheJson && cacheJson.has(StringDecoder.decode(new byte[0], new byte[0]))) {
                            array = cacheJson.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
                        } else {
                            // No usable cache yet: start a new object that has its fixed field and
                            // an empty array.
                            cacheJson = new JSONObject();
                            cacheJson.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                            array = new JSONArray();
                        }

                        array.put(reportJson);
                        // Writing the array back attaches a newly created one; for an existing
                        // array it stores the same instance again.
                        cacheJson.put(StringDecoder.decode(new byte[0], new byte[0]), array);

                        dispatchCache(RequestCache.this, cacheJson);
                    }

                } catch (Throwable t) {
                    Logger2.i(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
                }

            }
        });
    }

    /**
     * Only the first call does the setup. Once context is set, every later call returns at the
     * null test.
     */
    public void init(Context context) {
        if (null == this.context) {
            synchronized (RequestCache.class) {
                // Stores the application context rather than the caller's, so the held context
                // lives as long as the process.
                this.context = context.getApplicationContext();
                enabled.set(SharedPrefs.get(context, Setting.createEnabledFalseBooleanAlt()).booleanValue());
                // Removes the package name from the process name. A process named
                // com.example.app:remote leaves ":remote", and the main process leaves nothing, so
                // secondary processes get separate files.
                this.cacheFileName += PackageUtils.getProcessName(this.context).replace(this.context.getPackageName(), "");
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + enabled.get());

                // When enabled, tracking starts and whatever a previous run left in the cache is
                // sent; when disabled, any leftover file is deleted.
                if (enabled.get()) {
                    tasks = new ConcurrentHashMap<>();
                    flushCache();
                } else {
                    this.context.deleteFile(cacheFileName);
                }
            }
        }
    }


    /**
     * Calls init first so the stored flag is loaded before the comparison. Only a real change
     * persists the new value, asynchronously, and replaces tasks: turning it on starts with an
     * empty map, and turning it off drops the pending reports.
     */
    public void setEnabled(Context context, boolean enabling) {
        init(context);
        synchronized (RequestCache.class) {
            if (enabled.get() != enabling) {
                enabled.set(enabling);
                SharedPrefs.putAsync(this.context, new Setting[]{Setting.createEnabledFalseBooleanAlt().setValue(Boolean.valueOf(enabling))});
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + enabled.get());

                if (enabled.get()) {
                    tasks = new ConcurrentHashMap<>();
                } else {
                    tasks = null;
                }
            }
        }
    }


    /**
     * Ends an HTTP record started by addHttpRequest. Because the record is removed by id, a second
     * completion for the same id finds nothing; a non-HTTP report under that id is removed and
     * discarded without being sent.
     */
    public void completeHttpRequest(Context context, String taskId, HttpResponse response) {
        try {
            if (!initAndCheck(context)) return;
            if (TextUtils.isEmpty(taskId)) return;
            Report report = tasks.remove(taskId);
            if (null == report || !(report instanceof HttpStat)) return;

            ((HttpStat) report).recordResponse(response);
            enqueueReport(report);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    /**
     * Static accessors that the executor tasks use to reach this instance's members.
     */
    public static boolean dispatchCache(RequestCache instance, JSONObject cache) {
        return instance.dispatchToCore(cache);
    }

    /**
     * Passes cacheFileName and the cache, which may be null, to the core as event 41. The result
     * is true only when the core returns Boolean true; an exception or any other result gives
     * false.
     */
    private boolean dispatchToCore(JSONObject cache) {
        try {
            Object result = JCoreManager.onEvent(context, StringDecoder.decode(new byte[0], new byte[0]), 41, null, null, new Object[]{cacheFileName, cache});
            return result instanceof Boolean ? ((Boolean) result).booleanValue() : false;
        } catch (Throwable t) {
            Logger2.i(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
            return false;
        }
    }

    public static JSONObject loadCache(RequestCache instance) {
        return instance.loadCacheJson();
    }

    /**
     * Asks the core for the cache stored under cacheFileName. Any result that is not a JSONObject,
     * or an exception, gives null, which callers treat as an empty cache.
     */
    private JSONObject loadCacheJson() {
        try {
            Object result = JCoreManager.onEvent(context, StringDecoder.decode(new byte[0], new byte[0]), 42, null, null, new Object[]{cacheFileName});

            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
        } catch (Throwable t) {
            Logger2.i(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }

        return null;
    }

    public static Context getContext(RequestCache instance) {
        return instance.context;
    }

    public static String getCacheFileName(RequestCache instance) {
        return instance.cacheFileName;
    }

    /**
     * Returns "" when disabled or when building the record fails; completeHttpRequest ignores that
     * empty id.
     */
    public String addHttpRequest(Context context, HttpRequest request, boolean lbsEnabled) {
        String taskId = "";
        try {
            if (!initAndCheck(context)) {
                return taskId;
            }
            // Uses this.context, the application context stored by init, not the argument.
            HttpStat httpRequestStat = new HttpStat(this.context);
            httpRequestStat.recordRequest(request, lbsEnabled);
            taskId = httpRequestStat.getReportId();
            tasks.put(taskId, httpRequestStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * Unlike the HTTP methods, this does not call init, so it returns "" until init has enabled
     * the cache.
     */
    public String addStringTask(String tag) {
        String taskId = "";
        if (!enabled.get()) {
            return taskId;
        }
        try {
            SimpleStat simpleReport = new SimpleStat(this.context);
            simpleReport.endWithValue(tag);
            taskId = simpleReport.getReportId();
            tasks.put(taskId, simpleReport);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * successCount is stored as a string detail (3 becomes "3"); the record waits in tasks until
     * ackTimerTask.
     */
    public String addTimedTask(String tag, int totalCount, int successCount) {
        String taskId = "";
        if (!enabled.get()) {
            return taskId;
        }
        try {
            DetailStat timer = new DetailStat(this.context);
            timer.endWithDetail(tag, totalCount, "" + successCount);
            taskId = timer.getReportId();
            tasks.put(taskId, timer);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * Completes in one step: the record is filled and queued without entering tasks, so there is
     * nothing to ack and the method always returns "".
     */
    public String addRetryTask(String tag, int duration, int totalCount, int successCount) {
        if (!enabled.get()) {
            return "";
        }
        try {
            DetailNoTimeStat failureReport = new DetailNoTimeStat(this.context);
            failureReport.recordDetail(tag, duration, "" + totalCount, successCount);
            enqueueReport(failureReport);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return "";
    }

    /**
     * Completes a record from addStringTask. It is removed first, so a repeated ack does nothing,
     * and a report of another type under that id is removed and dropped.
     */
    public void ackRequestTask(String taskId, int status) {
        if (!enabled.get()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            Report simpleReport = tasks.remove(taskId);
            if (null == simpleReport || !(simpleReport instanceof SimpleStat)) {
                return;
            }
            ((SimpleStat) simpleReport).startWithType(status);
            enqueueReport(simpleReport);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    /**
     * Same remove-check-queue pattern, for DetailStat records from addTimedTask.
     */
    public void ackTimerTask(String taskId, int successCount) {
        if (!enabled.get()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            Report timer = tasks.remove(taskId);
            if (null == timer || !(timer instanceof DetailStat)) {
                return;
            }
            ((DetailStat) timer).startWithType(successCount);
            enqueueReport(timer);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    /**
     * Creates a CountStat that waits in tasks until ackAckTask.
     */
    public String addAckTask(String tag, int status) {
        String taskId = "";
        if (!enabled.get()) {
            return taskId;
        }
        try {
            CountStat countStat = new CountStat(this.context);
            countStat.endWithValueAndCount(tag, status);
            taskId = countStat.getReportId();
            tasks.put(taskId, countStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * Creates an OptionalTypeStat that waits in tasks until ackReportTask.
     */
    public String addReportTask(String tag, int totalCount, int successCount) {
        String taskId = "";
        if (!enabled.get()) {
            return taskId;
        }
        try {
            OptionalTypeStat reportStat = new OptionalTypeStat(this.context);
            reportStat.endWithDetail(tag, totalCount, "" + successCount);
            taskId = reportStat.getReportId();
            tasks.put(taskId, reportStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * Creates an OptionalCountStat that waits in tasks until ackFailTask.
     */
    public String addFailTask(String tag, int totalCount, int successCount) {
        String taskId = "";
        if (!enabled.get()) {
            return taskId;
        }

        try {
            OptionalCountStat ackReportStat = new OptionalCountStat(this.context);
            ackReportStat.endWithDetail(tag, totalCount, "" + successCount);
            taskId = ackReportStat.getReportId();
            tasks.put(taskId, ackReportStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
        return taskId;
    }

    /**
     * Accepts only CountStat records; any other type under the id is removed and dropped.
     */
    public void ackAckTask(String taskId, int status) {
        if (!enabled.get()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            Report countStat = tasks.remove(taskId);
            if (null == countStat || !(countStat instanceof CountStat)) {
                return;
            }
            ((CountStat) countStat).startWithType(status);
            enqueueReport(countStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    /**
     * Accepts only OptionalTypeStat records and queues them after the status is set.
     */
    public void ackReportTask(String taskId, int status) {
        if (!enabled.get()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }

            Report ackReportStat = tasks.remove(taskId);
            if (null == ackReportStat || !(ackReportStat instanceof OptionalTypeStat)) {
                return;
            }
            ((OptionalTypeStat) ackReportStat).startWithOptionalType(status);
            enqueueReport(ackReportStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    /**
     * Accepts only OptionalCountStat records and queues them after the status is set.
     */
    public void ackFailTask(String taskId, int status) {
        if (!enabled.get()) {
            return;
        }

        try {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            Report ackReportStat = tasks.remove(taskId);
            if (null == ackReportStat || !(ackReportStat instanceof OptionalCountStat)) {
                return;
            }
            ((OptionalCountStat) ackReportStat).startWithOptionalCount(status);
            enqueueReport(ackReportStat);
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + t.getMessage());
        }
    }

    // the connection's register, login and close records, under the names the connection calls them
    public String registerKey(String host, int port, String ip) {
        // The recorded tag is host:port (host "a.example" with port 80 gives "a.example:80"), and
        // ip is not used. The return value is the report id for onRegisterResult.
        return addStringTask(host + ":" + port);
    }

    public void onRegisterResult(String taskId, int status) {
        ackRequestTask(taskId, status);
    }

    public String netTypeKey(String host, int port, String ip) {
        return addStringTask(host + ":" + port);
    }

    public void onNetTypeResult(String taskId, int status) {
        ackRequestTask(taskId, status);
    }

    /**
     * Creates and completes a CountStat at once, with error as both the recorded value and the
     * status. When the cache is disabled, addAckTask returns "" and ackAckTask returns early.
     */
    public void onFinish(String host, int port, String ip, int error) {
        ackAckTask(addAckTask(host + ":" + port, error), error);
    }

    // the UDP address query's record key (by/o)
    public String queryKey(String host, int port) {
        // Same host:port tag as registerKey; the returned id is acknowledged through
        // ackRequestTask.
        return addStringTask(host + ":" + port);
    }
}

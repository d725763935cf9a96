// Stand-in for the push core's JCoreInterface (not in the first commit), with what the built verify
// SDK code calls: the app key (the manifest's JPUSH_APPKEY meta-data, read at init), debug mode, the
// core's user id (none without the push servers), and reports, kept on this device (no report server);
// the SDKs' action classes by SDK type and the named single-thread executors they ask for.
package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class JCoreInterface {
    private static boolean debugMode;
    private static String appKey;
    public static final List<JSONObject> reports = new ArrayList<>();
    public static final Map<String, Class<?>> actions = new HashMap<>();
    public static final Map<String, ExecutorService> executors = new HashMap<>();

    public static synchronized void initAction(String sdkType, Class<?> actionClass) {
        actions.put(sdkType, actionClass);
    }

    public static synchronized void putSingleExecutor(String name) {
        if (!executors.containsKey(name)) {
            executors.put(name, Executors.newSingleThreadExecutor());
        }
    }

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            appKey = meta == null ? null : meta.getString("JPUSH_APPKEY");
        } catch (Throwable ignored) {
            appKey = null;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static long getUid() {
        return 0L;
    }

    public static JSONObject fillBaseReport(JSONObject json, String type) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("type", type);
            json.put("itime", System.currentTimeMillis() / 1000);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static void report(Context context, JSONObject json, boolean immediately) {
        synchronized (reports) {
            reports.add(json);
        }
    }
}

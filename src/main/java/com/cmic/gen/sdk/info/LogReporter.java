/*
 * Builds a LogReport from a KeyValueStore and from device and app helpers, serializes it and sends
 * it through RequestManager, then records the outcome in PrefsStore. report is the entry point: it
 * sets event fields, calls fillReport for stored and device values, converts collected throwables
 * into an error array, and passes the JSON to start. start stores the KeyValueStore in
 * reportConfig before upload runs, because both the request and its callback read that field. The
 * callback resets a failure counter on success and counts failures up to a limit taken from
 * SdkConfig.
 */
package com.cmic.gen.sdk.info;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.config.SdkConfig;
import com.cmic.gen.sdk.c.request.RequestManager;
import com.cmic.gen.sdk.c.request.ResponseCallback;
import com.cmic.gen.sdk.log.AppInfo;
import com.cmic.gen.sdk.log.DeviceInfo;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.PrefsStore;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 日志上报管理功能
 */
public class LogReporter {

    /**
     * This is the last store passed to start. The callback reads it when the reply arrives, so a
     * later start with another store changes which SdkConfig that callback sees.
     */
    public KeyValueStore reportConfig;

    public static KeyValueStore getReportConfig(LogReporter reporter) {
        return reporter.reportConfig;
    }

    public static void fillReport(LogReport report, KeyValueStore store) {
        // Does nothing if either argument is null, and the report is left as it was.
        if (report == null || store == null) return;
        report.setAppId(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // networkStatus takes the device brand from DeviceInfo. Below, screenSize takes the model
        // and romInfo the system version instead of store values.
        report.setNetworkStatus(DeviceInfo.getBrand());
        report.setImei(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        report.setProcessName(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        report.setCarrier(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

        report.setEventType(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setNetworkType(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setTimestamp(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setDeviceModel(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setScreenSize(DeviceInfo.getModel());
        report.setRomInfo(DeviceInfo.getSystemVersion());
        // The stored int is turned into text, so a missing entry gives "0" rather than null.
        report.setResponseCode(String.valueOf(store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)));


        report.setThreadName(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setErrorMessage(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The difference of two stored longs, each defaulting to 0. For example, 1500 and 1200
        // give "300", and with both missing the result is "0".
        report.setElapsedTime(String.valueOf(store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)
                - store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)));
        report.setSdkVersion(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // pageName is read from PrefsStore, not from the passed store, with an empty default.
        report.setPageName(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        report.setPageId(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setPageTitle(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        report.setSignature(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void upload(JSONObject json) {
        RequestManager.getInstance().sendJsonRequest(json, reportConfig, new ResponseCallback() {
            @Override
            public void onResponse(String returnCode, String requestResult, JSONObject rootObj) {
                SdkConfig config = getReportConfig(LogReporter.this).getConfig();
                HashMap<String, Object> objectHashMap = new HashMap<>();
                // On the success path, two PrefsStore entries are reset, one to the int 0 and one
                // to the long 0L.
                if (returnCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    objectHashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    objectHashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                } else {
                    // Count failed uploads; once the limit is reached, reset the count and store the time.
                    if (config.getRetryCount() != 0 && config.getTimeout() != 0) {
                        int errorCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        errorCount++;
                        // getTimeout acts as the failure limit. With a limit of 3, a stored count
                        // of 1 becomes 2 and is saved. A stored count of 2 reaches 3, so the count
                        // goes back to 0 and the current time is saved instead.
                        if (errorCount < config.getTimeout()) {
                            objectHashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCount);
                        } else {
                            objectHashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            objectHashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                        }

                    }
                }
                // All changes are written in one call after the branch, for both success and
                // failure.
                PrefsStore.putAll(objectHashMap);
            }
        });
    }

    public void report(Context context, String eventTime, KeyValueStore store) {
        try {
            // The report comes from the store and is filled in place. If getInfo returns null, the
            // first setter throws and the catch below skips the upload.
            LogReport report = store.getInfo();
            String appVersion = AppInfo.getVersionDisplay(context);
            report.setEventTime(eventTime);
            report.setUserId(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            report.setFlag(store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            report.setAppName(AppInfo.getAppName(context));
            // sessionId holds the app version display text from AppInfo, or the empty string when
            // that text is empty.
            report.setSessionId(!TextUtils.isEmpty(appVersion) ? appVersion : "");
            fillReport(report, store);

            JSONArray array = null;
            if (report.throwables.size() > 0) {
                array = new JSONArray();
                // Each throwable becomes one JSON object holding its toString text and a stack
                // trace in which every frame is preceded by a newline, e.g. two frames give
                // "\nframe1\nframe2".
                for (Throwable throwable : report.throwables) {
                    StringBuffer buffer = new StringBuffer();
                    JSONObject pObject = new JSONObject();
                    for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                        buffer.append("\n").append(stackTraceElement.toString());
                    }
                    pObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable.toString());
                    pObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer.toString());
                    array.put(pObject);
                }
                // Clearing after serialization keeps these throwables from being sent again in a
                // later report.
                report.throwables.clear();
            }
            if (array != null && array.length() > 0) {
                // On an ExtendedLogReport this call goes to its override, so the array ends up in
                // stackArray instead of errorArray.
                report.setErrorArray(array);
            }
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = report.toJson();
            start(jsonObject, store);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(JSONObject json, KeyValueStore store) {
        // This is assigned before upload because upload hands reportConfig to the request and the
        // callback reads it later.
        reportConfig = store;
        upload(json);
    }

}

/*
 * Holds the string fields of one log event, each set through its own setter, plus an optional
 * error array and a list of throwables waiting to be serialized. toJson copies the fields into a
 * new JSON object under keys produced by StringDecoder, adding the signature only when it is
 * non-empty; LogReporter then uploads that object. getSignature and concatFields, both overridden
 * from BaseInfo, return null here.
 */
package com.cmic.gen.sdk.info;

import android.text.TextUtils;

import com.cmic.gen.sdk.report.BaseInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 日志报告实体类
 */

public class LogReport extends BaseInfo {

    /**
     * Most fields start as null, so until a setter runs they are left out of toJson's output,
     * because org.json removes a key when put is given a null value.
     */
    public String appId = null;
    /**
     * Unlike the other strings, imei starts as the empty string, so it appears in the JSON even
     * when setImei is never called.
     */
    public String imei = "";
    public String eventType = null;
    public String sessionId = null;
    public String processName = null;
    public String threadName = null;
    public String errorMessage = null;
    public String networkType = null;
    public String appName = null;
    public String userId = null;
    public String elapsedTime = null;
    public String carrier = null;
    public String flag = null;
    public String deviceModel = null;
    public String responseCode = null;
    public String networkStatus = null;
    public String screenSize = null;
    public String romInfo = null;
    public String timestamp = null;
    public String sdkVersion = null;
    public String eventTime = null;
    public String pageName;
    public String pageId;
    public String pageTitle;
    public String signature;
    /**
     * LogReporter.report sets this only when at least one throwable was collected, and a subclass
     * that overrides setErrorArray leaves it null.
     */
    public JSONArray errorArray;
    /**
     * LogReporter.report turns each entry into a JSON object and then clears the list.
     * CopyOnWriteArrayList lets that loop iterate over a snapshot, so additions from other threads
     * during the loop do not throw ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Throwable> throwables = new CopyOnWriteArrayList<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }


    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setRomInfo(String romInfo) {
        this.romInfo = romInfo;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setErrorArray(JSONArray errorArray) {
        this.errorArray = errorArray;
    }

    /**
     * Returns null whatever the signature field holds; toJson reads the field directly rather than
     * through this method.
     */
    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public JSONObject toJson() {
        // A fresh object is built on every call, so later changes to the fields show up the next
        // time toJson runs.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // The next two entries come from no field: both key and value are fixed decoded
            // strings, so they are the same in every report.
            String fixedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fixedValue);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), processName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), carrier);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            // If errorArray was never set, this put adds no key, since a null value is treated as
            // removal.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorArray);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceModel);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), responseCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkStatus);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenSize);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), romInfo);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersion);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageTitle);
            // The signature key is added only for a non-null, non-empty value. Other fields keep
            // empty strings, and only their null values are dropped by put.
            if (!TextUtils.isEmpty(signature)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns null for any uptraceId, and nothing from this report is concatenated.
     */
    @Override
    public String concatFields(String uptraceId) {
        return null;
    }
}

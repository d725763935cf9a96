/*
 * Reports warnings, errors and exceptions to the monitor listener held by DownloadAdManager,
 * tagging them with levels 3, 2 and 1. Every report first checks a global setting and does nothing
 * unless that setting is 1, which is also the fallback when it is absent. When the caller asks to
 * throw and the app is debuggable, the report is replaced by a DownloadRuntimeException. In that
 * case no monitor event is sent. Otherwise a JSONObject with the message and a stack trace is
 * built and passed to monitorEvent.
 */
package com.ss.android.downloadlib.log;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.download.api.monitor.ExceptionMonitor;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.detection.EnvironmentDetector;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ExceptionLogger implements ExceptionMonitor {

    public static ExceptionLogger getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static ExceptionLogger INSTANCE = new ExceptionLogger();

        public static ExceptionLogger getInstance() {
            return INSTANCE;
        }
    }

    public void logWarning(String warningMessage) {
        logWarning(true, warningMessage);
    }

    /**
     * The one-argument form passes true, so in a debuggable app a warning throws instead of being
     * reported.
     */
    public void logWarning(boolean needThrow, String warningMessage) {
        if (isLogDisabled()) {
            return;
        }
        if (needThrow) {
            throwIfDebug(new RuntimeException(warningMessage));
        }
        JSONObject jsonObject = new JSONObject();
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), warningMessage);
        // A fresh Throwable captures the stack at this call, which shows where the warning was
        // raised.
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), getStackTrace(new Throwable()));
        // Level 3 marks a warning; logError uses 2 and logException uses 1.
        DownloadAdManager.getMonitorListener().monitorEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 3, jsonObject);
    }

    public void logError(String errorMessage) {
        logError(true, errorMessage);
    }

    public void logError(boolean needThrow, String errorMessage) {
        if (isLogDisabled()) {
            return;
        }
        if (needThrow) {
            throwIfDebug(new RuntimeException(errorMessage));
        }
        JSONObject jsonObject = new JSONObject();
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), getStackTrace(new Throwable()));
        DownloadAdManager.getMonitorListener().monitorEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 2, jsonObject);
    }

    @Override
    public void monitorException(Throwable throwable, String extraMessage) {
        logException(true, throwable, extraMessage);
    }

    /**
     * Reached through monitorException with needThrow true.
     */
    public void logException(boolean needThrow, Throwable throwable, String extraMessage) {
        if (isLogDisabled()) {
            return;
        }
        // A null throwable is replaced so that getMessage and the stack trace below always have
        // something to read.
        if (throwable == null) {
            throwable = new Throwable();
        }
        if (needThrow) {
            throwIfDebug(throwable);
        }
        JSONObject jsonObject = new JSONObject();
        // When extraMessage is null or empty, the throwable's own message is used instead, and
        // that may itself be null.
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(extraMessage) ? throwable.getMessage() : extraMessage);
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), Log.getStackTraceString(throwable));
        DownloadAdManager.getMonitorListener().monitorEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1, jsonObject);
    }

    /**
     * Returns true, meaning disabled, for any value other than 1; a missing key falls back to 1
     * and keeps logging on.
     */
    private boolean isLogDisabled() {
        return DownloadAdManager.getDownloadSettings().optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1) != 1;
    }

    /**
     * The original throwable is wrapped, so its stack stays available as the cause.
     */
    private void throwIfDebug(Throwable throwable) {
        if (EnvironmentDetector.isDebuggable(DownloadAdManager.getContext())) {
            throw new DownloadRuntimeException(throwable);
        }
    }

    /**
     * 返回堆栈信息的字符串形式
     */
    public static String getStackTrace(Throwable tr) {
        // Returns null instead of propagating if Log.getStackTraceString throws.
        try {
            return Log.getStackTraceString(tr);
        } catch (Exception e) {
            return null;
        }
    }
}

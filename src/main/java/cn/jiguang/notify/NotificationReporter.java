/*
 * Reports whether the app may post notifications, but only when that state differs from the marker
 * saved after the last report. reportNotificationStatus checks rule 1800, reads the stored marker
 * from PreferenceCache and gets the current state from isNotificationEnabled, which uses
 * NotificationManager on API 24+ and a reflective AppOpsManager check before that. It then builds
 * a JSON object with the state, two optional fields gated by rules 1801 and 1802, and the caller's
 * status. JCoreHelper tags and sends the object, and the new marker is saved only after that.
 */
package cn.jiguang.notify;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.PreferenceCache;

import cn.jiguang.control.ActionRules;
import cn.jiguang.log2.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class NotificationReporter {
    public static void reportNotificationStatus(Context context, int status) {
        // When rule 1800 is denied, nothing runs at all, not even the state check or logging.
        if (!ActionRules.getInstance().isCodeAllowed(1800)) {
            return;
        }

        String lastReport = PreferenceCache.getLatestValue(context);
        // A fresh instance is used only because the helpers are instance methods; it holds no
        // state.
        boolean isEnabled = new NotificationReporter().isNotificationEnabled(context);
        if (!isEnabled) {
            Logger2.debugWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Report when nothing was stored yet, the stored value is unrecognized, or the state changed
        boolean needUpdate;
        if (!TextUtils.isEmpty(lastReport)) {
            boolean lastEnabled = false;
            // Only two stored markers are recognized, the same two written at the end; any other
            // non-empty value forces a report.
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), lastReport)) {
                lastEnabled = true;
                needUpdate = false;
            } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), lastReport)) {
                needUpdate = false;
            } else {
                needUpdate = true;
            }
            if (needUpdate) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // For a recognized marker, report only on change: stored enabled and now enabled
                // gives true != true, false, so nothing is sent; stored disabled and now enabled
                // gives false != true, true.
                needUpdate = lastEnabled != isEnabled;
            }
        } else {
            needUpdate = true;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lastReport + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + needUpdate + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);

        if (!needUpdate) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled);
            // Each optional field has its own rule; a denied code just leaves its key out.
            if (ActionRules.getInstance().isCodeAllowed(1801)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JCoreHelper.getStoredValue(context, ""));
            }
            if (ActionRules.getInstance().isCodeAllowed(1802)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JCoreHelper.getStringFor(context, ""));
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

            JCoreHelper.addJsonField(context, jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JCoreHelper.reportObject(context, jsonObject);
            // Because saving comes after reportObject, an exception anywhere above keeps the old
            // marker, so the next call reports again.
            PreferenceCache.saveStringValue(context, isEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            // Every failure, JSON errors included, is logged and swallowed; callers never see it.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    private boolean isNotificationEnabled(Context context) {
        // areNotificationsEnabled exists from API 24 (N); older releases use the app-op check
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return areNotificationsEnabledApi24(context);
        } else {
            return isOpAllowed(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean areNotificationsEnabledApi24(Context context) {
        // Starting at true means a null service, which throws a NullPointerException here, or any
        // other error reports notifications as enabled.
        boolean isEnabled = true;
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isEnabled = manager.areNotificationsEnabled();
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return isEnabled;
    }

    // Pre-N devices: query the app op through reflection; any failure counts as enabled
    private boolean isOpAllowed(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            Class aClass = Class.forName(AppOpsManager.class.getName());
            Method checkOp = aClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class);
            Field opNotification = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Field.get ignores its argument for a static field; a non-static one would throw
            // IllegalArgumentException, caught below, and yield true.
            int value = (Integer) opNotification.get(Integer.class);
            int result = (Integer) checkOp.invoke(manager, value, uid, packageName);
            // Only MODE_ALLOWED counts as enabled; ignored, errored or default modes give false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (NoSuchFieldException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        } catch (RuntimeException e) {
        } catch (Throwable e) {
            // Only this last catch logs; the specific catches above end silently, and every path
            // reaches return true.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        return true;
    }
}

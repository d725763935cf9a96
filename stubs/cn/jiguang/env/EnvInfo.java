// Stand-in for the JCore SDK's environment info (not in the project): the system the app runs on
// (OS release and API level, model, manufacturer, brand, locale, time zone) and, as the extra, the
// app's own runtime (package, process, target API level, whether it is a system app), read through
// util.DeviceInfo and device4.DeviceInfo.
package cn.jiguang.env;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import cn.jiguang.util.DeviceInfo;

public class EnvInfo {

    public static JSONObject collect(Context context) {
        try {
            JSONObject env = new JSONObject();
            env.put("os_version", cn.jiguang.device4.DeviceInfo.getOsVersion());
            env.put("sdk_int", Build.VERSION.SDK_INT);
            env.put("model", DeviceInfo.getModel());
            env.put("manufacturer", DeviceInfo.getManufacturer());
            env.put("brand", DeviceInfo.getBrand());
            env.put("locale", Locale.getDefault().toString());
            env.put("time_zone", TimeZone.getDefault().getID());
            return env;
        } catch (Throwable t) {
            return null;
        }
    }

    public static JSONObject collectExtra(Context context) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("package", DeviceInfo.getPackageName(context));
            extra.put("process", DeviceInfo.getProcessName(context));
            extra.put("target_sdk", context.getApplicationInfo().targetSdkVersion);
            extra.put("system_app", DeviceInfo.isSystemApp(context));
            return extra;
        } catch (Throwable t) {
            return null;
        }
    }
}

// Stand-in for the JCore SDK's report bridge (cn.jiguang.report.ReportBridge), which the project
// lacks: the core's end of the report events. JSON reports (one object or an array of them) go out as
// tasks through the core's sender dispatch2.SendManager; a JSON cache file is saved through
// util3.FileUtil, encoded as DeviceInfo.readCachedJson reads it; statsEnabled and
// syncEnabled are the switches the pushed config sets. With stats off nothing is sent and the
// callback is told -1. Other values (null when reporting is switched off) send nothing.
package cn.jiguang.report;

import android.content.Context;

import java.io.File;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.dispatch2.SendManager;
import cn.jiguang.util3.FileUtil;

public class ReportBridge {
    public static volatile boolean statsEnabled = true;
    public static volatile boolean syncEnabled = true;

    public static void reportValue(Context context, String sdkType, Object value) {
        reportObject(context, value);
    }

    public static void reportObject(Context context, Object value) {
        if (value instanceof JSONObject) {
            reportJson(context, (JSONObject) value, null);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    reportJson(context, item, null);
                }
            }
        }
    }

    public static void reportJson(Context context, JSONObject json, ReportCallBack callback) {
        reportRecordFull(context, 0, json, null, 0, null, null, callback, null);
    }

    // saves the JSON (encoded) as the app's cached file of that name, the file DeviceInfo.readCachedJson
    // reads back (CacheStore.saveJson and the request cache save through this event); answers whether
    // it was written
    public static Object reportWithJson(Context context, String fileName, JSONObject content) {
        File file = FileUtil.getAppFile(context, fileName);
        return file != null && content != null && FileUtil.writeEncoded(file, content.toString());
    }

    // the leading type is not used by the sender
    public static void reportRecordFull(Context context, int type, JSONObject json, byte[] data, int action, File file,
                                        Set tags, ReportCallBack callback, String logTag) {
        if (!statsEnabled) {
            if (callback != null) {
                callback.onFinish(-1);
            }
            return;
        }
        SendManager sender = SendManager.getInstance();
        sender.submitTask(context, sender.createTask(context, json, data, action, file, tags, callback, logTag));
    }
}

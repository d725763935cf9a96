// Stand-in for the push SDK's wake reporter (cn.jiguang.at.a), which the project lacks: a(context, trigger)
// takes the wake records cn.jiguang.ah.f has kept (f.a(context): summed per day), hands each to the
// core's report channel (JCoreHelper.reportObject) and clears them (f.b(context)), off the caller's thread.
package cn.jiguang.at;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.ah.f;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.SafeTask;

public class a {
    public static void a(final Context context, final int trigger) {
        if (context == null) return;
        JCoreHelper.postTask(new SafeTask() {
            @Override
            public void doExecute() {
                JSONArray records = f.a(context);
                if (records == null || records.length() == 0) return;
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.optJSONObject(i);
                    if (record != null) JCoreHelper.reportObject(context, record);
                }
                f.b(context);
            }
        });
    }
}

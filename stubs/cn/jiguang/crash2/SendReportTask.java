// Stand-in for the JCore SDK's crash-report upload (not in the project). The report server can't
// be had: the report is handed to the core's report queue on this device (JCoreInterface.report),
// and its file is kept for the next resend.
package cn.jiguang.crash2;

import android.content.Context;

import org.json.JSONObject;

import cn.jiguang.api.JCoreInterface;

public class SendReportTask implements Runnable {
    private final Context context;
    private final JSONObject report;

    public SendReportTask(CrashHandler handler, Context context, JSONObject report, String filePath) {
        this.context = context;
        this.report = report;
    }

    @Override
    public void run() {
        JCoreInterface.report(context, report, true);
    }
}

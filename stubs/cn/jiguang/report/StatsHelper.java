// Stand-in for the JCore SDK's stats helper (cn.jiguang.report.StatsHelper), which the project lacks:
// starting it starts the core's periodic report task.
package cn.jiguang.report;

import android.content.Context;

import cn.jiguang.report2.ReportTask;

public class StatsHelper {
    public static void start(Context context) {
        ReportTask.start();
    }
}

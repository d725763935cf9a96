// Stand-in for the JCore SDK's periodic report task (not in the project): marks the reporting
// started (no report server to send to).
package cn.jiguang.report2;

public class ReportTask {
    public static volatile boolean started;

    public static void start() {
        started = true;
    }
}

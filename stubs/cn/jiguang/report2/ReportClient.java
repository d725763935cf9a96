// Stand-in for the JCore SDK's report uploader (not in the project). The report server can't be had:
// cached reports stay where they are; the upload is counted, and so is a notice of a failed request.
package cn.jiguang.report2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportClient {
    public static final AtomicInteger uploads = new AtomicInteger();
    public static final AtomicInteger notices = new AtomicInteger();

    public static void uploadCache(Context context) {
        uploads.incrementAndGet();
    }

    public static void notifyLaunch(Context context, boolean success, String code, String message) {
        notices.incrementAndGet();
    }
}

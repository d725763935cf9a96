// Stand-in for the JCore SDK's page statistics (cn.jiguang.analytics.page.PushSA), which the project
// lacks: while enabled it times how long each activity or fragment page stays in front (resume to
// pause) and adds it up per page; the totals are saved to the app's preferences when the process is
// killed, or once the set interval (ms) has passed since the last save.
package cn.jiguang.analytics.page;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PushSA {
    private static final String PREFS = "cn.jiguang.analytics.page.PushSA";
    private static final PushSA instance = new PushSA();
    private final Map<String, Long> resumedAt = new HashMap<>();
    private final Map<String, Long> totals = new HashMap<>();
    private volatile boolean statEnable = true;
    private volatile long interval;
    private long lastSaved = System.currentTimeMillis();

    public static PushSA getInstance() {
        return instance;
    }

    public void setStatEnable(boolean enable) {
        statEnable = enable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void onResume(Context context) {
        resume(context, activityPage(context));
    }

    public void onPause(Context context) {
        pause(context, activityPage(context));
    }

    public void onFragmentResume(Context context, String page) {
        resume(context, page);
    }

    public void onFragmentPause(Context context, String page) {
        pause(context, page);
    }

    public synchronized void onKillProcess(Context context) {
        long now = System.currentTimeMillis();
        for (String page : resumedAt.keySet()) {
            add(page, now - resumedAt.get(page));
        }
        resumedAt.clear();
        save(context);
    }

    private synchronized void resume(Context context, String page) {
        if (statEnable && page != null) {
            resumedAt.put(page, System.currentTimeMillis());
        }
    }

    private synchronized void pause(Context context, String page) {
        Long start = page == null ? null : resumedAt.remove(page);
        if (!statEnable || start == null) {
            return;
        }
        long now = System.currentTimeMillis();
        add(page, now - start);
        if (interval > 0 && now - lastSaved >= interval) {
            save(context);
        }
    }

    private void add(String page, long duration) {
        Long total = totals.get(page);
        totals.put(page, (total == null ? 0 : total) + Math.max(0, duration));
    }

    private void save(Context context) {
        if (context == null || totals.isEmpty()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Long> entry : totals.entrySet()) {
            editor.putLong(entry.getKey(), prefs.getLong(entry.getKey(), 0) + entry.getValue());
        }
        editor.apply();
        totals.clear();
        lastSaved = System.currentTimeMillis();
    }

    private static String activityPage(Context context) {
        return context == null ? null : context.getClass().getName();
    }
}

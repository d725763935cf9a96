// Stand-in for the JCore SDK's resource-action reporter (not in the project). Each step of a bundle's
// update (status 0 started, 1 done, 2 failed with a message) is counted into a ReportStats for its
// bundle, priority and code; equal stats are merged. The report server can't be had: the counts
// stay here. The fetched config can silence the reports (none are counted) or keep them offline
// (not sent: as here, where nothing is sent).
package cn.jiguang.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.report5.ErrorCode;
import cn.jiguang.report5.ReportStats;

public class ActionReporter {
    private static final ActionReporter INSTANCE = new ActionReporter();
    private final List<ReportStats> pending = new ArrayList<>();
    private boolean silent;
    private boolean offline;

    public static ActionReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(Context context, int dataType, int sourceType, ErrorCode code, int status, String message) {
        if (silent) {
            return;
        }
        ReportStats stats = new ReportStats(context, code, dataType, sourceType);
        if (status == 1) {
            stats.incrementSuccess();
        } else if (status == 2) {
            stats.incrementFail();
            if (message != null) {
                stats.addEvent(message);
            }
        }
        for (ReportStats kept : pending) {
            if (kept.equals(stats)) {
                kept.merge(stats);
                return;
            }
        }
        pending.add(stats);
    }

    public synchronized void setSilent(Context context, boolean silent) {
        this.silent = silent;
    }

    public synchronized void setOffline(Context context, boolean offline) {
        this.offline = offline;
    }
}

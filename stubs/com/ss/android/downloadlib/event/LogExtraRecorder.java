// Stand-in for the ad download library's click log-extra record (not in the project): the log
// extra of the last click of each ad, by its id.
package com.ss.android.downloadlib.event;

import java.util.concurrent.ConcurrentHashMap;

public class LogExtraRecorder {
    private static final LogExtraRecorder INSTANCE = new LogExtraRecorder();
    private final ConcurrentHashMap<Long, String> logExtras = new ConcurrentHashMap<>();

    public static LogExtraRecorder getInstance() {
        return INSTANCE;
    }

    public void record(long id, String logExtra) {
        if (logExtra == null) {
            logExtras.remove(id);
        } else {
            logExtras.put(id, logExtra);
        }
    }
}

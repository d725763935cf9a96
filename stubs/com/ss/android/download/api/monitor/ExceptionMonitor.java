// Stand-in for the download API's exception monitor interface (not in the project).
package com.ss.android.download.api.monitor;

public interface ExceptionMonitor {
    void monitorException(Throwable throwable, String extraMessage);
}

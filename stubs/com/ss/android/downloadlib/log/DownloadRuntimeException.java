// Stand-in for the ad download library's debug-build exception (not in the project).
package com.ss.android.downloadlib.log;

public class DownloadRuntimeException extends RuntimeException {
    public DownloadRuntimeException(Throwable cause) {
        super(cause);
    }
}

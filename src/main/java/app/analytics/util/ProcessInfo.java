/*
 * Static pass-through to ProcessNameUtil for the current process name.
 */
package app.analytics.util;

import app.device.util.ProcessNameUtil;

public class ProcessInfo {
    public static String getProcessName() {
        return ProcessNameUtil.getProcessName();
    }
}

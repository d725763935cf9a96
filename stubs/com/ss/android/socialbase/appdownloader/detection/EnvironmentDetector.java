// Stand-in for the app downloader's environment checks (not in the project).
package com.ss.android.socialbase.appdownloader.detection;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class EnvironmentDetector {
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

// Stand-in for the ad download library's permission check (not in the project): asks the host's
// permission checker about the app's own context.
package com.ss.android.downloadlib.util;

import com.ss.android.downloadlib.addownload.DownloadAdManager;

public class PermissionHelper {

    public static boolean hasPermission(String permission) {
        return DownloadAdManager.getPermissionChecker().hasPermission(DownloadAdManager.getContext(), permission);
    }
}

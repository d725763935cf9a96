// Stand-in for the app downloader's package-rule lookup (not in the project): the installed app a
// rule names, as the project's PackageUtils reads it from the package manager.
package com.ss.android.socialbase.appdownloader.detection;

import com.ss.android.socialbase.appdownloader.PackageUtils;

public class DownloadRuleMatcher {

    public static PackageUtils.AppInfo lookupRule(String packageName) {
        return PackageUtils.getAppInfo(packageName);
    }
}

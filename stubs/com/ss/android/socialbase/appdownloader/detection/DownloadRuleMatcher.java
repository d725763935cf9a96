// Stand-in for the app downloader's package-rule lookup (not in the project): the installed app a
// rule names, as the project's PackageUtils reads it from the package manager. Handing the market's
// campaign query on can't be had: that answers false.
package com.ss.android.socialbase.appdownloader.detection;

import com.ss.android.socialbase.appdownloader.PackageUtils;

public class DownloadRuleMatcher {

    public static PackageUtils.AppInfo lookupRule(String packageName) {
        return PackageUtils.getAppInfo(packageName);
    }

    /** Whether the settings' rule list names this rule. */
    public static boolean matchesTargetRule(org.json.JSONArray rules, String rule) {
        if (rules == null || rule == null) {
            return false;
        }
        for (int i = 0; i < rules.length(); i++) {
            if (rule.equals(rules.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Would hand the market's campaign query on; how is the library's own and can't be had, so it hands nothing on. */
    public static boolean injectIntoContext(org.json.JSONObject config, android.content.Context context, String query) {
        return false;
    }
}

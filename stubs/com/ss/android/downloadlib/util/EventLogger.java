// Stand-in for the ad download library's debug log (not in the project): tagged lines to the
// downloader's log.
package com.ss.android.downloadlib.util;

import com.ss.android.socialbase.downloader.logger.Logger;

import org.json.JSONObject;

public class EventLogger {

    public static void log(String tag, String message, JSONObject extra) {
        Logger.d(tag, extra == null ? message : message + " " + extra);
    }
}

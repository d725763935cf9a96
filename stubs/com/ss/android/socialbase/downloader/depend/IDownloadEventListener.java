// Stand-in for the downloader's event listener (not in the project).
package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

public interface IDownloadEventListener {
    void onEvent(int downloadId, String event, JSONObject params);
}

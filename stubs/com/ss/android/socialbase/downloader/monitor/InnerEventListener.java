// Stand-in for the downloader's inner event listener (not in the project): the downloader's event
// listener that also takes the events reported under a tag.
package com.ss.android.socialbase.downloader.monitor;

import com.ss.android.socialbase.downloader.depend.IDownloadEventListener;

import org.json.JSONObject;

public interface InnerEventListener extends IDownloadEventListener {
    void onUnityEvent(int downloadId, String tag, JSONObject json);
}

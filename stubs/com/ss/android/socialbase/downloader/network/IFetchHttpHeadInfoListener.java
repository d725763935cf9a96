// Stand-in for the downloader's head-request callback (not in the project): the response headers
// (empty when the request failed).
package com.ss.android.socialbase.downloader.network;

import java.util.Map;

public interface IFetchHttpHeadInfoListener {
    void onFetchFinished(Map<String, String> headers);
}

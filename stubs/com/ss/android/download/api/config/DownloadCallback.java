// Stand-in for the download API's network callback (not in the project): the answer of a request.
package com.ss.android.download.api.config;

public interface DownloadCallback {
    void onSuccess(String response);

    void onError(Throwable throwable);
}

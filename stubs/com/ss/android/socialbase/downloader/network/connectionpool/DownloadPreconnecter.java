// Stand-in for the downloader's pre-connection pool (not in the project): a HEAD request on the
// downloader's IO pool, whose response headers go to the listener (none when it fails).
package com.ss.android.socialbase.downloader.network.connectionpool;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.network.IFetchHttpHeadInfoListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadPreconnecter {

    public static void asyncFetchHttpHeadInfo(final String url, final IFetchHttpHeadInfoListener listener) {
        DownloadComponentManager.submitIOTask(() -> {
            Map<String, String> headers = new HashMap<>();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.getResponseCode();
                for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                    if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                        headers.put(e.getKey(), e.getValue().get(0));
                    }
                }
            } catch (Exception ignored) {
                headers.clear();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (listener != null) {
                listener.onFetchFinished(headers);
            }
        });
    }
}

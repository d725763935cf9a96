// Stand-in for the app downloader's notification icon cache (not in the project): each task's app
// icon, fetched once from its URL off the calling thread and kept for its notification.
package com.ss.android.socialbase.appdownloader.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationIconCache {
    private static final NotificationIconCache INSTANCE = new NotificationIconCache();
    private final Map<Integer, Bitmap> icons = new ConcurrentHashMap<>();

    public static NotificationIconCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getIcon(int downloadId) {
        return icons.get(downloadId);
    }

    public void cacheIcon(final int downloadId, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadComponentManager.submitIOTask(() -> {
            IDownloadHttpConnection connection = DownloadComponentManager.downloadWithConnection(true, 0, url, null);
            if (connection == null) {
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    icons.put(downloadId, bitmap);
                }
            } catch (Exception ignored) {
            } finally {
                connection.end();
            }
        });
    }
}

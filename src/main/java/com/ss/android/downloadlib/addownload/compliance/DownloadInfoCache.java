/*
 * Process-wide LRU cache of parsed AdInfo2 entries keyed by a long, which ComplianceManager fills
 * after a request and reads before making one.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.state.AdInfo2;
import com.ss.android.socialbase.downloader.utils.LruCache;

public class DownloadInfoCache extends LruCache<Long, AdInfo2> {

    private DownloadInfoCache() {
        super(16, 16);
    }

    public static DownloadInfoCache getInstance() {
        return DownloadInfoCacheHolder.getInstance();
    }

    public AdInfo2 getInfo(long downloadId) {
        return get(downloadId);
    }

    /**
     * Looks up first and falls back to second only on a miss; e.g. first=5 absent and second=9
     * present returns the entry for 9, and both absent returns null.
     */
    public AdInfo2 getInfoWithFallback(long first, long second) {
        return get(get(first) != null ? first : second);
    }

    /**
     * Null is ignored, and the key comes from the entry itself via getKey().
     */
    public void saveInfo(AdInfo2 adInfoHolder) {
        if (adInfoHolder == null) {
            return;
        }
        put(adInfoHolder.getKey(), adInfoHolder);
    }


    public static class DownloadInfoCacheHolder {
        public static DownloadInfoCache INSTANCE = new DownloadInfoCache();

        public static DownloadInfoCache getInstance() {
            return INSTANCE;
        }
    }
}

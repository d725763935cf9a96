// Stand-in for the downloader's default task store (not in the project): the downloader's own tasks.
package com.ss.android.socialbase.downloader.impls;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.IDownloadCache;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DefaultDownloadCache implements IDownloadCache {

    private static Downloader downloader() {
        return Downloader.getInstance(DownloadComponentManager.getAppContext());
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        return downloader().getDownloadInfo(id);
    }

    @Override
    public boolean updateDownloadInfo(DownloadInfo info) {
        return info != null && downloader().putDownloadInfo(info);
    }

    public DefaultDownloadCache getDownloadCache() {
        return this;
    }

    public SparseArray<DownloadInfo> getDownloadInfoMap() {
        SparseArray<DownloadInfo> map = new SparseArray<>();
        for (DownloadInfo info : downloader().getAllDownloadInfo()) {
            map.put(info.getId(), info);
        }
        return map;
    }
}

/*
 * Keeps the in-memory state for downloads. Three maps, keyed by download id, hold the model, the
 * event config and the controller, and a fourth map holds ad entries keyed by ad id. Each add or
 * remove of an ad entry is mirrored to DownloadStore. restoreFromStorage merges the stored ad
 * entries into the map once. The lookups scan the ad map's values in turn and return the first hit
 * in ConcurrentHashMap's iteration order, which is not defined. buildModelBundle gathers the three
 * per-download entries and fills in defaults where an entry is missing.
 */
package com.ss.android.downloadlib.addownload.state;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DefaultDownloadController;
import com.ss.android.download.api.download.DefaultDownloadEventConfig;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadCache {

    /**
     * Set once restoreFromStorage has merged the stored ad entries. It is volatile so the unlocked
     * first check in that method sees the write made under the lock.
     */
    public volatile boolean loaded = false;

    /**
     * This map and the next two are keyed by download id. adModels is keyed by ad id, which is the
     * same key that putAdModel and DownloadStore use.
     */
    public final ConcurrentHashMap<Long, DownloadModel> downloadModels = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, DownloadEventConfig> eventConfigs = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, DownloadController> controllers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, AdDownloadInfo> adModels = new ConcurrentHashMap<>();


    private DownloadCache() {
    }

    /**
     * The single instance is created when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class DownloadCacheHolder {
        public static DownloadCache instance = new DownloadCache();

        public static DownloadCache getInstance() {
            return instance;
        }
    }

    public static DownloadCache getInstance() {
        return DownloadCacheHolder.getInstance();
    }

    /**
     * Clears the three per-download maps together. adModels is left as it is, because it is keyed
     * by ad id and is cleared only through removeAdModels.
     */
    public void removeDownloadModel(long downloadId) {
        downloadModels.remove(downloadId);
        eventConfigs.remove(downloadId);
        controllers.remove(downloadId);
    }

    public DownloadModel getDownloadModel(long downloadId) {
        return downloadModels.get(downloadId);
    }

    /**
     * Matches on getSourceType being equal to the given int, not on the ad id. Null values are
     * skipped.
     */
    public AdDownloadInfo findAdModelById(int adId) {
        Collection<AdDownloadInfo> ads = this.adModels.values();
        for (AdDownloadInfo adModel : ads) {
            if (adModel == null) {
                continue;
            }
            if (adModel.getSourceType() == adId) {
                return adModel;
            }
        }
        return null;
    }

    /**
     * Tries three passes in order and returns on the first hit. The first compares getSourceType
     * with the download's id, the second compares the ad id read from the download's extra JSON,
     * and the last compares download URLs. Null info returns null.
     */
    public AdDownloadInfo findAdModel(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        Collection<AdDownloadInfo> ads = this.adModels.values();
        for (AdDownloadInfo adModel : ads) {
            if (adModel == null) {
                continue;
            }
            if (adModel.getSourceType() == info.getId()) {
                return adModel;
            }
        }
        if (!TextUtils.isEmpty(info.getExtra())) {
            try {
                JSONObject extra = new JSONObject(info.getExtra());
                // A result of 0 skips the ad-id pass entirely, so an extra with no usable id goes
                // straight to URL matching.
                long id = PackageUtils.getJsonLong(extra, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (id != 0) {
                    for (AdDownloadInfo adModel : ads) {
                        if (adModel == null) {
                            continue;
                        }
                        if (adModel.getAdId() == id) {
                            return adModel;
                        }
                    }
                    // Reached only when the extra carried a nonzero id but no cached ad had it.
                    // The error is logged and matching falls through to the URL pass.
                    ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //按下载链接兜底匹配
        for (AdDownloadInfo adModel : ads) {
            if (adModel == null) {
                continue;
            }
            // TextUtils.equals treats two nulls as equal, so an ad with no URL matches a download
            // whose URL is also null.
            if (TextUtils.equals(adModel.getDownloadUrl(), info.getUrl())) {
                return adModel;
            }
        }

        return null;
    }

    public AdDownloadInfo findAdModelByTag(String tag) {
        if(TextUtils.isEmpty(tag)){
            return null;
        }
        Collection<AdDownloadInfo> ads = this.adModels.values();
        for (AdDownloadInfo adModel : ads) {
            // Exact, case-sensitive comparison with getPackageName. An empty or null tag returns
            // null before any scan.
            if (adModel != null && tag.equals(adModel.getPackageName())) {
                return adModel;
            }
        }
        return null;
    }

    @NonNull
    public Map<Long, AdDownloadInfo> updateAdModelsByUrl(String url, String pkgName) {
        Map<Long, AdDownloadInfo> updateMap = new HashMap<>();
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pkgName)){
            Collection<AdDownloadInfo> ads = this.adModels.values();
            for (AdDownloadInfo adModel : ads) {
                if(adModel != null && TextUtils.equals(adModel.getDownloadUrl(), url)){
                    adModel.setPackageName2(pkgName);
                    updateMap.put(adModel.getAdId(), adModel);
                }
            }
        }
        return updateMap;
    }

    /**
     * A null controller is ignored rather than clearing an existing entry. buildModelBundle later
     * supplies a default when no entry exists.
     */
    public void putController(long downloadId, DownloadController controller) {
        if (controller != null) {
            controllers.put(downloadId, controller);
        }
    }

    public void putEventConfig(long downloadId, DownloadEventConfig eventConfig) {
        if (eventConfig != null) {
            eventConfigs.put(downloadId, eventConfig);
        }
    }

    /**
     * Stores the model under model.getId(). The deep link, if present, is given the same id and
     * package name so it agrees with the model at insert time.
     */
    public void putDownloadModel(DownloadModel downloadModel) {
        if (downloadModel != null) {
            downloadModels.put(downloadModel.getId(), downloadModel);
            if (downloadModel.getDeepLink() != null) {
                downloadModel.getDeepLink().setId(downloadModel.getId());
                downloadModel.getDeepLink().setPackageName(downloadModel.getPackageName());
            }
        }
    }

    /**
     * Caches the entry, then persists it. DownloadStore skips entries whose ad id is 0, so those
     * stay in memory only.
     */
    public synchronized void putAdModel(AdDownloadInfo adModel) {
        if (adModel == null) return;
        adModels.put(adModel.getAdId(), adModel);
        DownloadStore.getInstance().saveAdModel(adModel);
    }

    /**
     * Ids are turned into decimal strings because DownloadStore uses String.valueOf(adId) as the
     * preference key. A null list throws.
     */
    public synchronized void removeAdModels(List<Long> ids) {
        List<String> idsStr = new ArrayList<>();
        for (long id : ids) {
            idsStr.add(String.valueOf(id));
            adModels.remove(id);
        }
        DownloadStore.getInstance().removeAdModels(idsStr);
    }

    public AdDownloadInfo getAdModel(long id) {
        return adModels.get(id);
    }

    public DownloadEventConfig getEventConfig(long id) {
        return eventConfigs.get(id);
    }

    public AdDownloadInfo findAdModelByUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        Collection<AdDownloadInfo> ads = this.adModels.values();
        for (AdDownloadInfo adModel : ads) {
            if (adModel != null && url.equals(adModel.getDownloadUrl())) {
                return adModel;
            }
        }
        return null;
    }

    public void restoreFromStorage() {
        // Double-checked on loaded under the class lock, so only the first run loads. putAll
        // overwrites any entry already cached under the same ad id with the stored copy.
        ThreadPoolManager.getInstance().executeMaybeSync(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    synchronized (DownloadCache.class) {
                        if (!loaded) {
                            adModels.putAll(DownloadStore.getInstance().loadAdModels());
                            loaded = true;
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Only AdDownloadModel instances with an equal download URL are updated. Other model types are
     * passed over. Empty arguments do nothing.
     */
    public void updatePackageName(String downloadUrl, String packageName) {
        if(!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(packageName)){
            Collection<DownloadModel> models = this.downloadModels.values();
            for (DownloadModel model : models) {
                if (model instanceof AdDownloadModel && TextUtils.equals(model.getDownloadUrl(), downloadUrl)) {
                    ((AdDownloadModel)model).setPackageName(packageName);
                }
            }
        }
    }

    public DownloadController getController(long id) {
        return controllers.get(id);
    }

    /**
     * Returns the live map, so writes through it change the cache directly and are not persisted.
     */
    public ConcurrentHashMap<Long, AdDownloadInfo> getAdModelMap(){
        return adModels;
    }

    @NonNull
    public DownloadEventInfo buildModelBundle(long downloadId) {
        DownloadEventInfo info = new DownloadEventInfo();
        info.downloadId = downloadId;
        info.model = getDownloadModel(downloadId);
        info.config = getEventConfig(downloadId);
        if (info.config == null) {
            info.config = new DefaultDownloadEventConfig();
        }
        info.controller = getController(downloadId);
        if (info.controller == null) {
            info.controller = new DefaultDownloadController();
        }
        return info;
    }
}

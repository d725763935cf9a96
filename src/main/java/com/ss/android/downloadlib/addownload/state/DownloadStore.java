/*
 * Persists ad entries in a private SharedPreferences file, with one string entry per ad: the key
 * is the ad id in decimal and the value is the entry's JSON. Saves and removals are handed to
 * ThreadPoolManager.executeMaybeSync and committed with apply. loadAdModels reads and parses every
 * entry on the calling thread. DownloadCache drives it: putAdModel saves, removeAdModels deletes,
 * and restoreFromStorage loads.
 */
package com.ss.android.downloadlib.addownload.state;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.addownload.DownloadAdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadStore {

    /**
     * Reopened on each call from DownloadAdManager's context, so that context must be set before
     * any save, remove or load.
     */
    private SharedPreferences openPreferences() {
        return DownloadAdManager.getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Wraps the single entry in a list so it goes through the same filter and editor as batch
     * saves.
     */
    public void saveAdModel(AdDownloadInfo info) {
        List<AdDownloadInfo> infos = new ArrayList<>();
        infos.add(info);
        saveAdModels(infos);
    }

    public synchronized void saveAdModels(final Collection<AdDownloadInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        ThreadPoolManager.getInstance().executeMaybeSync(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = openPreferences().edit();
                for (AdDownloadInfo info : infos) {
                    // Null entries and ad id 0 are skipped. For example, ad id 42 is stored under
                    // "42", the same form DownloadCache.removeAdModels passes for deletion.
                    if (info != null && info.getAdId() != 0) {
                        String key = String.valueOf(info.getAdId());
                        String value = info.toJson().toString();
                        editor.putString(key, value);
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, reporting no result.
                editor.apply();
            }
        }, true);
    }

    public void removeAdModels(final List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        ThreadPoolManager.getInstance().executeMaybeSync(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = openPreferences().edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                editor.apply();
            }
        }, true);
    }

    @NonNull
    public ConcurrentHashMap<Long, AdDownloadInfo> loadAdModels() {
        ConcurrentHashMap<Long, AdDownloadInfo> adModels = new ConcurrentHashMap<>();
        Map<String, ?> maps = openPreferences().getAll();
        if (maps == null) {
            return adModels;
        }
        for (Map.Entry<String, ?> entry : maps.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                long id = Long.valueOf(entry.getKey());
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                AdDownloadInfo info = AdDownloadInfo.fromJson(json);
                if (id > 0 && info != null) {
                    adModels.put(id, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adModels;
    }

    public static class DownloadStoreHolder {
        public static DownloadStore instance = new DownloadStore();

        public static DownloadStore getInstance() {
            return instance;
        }
    }

    private DownloadStore() {

    }

    public static DownloadStore getInstance() {
        return DownloadStoreHolder.getInstance();
    }
}

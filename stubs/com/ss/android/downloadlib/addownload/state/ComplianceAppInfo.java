// Stand-in for the ad download library's compliance info of an app (not in the project): what the
// app-info dialog and detail screen show, kept by DownloadInfoCache under a key made of the ad id
// and the download id.
package com.ss.android.downloadlib.addownload.state;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ComplianceAppInfo {
    public long adId;
    public long downloadId;
    public String imageUrl;
    public String appName;
    public String appDesc;
    public String appDetail;
    public String versionName;
    public String developerName;
    public String permissionLink;
    public String privacyLink;
    public final List<Pair<String, String>> functions = new ArrayList<>();
    public final List<Pair<String, String>> permissions = new ArrayList<>();

    public static long keyOf(long adId, long downloadId) {
        return (adId * 31) ^ downloadId;
    }

    public long getKey() {
        return keyOf(adId, downloadId);
    }
}

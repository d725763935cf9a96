/*
 * Tracks packages installed in the last 30 minutes and matches an AdDownloadInfo against them.
 * addPackage snapshots a package's label and version along with the time of the call, and
 * removePackage drops it. Every public method first prunes expired entries. findBestMatch only
 * considers entries recorded at or after the ad's delay time, fills ranked slots by label, package
 * name and version, and returns the best slot with its code. Access to the list is guarded by
 * locking on the list itself.
 */
package com.ss.android.downloadlib.addownload.state;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.PackageUtils;

import java.util.Iterator;
import java.util.LinkedList;

import app.main.module.codec.StringDecoder;

public class InstalledAppMatcher {
    /**
     * Volatile so the unlocked check in getInstance sees a fully built instance.
     */
    public static volatile InstalledAppMatcher instance;
    /**
     * Kept in ascending installTime order because addPackage appends with the current time.
     * removeExpired relies on this order to stop at the first fresh entry.
     */
    public final LinkedList<InstalledApp> installedApps = new LinkedList<>();
    /**
     * Tokens that isSimilarName ignores when counting shared tokens.
     */
    public final static String[] ignoredTokens = new String[]{
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };
    /**
     * Indexed by findBestMatch's slot: label equal, label containment, package containment,
     * similar package tokens, version name equal, version code equal.
     */
    public static final int[] matchCodes = new int[]{
            3101,
            3102,
            3103,
            3201,
            3202,
            3203
    };

    public static InstalledAppMatcher getInstance() {
        if(instance == null){
            synchronized (InstalledAppMatcher.class){
                if(instance == null){
                    instance = new InstalledAppMatcher();
                }
            }
        }
        return instance;
    }

    public static class InstalledApp {
        public final String packageName;
        public final int versionCode;
        public final String versionName;
        public final String appLabel;
        public final long installTime;

        /**
         * Version name and label are lowercased so they compare without case against the ad's
         * lowercased values. The package name is kept as given.
         */
        private InstalledApp(String pkgName, int verCode, String verName, String lable, long installTime){
            this.packageName = pkgName;
            this.versionCode = verCode;
            this.versionName = verName == null ? null : verName.toLowerCase();
            this.appLabel = lable == null ? null : lable.toLowerCase();
            this.installTime = installTime;
        }
    }

    /**
     * Splits both names into tokens and returns true once two tokens of str1 are found in str2 at
     * or after cursor k. For example, [a,b,c] against [a,x,c]: a matches at j=0 and k becomes 1, b
     * finds nothing, and c matches at j=2, making a count of 2 and returning true.
     */
    public static boolean isSimilarName(String str1, String str2){
        try {
            String[] nodes1 = str1.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] nodes2 = str2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A string made only of separators splits into no tokens and is never similar.
            if(nodes1.length == 0 || nodes2.length == 0){
                return false;
            }
            int matchCount = 0;
            for(int i = 0, k = 0; i < nodes1.length; i++){
                String node = nodes1[i];
                boolean isIgnored = false;
                for(String ignored : ignoredTokens){
                    if(ignored.equals(node)){
                        isIgnored = true;
                        // An ignored token lined up in both inputs advances the cursor, keeping
                        // later tokens aligned.
                        if(k < nodes2.length && ignored.equals(nodes2[k])){
                            k++;
                        }
                        break;
                    }
                }
                if(isIgnored){
                    continue;
                }
                // There is no break after a hit, so a token repeated in str2 is counted once per
                // occurrence.
                for(int j = k; j < nodes2.length; j++){
                    if(node.equals(nodes2[j])){
                        if(j == k){
                            k++;
                        }
                        if(++matchCount >= 2){
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return false;
    }

    private void removeExpired(){
        long currTime = System.currentTimeMillis();
        synchronized (installedApps) {
            for (Iterator<InstalledApp> iterator = installedApps.iterator(); iterator.hasNext(); ) {
                InstalledApp installedApp = iterator.next();
                // The age limit is 30*60*1000 = 1,800,000 ms. Only expired entries at the head are
                // removed.
                if (currTime - installedApp.installTime > 30 * 60 * 1000) {
                    iterator.remove();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * PackageManager throws for a package it does not know. That is caught here and returns null.
     * installTime is the time of this call, not the package's own install time.
     */
    private InstalledApp loadPackageInfo(String packageName) {
        try {
            Context context = DownloadAdManager.getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return new InstalledApp(
                        packageName,
                        packageInfo.versionCode,
                        packageInfo.versionName,
                        (String) pm.getApplicationLabel(packageInfo.applicationInfo),
                        System.currentTimeMillis()
                );
            }
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the oldest entry recorded strictly after getDelayTime, or null.
     */
    public InstalledApp findInstalledAppAfter(AdDownloadInfo info){
        if(info == null){
            return null;
        }
        removeExpired();
        //查询DelayTime后安装的包
        synchronized (installedApps){
            for(Iterator<InstalledApp> iterator = installedApps.iterator(); iterator.hasNext(); ){
                InstalledApp installedApp = iterator.next();
                if(installedApp.installTime > info.getDelayTime()){
                    return installedApp;
                }
            }
        }
        return null;
    }

    /**
     * Pruning runs even for an empty name. The same package added twice yields two entries.
     */
    public void addPackage(String packageName){
        removeExpired();
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        InstalledApp installedApp = loadPackageInfo(packageName);
        if(installedApp != null){
            synchronized (installedApps) {
                installedApps.add(installedApp);
            }
        }
    }

    /**
     * Any thrown error yields null, as does an empty list.
     */
    public Pair<InstalledApp, Integer> findBestMatch(AdDownloadInfo info){
        if(info == null){
            return null;
        }
        try {
            removeExpired();
            if (installedApps.isEmpty()) {
                return null;
            }
            String adAppName = info.getAppName();
            String adPkgName = info.getPackageName();
            String adVersionName = info.getVersionName();
            int adVersionCode = info.getVersionCode();
            // Looked up lazily, at most once per found result. A null result is retried on the
            // next need.
            PackageInfo downloadPackageInfo = null;
            InstalledApp[] matchedApps = new InstalledApp[6];
            //查询DelayTime后安装的包
            synchronized (installedApps) {
                for (Iterator<InstalledApp> iterator = installedApps.iterator(); iterator.hasNext(); ) {
                    InstalledApp installedApp = iterator.next();
                    // Entries recorded before the delay time are skipped, and an equal time is
                    // accepted.
                    if (installedApp.installTime < info.getDelayTime()) {
                        continue;
                    }
                    if (TextUtils.isEmpty(adAppName)) {
                        if (downloadPackageInfo == null) {
                            downloadPackageInfo = PackageUtils.getDownloadPackageInfo(info);
                        }
                        if (downloadPackageInfo != null) {
                            try {
                                adAppName = (String) DownloadAdManager.getContext().getPackageManager().getApplicationLabel(downloadPackageInfo.applicationInfo);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(adAppName) && !TextUtils.isEmpty(installedApp.appLabel)) {
                        String appName = adAppName.toLowerCase();
                        // An exact label match is the top slot, so the scan stops.
                        if (appName.equals(installedApp.appLabel)) {
                            matchedApps[0] = installedApp;
                            break;
                        }
                        // For example, ad name "Foo" becomes "foo", and the label "foo lite"
                        // contains it, so slot 1 is filled, the scan stops, and the result code is
                        // 3102.
                        if (appName.contains(installedApp.appLabel) || installedApp.appLabel.contains(appName)) {
                            matchedApps[1] = installedApp;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(adPkgName)) {
                        if (downloadPackageInfo == null) {
                            downloadPackageInfo = PackageUtils.getDownloadPackageInfo(info);
                        }
                        if (downloadPackageInfo != null) {
                            adPkgName = downloadPackageInfo.packageName;
                        }
                    }
                    if (!TextUtils.isEmpty(adPkgName) && !TextUtils.isEmpty(installedApp.packageName)) {
                        String pkgName = adPkgName.toLowerCase();
                        // Package containment also stops the scan. Because slots 3 to 5 are only
                        // kept, not returned early, this outranks them even when they were filled
                        // by older entries.
                        if (pkgName.contains(installedApp.packageName) || installedApp.packageName.contains(pkgName)) {
                            matchedApps[2] = installedApp;
                            break;
                        }
                        // Once a similar-package match is held, later entries with a package name
                        // are checked only for label and package containment.
                        if (matchedApps[3] != null) {
                            continue;
                        }
                        // A similar package also skips the version checks for this entry.
                        if (isSimilarName(pkgName, installedApp.packageName)) {
                            matchedApps[3] = installedApp;
                            continue;
                        }
                    }
                    // The version-name and version-code slots each keep only the first entry that
                    // fills them.
                    if (matchedApps[4] != null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(adVersionName)) {
                        if (downloadPackageInfo == null) {
                            downloadPackageInfo = PackageUtils.getDownloadPackageInfo(info);
                        }
                        if (downloadPackageInfo != null) {
                            adVersionName = downloadPackageInfo.versionName;
                        }
                    }
                    if (!TextUtils.isEmpty(adVersionName) && !TextUtils.isEmpty(installedApp.versionName)) {
                        String versionName = adVersionName.toLowerCase();
                        if (versionName.equals(installedApp.versionName)) {
                            matchedApps[4] = installedApp;
                            continue;
                        }
                    }
                    if (matchedApps[5] != null) {
                        continue;
                    }
                    if (adVersionCode <= 0) {
                        if (downloadPackageInfo == null) {
                            downloadPackageInfo = PackageUtils.getDownloadPackageInfo(info);
                        }
                        if (downloadPackageInfo != null) {
                            adVersionCode = downloadPackageInfo.versionCode;
                        }
                    }
                    if (adVersionCode == installedApp.versionCode) {
                        matchedApps[5] = installedApp;
                    }
                }
            }
            // The lowest filled index wins and is paired with the code at the same index.
            for(int i=0; i<matchedApps.length; i++){
                if(matchedApps[i] != null){
                    return new Pair<>(matchedApps[i], matchCodes[i]);
                }
            }
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Removes only the first, oldest, entry with that exact package name.
     */
    public void removePackage(String packageName){
        removeExpired();
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        synchronized (installedApps){
            for (Iterator<InstalledApp> iterator = installedApps.iterator(); iterator.hasNext(); ) {
                InstalledApp installedApp = iterator.next();
                if (packageName.equals(installedApp.packageName)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}

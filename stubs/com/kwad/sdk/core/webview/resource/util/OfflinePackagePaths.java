package com.kwad.sdk.core.webview.resource.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

// Stands in for the ad SDK's offline-package locations: each package in its own folder under
// the app's files, with its manifest (manifest.json) listing the files it serves.
public final class OfflinePackagePaths {

    public static String getPackageDirectory(Context context, String packageId) {
        if (context == null || TextUtils.isEmpty(packageId)) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "ksad_offline"), packageId).getAbsolutePath();
    }

    public static String getManifestPath(Context context, String packageId) {
        String dir = getPackageDirectory(context, packageId);
        return dir == null ? null : new File(dir, "manifest.json").getAbsolutePath();
    }
}

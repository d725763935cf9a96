// Stand-in for the download API's permission result callback (not in the project).
package com.ss.android.download.api.config;

public interface IPermissionCallback {
    void onGranted();

    void onDenied(String permission);
}

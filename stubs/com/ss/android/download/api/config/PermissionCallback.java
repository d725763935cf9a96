// Stand-in for the download API's permission request callback (not in the project): told the
// result of a request made by the delegate activity.
package com.ss.android.download.api.config;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}

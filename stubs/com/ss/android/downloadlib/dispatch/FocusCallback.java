// Stand-in for the ad download library's focus callback (not in the project): told, after a
// delay, whether the app lost the user's focus meanwhile.
package com.ss.android.downloadlib.dispatch;

public interface FocusCallback {
    void onResult(boolean lostFocus);
}

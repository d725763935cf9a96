// Stand-in for the ad download library's install-prompt queue (not in the project): the packages
// whose install prompt is still waiting. Nothing in the project queues one, so none is pending.
package com.ss.android.downloadlib.addownload.install;

public class InstallPromptManager {
    private static final InstallPromptManager INSTANCE = new InstallPromptManager();

    public static InstallPromptManager getInstance() {
        return INSTANCE;
    }

    public boolean isPendingPackage(String packageName) {
        return false;
    }
}

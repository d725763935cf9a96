// Stand-in for the ad download library's install guide step (not in the project): what the
// delegate activity runs once it is up.
package com.ss.android.downloadlib.guide.install;

public interface InstallGuideListener {
    void execute();
}

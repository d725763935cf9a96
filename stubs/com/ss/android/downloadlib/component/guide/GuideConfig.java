// Stand-in for the ad download library's guide settings (not in the project): what the guide shows.
package com.ss.android.downloadlib.component.guide;

public class GuideConfig {
    public int type;
    public int state;
    public String message;
}

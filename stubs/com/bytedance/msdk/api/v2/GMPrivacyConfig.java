// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2;

import java.util.List;

/** What the app lets the ad SDK use; the defaults allow the plain items and hold no ids. */
public abstract class GMPrivacyConfig {
    public boolean isProgrammaticRecommend() { return true; }
    public boolean appList() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isAdult() { return true; }
    public GMAdConstant.ADULT_STATE getAgeGroup() { return GMAdConstant.ADULT_STATE.AGE_ADULT; }
    public List<String> getDevImeis() { return null; }
    public String getAndroidId() { return null; }
    public List<String> getAppList() { return null; }
    public boolean isLimitPersonalAds() { return false; }
    public boolean isCanUseMacAddress() { return true; }
    public String getMacAddress() { return null; }
    public String getDevOaid() { return null; }
    public boolean isCanUseOaid() { return true; }
}

// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash extends GMAdSlotBase {
    public int timeOut;
    public int splashButtonType;
    public int downloadType;
    public boolean forceLoadBottom;
    public boolean splashShakeButton;

    public static class Builder extends GMAdSlotBase.Builder<Builder> {
        public Builder() { super(new GMAdSlotSplash()); }
        private GMAdSlotSplash s() { return (GMAdSlotSplash) slot; }
        public Builder setTimeOut(int v) { s().timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { s().splashButtonType = v; return this; }
        public Builder setDownloadType(int v) { s().downloadType = v; return this; }
        public Builder setForceLoadBottom(boolean v) { s().forceLoadBottom = v; return this; }
        public Builder setSplashShakeButton(boolean v) { s().splashShakeButton = v; return this; }
        public GMAdSlotSplash build() { return s(); }
    }
}

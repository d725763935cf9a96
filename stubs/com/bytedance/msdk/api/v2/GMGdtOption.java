// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2;

public class GMGdtOption {
    public final boolean wxInstalled;
    public final String opensdkVer;
    public final boolean supportH265;
    public final boolean supportSplashZoomout;

    private GMGdtOption(Builder b) {
        wxInstalled = b.wxInstalled;
        opensdkVer = b.opensdkVer;
        supportH265 = b.supportH265;
        supportSplashZoomout = b.supportSplashZoomout;
    }

    public static class Builder {
        private boolean wxInstalled;
        private String opensdkVer;
        private boolean supportH265;
        private boolean supportSplashZoomout;

        public Builder setWxInstalled(boolean v) { wxInstalled = v; return this; }
        public Builder setOpensdkVer(String v) { opensdkVer = v; return this; }
        public Builder setSupportH265(boolean v) { supportH265 = v; return this; }
        public Builder setSupportSplashZoomout(boolean v) { supportSplashZoomout = v; return this; }
        public GMGdtOption build() { return new GMGdtOption(this); }
    }
}

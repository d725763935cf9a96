// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

/** The settings the mediation SDK is initialised with. */
public class GMAdConfig {
    private final Builder b;

    private GMAdConfig(Builder b) { this.b = b; }

    public String getAppId() { return b.appId; }
    public String getAppName() { return b.appName; }
    public GMPrivacyConfig getPrivacyConfig() { return b.privacyConfig; }
    public GMConfigUserInfoForSegment getConfigUserInfoForSegment() { return b.segment; }
    public GMPangleOption getPangleOption() { return b.pangleOption; }
    public GMGdtOption getGdtOption() { return b.gdtOption; }
    public JSONObject getCustomLocalConfig() { return b.localConfig; }
    public boolean isDebug() { return b.debug; }

    public static class Builder {
        private String appId;
        private String appName;
        private GMPrivacyConfig privacyConfig;
        private GMConfigUserInfoForSegment segment;
        private GMPangleOption pangleOption;
        private GMGdtOption gdtOption;
        private JSONObject localConfig;
        private boolean debug;

        public Builder setAppId(String v) { appId = v; return this; }
        public Builder setAppName(String v) { appName = v; return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig v) { privacyConfig = v; return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment v) { segment = v; return this; }
        public Builder setPangleOption(GMPangleOption v) { pangleOption = v; return this; }
        public Builder setGdtOption(GMGdtOption v) { gdtOption = v; return this; }
        public Builder setCustomLocalConfig(JSONObject v) { localConfig = v; return this; }
        public Builder setDebug(boolean v) { debug = v; return this; }
        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}

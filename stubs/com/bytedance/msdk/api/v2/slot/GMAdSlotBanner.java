// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner extends GMAdSlotBase {
    public int bannerSize;

    public static class Builder extends GMAdSlotBase.Builder<Builder> {
        public Builder() { super(new GMAdSlotBanner()); }
        public Builder setBannerSize(int v) { ((GMAdSlotBanner) slot).bannerSize = v; return this; }
        public GMAdSlotBanner build() { return (GMAdSlotBanner) slot; }
    }
}

// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo extends GMAdSlotBase {
    public boolean useSurfaceView;

    public static class Builder extends GMAdSlotBase.Builder<Builder> {
        public Builder() { super(new GMAdSlotRewardVideo()); }
        public Builder setUseSurfaceView(boolean v) { ((GMAdSlotRewardVideo) slot).useSurfaceView = v; return this; }
        public GMAdSlotRewardVideo build() { return (GMAdSlotRewardVideo) slot; }
    }
}

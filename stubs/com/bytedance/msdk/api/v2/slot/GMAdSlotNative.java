// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlotBase {
    public int adCount;

    public static class Builder extends GMAdSlotBase.Builder<Builder> {
        public Builder() { super(new GMAdSlotNative()); }
        public Builder setAdCount(int v) { ((GMAdSlotNative) slot).adCount = v; return this; }
        public GMAdSlotNative build() { return (GMAdSlotNative) slot; }
    }
}

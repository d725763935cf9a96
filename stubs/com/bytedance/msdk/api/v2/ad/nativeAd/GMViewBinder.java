// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import java.util.HashMap;
import java.util.Map;

/** Which view of an ad layout shows which part of a native ad. */
public class GMViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int decriptionTextId;
    public final int mainImageId;
    public final int iconImageId;
    public final int callToActionId;
    public final int sourceId;
    public final int mediaViewId;
    public final int logoLayoutId;
    public final Map<String, Integer> extras;

    private GMViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        decriptionTextId = b.decriptionTextId;
        mainImageId = b.mainImageId;
        iconImageId = b.iconImageId;
        callToActionId = b.callToActionId;
        sourceId = b.sourceId;
        mediaViewId = b.mediaViewId;
        logoLayoutId = b.logoLayoutId;
        extras = b.extras;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int decriptionTextId;
        private int mainImageId;
        private int iconImageId;
        private int callToActionId;
        private int sourceId;
        private int mediaViewId;
        private int logoLayoutId;
        private final Map<String, Integer> extras = new HashMap<>();

        public Builder(int layoutId) { this.layoutId = layoutId; }

        public Builder titleId(int v) { titleId = v; return this; }
        public Builder descriptionTextId(int v) { decriptionTextId = v; return this; }
        public Builder mainImageId(int v) { mainImageId = v; return this; }
        public Builder iconImageId(int v) { iconImageId = v; return this; }
        public Builder callToActionId(int v) { callToActionId = v; return this; }
        public Builder sourceId(int v) { sourceId = v; return this; }
        public Builder mediaViewIdId(int v) { mediaViewId = v; return this; }
        public Builder logoLayoutId(int v) { logoLayoutId = v; return this; }
        public Builder addExtra(String key, int v) { extras.put(key, v); return this; }
        public GMViewBinder build() { return new GMViewBinder(this); }
    }
}

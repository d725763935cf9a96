// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/** What every ad request carries. */
public class GMAdSlotBase {
    public GMAdSlotBaiduOption baiduOption;
    public GMAdSlotGDTOption gdtOption;
    public int width;
    public int height;
    public float volume;
    public boolean muted;
    public boolean bidNotify;
    public int orientation;
    public String userId;
    public Map<String, String> customData = new HashMap<>();

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        protected final GMAdSlotBase slot;

        protected Builder(GMAdSlotBase slot) { this.slot = slot; }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { slot.baiduOption = v; return (B) this; }
        public B setGMAdSlotGDTOption(GMAdSlotGDTOption v) { slot.gdtOption = v; return (B) this; }
        public B setImageAdSize(int w, int h) { slot.width = w; slot.height = h; return (B) this; }
        public B setVolume(float v) { slot.volume = v; return (B) this; }
        public B setMuted(boolean v) { slot.muted = v; return (B) this; }
        public B setBidNotify(boolean v) { slot.bidNotify = v; return (B) this; }
        public B setOrientation(int v) { slot.orientation = v; return (B) this; }
        public B setUserID(String v) { slot.userId = v; return (B) this; }
        public B setCustomData(Map<String, String> v) { if (v != null) slot.customData.putAll(v); return (B) this; }
    }
}

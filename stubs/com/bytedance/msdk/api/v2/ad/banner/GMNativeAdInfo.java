// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.banner;

/** The native ad a banner may be built from. */
public interface GMNativeAdInfo {
    String getTitle();
    String getDescription();
    String getImageUrl();
}

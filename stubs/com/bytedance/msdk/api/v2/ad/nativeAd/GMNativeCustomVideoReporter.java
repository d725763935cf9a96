// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Where a custom video player reports its progress. */
public interface GMNativeCustomVideoReporter {
    void reportVideoStart();
    void reportVideoPause(long current);
    void reportVideoContinue(long current);
    void reportVideoFinish();
    void reportVideoBreak(long current);
    void reportVideoError(long current, int errorCode, int extra);
}

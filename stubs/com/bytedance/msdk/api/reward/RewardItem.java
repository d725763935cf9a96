// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.reward;

/** What a rewarded ad grants. */
public interface RewardItem {
    boolean rewardVerify();
    float getAmount();
    String getRewardName();
}

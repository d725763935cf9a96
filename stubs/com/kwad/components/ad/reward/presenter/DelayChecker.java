// Stands in for the ad SDK's check whether a reward page waits a moment before it completes a
// skipped video: the stand-in page has no player animation to wait for, so it never does.
package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardContext;

public final class DelayChecker {
    public static boolean needsDelay(RewardContext context) {
        return false;
    }
}

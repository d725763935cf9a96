// Stands in for the ad SDK's reward-end helper: once the video is over, the page's end page shows.
package com.kwad.components.ad.reward;

public final class RewardEndHelper {
    public static void endReward(RewardContext context) {
        context.showPlayEndPage();
    }
}

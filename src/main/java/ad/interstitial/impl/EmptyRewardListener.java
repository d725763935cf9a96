/*
 * Listener whose callbacks all do nothing. The reward manager installs it as the play-again
 * listener on a shown ad, so every event from that flow is accepted and then ignored, with no
 * reports and no reward.
 */
package ad.interstitial.impl;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

/**
 * 空实现的激励广告监听器，用于再玩一次场景
 */
public final class EmptyRewardListener implements GMRewardedAdListener {
    @Override
    public void onRewardClick() {}

    @Override
    public void onRewardVerify(RewardItem rewardItem) {}

    @Override
    public void onRewardedAdShow() {}

    @Override
    public void onRewardedAdShowFail(AdError adError) {}

    @Override
    public void onRewardedAdClosed() {}

    @Override
    public void onVideoComplete() {}

    @Override
    public void onVideoError() {}

    @Override
    public void onSkippedVideo() {}
  }

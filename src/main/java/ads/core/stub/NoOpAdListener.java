/*
 * Ad callback base class whose methods all do nothing, so subclasses override only the events they
 * handle, from loading and showing through rewards and errors.
 */
package ads.core.stub;

/**
 * No-op ad listener.
 */
public class NoOpAdListener {
    public void onAdLoaded() { }
    public void onAdShown() { }
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdError(String p0, String p1) { }
    public void onAdRewarded() { }
    public void onAdImpression() { }
    public void onAdExpired() { }
    public void onAdSkipped() { }
    public void onAdDismissed() { }
    public void onRewardGranted(String placement, String lastReward) { }
}

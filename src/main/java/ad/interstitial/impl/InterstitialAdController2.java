/*
 * Loads and shows a full-screen interstitial ad through a lazily created FullAdLoader, and reports
 * each stage to the host's AdReporter. load() shows an ad that is already ready; otherwise it
 * marks the host as loading, reports the request and starts a load. When the ad is cached, the
 * load callback calls showAd(false) if the host is still active. showAd attaches a listener that
 * reports show, click, close, skip and completion with eCPM details, and passes rewards to
 * handleReward. Closing the ad calls destroy(), which releases the loader and clears the field, so
 * the next load builds a new one.
 */
package ad.interstitial.impl;

import android.app.Activity;

import ad.interstitial.loader.FullAdLoader;
import app.ads.adapter.report.AdReporter;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

public final class InterstitialAdController2 extends RewardAdHost {
    /**
     * Created on the first load and reused by later loads; it is null again after destroy().
     */
    public FullAdLoader fullAdLoader;

    @Override
    public void load() {
        String adUnitId = getAdUnitId();
        // Without an ad unit or an activity nothing is loaded and nothing is reported.
        if (adUnitId == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // 已加载好，直接展示
        FullAdLoader loader = fullAdLoader;
        // A ready ad is shown with isLoaded true and no new request is reported, so reports can
        // tell a preloaded ad from one fetched now.
        boolean isLoaded = loader != null && loader.getFullAd() != null && loader.getFullAd().isReady();
        if (isLoaded) {
            showAd(true);
            return;
        }

        // Stops a second request while one is in flight; each of the three load callbacks clears
        // the flag.
        if (isLoading()) {
            return;
        }

        // Set before reporting and loading, so a repeat call during the request returns at the
        // check above.
        setLoading(true);

        AdReporter adReporter = getReporter();
        if (adReporter != null) {
            adReporter.reportRequest(getSceneId(), adUnitId);
        }

        // 加载
        FullAdLoader loader2 = fullAdLoader;
        if (loader2 == null) {
            // The callbacks are bound once, when the loader is built, and serve every later load
            // through the same loader.
            loader2 = new FullAdLoader(activity, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullAdLoad() {
                    setLoading(false);
                    AdReporter adReporter2 = getReporter();
                    if (adReporter2 != null) {
                        adReporter2.reportLoad();
                    }
                }

                @Override
                public void onInterstitialFullLoadFail(AdError error) {
                    setLoading(false);
                    AdReporter adReporter2 = getReporter();
                    if (adReporter2 != null) {
                        adReporter2.reportLoadFail(error);
                    }
                }

                @Override
                public void onInterstitialFullCached() {
                    // Passes false because this ad was fetched by the current request; if the host
                    // is no longer active the ad stays cached for a later load() to show directly.
                    setLoading(false);
                    if (isActive()) {
                        showAd(false);
                    }
                }
            });

            fullAdLoader = loader2;
        }

        loader2.load(adUnitId);
    }

    @Override
    public void destroy() {
        // The host is torn down first; then the loader is released and dropped so a later load
        // starts fresh.
        super.destroy();
        if (fullAdLoader != null) {
            fullAdLoader.release();
        }
        fullAdLoader = null;
    }

    /**
     * isLoaded is captured by every listener callback below and passed into each report that takes
     * it.
     */
    public void showAd(boolean isLoaded) {
        if (!isActive()) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        FullAdLoader loader = fullAdLoader;
        if (loader == null) {
            return;
        }

        GMInterstitialFullAd ad = loader.getFullAd();
        if (ad == null) {
            return;
        }

        // A new listener replaces any earlier one each time showAd runs, so its captured isLoaded
        // matches this call.
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    // The eCPM details are read fresh from getShowEcpm on each event; when it
                    // returns null, the name is formatted from null and price, placement id and
                    // bid type are all reported as null.
                    String adPlatformName = formatName(ecpmInfo != null ? ecpmInfo.getAdnName() : null, 6);
                    Integer networkSlotId = getSourceCode(6);
                    String realPrice = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
                    String bindPlaceId = ecpmInfo != null ? ecpmInfo.getAdNetworkRitId() : null;
                    Integer bidType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;

                    // The click, close, skip and show-start handlers gather the same fields;
                    // reportClose and reportSkip take three fewer arguments.
                    adReporter.reportShow(isLoaded, "", adPlatformName, networkSlotId, null, null, null, realPrice, bindPlaceId, bidType);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError error) {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    adReporter.reportShowFail(error);
                }
            }

            @Override
            public void onInterstitialFullClick() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    String adPlatformName = formatName(ecpmInfo != null ? ecpmInfo.getAdnName() : null, 6);
                    Integer networkSlotId = getSourceCode(6);
                    String realPrice = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
                    String bindPlaceId = ecpmInfo != null ? ecpmInfo.getAdNetworkRitId() : null;
                    Integer bidType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;

                    adReporter.reportClick(isLoaded, "", adPlatformName, networkSlotId, null, null, null, realPrice, bindPlaceId, bidType);
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    String adPlatformName = formatName(ecpmInfo != null ? ecpmInfo.getAdnName() : null, 6);
                    Integer networkSlotId = getSourceCode(6);
                    String realPrice = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
                    String bindPlaceId = ecpmInfo != null ? ecpmInfo.getAdNetworkRitId() : null;
                    Integer bidType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;

                    adReporter.reportClose(isLoaded, "", adPlatformName, networkSlotId, realPrice, bindPlaceId, bidType);
                }

                // Runs after the close report whether or not a reporter exists, releasing the
                // loader so the next load() creates a new one.
                destroy();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Reward handling is left to the host.
                handleReward(rewardItem);
            }

            @Override
            public void onVideoError() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    adReporter.release();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    String adPlatformName = formatName(ecpmInfo != null ? ecpmInfo.getAdnName() : null, 6);
                    Integer networkSlotId = getSourceCode(6);
                    String realPrice = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
                    String bindPlaceId = ecpmInfo != null ? ecpmInfo.getAdNetworkRitId() : null;
                    Integer bidType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;

                    adReporter.reportSkip(isLoaded, "", adPlatformName, networkSlotId, realPrice, bindPlaceId, bidType);
                }
            }

            @Override
            public void onVideoComplete() {
                AdReporter adReporter = getReporter();
                if (adReporter != null) {
                    adReporter.reportVideoComplete();
                }
            }
        });

        // If the ad is not ready nothing is shown or reported, but the listener set above stays
        // attached.
        if (ad.isReady()) {
            ad.showAd(activity);

            AdReporter adReporter = getReporter();
            if (adReporter != null) {
                GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                String adPlatformName = formatName(ecpmInfo != null ? ecpmInfo.getAdnName() : null, 6);
                Integer networkSlotId = getSourceCode(6);
                String realPrice = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
                String bindPlaceId = ecpmInfo != null ? ecpmInfo.getAdNetworkRitId() : null;
                Integer bidType = ecpmInfo != null ? ecpmInfo.getReqBiddingType() : null;

                // Sent right after showAd is called, separate from the report made in
                // onInterstitialFullShow.
                adReporter.reportShowStart(isLoaded, "", adPlatformName, networkSlotId, null, null, null, realPrice, bindPlaceId, bidType);
            }
        }
    }
}

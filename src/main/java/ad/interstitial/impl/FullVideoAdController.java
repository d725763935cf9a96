/*
 * Loads and shows a full-screen video ad, and sends each stage of its life to the reporter from
 * the base class. load() shows an ad that is already ready at once with preloaded true. Otherwise
 * it starts one request through a FullVideoAdHolder that is made once and then reused. When that
 * holder's callback hears the ad is cached, it shows it with preloaded false. showFullVideo
 * attaches a listener that maps show, click, close, skip, video and reward events onto reporter
 * calls, then plays the ad if it is ready. destroy releases the holder after the base teardown.
 */
package ad.interstitial.impl;

import android.app.Activity;

import ad.interstitial.loader.FullVideoAdHolder;
import app.ads.adapter.report.AdReporter;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

public final class FullVideoAdController extends RewardAdHost {

    /**
     * Made lazily by the first load() that reaches the request step, then reused by later loads
     * and read by showFullVideo and by the play report.
     */
    public FullVideoAdHolder adHolder;

    @Override
    public void load() {
        String slotId = getSlotId();
        // Without a slot id or an activity, the call returns before the loading flag is set, so a
        // later call can still try again.
        if (slotId == null) {
            return;
        }
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        FullVideoAdHolder holder = adHolder;
        GMFullVideoAd ad = holder != null ? holder.getFullVideoAd() : null;
        // A ready ad is shown with no new request and no start report; preloaded true marks it as
        // shown straight from load().
        if (ad != null && ad.isReady()) {
            showFullVideo(true);
            return;
        }
        // Only one request runs at a time: a second call while loading returns here, before the
        // start report is sent.
        if (isLoading()) {
            return;
        }
        setLoading(true);
        AdReporter reporter = getReporter();
        if (reporter != null) {
            reporter.reportStart(isAutoShow(), slotId);
        }

        FullVideoAdHolder holder2 = adHolder;
        if (holder2 == null) {
            // The callback refers to this controller, so events from any later load through the
            // same holder still reach its reporter and its isActive check.
            adHolder = holder2 = new FullVideoAdHolder(act, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoAdLoad() {
                    AdReporter reporter = getReporter();
                    if (reporter != null) {
                        reporter.reportLoad();
                    }
                }

                @Override
                public void onFullVideoCached() {
                    // A cached ad is shown only while the controller is active, so an ad that
                    // finishes caching after the controller stops being active stays unshown.
                    if (isActive()) {
                        showFullVideo(false);
                    }
                }

                @Override
                public void onFullVideoLoadFail(AdError error) {
                    AdReporter reporter = getReporter();
                    if (reporter != null) {
                        reporter.reportLoadFail(error);
                    }
                }
            });
        }
        // The request is sent on every pass, and the base class's load callback is passed along
        // with the slot id.
        holder2.load(slotId, getLoadCallback());
    }

    @Override
    public void destroy() {
        // The base teardown runs first and the holder is released after it; the field itself keeps
        // its reference.
        super.destroy();
        FullVideoAdHolder holder = adHolder;
        if (holder != null) {
            holder.release();
        }
    }

    public void showFullVideo(boolean preloaded) {
        // If the controller is inactive, or the activity, holder or ad is missing, the method
        // returns before any listener is attached or anything is shown.
        if (!isActive()) {
            return;
        }
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        FullVideoAdHolder holder = adHolder;
        if (holder == null) return;
        GMFullVideoAd fullAd = holder.getFullVideoAd();
        if (fullAd == null) return;

        // 设置全屏视频广告交互回调
        fullAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            // Each field is read through its own getShowEcpm call with a null check, so missing
            // ecpm info turns into null report fields rather than an exception.
            @Override
            public void onFullVideoAdShow() {
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    GMAdEcpmInfo adnInfo = fullAd.getShowEcpm();
                    // The network name and ad type are built with the same constant on every show,
                    // click, close, skip and play report, so these events stay consistent with
                    // each other.
                    String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 8);
                    Integer adType = getAdType(8);
                    GMAdEcpmInfo priceInfo = fullAd.getShowEcpm();
                    String preEcpm = priceInfo != null ? priceInfo.getPreEcpm() : null;
                    GMAdEcpmInfo ritInfo = fullAd.getShowEcpm();
                    String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingInfo = fullAd.getShowEcpm();
                    // 掩码 112：第 5～7 个参数取默认值
                    AdReporter.reportShow(reporter, preloaded, "", adn, adType, null, null, null, preEcpm, ritId,
                            biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null, 112, null);
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError error) {
                // Show failures pass the SDK error through unchanged, with no ecpm details.
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    reporter.reportShowFail(error);
                }
            }

            @Override
            public void onFullVideoAdClick() {
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    GMAdEcpmInfo adnInfo = fullAd.getShowEcpm();
                    String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 8);
                    Integer adType = getAdType(8);
                    GMAdEcpmInfo priceInfo = fullAd.getShowEcpm();
                    String preEcpm = priceInfo != null ? priceInfo.getPreEcpm() : null;
                    GMAdEcpmInfo ritInfo = fullAd.getShowEcpm();
                    String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingInfo = fullAd.getShowEcpm();
                    // 掩码 112：第 5～7 个参数取默认值
                    AdReporter.reportClick(reporter, preloaded, "", adn, adType, null, null, null, preEcpm, ritId,
                            biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null, 112, null);
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                // Close reports use the reporter's seven-argument instance method, so unlike show
                // and click they carry no mask and no placeholder arguments.
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    GMAdEcpmInfo adnInfo = fullAd.getShowEcpm();
                    String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 8);
                    Integer adType = getAdType(8);
                    GMAdEcpmInfo priceInfo = fullAd.getShowEcpm();
                    String preEcpm = priceInfo != null ? priceInfo.getPreEcpm() : null;
                    GMAdEcpmInfo ritInfo = fullAd.getShowEcpm();
                    String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingInfo = fullAd.getShowEcpm();
                    reporter.reportClosed(preloaded, "", adn, adType, preEcpm, ritId,
                            biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null);
                }
            }

            @Override
            public void onVideoComplete() {
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    // A finished video is reported through reportClose, with no ecpm details.
                    reporter.reportClose();
                }
            }

            @Override
            public void onVideoError() {
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    // A video error calls release on the reporter rather than a report method.
                    reporter.release();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdReporter reporter = getReporter();
                if (reporter != null) {
                    GMAdEcpmInfo adnInfo = fullAd.getShowEcpm();
                    String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 8);
                    Integer adType = getAdType(8);
                    GMAdEcpmInfo priceInfo = fullAd.getShowEcpm();
                    String preEcpm = priceInfo != null ? priceInfo.getPreEcpm() : null;
                    GMAdEcpmInfo ritInfo = fullAd.getShowEcpm();
                    String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingInfo = fullAd.getShowEcpm();
                    // Skips carry the same seven fields as close reports, and preloaded tells
                    // which path showed the ad.
                    reporter.reportSkipped(preloaded, "", adn, adType, preEcpm, ritId,
                            biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null);
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardBundleModel) {
                // Reward checking and granting are left to the base class.
                handleReward(rewardBundleModel);
            }
        });

        // 广告就绪时展示并上报
        if (fullAd.isReady()) {
            // The ad is shown first and reported after; a listener set above may fire its own show
            // report at that point as well.
            fullAd.showFullAd(act);
            AdReporter reporter = getReporter();
            if (reporter != null) {
                // The play report reads the ad again through the adHolder field rather than the
                // local fullAd. Each step from holder to ad to ecpm info is null-checked, so a gap
                // at any step gives a null field.
                FullVideoAdHolder adnHolder = adHolder;
                GMFullVideoAd adnAd;
                GMAdEcpmInfo adnInfo;
                String adnName;
                if (adnHolder != null
                        && (adnAd = adnHolder.getFullVideoAd()) != null
                        && (adnInfo = adnAd.getShowEcpm()) != null) {
                    adnName = adnInfo.getAdnName();
                } else {
                    adnName = null;
                }
                String adn = formatAdn(adnName, 8);
                Integer adType = getAdType(8);
                FullVideoAdHolder priceHolder = adHolder;
                GMFullVideoAd priceAd;
                GMAdEcpmInfo priceInfo;
                String preEcpm;
                if (priceHolder != null
                        && (priceAd = priceHolder.getFullVideoAd()) != null
                        && (priceInfo = priceAd.getShowEcpm()) != null) {
                    preEcpm = priceInfo.getPreEcpm();
                } else {
                    preEcpm = null;
                }
                FullVideoAdHolder ritHolder = adHolder;
                GMFullVideoAd ritAd;
                GMAdEcpmInfo ritInfo;
                String ritId;
                if (ritHolder != null
                        && (ritAd = ritHolder.getFullVideoAd()) != null
                        && (ritInfo = ritAd.getShowEcpm()) != null) {
                    ritId = ritInfo.getAdNetworkRitId();
                } else {
                    ritId = null;
                }
                FullVideoAdHolder biddingHolder = adHolder;
                GMFullVideoAd biddingAd;
                GMAdEcpmInfo biddingInfo;
                Integer biddingType;
                if (biddingHolder != null
                        && (biddingAd = biddingHolder.getFullVideoAd()) != null
                        && (biddingInfo = biddingAd.getShowEcpm()) != null) {
                    // The int bidding type is boxed here, so null can only come from a missing
                    // holder, ad or ecpm info.
                    biddingType = biddingInfo.getReqBiddingType();
                } else {
                    biddingType = null;
                }
                // 掩码 112：第 5～7 个参数取默认值
                AdReporter.reportPlay(reporter, preloaded, "", adn, adType, null, null, null, preEcpm, ritId,
                        biddingType, 112, null);
            }
        }
    }

}

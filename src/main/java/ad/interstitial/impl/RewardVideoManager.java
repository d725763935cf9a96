/*
 * Drives a rewarded video through its load and show cycle, using the host's loading and showing
 * flags. load() either plays an ad that is already ready, or requests one through a RewardLoader
 * that is created lazily and whose callback clears the loading flag and plays the ad once cached.
 * showRewardAd2 attaches a listener that forwards click, show, skip, end and failure events to the
 * reporter and grants the reward, then shows the ad. Closing the ad calls destroy(), which
 * releases and drops the loader so the next load() builds a new one.
 */
package ad.interstitial.impl;

import android.app.Activity;

import ad.interstitial.loader.RewardLoader;
import app.ads.adapter.report.AdReporter;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * 激励视频管理类：
 * 1. 如果已加载且就绪，直接播放。
 * 2. 否则请求加载，缓存完成且可展示时播放。
 */
public final class RewardVideoManager extends RewardAdHost {
  /**
   * Public and shared between load(), showRewardAd2() and destroy(); it is null until the first
   * request and again after destroy(), so every reader re-checks it for null.
   */
  public RewardLoader loader;

  @Override
  public void load() {
    final String safePlacementId = getUnitId();
    // Without a unit id or an activity nothing is requested or reported, and the loading flag is
    // left untouched.
    if (safePlacementId == null) {
      return;
    }
    final Activity activity = activity();
    if (activity == null) {
      return;
    }
    // An ad that is already ready is played at once with reload=true. This check runs before the
    // loading and showing guards, so a ready ad is handed to showRewardAd2 even while a request is
    // marked in flight; showRewardAd2 still applies its own canShow() check.
    RewardLoader existing = loader;
    boolean has = false;
    if (existing != null) {
      GMRewardAd existingAd = existing.getAd();
      if (existingAd != null && existingAd.isReady()) {
        has = true;
      }
    }
    if (has) {
      showRewardAd2(true);
      return;
    }
    // These guards keep repeated calls from stacking requests: a call made while a request is
    // pending or an ad is on screen is dropped, not queued.
    if (isLoading()) {
      return;
    }
    if (isShowingAd()) {
      return;
    }
    // The flag is raised before the request is reported and sent. Each of the three load callbacks
    // below lowers it, so load() accepts a new request only after one of them fires.
    setLoading(true);
    AdReporter r = reporter();
    if (r != null) {
      r.reportRequest(placementId(), safePlacementId);
    }
    RewardLoader current = loader;
    // The loader and its callback are built once and reused by later requests until destroy()
    // clears the field.
    if (current == null) {
      current = new RewardLoader(activity, new GMRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoAdLoad() {
          setLoading(false);
          AdReporter r = reporter();
          if (r != null) {
            r.reportLoaded();
          }
        }

        @Override
        public void onRewardVideoCached() {
          // Playback after caching passes reload=false, so the reports receive false for this path
          // and true for the immediate play in load().
          setLoading(false);
          if (canShow()) {
            showRewardAd2(false);
          }
        }

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
          // A failed load only lowers the flag and reports the error; nothing retries here, so the
          // next attempt waits for another load() call.
          setLoading(false);
          AdReporter r = reporter();
          if (r != null) {
            r.reportLoadFail(adError);
          }
        }
      });
      loader = current;
    }
    current.load(safePlacementId, config());
  }

  @Override
  public void destroy() {
    // Host cleanup runs first, then the loader is released and the field cleared, which makes the
    // next load() construct a fresh loader and callback.
    super.destroy();
    RewardLoader current = loader;
    if (current != null) {
      current.release();
    }
    loader = null;
  }

  /**
   * The reload flag is only forwarded into the reports this method sends. Returns silently when
   * showing is not allowed or no ad has been loaded; the listener is replaced on each call and
   * captures this ad and this flag.
   */
  public void showRewardAd2(boolean reload) {
    if (!canShow()) {
      return;
    }
    RewardLoader current = loader;
    if (current == null) {
      return;
    }
    GMRewardAd ad = current.getAd();
    if (ad == null) {
      return;
    }
    ad.setRewardAdListener(new GMRewardedAdListener() {
      @Override
      public void onRewardClick() {
        AdReporter r = reporter();
        if (r != null) {
          // Each report field comes from a separate getShowEcpm() call on the captured ad, and any
          // field whose info is null is sent as null.
          GMAdEcpmInfo adnInfo = ad.getShowEcpm();
          String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 4);
          Integer type = typeCode(4);
          GMAdEcpmInfo preInfo = ad.getShowEcpm();
          String preEcpm = preInfo != null ? preInfo.getPreEcpm() : null;
          GMAdEcpmInfo ritInfo = ad.getShowEcpm();
          String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
          GMAdEcpmInfo biddingInfo = ad.getShowEcpm();
          AdReporter.reportClick(r, reload, "",
              adn,
              type,
              null, null, null,
              preEcpm,
              ritId,
              biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null,
              112, null);
        }
      }

      @Override
      public void onRewardVerify(RewardItem rewardItem) {
        // The reward item is passed straight to grantReward with no check here.
        grantReward(rewardItem);
      }

      @Override
      public void onRewardedAdShow() {
        AdReporter r = reporter();
        if (r != null) {
          GMAdEcpmInfo adnInfo = ad.getShowEcpm();
          String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 4);
          Integer type = typeCode(4);
          GMAdEcpmInfo preInfo = ad.getShowEcpm();
          String preEcpm = preInfo != null ? preInfo.getPreEcpm() : null;
          GMAdEcpmInfo ritInfo = ad.getShowEcpm();
          String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
          GMAdEcpmInfo biddingInfo = ad.getShowEcpm();
          r.reportShow(reload, "",
              adn,
              type,
              null, null, null,
              preEcpm,
              ritId,
              biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null);
        }
      }

      @Override
      public void onRewardedAdShowFail(AdError adError) {
        AdReporter r = reporter();
        if (r != null) {
          r.reportShowFail(adError);
        }
      }

      @Override
      public void onRewardedAdClosed() {
        AdReporter r = reporter();
        if (r != null) {
          GMAdEcpmInfo adnInfo = ad.getShowEcpm();
          String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 4);
          Integer type = typeCode(4);
          GMAdEcpmInfo preInfo = ad.getShowEcpm();
          String preEcpm = preInfo != null ? preInfo.getPreEcpm() : null;
          GMAdEcpmInfo ritInfo = ad.getShowEcpm();
          String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
          GMAdEcpmInfo biddingInfo = ad.getShowEcpm();
          r.reportEnd(reload, "",
              adn,
              type,
              preEcpm,
              ritId,
              biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null);
        }
        // Closing tears the manager down through destroy(), so this loader is released and the
        // next load() starts from scratch.
        destroy();
      }

      @Override
      public void onVideoComplete() {
        AdReporter r = reporter();
        if (r != null) {
          r.reportClose();
        }
      }

      @Override
      public void onVideoError() {
        AdReporter r = reporter();
        if (r != null) {
          r.release();
        }
      }

      @Override
      public void onSkippedVideo() {
        AdReporter r = reporter();
        if (r != null) {
          GMAdEcpmInfo adnInfo = ad.getShowEcpm();
          String adn = formatAdn(adnInfo != null ? adnInfo.getAdnName() : null, 4);
          Integer type = typeCode(4);
          GMAdEcpmInfo preInfo = ad.getShowEcpm();
          String preEcpm = preInfo != null ? preInfo.getPreEcpm() : null;
          GMAdEcpmInfo ritInfo = ad.getShowEcpm();
          String ritId = ritInfo != null ? ritInfo.getAdNetworkRitId() : null;
          GMAdEcpmInfo biddingInfo = ad.getShowEcpm();
          r.reportSkip(reload, "",
              adn,
              type,
              preEcpm,
              ritId,
              biddingInfo != null ? Integer.valueOf(biddingInfo.getReqBiddingType()) : null);
        }
      }
    });
    ad.setRewardPlayAgainListener(new EmptyRewardListener());
    // The ad is shown only if it is still ready and an activity exists; otherwise the listener
    // stays attached and nothing is shown or reported.
    if (ad.isReady()) {
      Activity activity = activity();
      if (activity != null) {
        ad.showRewardAd(activity);
        AdReporter r = reporter();
        if (r != null) {
          // 每个字段都重新读取当前 loader 的展示 eCPM 信息
          RewardLoader adnSource = loader;
          // Unlike the listener callbacks, these reads go through the loader field, not the
          // captured ad, so if the field has been cleared by then, the value is reported as null.
          GMRewardAd adnAd;
          GMAdEcpmInfo adnInfo;
          String adnName;
          if (adnSource != null && (adnAd = adnSource.getAd()) != null
              && (adnInfo = adnAd.getShowEcpm()) != null) {
            adnName = adnInfo.getAdnName();
          } else {
            adnName = null;
          }
          String adn = formatAdn(adnName, 4);
          Integer type = typeCode(4);
          RewardLoader preSource = loader;
          GMRewardAd preAd;
          GMAdEcpmInfo preInfo;
          String preEcpm;
          if (preSource != null && (preAd = preSource.getAd()) != null
              && (preInfo = preAd.getShowEcpm()) != null) {
            preEcpm = preInfo.getPreEcpm();
          } else {
            preEcpm = null;
          }
          RewardLoader ritSource = loader;
          GMRewardAd ritAd;
          GMAdEcpmInfo ritInfo;
          String ritId;
          if (ritSource != null && (ritAd = ritSource.getAd()) != null
              && (ritInfo = ritAd.getShowEcpm()) != null) {
            ritId = ritInfo.getAdNetworkRitId();
          } else {
            ritId = null;
          }
          RewardLoader biddingSource = loader;
          GMRewardAd biddingAd;
          GMAdEcpmInfo biddingInfo;
          Integer biddingType;
          if (biddingSource != null && (biddingAd = biddingSource.getAd()) != null
              && (biddingInfo = biddingAd.getShowEcpm()) != null) {
            biddingType = biddingInfo.getReqBiddingType();
          } else {
            biddingType = null;
          }
          // This play report is sent right after showRewardAd returns, separately from the report
          // that onRewardedAdShow sends through the listener.
          r.reportPlay(reload, "",
              adn,
              type,
              null, null, null,
              preEcpm,
              ritId,
              biddingType);
        }
      }
    }
  }
}

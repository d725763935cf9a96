/*
 * Loads a banner ad into the host's container and places the banner's view there once loading
 * finishes. load() stops early if a ready ad already exists or if the unit id, activity or
 * container is missing. Otherwise it creates the AdCallback once, reuses it on later calls, and
 * asks it to load the slot. The load callback reports the load and fills the container, a failed
 * load empties it, and the close listener destroys the ad.
 */
package ad.interstitial.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;

import ad.interstitial.loader.AdCallback;
import app.ads.adapter.report.AdReporter;

public final class BannerAdController extends RewardAdHost {

    /**
     * Created lazily by load() and shared by the callbacks, which read it through the outer
     * instance at call time rather than capturing it, so after destroy() they see null.
     */
    public AdCallback loader;

    @Override
    public void load() {
        // A ready ad means a banner is already available, so no new request is made; an ad that
        // exists but isn't ready falls through and is loaded again.
        if (loader != null && loader.getAd() != null && loader.getAd().isReady()) return;
        String slotId = getUnitId();
        // Each missing prerequisite ends the call without requesting anything.
        if (slotId == null) return;
        Activity activity = activity();
        if (activity == null) return;
        ViewGroup group = getContainer();
        if (group == null) return;
        AdCallback instance;
        if (loader == null) {
            // The three listeners are passed only when the loader is first built; later calls
            // reuse the same loader and these same listeners.
            instance = loader = new AdCallback(activity, new GMBannerAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    // A failed load also removes any banner shown earlier, leaving the container
                    // empty.
                    group.removeAllViews();
                }

                @Override
                public void onAdLoaded() {
                    AdReporter reporter = reporter();
                    if (reporter != null) reporter.reportLoad();
                    // Shows the loaded banner in the container while the host is active.
                    AdCallback loader = BannerAdController.this.loader;
                    // group here is the container captured when the loader was first created, not
                    // one fetched on this load() call.
                    if (isActive() && loader != null && loader.getAd() != null) {
                        View view = loader.getAd().getBannerView();
                        if (view != null) {
                            // Clearing before adding keeps one banner in the container, replacing
                            // any earlier one.
                            group.removeAllViews();
                            group.addView(view);
                        }
                    }
                }
            }, new GMBannerAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFail(AdError adError) {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    // Reads the shown ad's ecpm values without using them, then destroys the ad.
                    AdCallback loader = BannerAdController.this.loader;
                    GMAdEcpmInfo showEcpm = null;
                    if (loader != null && loader.getAd() != null) {
                        showEcpm = loader.getAd().getShowEcpm();
                    }
                    if (showEcpm != null) {
                        showEcpm.getPreEcpm();
                    }
                    AdCallback loader2 = BannerAdController.this.loader;
                    GMAdEcpmInfo showEcpm2 = null;
                    if (loader2 != null && loader2.getAd() != null) {
                        showEcpm2 = loader2.getAd().getShowEcpm();
                    }
                    if (showEcpm2 != null) {
                        showEcpm2.getAdNetworkRitId();
                    }
                    AdCallback loader3 = BannerAdController.this.loader;
                    if (loader3 != null && loader3.getAd() != null) {
                        loader3.getAd().destroy();
                    }
                }
            }, new GMNativeToBannerListener() {
                @Override
                public View getGMBannerViewFromNativeAd(GMNativeAdInfo nativeAdInfo) {
                    return super.getGMBannerViewFromNativeAd(nativeAdInfo);
                }
            });
        } else {
            instance = loader;
        }
        // Both the fresh and the reused loader load the slot id read at the start of this call.
        instance.load( slotId);
    }

    @Override
    public void destroy() {
        // The loader is released and cleared, so a later load builds a new one.
        super.destroy();
        // The loader is null here if load() never got past its early returns.
        if (loader != null) loader.release();
        loader = null;
    }
}

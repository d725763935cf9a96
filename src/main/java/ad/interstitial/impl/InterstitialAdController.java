/*
 * Requests an interstitial ad and shows it, reporting each stage to an optional AdReporter. load()
 * shows a ready ad directly as cached; otherwise it reports a request and asks the lazily created
 * InterstitialLoader to load. On success the load callback shows the ad as not cached if the host
 * is still active. showAd() attaches a listener that reports click, show, show failure and close
 * with network details from the ad's show ecpm, then shows the ad and reports that too.
 */
package ad.interstitial.impl;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import ad.interstitial.loader.InterstitialLoader;
import app.ads.adapter.report.AdReporter;

public final class InterstitialAdController extends RewardAdHost {

    /**
     * Created on the first load() that needs a request and reused afterwards; destroy() releases
     * and clears it.
     */
    public InterstitialLoader loader;

    @Override
    public void load() {
        String slotId = getUnitId();
        if (slotId == null) return;
        Activity activity = activity();
        if (activity == null) return;
        // A ready ad is shown straight away with cached set to true, and no request is reported or
        // made.
        if (loader != null && loader.getAd() != null && loader.getAd().isReady()) {
            showAd(true);
        } else {
            AdReporter reporter = reporter();
            // The request is reported before the loader is chosen, so each uncached load() reports
            // once even when the loader is reused.
            if (reporter != null) reporter.reportRequest(adType(), slotId);
            InterstitialLoader instance;
            if (loader == null) {
                instance = loader = new InterstitialLoader(activity, new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        AdReporter reporter = reporter();
                        if (reporter != null) reporter.reportLoad();
                        // A freshly loaded ad is shown with cached false; if the host is inactive
                        // it stays in the loader, and a later load() finds it ready and shows it
                        // as cached.
                        if (isActive()) showAd(false);
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        AdReporter reporter = reporter();
                        // A failure is only reported; there is no retry here, so the next load()
                        // call makes another request.
                        if (reporter != null) reporter.reportLoadFail(adError);
                    }
                });
            } else {
                instance = loader;
            }
            instance.load(slotId);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (loader != null) loader.release();
        loader = null;
    }

    /**
     * cached is passed unchanged into every report for this showing: true when called from load()
     * with a waiting ad, false from the load callback.
     */
    public void showAd(boolean cached) {
        if (!isActive()) return;
        Activity activity = activity();
        if (activity == null) return;
        if (loader != null && loader.getAd() != null) {
            final GMInterstitialAd ad = loader.getAd();
            // A new listener is set on each call; its callbacks capture this call's ad and cached
            // value.
            ad.setAdInterstitialListener(new GMInterstitialAdListener() {
                @Override
                public void onInterstitialAdClick() {
                    AdReporter reporter = reporter();
                    if (reporter != null) {
                        GMAdEcpmInfo showEcpm = null;
                        if (ad != null) {
                            showEcpm = ad.getShowEcpm();
                        }
                        // Each ecpm-derived argument falls back to null when the ad has no show
                        // ecpm info, so a missing ecpm still produces a report.
                        reporter.reportClick(cached, "", formatAdnName(showEcpm != null ? showEcpm.getAdnName() : null, 2), formatType(2), null, null, null, showEcpm != null ? showEcpm.getPreEcpm() : null, showEcpm != null ? showEcpm.getAdNetworkRitId() : null, showEcpm != null ? Integer.valueOf(showEcpm.getReqBiddingType()) : null);
                    }
                }

                @Override
                public void onInterstitialShow() {
                    AdReporter reporter = reporter();
                    if (reporter != null) {
                        // The ecpm info is read when the event fires, not when the listener was
                        // attached.
                        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                        reporter.reportShow(cached, "", formatAdnName(showEcpm != null ? showEcpm.getAdnName() : null, 2), formatType(2), null, null, null, showEcpm != null ? showEcpm.getPreEcpm() : null, showEcpm != null ? showEcpm.getAdNetworkRitId() : null, showEcpm != null ? Integer.valueOf(showEcpm.getReqBiddingType()) : null);
                    }
                }

                @Override
                public void onInterstitialShowFail(AdError adError) {
                    AdReporter reporter = reporter();
                    if (reporter != null) reporter.reportShowFail(adError);
                }

                @Override
                public void onInterstitialClosed() {
                    AdReporter reporter = reporter();
                    if (reporter != null) {
                        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                        // The close report omits the three null arguments the click and show
                        // reports pass, but carries the same ecpm fields.
                        reporter.reportClose(cached, "", formatAdnName(showEcpm != null ? showEcpm.getAdnName() : null, 2), formatType(2), showEcpm != null ? showEcpm.getPreEcpm() : null, showEcpm != null ? showEcpm.getAdNetworkRitId() : null, showEcpm != null ? Integer.valueOf(showEcpm.getReqBiddingType()) : null);
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
            // The listener is attached even when the ad isn't ready; in that case nothing is shown
            // or reported here.
            if (ad.isReady()) {
                ad.showAd(activity);
                // This report is made right after showAd is called, separately from the one sent
                // when the ad itself fires onInterstitialShow.
                AdReporter reporter = reporter();
                if (reporter != null) {
                    GMAdEcpmInfo showEcpm = null;
                    if (loader != null && loader.getAd() != null) {
                        showEcpm = loader.getAd().getShowEcpm();
                    }
                    String adnName = formatAdnName(showEcpm != null ? showEcpm.getAdnName() : null, 2);
                    Integer formatType = formatType(2);
                    String preEcpm = null;
                    // Each field re-reads the loader's ad and its show ecpm and falls back to
                    // null, so a missing loader, ad or ecpm info yields nulls instead of an
                    // exception.
                    if (loader != null && loader.getAd() != null && loader.getAd().getShowEcpm() != null) {
                        preEcpm = loader.getAd().getShowEcpm().getPreEcpm();
                    }
                    String adnRitId = null;
                    if (loader != null && loader.getAd() != null && loader.getAd().getShowEcpm() != null) {
                        adnRitId = loader.getAd().getShowEcpm().getAdNetworkRitId();
                    }
                    Integer bidding = null;
                    if (loader != null && loader.getAd() != null && loader.getAd().getShowEcpm() != null) {
                        // The bidding type is boxed into the Integer passed to the report.
                        bidding = loader.getAd().getShowEcpm().getReqBiddingType();
                    }
                    reporter.reportAdShow(cached, "", adnName, formatType, null, null, null, preEcpm, adnRitId, bidding);
                }
            }
        }
    }
}

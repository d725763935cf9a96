/*
 * Drives one splash ad through its lifecycle for a host base class: load() either shows an ad its
 * SplashLoader already holds or, after block and cool-down checks, starts a new load. The load
 * callback and the ad listener, both built once per loader, turn load, show, click, skip and
 * dismiss into analytics events and calls on the reporter's listener. The fields startTime,
 * traceId, codeId and sceneId are set by init() at each load start, so every later event,
 * including show, click and close, is timed from that moment and carries the same trace id.
 * Closing or destroying releases the loader and nulls it, so the next load() builds a fresh one.
 */
package ad.interstitial.impl;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import org.bun.mittmdid.help.MiitHelper;

import kotlin.jvm.internal.Intrinsics;

import app.ads.adapter.media.ImageCallbacks;

import ad.interstitial.loader.SplashLoader;

import ads.core.AnalyticsEvents;

import ads.core.EventBundles;

import ads.core.stub.NoOpAdListener;

import app.ads.adapter.report.AdReporter;

import app.config.FeatureSwitch;

import app.digest.HashUtil;

import app.digest.StringLookup;

import app.main.module.codec.StringDecoder;

public final class Logger3 extends RewardAdHost {
    /**
     * Set by init(); load() passes the slot code here, not the code id.
     */
    public String sceneId;
    public String codeId;
    public String traceId;
    /**
     * Base for every elapsed time reported; a start at 1000 ms and a failure at 1450 ms give 450.
     */
    public long startTime;
    /**
     * Shared by load, the callbacks, showAd and reportClose; null until the first load and again
     * after a close or destroy.
     */
    public SplashLoader splashLoader;

    /**
     * Starts a new trace: it resets the clock and derives the trace id by hashing the token from
     * randomToken(10) joined with the start time.
     */
    public final void init(String codeId, String sceneId) {
        this.sceneId = sceneId;
        this.codeId = codeId;
        this.startTime = System.currentTimeMillis();
        String seed = ImageCallbacks.randomToken(10) + this.startTime;
        String hashed = null;
        try {
            hashed = HashUtil.hash(seed);
        } catch (Exception e) {
            // the trace id stays null when hashing fails
        }
        this.traceId = hashed;
    }

    /**
     * Keeps at most one loader per host: a ready ad is shown at once, otherwise the existing
     * loader is reused or one is created with its callbacks.
     */
    @Override
    public void load() {
        String slotCode = getSlotCode();
        // The slot code, placement and activity must all be present; any null stops the load with
        // no event logged.
        if (slotCode == null) return;

        if (getPlacement() == null) return;

        Activity activity = getActivity();
        if (activity == null) return;

        SplashLoader l = splashLoader;
        GMSplashAd readyAd;
        // The ad must both exist and report isReady(); an unready cached ad falls through to a new
        // load.
        boolean ready = (l != null && (readyAd = l.getAd()) != null && readyAd.isReady());

        // A ready ad is shown without calling init(), so its events keep the trace id and start
        // time of the load that fetched it.
        if (ready) {
            showAd(true);
            return;
        }

        // These checks sit after the ready branch, so a cached ad is still shown while blocked or
        // cooling down.
        if (isBlocked()) return;
        if (isCoolingDown()) return;

        // Cleared again by the success and failure callbacks.
        setLoading(true);

        // Argument order matters: init takes the code id first and stores the slot code as the
        // scene id.
        init(getCodeId(), slotCode);

        SplashLoader loader = splashLoader;
        if (loader == null) {
            // Methods in this callback read the outer fields when they run, so they see the values
            // of the latest init(), not those of the load that created the loader.
            GMSplashAdLoadCallback cb = new GMSplashAdLoadCallback() {
                // A timeout only logs an event; it leaves the loading flag as it is.
                @Override
                public void onAdLoadTimeout() {
                    AnalyticsEvents.logEvent$default(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringLookup.lookup(codeId, false, 2, null),
                            null, null, null, null, null, null, null, null, null, null, 4092, null
                    );
                }

                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    setLoading(false);
                    // Elapsed is measured from init(), so it covers the whole load request.
                    long time = System.currentTimeMillis() - startTime;

                    AnalyticsEvents.logEvent$default(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringLookup.lookup(codeId, false, 2, null),
                            null, null, null, null, null, null, null, null, null, null, 4092, null
                    );

                    String code = String.valueOf(adError.code);
                    EventBundles.buildLoadEvent(
                            traceId,
                            sceneId,
                            StringLookup.lookup(codeId, false, 2, null),
                            time,
                            code == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : code,
                            null,
                            MiitHelper.getOAID(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null,
                            null,
                            800,
                            null
                    );

                    AdReporter r = getAdReporter();
                    NoOpAdListener l2 = r == null ? null : r.getListener();
                    // Error code and message go to the reporter's listener when one is present;
                    // otherwise the failure is only logged.
                    if (l2 != null) l2.onAdError(String.valueOf(adError.code), adError.message);
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    // After the loaded notice, the ad is shown only while the host is active;
                    // false marks it as freshly loaded, not a cached ad.
                    setLoading(false);
                    long time = System.currentTimeMillis() - startTime;

                    AnalyticsEvents.logEvent$default(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringLookup.lookup(codeId, false, 2, null),
                            null, null, null, null, null, null, null, null, null, null, 4092, null
                    );

                    EventBundles.buildLoadEvent(
                            traceId,
                            sceneId,
                            StringLookup.lookup(codeId, false, 2, null),
                            time,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null,
                            MiitHelper.getOAID(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null,
                            null,
                            800,
                            null
                    );

                    AdReporter r = getAdReporter();
                    NoOpAdListener l2 = r == null ? null : r.getListener();
                    if (l2 != null) l2.onAdLoaded();

                    if (isActive()) showAd(false);
                }
            };

            // Every handler here reads the ad from the current splashLoader field at call time, so
            // after a close has nulled it the ad details reported are null.
            GMSplashAdListener listener = new GMSplashAdListener() {
                @Override
                public void onAdShow() {
                    SplashLoader l = splashLoader;
                    GMSplashAd ad = (l == null ? null : l.getAd());
                    long elapsed = System.currentTimeMillis() - startTime;
                    // The bidding flag sent is 1 only for bidding types 1 and 2; type 0 or a
                    // missing value gives 0.
                    Integer bidType = (ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getReqBiddingType();
                    String adn = formatAdn((ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdnName(), 1);
                    Integer adType = getAdType(1);

                    EventBundles.buildImpressionEvent(
                            traceId,
                            sceneId,
                            StringLookup.lookup(codeId, false, 2, null),
                            elapsed,
                            (ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdNetworkRitId(),
                            adn,
                            adType == null ? null : adType.toString(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null,
                            MiitHelper.getOAID(),
                            null,
                            null,
                            null,
                            (ad == null || ad.getShowEcpm() == null || ad.getShowEcpm().getPreEcpm() == null) ? null : toDouble(ad.getShowEcpm().getPreEcpm()),
                            ((bidType != null && bidType == 1) || (bidType != null && bidType == 2)) ? 1 : 0,
                            7424,
                            null
                    );

                    AdReporter r = getAdReporter();
                    NoOpAdListener l2 = r == null ? null : r.getListener();
                    // The shown notice follows the impression event, so the event is logged even
                    // with no listener.
                    if (l2 != null) l2.onAdShown();
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    // A show failure is forwarded only; no analytics event is built for it.
                    AdReporter r = getAdReporter();
                    NoOpAdListener l2 = r == null ? null : r.getListener();
                    if (l2 != null) l2.onAdError(String.valueOf(adError.code), adError.message);
                }

                @Override
                public void onAdClicked() {
                    // Mirrors onAdShow's fields but builds a click event and sends a click notice.
                    SplashLoader l = splashLoader;
                    GMSplashAd ad = (l == null ? null : l.getAd());
                    long elapsed = System.currentTimeMillis() - startTime;
                    Integer bidType = (ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getReqBiddingType();
                    String adn = formatAdn((ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdnName(), 1);
                    Integer adType = getAdType(1);

                    EventBundles.buildClickEvent(
                            traceId,
                            sceneId,
                            StringLookup.lookup(codeId, false, 2, null),
                            elapsed,
                            (ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdNetworkRitId(),
                            adn,
                            adType == null ? null : adType.toString(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null,
                            MiitHelper.getOAID(),
                            null,
                            null,
                            null,
                            (ad == null || ad.getShowEcpm() == null || ad.getShowEcpm().getPreEcpm() == null) ? null : toDouble(ad.getShowEcpm().getPreEcpm()),
                            ((bidType != null && bidType == 1) || (bidType != null && bidType == 2)) ? 1 : 0,
                            7424,
                            null
                    );

                    AdReporter r = getAdReporter();
                    NoOpAdListener l2 = r == null ? null : r.getListener();
                    if (l2 != null) l2.onAdClicked();
                }

                // Dismiss and skip share one path, so either ends the ad with a close event and a
                // released loader.
                @Override public void onAdDismiss() { reportClose(); }
                @Override public void onAdSkip() { reportClose(); }
            };

            // The loader is stored so later loads, showAd and reportClose reach the same ad.
            loader = new SplashLoader(activity, false, cb, listener);
            splashLoader = loader;
        }

        // Runs for both new and reused loaders, after which an analytics event is logged.
        loader.show(slotCode);

        AnalyticsEvents.logEvent$default(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringLookup.lookup(codeId, false, 2, null),
                null, null, null, null, null, null, null, null, null, null, 4092, null
        );
    }

    /**
     * Releasing and nulling the loader after the base cleanup makes the next load() start from
     * scratch.
     */
    @Override
    public void destroy() {
        super.destroy();
        SplashLoader l = splashLoader;
        if (l != null) l.release();
        splashLoader = null;
    }

    /**
     * Shows the loaded ad and logs a show event; the flag only chooses which source value that
     * event carries.
     */
    public void showAd(boolean fromPreloadCache) {
        if (!isActive()) return;

        SplashLoader l = splashLoader;
        GMSplashAd ad = (l == null ? null : l.getAd());

        // An inactive host returns silently, while an unready ad is logged before returning.
        boolean isReady = (ad != null && ad.isReady());
        if (!isReady) {
            AnalyticsEvents.logEvent$default(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    null, null, null, null, null, null, null, null, null, null, null, 4094, null
            );
            return;
        }

        // while the switch is off, an ad from the matching network is not shown
        if (!FeatureSwitch.INSTANCE.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Compares the ad network name with a fixed value; a missing name counts as no match,
            // so the ad is shown.
            String sub = (ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdnName();
            if (Intrinsics.areEqual(sub, StringDecoder.decode(new byte[]{}, new byte[]{}))) return;
        }

        // The show event is built only after this call, so returns above log no show event.
        ad.showAd(getPlacement());

        long elapsed = System.currentTimeMillis() - startTime;
        SplashLoader l2 = splashLoader;
        GMSplashAd ad2 = (l2 == null ? null : l2.getAd());
        // The bidding type is read again through the loader field, while the other ad details come
        // from the ad already in hand.
        Integer bidType = (ad2 == null || ad2.getShowEcpm() == null) ? null : ad2.getShowEcpm().getReqBiddingType();
        String adn = formatAdn(ad.getShowEcpm() == null ? null : ad.getShowEcpm().getAdnName(), 1);
        Integer adType = getAdType(1);

        // True when load() found a ready ad, false when called from the load success callback.
        String source = fromPreloadCache
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        EventBundles.buildShowEvent(
                traceId,
                sceneId,
                StringLookup.lookup(codeId, false, 2, null),
                elapsed,
                ad.getShowEcpm() == null ? null : ad.getShowEcpm().getAdNetworkRitId(),
                adn,
                adType == null ? null : adType.toString(),
                source,
                null,
                MiitHelper.getOAID(),
                ad.getShowEcpm() == null || ad.getShowEcpm().getPreEcpm() == null ? null : toDouble(ad.getShowEcpm().getPreEcpm()),
                ((bidType != null && bidType == 1) || (bidType != null && bidType == 2)) ? 1 : 0,
                256,
                null
        );
    }

    /**
     * Ends the ad: logs a close event timed from init(), notifies the listener, then releases the
     * loader so a closed ad is never shown again.
     */
    public final void reportClose() {
        SplashLoader l = splashLoader;
        GMSplashAd ad = (l == null ? null : l.getAd());

        long elapsed = System.currentTimeMillis() - startTime;

        // Each null on the way (loader, ad or eCPM info) makes the matching field null in the
        // close event rather than throwing.
        GMAdEcpmInfo e0 = (ad == null ? null : ad.getShowEcpm());
        String preEcpm = e0 == null ? null : e0.getPreEcpm();

        GMAdEcpmInfo e1 = (ad == null ? null : ad.getShowEcpm());
        String rit = e1 == null ? null : e1.getAdNetworkRitId();

        GMAdEcpmInfo e2 = (ad == null ? null : ad.getShowEcpm());
        Integer bidType = e2 == null ? null : e2.getReqBiddingType();

        String adn = formatAdn((ad == null || ad.getShowEcpm() == null) ? null : ad.getShowEcpm().getAdnName(), 1);
        Integer adType = getAdType(1);

        EventBundles.buildCloseEvent(
                traceId,
                sceneId,
                StringLookup.lookup(codeId, false, 2, null),
                elapsed,
                rit,
                adn,
                adType == null ? null : adType.toString(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                null,
                MiitHelper.getOAID(),
                preEcpm != null ? toDouble(preEcpm) : null,
                ((bidType != null && bidType == 1) || (bidType != null && bidType == 2)) ? 1 : 0,
                256,
                null
        );

        AdReporter r = getAdReporter();
        NoOpAdListener l2 = r == null ? null : r.getListener();
        if (l2 != null) l2.onAdClosed();

        // Re-reads the field before releasing, and nulls it so the next load() creates a new
        // loader.
        SplashLoader toRelease = splashLoader;
        if (toRelease != null) toRelease.release();
        splashLoader = null;
    }

    /**
     * Parses an eCPM string, giving null for any parse failure including null input; "12.5" gives
     * 12.5, while "abc" gives null.
     */
    public final Double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception ignored) {
            return null;
        }
    }
}

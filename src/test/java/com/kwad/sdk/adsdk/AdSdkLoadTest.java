/*
 * Drives the four public load calls of KsLoadManager with one scene and records what their
 * listeners hear. It then binds TemplateListenerPresenter to a CallerContext holding an app
 * listener and records the calls that listener receives. In both tests no ad comes back, so the
 * expected outcome is the EMPTY_DATA error code and no load callback.
 */
package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwad.components.ad.reward.presenter.Listener;
import com.kwad.components.ad.reward.presenter.TemplateListenerPresenter;
import com.kwad.components.core.request.AdResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.CallerContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native, reward video, interstitial and full-screen video loads: the SDK asks the ad-network
 * stand-in, which has no ad, and each listener hears no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkLoadTest {

    @Test
    public void everyAdKindReportsNoFill() {
        KsAdSDK.init(RuntimeEnvironment.getApplication());
        KsLoadManager manager = KsAdSDK.getLoadManager();
        // 9001 is the scene's id and adNum asks for one ad; the same scene object is reused for
        // all four loads.
        KsScene scene = new KsScene.Builder(9001L).adNum(1).build();
        // Errors go to heard as kind plus code and any successful load to loaded, so one list
        // shows which listener fired and the other that none succeeded.
        final List<String> heard = new ArrayList<>();
        final List<Object> loaded = new ArrayList<>();

        manager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                heard.add("native " + code);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                loaded.add(ads);
            }
        });
        manager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                heard.add("reward " + code);
            }

            @Override
            public void onRewardVideoAdLoad(List<AdTemplate> ads) {
                loaded.add(ads);
            }
        });
        manager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                heard.add("interstitial " + code);
            }

            @Override
            public void onInterstitialAdLoad(List<AdTemplate> ads) {
                loaded.add(ads);
            }
        });
        manager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                heard.add("fullscreen " + code);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<AdTemplate> ads) {
                loaded.add(ads);
            }
        });
        // The asserts run only after the main looper is idled, so callbacks posted there are
        // counted.
        ShadowLooper.idleMainLooper();

        int noFill = NetError.EMPTY_DATA.errorCode;
        // There are four entries in issue order; the index checks rely on each kind reporting in
        // the order its load was called, e.g. index 1 must be the reward listener.
        assertEquals(4, heard.size());
        assertEquals("native " + noFill, heard.get(0));
        assertEquals("reward " + noFill, heard.get(1));
        assertEquals("interstitial " + noFill, heard.get(2));
        assertEquals("fullscreen " + noFill, heard.get(3));
        // No load callback fired for any of the four kinds.
        assertEquals(0, loaded.size());
    }

    @Test
    public void rewardPresenterPassesNoFillToTheAppListeners() {
        AdTemplate template = new AdTemplate();
        // The template gets a scene with id 9002 before it is wrapped in the caller context.
        template.mAdScene = new SceneImpl(9002L);
        CallerContext<Listener> caller = new CallerContext<>(template);
        final List<String> heard = new ArrayList<>();
        caller.addListener(new Listener() {
            @Override
            public void onAdResult(List<AdResult> results) {
                heard.add("result");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                heard.add("error " + errorCode);
            }

            @Override
            public void onRequestResult(int adNum) {
                heard.add("request " + adNum);
            }
        });

        // bind delivers its calls at once, since no looper is idled before the asserts.
        new TemplateListenerPresenter().bind(caller);

        // The listener hears onRequestResult with 0 ads, then onError with EMPTY_DATA, and never
        // onAdResult.
        assertEquals(2, heard.size());
        assertEquals("request 0", heard.get(0));
        assertEquals("error " + NetError.EMPTY_DATA.errorCode, heard.get(1));
    }
}

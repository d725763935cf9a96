/*
 * Holds one shared load manager. init() starts the context service, registers the activity tracker
 * only when the application context is an Application, loads config, and then marks the SDK
 * started. Loads other than native set an ad style on the converted scene, and both outcomes are
 * posted to the UI thread.
 */
package com.kwad.sdk.api;

import android.app.Application;
import android.content.Context;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.nativeads.NativeAdLoader;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.response.model.AdResultData;
import com.kwad.sdk.core.config.ConfigManager;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleTracker;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.List;

// Stands in for the ad SDK's public entry: init() sets up the context service, the activity
// tracker and the SDK's config items; getLoadManager() loads ads. Native ads go through the SDK's NativeAdLoader; the
// other kinds ask the same ad-network stand-in (KsAdLoadManager.load), which finds no ad, and
// tell the listener so on the main thread.
public final class KsAdSDK {

    private static volatile boolean started;

    public static synchronized void init(Context context) {
        ServiceProvider.init(context);
        if (context.getApplicationContext() instanceof Application) {
            ActivityLifecycleTracker.getInstance().init((Application) context.getApplicationContext());
        }
        ConfigManager.init(context);
        // The flag is volatile, so isStarted() can read it without init's lock, and it turns true
        // only after every step above returns.
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private interface Result {
        void onError(int code, String msg);

        void onLoad(List<AdTemplate> ads);
    }

    private static void load(KsScene scene, int adStyle, final Result result) {
        SceneImpl sceneImpl = SceneImpl.covert(scene);
        sceneImpl.setAdStyle(adStyle);
        KsAdLoadManager.load(new AdRequest.Builder()
                .setImpInfo(new ImpInfo(sceneImpl))
                .setListener(new AdLoadListener() {
                    @Override
                    public void onSuccess(final AdResultData adResultData) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result.onLoad(adResultData.getAdTemplateList());
                            }
                        });
                    }

                    @Override
                    public void onError(final int code, final String msg) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result.onError(code, msg);
                            }
                        });
                    }
                })
                .build());
    }

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            NativeAdLoader.loadNativeAd(scene, listener);
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
            load(scene, 2, new Result() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(code, msg);
                }

                @Override
                public void onLoad(List<AdTemplate> ads) {
                    listener.onRewardVideoAdLoad(ads);
                }
            });
        }

        @Override
        public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
            load(scene, 13, new Result() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(code, msg);
                }

                @Override
                public void onLoad(List<AdTemplate> ads) {
                    listener.onInterstitialAdLoad(ads);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
            load(scene, 3, new Result() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(code, msg);
                }

                @Override
                public void onLoad(List<AdTemplate> ads) {
                    listener.onFullScreenVideoAdLoad(ads);
                }
            });
        }
    };
}

package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

// Stands in for the ad SDK's public load entry (KsAdSDK.getLoadManager()): native, reward video,
// interstitial and full-screen video ads for a scene. Each listener hears onError(code, msg)
// when no ad comes back.
public interface KsLoadManager {

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<AdTemplate> ads);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<AdTemplate> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<AdTemplate> ads);
    }
}

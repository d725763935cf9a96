package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.ShakeTipsHeightProvider;
import com.kwad.components.core.ad.convert.CrashLogManager;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.report.ShakeReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.PresenterContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's reward/full-screen page context: the ad, its download helper, the
// parts that report their height or hear of the end page, and the clicks and shakes that ask for
// the ad's conversion (which the ad-network stand-in does not open; each is counted).
public class RewardContext extends PresenterContext {

    public ApkDownloadHelper mApkDownloadHelper = new ApkDownloadHelper();
    public final List<ShakeTipsHeightProvider> heightProviders = new CopyOnWriteArrayList<>();
    public final List<PlayEndPageListener> playEndPageListeners = new CopyOnWriteArrayList<>();
    public int conversions;
    public ShakeReportData lastShake;

    public RewardContext(AdTemplate adTemplate) {
        super(adTemplate);
    }

    public void addShakeTipsHeightProvider(ShakeTipsHeightProvider provider) {
        heightProviders.add(provider);
    }

    public void addPlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.remove(listener);
    }

    public void showPlayEndPage() {
        for (PlayEndPageListener listener : playEndPageListeners) {
            listener.onPlayEndPageShow();
        }
    }

    public void handleAdClick(int source, Context context, int itemType, int clickType) {
        conversions++;
        CrashLogManager.launch(new CrashLogManager.Builder(context).setTemplate(mAdTemplate).setType(itemType));
    }

    public void handleShakeConversion(int source, Context context, int itemType, int clickType,
                                      long duration, boolean auto, ShakeReportData shakeData) {
        lastShake = shakeData;
        handleAdClick(source, context, itemType, clickType);
    }
}

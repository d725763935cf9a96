/*
 * Links an ad template to its scene's ad results and passes scene callbacks on to the caller's
 * listeners. onBind takes the template from the CallerContext and registers with AdSceneBinder
 * only when the SDK switch is on and the template has a scene. onAdResult forwards only when the
 * first result is a reserved live ad, while errors and request counts are always forwarded.
 */
package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import app.main.module.codec.StringDecoder;

import com.kwad.components.core.request.AdResult;
import com.kwad.components.core.request.AdSceneBinder;
import com.kwad.sdk.core.config.SdkSwitches;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.adinfo.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.CallerContext;

import java.util.List;

public final class TemplateListenerPresenter extends BasePresenter implements AdSceneBinder.Listener {
    public AdTemplate mAdTemplate;

    @Override
    public final void onBind() {
        super.onBind();
        // mCaller must be a CallerContext here, or the cast throws.
        mAdTemplate = ((CallerContext) mCaller).mAdTemplate;

        boolean isEnabled = SdkSwitches.isEnabled();
        ExceptionLogger.d(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled);
        SceneImpl adScene = mAdTemplate.mAdScene;
        // With no scene or with the switch off nothing is bound, so none of the callbacks below
        // fire for this presenter.
        if (adScene == null || !isEnabled)
            return;
        AdSceneBinder.bind(adScene, this);
    }

    @Override
    public final void onAdResult(@Nullable List<AdResult> results) {
        if (results == null)
            return;
        if (results.size() == 0)
            return;
        ExceptionLogger.d(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + results.size());
        // Only the first result decides whether to forward. The whole list is passed on unchanged.
        AdResult result = results.get(0);
        AdTemplate adTemplate = result.getAdTemplate();

        boolean isLivePreviewAd = LiveReservationHelper.isLiveReserved(adTemplate);
        List<Listener> listeners = mCaller.getListeners();
        if (isLivePreviewAd) {
            // For a reserved live ad, the impression is recorded with its live id and source
            // before the listeners are notified.
            SdkSwitches.recordImpression(LiveReservationHelper.getLiveId(adTemplate),
                    LiveReservationHelper.getLiveSource(adTemplate));
            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onAdResult(results);
                }
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // A null listener list is skipped. Otherwise each listener gets the same code and message.
        List<Listener> listeners = mCaller.getListeners();
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onError(errorCode, errorMsg);
            }
        }
    }

    @Override
    public final void onRequestResult(int adNum) {
        List<Listener> listeners = mCaller.getListeners();
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onRequestResult(adNum);
            }
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}

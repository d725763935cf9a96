/*
 * Turns ad responses into KsNativeAd objects and hands them to a caller's NativeAdListener, either
 * by sending an ad request for a scene or by parsing a JSON response the caller already holds.
 * Both paths wrap each non-null AdTemplate in a NativeAdImpl. They deliver the list, or an error
 * code and message, from a Runnable posted with ThreadUtils.runOnUiThread; the one exception is a
 * JSON parse failure, which calls the listener directly. Only the request path attaches the scene
 * to each template and registers the ads with KsAdLoadManager.
 */
package com.kwad.components.ad.nativeads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.response.model.AdResultData;
import com.kwad.components.core.toggle.SceneToggleManager;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.core.report.KSLoggerReporter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class NativeAdLoader {

    /**
     * Returns as soon as the request is handed to KsAdLoadManager.load; the result arrives later
     * through the AdLoadListener built here.
     */
    public static void loadNativeAd(KsScene scene, @NonNull final KsLoadManager.NativeAdListener adListener) {
        final SceneImpl sceneImpl = SceneImpl.covert(scene);
        // The toggle is read from the converted scene before the request exists and is carried
        // into it by setToggleEnabled.
        boolean toggleEnabled = SceneToggleManager.getInstance().isEnabled(sceneImpl, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The style is written onto the same SceneImpl that ImpInfo and every returned template
        // share, so it has to be set before the request is built.
        sceneImpl.setAdStyle(10000);
        KsAdLoadManager.getInstance();
        KsAdLoadManager.load(new AdRequest.Builder()
                .setImpInfo(new ImpInfo(sceneImpl)).setToggleEnabled(toggleEnabled)
                .setListener(new AdLoadListener() {
                    @Override
                    public void onSuccess(@NonNull AdResultData adResultData) {
                        // Filled on the loader's callback thread and only read later inside the
                        // posted Runnable, so the listener always sees the finished list.
                        final List<KsNativeAd> nativeAds = new ArrayList<>();
                        KSLoggerReporter.ReportClient.CORE_CONVERT.buildMethodCheck(BusinessType.AD_NATIVE, StringDecoder.decode(new byte[]{}, new byte[]{})).report();
                        for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                            if (adTemplate != null) {
                                // Each template keeps a reference to the requesting scene. Null
                                // entries are skipped, so the list can be shorter than
                                // getAdTemplateList or even empty.
                                adTemplate.mAdScene = sceneImpl;
                                nativeAds.add(new NativeAdImpl(adTemplate));
                            }
                        }
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Ads are registered with the load manager before the
                                        // listener runs, so the manager already holds them when
                                        // the caller receives them.
                                        KsAdLoadManager.getInstance().addAds(nativeAds);
                                        adListener.onNativeAdLoad(nativeAds);
                                    }
                                });
                    }

                    @Override
                    public void onError(final int code, final String msg) {
                        // Request errors are logged and passed on unchanged, with the code and
                        // message as received, on the UI thread.
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(code), msg));
                                        adListener.onError(code, msg);
                                    }
                                });
                    }
                })
                .build());
    }

    /**
     * Builds ads from a response body instead of making a request; the templates here get no scene
     * and are not registered with KsAdLoadManager.
     */
    public static void loadNativeAd(String json, @NonNull final KsLoadManager.NativeAdListener adListener) {
        // When the toggle is on and the manager's state is 1, the method returns without any
        // callback, so the listener hears neither success nor error.
        if (SceneToggleManager.getInstance().isEnabled(null, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (SceneToggleManager.getInstance().getState() == 1) {
                return;
            }
        }
        // Null or empty input is reported as EMPTY_DATA without trying to parse.
        if (TextUtils.isEmpty(json)) {
            ThreadUtils.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            ExceptionLogger.e(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adListener.onError(NetError.EMPTY_DATA.errorCode, NetError.EMPTY_DATA.msg);
                        }
                    });
            return;
        }
        KSLoggerReporter.ReportClient.CORE_CONVERT.buildMethodCheck(BusinessType.AD_NATIVE, StringDecoder.decode(new byte[]{}, new byte[]{})).setFromJson(true).report();
        try {
            JSONObject jsonObject = new JSONObject(json);
            final AdResultData adResultData = new AdResultData();
            adResultData.parseJson(jsonObject);
            // Any result other than 1 becomes the error code, paired with the response's own
            // errorMsg.
            if (adResultData.result != 1) {
                ThreadUtils.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                ExceptionLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(adResultData.result), adResultData.errorMsg));
                                adListener.onError(adResultData.result, adResultData.errorMsg);
                            }
                        });
                return;
            }
            // A successful result that carries no ads is still reported as EMPTY_DATA; a non-empty
            // testErrorMsg from the response replaces the default message.
            if (adResultData.isAdResultDataEmpty()) {
                ThreadUtils.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                adListener.onError(NetError.EMPTY_DATA.errorCode,
                                        TextUtils.isEmpty(adResultData.testErrorMsg)
                                                ? NetError.EMPTY_DATA.msg : adResultData.testErrorMsg);
                            }
                        });
                return;
            }
            // As on the request path, null templates are dropped, so three templates with one null
            // give two ads.
            final List<KsNativeAd> nativeAds = new ArrayList<>();
            for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                if (adTemplate != null) {
                    nativeAds.add(new NativeAdImpl(adTemplate));
                }
            }
            KSLoggerReporter.ReportClient.CORE_CONVERT.buildMethodCheck(BusinessType.AD_NATIVE, StringDecoder.decode(new byte[]{}, new byte[]{})).setFromJson(true).report();
            ThreadUtils.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            adListener.onNativeAdLoad(nativeAds);
                        }
                    });
        } catch (JSONException e) {
            // Malformed JSON ends up here, and unlike every other outcome, onError runs on the
            // calling thread instead of being posted to the UI thread.
            ExceptionLogger.printStackTrace(e);
            adListener.onError(NetError.PARSE_ERROR.errorCode, NetError.PARSE_ERROR.msg);
        }
    }
}

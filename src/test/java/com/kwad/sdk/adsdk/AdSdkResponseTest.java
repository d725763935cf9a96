package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwad.components.ad.nativeads.NativeAdLoader;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ad responses through the SDK's JSON parsers (com.kwad.sdk.core.json.parser). The parsers'
 * keys are hidden strings, which the stand-in decoder gives back empty: every field is read
 * from and written to the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkResponseTest {

    @Test
    public void adTrackInfoParsesAndWritesBack() throws Exception {
        AdInfo.AdTrackInfo track = new AdInfo.AdTrackInfo();
        track.parseJson(new JSONObject("{\"\":[\"https://t.example/a\",\"https://t.example/b\"]}"));
        assertEquals(2, track.urls.size());
        assertEquals("https://t.example/b", track.urls.get(1));

        AdInfo.AdTrackInfo again = new AdInfo.AdTrackInfo();
        again.parseJson(track.toJson());
        assertEquals(track.urls, again.urls);
    }

    @Test
    public void adInfoMapsScalarsAndKeepsNestedModelsEmpty() throws Exception {
        AdInfo info = new AdInfo();
        info.parseJson(new JSONObject("{\"\":7}"));
        assertEquals(7, info.status);
        assertEquals(7L, info.soFarBytes);
        assertEquals("7", info.downloadFilePath);
        // the key holds no object, so the nested models are made but read nothing
        assertNotNull(info.adBaseInfo);
        assertEquals(null, info.adBaseInfo.liveStreamId);
        assertTrue(info.adTrackInfoList.isEmpty());
    }

    // The registry once gave the matrix splash info the ad splash info's converter, which cannot
    // read it; each model must get the converter written for it.
    @Test
    public void matrixSplashInfoIsReadByItsOwnConverter() throws Exception {
        com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo splash =
                new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo();
        splash.parseJson(new JSONObject("{\"\":1}"));
        assertNotNull(splash.interactionInfo);
        assertTrue(splash.toJson().has(""));
    }

    @Test
    public void adInfoIgnoresNull() {
        AdInfo info = new AdInfo();
        info.parseJson(null);
        assertEquals(0, info.status);
        assertEquals(null, info.trace);
    }

    // AdTemplate's parser gives two fields a default written as a hidden number: new Long("")
    // fails, so an ad template never parses here. This is where the hidden strings stop it.
    @Test(expected = NumberFormatException.class)
    public void adTemplateStopsAtItsHiddenDefault() throws Exception {
        new AdTemplate().parseJson(new JSONObject("{}"));
    }

    @Test
    public void bidResponseWithErrorResultReportsIt() {
        Recorder recorder = new Recorder();
        NativeAdLoader.loadNativeAd("{\"result\":40001,\"errorMsg\":\"busy\"}", recorder);
        ShadowLooper.idleMainLooper();
        assertEquals(40001, recorder.code);
        assertEquals("busy", recorder.msg);
    }

    @Test
    public void bidResponseWithoutAdsReportsNoFill() {
        Recorder recorder = new Recorder();
        NativeAdLoader.loadNativeAd("{\"result\":1,\"impAdInfo\":[]}", recorder);
        ShadowLooper.idleMainLooper();
        assertEquals(NetError.EMPTY_DATA.errorCode, recorder.code);
    }

    @Test
    public void unreadableBidResponseReportsParseError() {
        Recorder recorder = new Recorder();
        NativeAdLoader.loadNativeAd("not json", recorder);
        assertEquals(NetError.PARSE_ERROR.errorCode, recorder.code);
    }

    static final class Recorder implements KsLoadManager.NativeAdListener {
        int code;
        String msg;
        List<KsNativeAd> ads;

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onNativeAdLoad(List<KsNativeAd> ads) {
            this.ads = ads;
        }
    }
}

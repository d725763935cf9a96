package com.weldeza.stepcount.ads.adloader

import ad.interstitial.impl.RewardAdHost
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

/**
 * A feed (native) ad shown in the host's container; one per activity, paused, resumed and
 * destroyed with it by ActivityAdLifecycle.
 */
class AdFeedLoader : RewardAdHost() {

    var nativeLoader: GMUnifiedNativeAd? = null
    var nativeAd: GMNativeAd? = null

    private val configCallback = GMSettingConfigCallback { request() }

    override fun load() {
        if (getUnitId() == null || activity() == null || getContainer() == null) return
        if (isLoading()) return
        setLoading(true)
        reporter()?.reportRequest(placementId(), getUnitId())
        if (GMMediationAdSdk.configLoadSuccess()) request() else GMMediationAdSdk.registerConfigCallback(configCallback)
    }

    private fun request() {
        val act = activity() ?: return
        val loader = GMUnifiedNativeAd(act, getUnitId())
        nativeLoader = loader
        val slot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setAdCount(1)
            .build()
        loader.loadAd(slot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                setLoading(false)
                nativeAd = ads.firstOrNull()
                reporter()?.reportLoad()
            }

            override fun onAdLoadedFail(adError: AdError) {
                setLoading(false)
                getContainer()?.removeAllViews()
                reporter()?.reportLoadFail(adError)
            }
        })
    }

    fun resume() {
        nativeAd?.resume()
    }

    fun pause() {
        nativeAd?.pause()
    }

    override fun destroy() {
        super.destroy()
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        nativeAd?.destroy()
        nativeAd = null
        nativeLoader?.destroy()
        nativeLoader = null
    }
}

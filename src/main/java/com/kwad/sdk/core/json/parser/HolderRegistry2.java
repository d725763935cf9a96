/*
 * Builds one lookup table keyed by class, mapping each JSON model class to the JsonConverter that
 * reads and writes it. The static initializer fills the table with direct put calls, then calls
 * registerHolders, which hands off to HolderRegistry and then HolderRegistrar. All of this runs
 * once during class initialization, so the entries are present before getHolder or getHolderMap
 * can return. Each stored converter casts the model to its own type, as IntTripleInfoParser does,
 * so a value must be paired with the converter registered for its exact class.
 */
package com.kwad.sdk.core.json.parser;

import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;

import java.util.HashMap;
import java.util.Map;

public final class HolderRegistry2 {
	/**
	 * The field is public, static and mutable. The same HashMap is shared by every caller and
	 * returned as it is by getHolderMap, so a put from anywhere changes lookups for all. HashMap
	 * adds no locking of its own, so writes after initialization need outside coordination with
	 * readers.
	 */
	public static Map<Class<? extends JsonParseable>, JsonConverter> holdersByClass = new HashMap<>();

	static {
		// Keys match by exact Class equality. Nested types such as
		// AdMatrixInfo.AggregationCardInfo need their own entries apart from their enclosing
		// class, and a subclass of a registered type finds nothing. Each put creates one converter
		// instance that is kept for the life of the class and returned on every lookup.
		holdersByClass.put(AdMatrixInfo.AggregationCardInfo.class, new AggregationCardInfoJsonHelper());
		holdersByClass.put(AdMatrixInfo.SplashActionBarInfo.class, new SplashActionBarInfoParser());
		holdersByClass.put(AdStatusInfo.class, new StatusInfoParser());
		holdersByClass.put(AdInfo.AdAggregateInfo.class, new AdAggregateInfoJson());
		holdersByClass.put(PhotoInfo.class, new PhotoInfoJsonConverter());
		holdersByClass.put(AdInfo.AdFeedInfo.class, new AdFeedInfoConverter());
		holdersByClass.put(AdStyleInfo.FeedAdInfo.class, new FeedAdInfoParser());
		holdersByClass.put(AdInfo.AdBaseInfo.class, new AdBaseInfoJson());
		holdersByClass.put(AdInfo.AdStyleConfInfo.class, new AdStyleConfConverter());
		holdersByClass.put(PageInfo.class, new PageInfoParser());
		// This entry's converter is the IntTripleInfoParser defined alongside this map; its key is
		// named by full package path.
		holdersByClass.put(com.kwad.sdk.utils.model.IntTripleInfo.class, new IntTripleInfoParser());
		holdersByClass.put(AdInfo.NativeAdInfo.class, new NativeAdInfoConverter());
		holdersByClass.put(AdInfo.AdConversionInfo.DeeplinkItemInfo.class, new DeeplinkItemInfoParser());
		holdersByClass.put(AdMatrixInfo.RewardWebTaskCloseInfo.class, new RewardWebTaskCloseInfoParser());
		// Unlike most entries, this value is built by ShortConverter.of around another object
		// rather than by constructing a converter directly. The same pattern is used for
		// AdInsertScreenInfo and AdLabelImpl.
		holdersByClass.put(AdMatrixInfo.AdInteractionInfo.class, ShortConverter.of(new com.kwad.sdk.core.b.a.t()));
		holdersByClass.put(AdInfo.AdShowVideoH5Info.class, new AdVideoH5InfoParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.ActionBarInfo.class, new ActionBarInfoHolder());
		holdersByClass.put(AdInfo.AdMaterialInfo.MaterialFeature.class, new MaterialFeatureJsonConverter());
		holdersByClass.put(com.kwad.sdk.core.request.model.AdRequestInfo.class, new AdRequestInfoParser());
		holdersByClass.put(StatusInfo.class, new StatusInfoJson());
		holdersByClass.put(AdStyleInfo.PlayEndInfo.class, new PlayEndInfoParser());
		holdersByClass.put(AdMatrixInfo.FeedInfo.class, new FeedInfoParser());
		holdersByClass.put(AdInfo.AdInsertScreenInfo.class, ShortConverter.of(new com.kwad.sdk.core.b.a.s()));
		holdersByClass.put(AdMatrixInfo.NeoVideoInfo.class, new NeoVideoInfoConverter());
		holdersByClass.put(AdMatrixInfo.RotateInfo.class, new RotateInfoParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.PatchAdInfo.class, new PatchAdInfoParser());
		holdersByClass.put(StatusInfo.NativeAdStyleControl.class, new NativeAdStyleControlConverter());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.WidgetAdInfo.class, new WidgetAdInfoHolder());
		holdersByClass.put(AdInfo.FullScreenVideoInfo.class, new FullScreenVideoInfoParser());
		holdersByClass.put(AdMatrixInfo.StyleInfo.class, new StyleInfoJson());
		holdersByClass.put(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo.class, new LiveReservationPlayEndInfoJsonParser());
		holdersByClass.put(AdMatrixInfo.BottomBannerInfo.class, new BottomBannerParser());
		holdersByClass.put(AdStyleInfo.ExtraDisplayInfo.class, new ExtraDisplayInfoParser());
		holdersByClass.put(TemplateConfig.class, new TemplateConfigParser());
		holdersByClass.put(HybridLoadMsg.class, new HybridLoadMsgJsonHelper());
		// AdInfo.AdSplashInfo and AdMatrixInfo.SplashInfo are different keys, so this entry and
		// the SplashInfoParser2 entry further down coexist. Reusing one key would let the later
		// put replace the earlier one.
		holdersByClass.put(AdInfo.AdSplashInfo.class, new SplashInfoParser());
		holdersByClass.put(TKAdLiveShopItemInfo.class, new LiveShopItemInfoJson());
		holdersByClass.put(AdMatrixInfo.SplashSlideInfo.class, new SplashSlideInfoParser());
		holdersByClass.put(AdTemplate.class, new AdTemplateJson());
		holdersByClass.put(AdInfo.NativeAdShakeInfo.class, new NativeAdShakeInfoConverter());
		holdersByClass.put(AdInfo.MaterialSize.class, new MaterialSizeJsonConverter());
		holdersByClass.put(AdStyleInfo.PlayEndInfo.AdWebCardInfo.class, new AdWebCardInfoParser());
		holdersByClass.put(ImageLoaderInfo.class, new ImageLoaderInfoJsonParser());
		holdersByClass.put(AdInfo.AdRewardInfo.class, new AdRewardInfoParser());
		holdersByClass.put(AdMatrixInfo.InterstitialCardInfo.class, new InterstitialCardInfoParser());
		holdersByClass.put(WebCloseStatus.class, new WebCloseStatusConverter());
		holdersByClass.put(AdStyleInfo.AdBrowseInfo.class, new AdBrowseInfoHolder());
		holdersByClass.put(AdInfo.CallBackStrategyInfo.class, new CallBackStrategyParser());
		holdersByClass.put(AdMatrixInfo.FullScreenInfo.class, new FullScreenInfoParser());
		// The outer AdMatrixInfo gets AdMatrixInfoConverter, while AdMatrixInfo.AdDataV2 is
		// registered later with AdMatrixInfoParser. When changing either entry, go by the key
		// class rather than the converter name.
		holdersByClass.put(AdMatrixInfo.class, new AdMatrixInfoConverter());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.PatchEcInfo.class, new PatchEcInfoJsonConverter());
		holdersByClass.put(StatusInfo.SplashAdInfo.class, new SplashAdInfoParser());
		holdersByClass.put(AdInfo.ComplianceInfo.class, new ComplianceInfoHolder());
		holdersByClass.put(WebViewCommercialMsg.class, new WebViewCommercialMsgConverter());
		holdersByClass.put(AdMatrixInfo.ActivityMiddlePageInfo.class, new ActivityMiddlePageInfoParser());
		holdersByClass.put(SDKInitMsg.class, new SdkInitMsgJsonParser());
		holdersByClass.put(com.kwad.sdk.core.report.ReportData.class, new ReportInfoParser());
		holdersByClass.put(FeedSlideConf.class, new FeedSlideConfParser());
		holdersByClass.put(com.kwad.sdk.core.threads.ThreadPoolInfo.class, new ThreadInfoParser());
		holdersByClass.put(AdMatrixInfo.EndCardInfo.class, new EndCardInfoParser());
		holdersByClass.put(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo.class, new EndTopToolBarInfoParser());
		holdersByClass.put(AdInfo.UnDownloadRegionConf.class, new UnDownloadRegionConfJsonParser());
		holdersByClass.put(AdMatrixInfo.InstalledActivateInfo.class, new InstalledActivateInfoParser());
		// HttpDnsInfo and its nested IpInfo, registered further down, each need their own entry
		// because lookup is by exact class.
		holdersByClass.put(HttpDnsInfo.class, new HttpDnsInfoJsonHelper());
		holdersByClass.put(AdMatrixInfo.BaseMatrixTemplate.class, new BaseMatrixTemplateParser());
		holdersByClass.put(AdMatrixInfo.MatrixTemplate.class, new MatrixTemplateJsonConverter());
		holdersByClass.put(PhotoInfo.BaseInfo.class, new PhotoBaseInfoParser());
		holdersByClass.put(ABParams.class, new ABParamsJsonParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.DrawAdInfo.class, new DrawAdInfoParser());
		holdersByClass.put(com.kwad.sdk.feature.text.model.AdTextPair.class, new AdTextPairParser());
		holdersByClass.put(CouponInfo.class, new CouponInfoParser());
		holdersByClass.put(AdMatrixInfo.MatrixTag.class, new MatrixTagJsonConverter());
		holdersByClass.put(StatusInfo.SplashStyleControl.class, new SplashStyleControlParser());
		holdersByClass.put(AdInfo.AdTrackInfo.class, new AdTrackInfoConverter());
		holdersByClass.put(AdInfo.AdMaterialInfo.class, new AdMaterialInfoConverter());
		holdersByClass.put(AdProductInfo.class, new AdProductInfoParser());
		holdersByClass.put(AdInfo.DownloadSafeInfo.class, new DownloadSafeInfoParser());
		holdersByClass.put(SceneImpl.class, new SceneJsonParser());
		holdersByClass.put(AdMatrixInfo.SplashInfo.class, new SplashInfoParser2());
		// AdInfo itself sits in the same table as many of its nested types. Looking up
		// AdInfo.class returns only this converter, never one registered for a nested type.
		holdersByClass.put(AdInfo.class, new AdInfoConverter());
		holdersByClass.put(AdMatrixInfo.DownloadTexts.class, new DownloadTextsParser());
		holdersByClass.put(AdInfo.AdvertiserInfo.class, new AdvertiserInfoJsonHelper());
		holdersByClass.put(AdInfo.SmallAppJumpInfo.class, new SmallAppJumpInfoParser());
		holdersByClass.put(AdMatrixInfo.ActionBarInfoNew.class, new ActionBarInfoParser());
		holdersByClass.put(AdMatrixInfo.PreLandingPageTKInfo.class, new PreLandingPageTKInfoJsonParser());
		holdersByClass.put(NativeAdExtraDataImpl.class, new NativeAdExtraDataConverter());
		holdersByClass.put(AdInfo.H5Config.class, new H5ConfigParser());
		holdersByClass.put(AdMatrixInfo.SplashEndCardTKInfo.class, new SplashEndCardTKInfoParser());
		holdersByClass.put(AdStyleInfo.ExposeTagInfo.class, new ExposeTagInfoParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo.class, new DetailWebCardInfoParser());
		holdersByClass.put(HttpDnsInfo.IpInfo.class, new HttpDnsIpInfoParser());
		holdersByClass.put(VideoPlayerStatus.class, new VideoPlayerStatusConverter());
		holdersByClass.put(AdProductInfo.SpikeInfo.class, new SpikeInfoParser());
		holdersByClass.put(AdStyleInfo.class, new AdStyleInfoConverter());
		holdersByClass.put(AdInfo.CutRuleInfo.class, new CutRuleInfoParser());
		holdersByClass.put(com.kwad.sdk.packages.model.PackageInfo.class, new PackageInfoParser());
		holdersByClass.put(AdMatrixInfo.RewardVideoTaskInfo.class, new RewardVideoTaskInfoParser());
		holdersByClass.put(AdMatrixInfo.RewardVideoInteractInfo.class, new RewardVideoInteractInfoJson());
		holdersByClass.put(com.kwad.sdk.core.network.NetworkRequestInfo.class, new NetworkInfoParser());
		holdersByClass.put(AdInfo.AdPreloadInfo.class, new AdPreloadInfoJsonParser());
		holdersByClass.put(com.kwad.sdk.core.network.NetworkStatInfo.class, new NetworkStatParser());
		holdersByClass.put(AdInfo.UnDownloadConf.class, new UnDownloadConfJsonParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.class, new PlayDetailInfoJsonConverter());
		holdersByClass.put(AdMatrixInfo.MerchantLiveReservationInfo.class, new MerchantLiveReservationInfoConverter());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo.class, new DetailTopToolBarInfoParser());
		holdersByClass.put(AdMatrixInfo.TemplateData.class, new TemplateDataParser());
		holdersByClass.put(AdStyleInfo.PlayDetailInfo.DetailCommonInfo.class, new DetailCommonInfoParser());
		holdersByClass.put(AdMatrixInfo.CycleAggregateInfo.class, new CycleAggregateInfoParser());
		holdersByClass.put(AdMatrixInfo.Styles.class, new StylesJson());
		holdersByClass.put(PhotoInfo.VideoInfo.class, new VideoInfoJsonParser());
		holdersByClass.put(SplashExtraDataImpl.class, new SplashExtraDataImplParser());
		holdersByClass.put(com.kwad.sdk.module.config.AdListConfig.class, new AdListHolder());
		holdersByClass.put(StatusInfo.NativeAdRequestInfo.class, new NativeAdRequestInfoConverter());
		holdersByClass.put(AdInfo.PlayableStyleInfo.class, new PlayableStyleParser());
		holdersByClass.put(WebViewLoadMsg.class, new WebViewLoadMsgHolder());
		holdersByClass.put(AdInfo.AdConversionInfo.class, new AdConversionInfoConverter());
		holdersByClass.put(AdLabelImpl.class, ShortConverter.of(new com.kwad.sdk.core.b.a.u()));
		holdersByClass.put(AdMatrixInfo.RotateDegreeInfo.class, new RotateDegreeInfoParser());
		holdersByClass.put(AdMatrixInfo.AdDataV2.class, new AdMatrixInfoParser());
		holdersByClass.put(URLPackage.class, new UrlPackageJsonParser());
		holdersByClass.put(AdMatrixInfo.ShakeInfo.class, new ShakeInfoJsonParser());
		holdersByClass.put(com.kwad.sdk.core.threads.ThreadPoolConfig.class, new ThreadConfigParser());
		holdersByClass.put(com.kwad.sdk.packages.model.SceneInfo.class, new SceneInfoParser());
		// This call runs last, after every direct put above. Any entry it registers for a class
		// already present replaces that converter, because HashMap.put keeps the newest value for
		// a key.
		registerHolders();
	}

	/**
	 * The method is public, so it can be called again after initialization. Each call repeats both
	 * hand-offs in the same order, HolderRegistry first and then HolderRegistrar.
	 */
	@ForInvoker(methodId = "registerHolder")
	public static void registerHolders() {
		HolderRegistry.registerHolders();
		HolderRegistrar.registerHolders();
	}

	/**
	 * Returns the live shared map, not a copy. Changes made through it are seen by getHolder and
	 * by every other holder of the reference.
	 */
	public static Map<Class<? extends JsonParseable>, JsonConverter> getHolderMap() {
		return holdersByClass;
	}

	/**
	 * Returns null for a class with no entry, including a subclass of a registered type, so
	 * callers must check the result before using it.
	 */
	public static JsonConverter getHolder(Class<? extends JsonParseable> clazz) {
		return holdersByClass.get(clazz);
	}
}

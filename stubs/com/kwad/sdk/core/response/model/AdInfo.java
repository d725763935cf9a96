package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo adBaseInfo = new com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdvertiserInfo advertiserInfo = new com.kwad.sdk.core.response.model.AdInfo.AdvertiserInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdConversionInfo adConversionInfo = new com.kwad.sdk.core.response.model.AdInfo.AdConversionInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdMaterialInfo adMaterialInfo = new com.kwad.sdk.core.response.model.AdInfo.AdMaterialInfo();
    public List<com.kwad.sdk.core.response.model.AdInfo.AdTrackInfo> adTrackInfoList = new java.util.ArrayList<>();
    public com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo downloadSafeInfo = new com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo();
    public com.kwad.sdk.core.response.model.AdInfo.UnDownloadConf unDownloadConf = new com.kwad.sdk.core.response.model.AdInfo.UnDownloadConf();
    public int status;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
    public String downloadFilePath;
    public String downloadId;
    public com.kwad.sdk.core.response.model.AdInfo.AdPreloadInfo adPreloadInfo = new com.kwad.sdk.core.response.model.AdInfo.AdPreloadInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdSplashInfo adSplashInfo = new com.kwad.sdk.core.response.model.AdInfo.AdSplashInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo adStyleInfo = new com.kwad.sdk.core.response.model.AdStyleInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo adStyleInfo2 = new com.kwad.sdk.core.response.model.AdStyleInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdAggregateInfo adAggregateInfo = new com.kwad.sdk.core.response.model.AdInfo.AdAggregateInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdRewardInfo adRewardInfo = new com.kwad.sdk.core.response.model.AdInfo.AdRewardInfo();
    public String serverExt;
    public com.kwad.sdk.core.response.model.AdInfo.AdStyleConfInfo adStyleConfInfo = new com.kwad.sdk.core.response.model.AdInfo.AdStyleConfInfo();
    public com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo fullScreenVideoInfo = new com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdFeedInfo adFeedInfo = new com.kwad.sdk.core.response.model.AdInfo.AdFeedInfo();
    public com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo adInsertScreenInfo = new com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo();
    public com.kwad.sdk.core.response.model.AdProductInfo adProductInfo = new com.kwad.sdk.core.response.model.AdProductInfo();
    public int ocpcActionType;
    public com.kwad.sdk.core.response.model.AdMatrixInfo adMatrixInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo();
    public String trace;

    public static class AdAggregateInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int aggregateAdType;
        public String upperTab;
        public String hotTagUrl;
    }

    public static class AdBaseInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public long creativeId;
        public int adSourceType;
        public String liveStreamId;
        public int universeLiveType;
        public long viewCount;
        public String sdkExtraData;
        public String adDescription;
        public String installAppLabel;
        public String openAppLabel;
        public String adMarkIcon;
        public String adGrayMarkIcon;
        public String adSourceDescription;
        public int adOperationType;
        public String adActionDescription;
        public String adActionBarColor;
        public int adShowDuration;
        public String appName;
        public String appIconUrl;
        public String appPackageName;
        public int appScore;
        public String appDownloadCountDesc;
        public String appCategory;
        public String appVersion;
        public String corporationName;
        public long packageSize;
        public List<String> appImageUrl = new java.util.ArrayList<>();
        public com.kwad.sdk.core.response.model.AdInfo.MaterialSize appImageSize = new com.kwad.sdk.core.response.model.AdInfo.MaterialSize();
        public String appDescription;
        public int enableSkipAd;
        public int adCacheSwitch;
        public long adCacheSecond;
        public int adCacheStrategy;
        public int adCacheSize;
        public int skipSecond;
        public int ecpm;
        public String videoPlayedNS;
        public String productName;
        public com.kwad.sdk.core.response.model.ABParams mABParams = new com.kwad.sdk.core.response.model.ABParams();
        public String showUrl;
        public String clickUrl;
        public String convUrl;
        public int adAttributeType;
        public com.kwad.sdk.core.response.model.AdInfo.H5Config apiExpParam = new com.kwad.sdk.core.response.model.AdInfo.H5Config();
        public int taskType;
        public int campaignType;
        public int itemType;
        public int industryFirstLevelId;
        public boolean extraClickReward;
        public boolean enableClientProofreadTime;
    }

    public static class AdConversionInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String h5Url;
        public int h5Type;
        public String deeplinkUrl;
        public List<com.kwad.sdk.core.response.model.AdInfo.AdConversionInfo.DeeplinkItemInfo> deeplinkConf = new java.util.ArrayList<>();
        public String deeplinkExtra;
        public String appDownloadUrl;
        public String marketUrl;
        public int supportThirdDownload;
        public int retryH5TimeStep;
        public String playableUrl;
        public com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo playableStyleInfo = new com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo();
        public com.kwad.sdk.core.response.model.AdInfo.SmallAppJumpInfo smallAppJumpInfo = new com.kwad.sdk.core.response.model.AdInfo.SmallAppJumpInfo();
        public int webUriSourceType;
        public String callbackUrl;
        public String callbackUrlInfo;
        public boolean blockCallbackIfSpam;
        public boolean needDeeplinkReplaceAdapta;
        public int h5DeeplinkLimitedTimeMs;
        public int playableDeeplinkLimitedTimeMs;
        public boolean isSupportKeepPlaying;
        public long keepPlayingBackOffTime;

        public static class DeeplinkItemInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public List<Integer> sceneConf = new java.util.ArrayList<>();
            public List<Integer> areaConf = new java.util.ArrayList<>();
            public String url;
        }
    }

    public static class AdFeedInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int videoSoundType;
        public int videoAutoPlayType;
    }

    public static class AdInsertScreenInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean cycleAggregateSwitch;
        public int cycleAggregateDailyShowCount;
        public int cycleAggregateStyle;
        public int cycleAggregateInterval;
        public int autoCloseTime;
        public int retainWindowStyle;
        public String retainWindowText;
        public int retainWindowBasedAdShowCount;
        public int retainWindowDailyShowCount;
        public int guideShowStyle;
        public int guideShowTime;
    }

    public static class AdMaterialInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int materialType;
        public boolean videoVoice;
        public List<com.kwad.sdk.core.response.model.AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList = new java.util.ArrayList<>();

        public static class MaterialFeature extends com.kwad.sdk.core.response.json.JsonParseable {
            public int width;
            public int height;
            public int featureType;
            public String materialUrl;
            public long photoId;
            public String coverUrl;
            public int videoDuration;
            public String firstFrame;
            public String blurBackgroundUrl;
            public String webpCoverUrl;
            public int videoWidth;
            public int videoHeight;
            public long likeCount;
            public long commentCount;
            public int source;
            public String ruleId;
        }
    }

    public static class AdPreloadInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String preloadId;
        public int preloadType;
        public String preloadTips;
        public int validityPeriod;
    }

    public static class AdRewardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int skipShowTime;
        public int rewardTime;
        public int showLandingPage;
        public boolean rewardVideoEndCardSwitch;
        public boolean recommendAggregateSwitch;
        public com.kwad.sdk.core.response.model.AdInfo.CallBackStrategyInfo callBackStrategyInfo = new com.kwad.sdk.core.response.model.AdInfo.CallBackStrategyInfo();
    }

    public static class AdShowVideoH5Info extends com.kwad.sdk.core.response.json.JsonParseable {
        public int showPageType;
        public boolean videoAutoLoopAtH5;
        public boolean videoMutedAtH5;
        public boolean videoClickAtH5;
    }

    public static class AdSplashInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int logoPosition;
        public int mute;
        public int skipType;
        public String skipTips;
        public String speakerMuteIconUrl;
        public String speakerIconUrl;
        public int imageDisplaySecond;
        public int videoDisplaySecond;
        public int countdownShow;
        public int fullScreenClickSwitch;
        public int skipButtonPosition;
        public int splashShowClickButtonSwitch;
        public int skipSecond;
        public boolean impressionStatisticalChangeSwitch;
        public double impressionLimitSize;
        public com.kwad.sdk.core.response.model.AdInfo.CutRuleInfo cutRuleInfo = new com.kwad.sdk.core.response.model.AdInfo.CutRuleInfo();
    }

    public static class AdStyleConfInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int fullScreenSkipShowTime;
        public int rewardSkipConfirmSwitch;
        public long closeDelaySeconds;
        public long playableCloseSeconds;
        public boolean rewardVideoInteractSwitch;
        public com.kwad.sdk.core.response.model.AdInfo.AdShowVideoH5Info adShowVideoH5Info = new com.kwad.sdk.core.response.model.AdInfo.AdShowVideoH5Info();
        public boolean adPushSwitch;
        public int adPushShowAfterTime;
        public int adPushIntervalTime;
        public com.kwad.sdk.core.response.model.AdInfo.NativeAdInfo nativeAdInfo = new com.kwad.sdk.core.response.model.AdInfo.NativeAdInfo();
        public boolean useNativeForOuterLiveAd;
        public int adPushDownloadJumpType;
        public int actionBarType;
        public int endCardType;
        public int confirmCardType;
        public int innerAdType;
    }

    public static class AdTrackInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int type;
        public List<String> urls = new java.util.ArrayList<>();
    }

    public static class AdvertiserInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public long userId;
        public String userName;
        public String rawUserName;
        public String userGender;
        public String portraitUrl;
        public String adAuthorText;
        public String authorIconGuide;
        public boolean followed;
        public int fansCount;
        public String brief;
    }

    public static class CallBackStrategyInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int impressionCheckMs;
        public int callBackAdvanceMs;
        public boolean serverCheckSwitch;
        public boolean rewardAdvanceSwitch;
    }

    public static class ComplianceInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
        public int titleBarTextSwitch;
    }

    public static class CutRuleInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int picHeight;
        public int viewTopMargin;
        public int safeAreaHeight;
    }

    public static class DownloadSafeInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String permissionInfo;
        public String appName;
        public String corporationName;
        public long packageSize;
        public String appVersion;
        public String appPrivacyUrl;
        public String appPermissionInfoUrl;
        public boolean secWindowPopNoWifiSwitch;
        public boolean secWindowPopSwitch;
        public boolean downloadPauseEnable;
        public String windowPopUrl;
        public boolean webPageTipbarSwitch;
        public String webPageTipbarText;
        public String autoDownloadUrl;
        public com.kwad.sdk.core.response.model.AdInfo.ComplianceInfo complianceInfo = new com.kwad.sdk.core.response.model.AdInfo.ComplianceInfo();
    }

    public static class FullScreenVideoInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean fullScreenEndCardSwitch;
        public int showLandingPage;
    }

    public static class H5Config extends com.kwad.sdk.core.response.json.JsonParseable {
        public int apiMisTouch;
        public int apiAdTag;
        public int apiBreathLamp;
        public String tagTip;
    }

    public static class MaterialSize extends com.kwad.sdk.core.response.json.JsonParseable {
        public int width;
        public int height;
    }

    public static class NativeAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.AdInfo.NativeAdShakeInfo shakeInfo = new com.kwad.sdk.core.response.model.AdInfo.NativeAdShakeInfo();
    }

    public static class NativeAdShakeInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int acceleration;
        public boolean enableShake;
    }

    public static class PlayableStyleInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int playableOrientation;
    }

    public static class SmallAppJumpInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String smallAppJumpUrl;
        public String originId;
        public String mediaSmallAppId;
    }

    public static class UnDownloadConf extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.AdInfo.UnDownloadRegionConf unDownloadRegionConf = new com.kwad.sdk.core.response.model.AdInfo.UnDownloadRegionConf();
    }

    public static class UnDownloadRegionConf extends com.kwad.sdk.core.response.json.JsonParseable {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
    }
}

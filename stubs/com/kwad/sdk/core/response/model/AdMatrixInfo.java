package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdMatrixInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public com.kwad.sdk.core.response.model.AdMatrixInfo.Styles styles = new com.kwad.sdk.core.response.model.AdMatrixInfo.Styles();
    public com.kwad.sdk.core.response.model.AdMatrixInfo.AdDataV2 adDataV2 = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdDataV2();
    public List<com.kwad.sdk.core.response.model.AdMatrixInfo.MatrixTag> tag = new java.util.ArrayList<>();

    public static class ActionBarInfoNew extends com.kwad.sdk.core.response.json.JsonParseable {
        public long maxTimeOut;
        public int cardType;
    }

    public static class ActivityMiddlePageInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean showHeaderBar;
    }

    public static class AdDataV2 extends com.kwad.sdk.core.response.json.JsonParseable {
        public List<com.kwad.sdk.core.response.model.AdMatrixInfo.TemplateData> templateDataList = new java.util.ArrayList<>();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BottomBannerInfo bottomBannerInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BottomBannerInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.ActionBarInfoNew actionBarInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.ActionBarInfoNew();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo aggregationCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate halfCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo endCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.InterstitialCardInfo interstitialCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.InterstitialCardInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo feedInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate complianceCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo splashInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.NeoVideoInfo neoVideoInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.NeoVideoInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo fullScreenInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate topBarTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashPlayCardTKInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashEndCardTKInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.TopFloorTKInfo topFloorTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.TopFloorTKInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.ActivityMiddlePageInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate confirmTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate playendTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate activityTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate neoTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoInteractInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoTaskInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RewardWebTaskCloseInfo mRewardWebTaskCloseInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.RewardWebTaskCloseInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.PushTKInfo pushTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.PushTKInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.InstalledActivateInfo installedActivateInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.InstalledActivateInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate();
    }

    public static class AdInteractionInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public long switchDefaultTime;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.ShakeInfo shakeInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.ShakeInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RotateInfo rotateInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.RotateInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.SplashSlideInfo slideInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashSlideInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.SplashActionBarInfo splashActionBarInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashActionBarInfo();
        public long tkDefaultTimeout;
    }

    public static class AggregationCardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int changeTime;
        public int maxTimesPerDay;
        public long intervalTime;
    }

    public static class BaseMatrixTemplate extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateId;
        public int renderType;
    }

    public static class BottomBannerInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int bannerSizeType;
        public int bannerAdType;
    }

    public static class CycleAggregateInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String cutIconUrl;
        public String refreshIconUrl;
        public String convertIconUrl;
    }

    public static class DownloadTexts extends com.kwad.sdk.core.response.json.JsonParseable {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    public static class EndCardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int cardShowPlayCount;
        public int cardType;
    }

    public static class FeedInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
    }

    public static class FullScreenInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
    }

    public static class InstalledActivateInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public boolean cardSwitch;
        public long showTime;
    }

    public static class InterstitialCardInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public com.kwad.sdk.core.response.json.JsonParseable interactionInfo;
        public com.kwad.sdk.core.response.json.JsonParseable cycleAggregateInfo;
    }

    public static class MatrixTag extends com.kwad.sdk.core.response.json.JsonParseable {
        public int styleId;
        public String type;
        public boolean isHide;
    }

    public static class MatrixTemplate extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
        public String templateMd5;
    }

    public static class MerchantLiveReservationInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
        public String userHeadUrl;
        public int bookUserCount;
        public String liveStartTime;
        public boolean displayWeakCard;
        public List<String> bookUserUrlList = new java.util.ArrayList<>();
        public boolean displayBookCount;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard = new com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();

        public boolean isEmpty() {
            return android.text.TextUtils.isEmpty(title) && android.text.TextUtils.isEmpty(liveStartTime);
        }

        public static class LiveReservationPlayEndInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    public static class NeoVideoInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
    }

    public static class PreLandingPageTKInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public int preLandingPageShowType;
    }

    public static class PushTKInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
    }

    public static class RewardVideoInteractInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateId;
        public int showTime;
        public int duration;
        public int rewardTime;
        public int intervalShow;
        public int dayMaxLimit;
        public int style;
        public String successfulMsg;
        public String errorMsg;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.StyleInfo styleInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.StyleInfo();
    }

    public static class RewardVideoTaskInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateId;
        public int showTime;
        public int duration;
        public int taskType;
        public int thresholdTime;
    }

    public static class RewardWebTaskCloseInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateId;
    }

    public static class RotateDegreeInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int rotateDegree;
        public int direction;
    }

    public static class RotateInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
        public String subTitle;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts downloadTexts = new com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo x = new com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo y = new com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo();
        public com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo z = new com.kwad.sdk.core.response.model.AdMatrixInfo.RotateDegreeInfo();
    }

    public static class ShakeInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
        public String subtitle;
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
    }

    public static class SplashActionBarInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts downloadTexts = new com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts();
    }

    public static class SplashEndCardTKInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
        public int endCardCountDaily;
        public int endCardShowSecond;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
    }

    public static class SplashInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
    }

    public static class SplashPlayCardTKInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
    }

    public static class SplashSlideInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
        public String subtitle;
        public int style;
        public int convertDistance;
        public com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts downloadTexts = new com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts();
    }

    public static class StyleInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String title;
    }

    public static class Styles extends com.kwad.sdk.core.response.json.JsonParseable {
        public List<com.kwad.sdk.core.response.model.AdMatrixInfo.MatrixTemplate> templateList = new java.util.ArrayList<>();
    }

    public static class TemplateData extends com.kwad.sdk.core.response.json.JsonParseable {
        public long templateShowTime;
        public long templateDelayTime;
        public String data;
    }

    public static class TopFloorTKInfo extends com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate {
    }
}

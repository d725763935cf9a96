/*
 * Holds an ad's style settings as plain public fields. The play-detail, play-end, feed, browse and
 * extra-display sections, and the sections nested inside them, each start as a fresh object, so
 * reading them gives an object rather than null unless a caller replaces one. The expose-tag list
 * starts empty, while strings start null and numbers start at zero.
 */
package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdStyleInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo playDetailInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo playEndInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo.FeedAdInfo feedAdInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.FeedAdInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo.AdBrowseInfo adBrowseInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.AdBrowseInfo();
    public com.kwad.sdk.core.response.model.AdStyleInfo.ExtraDisplayInfo extraDisplayInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.ExtraDisplayInfo();
    public String playableExtraData;
    public boolean slideClick;

    public static class AdBrowseInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int enableAdBrowse;
        public int adBrowseDuration;
    }

    public static class ExposeTagInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String text;
    }

    public static class ExtraDisplayInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public List<com.kwad.sdk.core.response.model.AdStyleInfo.ExposeTagInfo> exposeTagInfoList = new java.util.ArrayList<>();
    }

    public static class FeedAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateConfig;
        public double heightRatio;
    }

    public static class PlayDetailInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int type;
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo();

        public static class ActionBarInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public long translateBtnShowTime;
            public long lightBtnShowTime;
            public long cardShowTime;
        }

        public static class DetailCommonInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public int middleEndcardShowTime;
            public int rewardFullClickSwitch;
            public int rewardInteractionType;
        }

        public static class DetailTopToolBarInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public long callButtonShowTime;
            public String callButtonDescription;
            public String rewardIconUrl;
            public String rewardCallDescription;
            public int style;
            public long maxTimeOut;
        }

        public static class DetailWebCardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public int style;
            public long maxTimeOut;
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public long cardShowTime;
            public int cardType;
        }

        public static class DrawAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public boolean forcedWatch;
        }

        public static class PatchAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public long weakStyleAppearTime;
            public boolean weakStyleEnableClose;
            public int typePortrait;
            public String strongStyleCardUrl;
            public long strongStyleAppearTime;
            public String strongStyleTitle;
            public String strongStyleSubTitle;
            public String strongStyleAdMark;
            public boolean strongStyleEnableClose;
            public long weakStyleShowTime;
            public long strongStyleShowTime;
        }

        public static class PatchEcInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String strongStyleItemId;
            public String strongStylePicUrl;
            public String strongStyleItemUrl;
            public String strongStyleItemPrice;
            public String strongStylePriceAfterComm;
            public String strongStyleUserCommAmountBuying;
            public String strongStyleUserCommAmountSharing;
            public String nebulaKwaiLink;
            public String linkCode;
            public int platformTypeCode;
        }

        public static class WidgetAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String widgetAdIcon;
            public String downloadStartLabel;
            public String downloadOngoingLabel;
            public String downloadResumeLabel;
            public String installAppLabel;
            public String openAppLabel;
            public int type;
        }
    }

    public static class PlayEndInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int type;
        public int showLandingPage3;
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        public com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();

        public static class AdWebCardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public int cardShowPlayCount;
            public long cardShowTime;
            public long cardDelayTime;
        }

        public static class EndTopToolBarInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String callButtonDescription;
            public String rewardIconUrl;
        }
    }
}

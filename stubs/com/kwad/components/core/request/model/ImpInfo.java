package com.kwad.components.core.request.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImpInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public long pageScene;
    public long subPageScene;
    public String sdkExtraData;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public long cpmBidFloor;
    public int adStyle;
    public com.kwad.sdk.core.scene.URLPackage urlPackage = new com.kwad.sdk.core.scene.URLPackage();
    public String promoteId;
    public String comment;
    public String backUrl;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int screenOrientation;
    public String extraData;

    public ImpInfo() {
    }
    
    // The request's placement, taken from the scene the ad is asked for.
    public ImpInfo(com.kwad.sdk.internal.api.SceneImpl scene) {
        if (scene != null) {
            posId = scene.posId;
            entryScene = scene.entryScene;
            adNum = scene.adNum;
            action = scene.action;
            width = scene.width;
            height = scene.height;
            adStyle = scene.adStyle;
            urlPackage = scene.urlPackage;
            promoteId = scene.promoteId;
            comment = scene.comment;
            backUrl = scene.backUrl;
            userCommRateBuying = scene.userCommRateBuying;
            userCommRateSharing = scene.userCommRateSharing;
            screenOrientation = scene.screenOrientation;
        }
    }
}

package com.kwad.sdk.internal.api;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class SceneImpl extends com.kwad.sdk.core.response.json.JsonParseable implements com.kwad.sdk.api.KsScene {
    public com.kwad.sdk.core.scene.URLPackage urlPackage = new com.kwad.sdk.core.scene.URLPackage();
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
    public com.kwad.sdk.internal.api.AdLabelImpl mKsAdLabel = new com.kwad.sdk.internal.api.AdLabelImpl();
    public com.kwad.sdk.internal.api.SplashExtraDataImpl splashExtraData = new com.kwad.sdk.internal.api.SplashExtraDataImpl();
    public com.kwad.sdk.internal.api.NativeAdExtraDataImpl nativeAdExtraData = new com.kwad.sdk.internal.api.NativeAdExtraDataImpl();
    public String promoteId;
    public String comment;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;

    public SceneImpl() {
    }
    
    public SceneImpl(long posId) {
        this.posId = posId;
    }
    
    public int getAdStyle() {
        return adStyle;
    }
    
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
    
    @Override
    public long getPosId() {
        return posId;
    }
    
    @Override
    public int getAdNum() {
        return adNum;
    }
    
    // The scene the app built, as the SDK's own model (a copy when it is another KsScene).
    public static SceneImpl covert(com.kwad.sdk.api.KsScene scene) {
        if (scene instanceof SceneImpl) {
            return (SceneImpl) scene;
        }
        SceneImpl impl = new SceneImpl();
        if (scene != null) {
            impl.posId = scene.getPosId();
            impl.adNum = scene.getAdNum();
        }
        return impl;
    }
}

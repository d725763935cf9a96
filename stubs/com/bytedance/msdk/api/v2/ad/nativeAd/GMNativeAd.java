// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A native ad as the SDK hands it out. This stand-in never fills one, so an instance only exists
 * when code makes it; it holds what it is given and shows nothing.
 */
public class GMNativeAd {
    private GMNativeExpressAdListener listener;
    private boolean useCustomVideo;
    private String title;
    private String description;
    private String imageUrl;
    private String videoUrl;

    public void setNativeAdListener(GMNativeExpressAdListener l) { listener = l; }
    public void render() { }
    public View getExpressView() { return null; }
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) { }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getVideoUrl() { return videoUrl; }
    public void setUseCustomVideo(boolean v) { useCustomVideo = v; }
    public GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() { return null; }
    public void resume() { }
    public void pause() { }
    public void destroy() { listener = null; }
}

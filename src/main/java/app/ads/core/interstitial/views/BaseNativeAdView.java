package app.ads.core.interstitial.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.msdk.api.format.TTNativeAdView;

import support.jvm.functions.AdCloseCallback;
import support.UnitObject;

/**
 * 基础原生广告视图
 */
public abstract class BaseNativeAdView extends TTNativeAdView {

    public AdCloseCallback<UnitObject> onAdCloseCallback;

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final AdCloseCallback<UnitObject> getOnAdCloseCallback() {
        return onAdCloseCallback;
    }

    public final void setOnAdCloseCallback(AdCloseCallback<UnitObject> callback) {
        this.onAdCloseCallback = callback;
    }

    // 释放广告
    public void release() {}

    public void onResume() {}

    public void onPause() {}

}

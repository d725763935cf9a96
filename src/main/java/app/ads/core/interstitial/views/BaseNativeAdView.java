/*
 * Abstract base for native ad views. It holds an optional close callback that subclasses invoke,
 * plus release, resume and pause hooks that do nothing unless a subclass overrides them.
 */
package app.ads.core.interstitial.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.msdk.api.format.TTNativeAdView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * 基础原生广告视图
 */
public abstract class BaseNativeAdView extends TTNativeAdView {

    /**
     * Null means no listener, so subclasses check it before invoking.
     */
    public Function0<Unit> onAdCloseCallback;

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final Function0<Unit> getOnAdCloseCallback() {
        return onAdCloseCallback;
    }

    public final void setOnAdCloseCallback(Function0<Unit> callback) {
        this.onAdCloseCallback = callback;
    }

    // 释放广告
    public void release() {}

    public void onResume() {}

    public void onPause() {}

}

/*
 * Renders an express-style native ad and shows the resulting view inside the inflated container.
 * bind first installs a listener and then calls render, so the render-success callback is already
 * in place when the SDK reports. On success the express view is detached from any old parent, the
 * container is emptied, and the view is added as its only child. Show, click and render-failure
 * events are ignored.
 */
package app.ads.core.interstitial.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.weldeza.stepcount.ads.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigProvider extends BaseNativeAdView {

    public FrameLayout expressContainer;

    public void bind(Activity activity, GMNativeAd ad) {
        if (ad != null) {
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {}

                @Override
                public void onAdClick() {}

                @Override
                public void onRenderSuccess(float width, float height) {
                    View expressView = ad.getExpressView();
                    ViewParent parent = expressView != null ? expressView.getParent() : null;
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    // Android throws if a view that still has a parent is added to another group,
                    // so detaching comes first.
                    if (parentGroup != null) {
                        parentGroup.removeView(expressView);
                    }
                    FrameLayout frameLayout = expressContainer;
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                    FrameLayout container = expressContainer;
                    if (container != null) {
                        container.addView(expressView);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {}
            });
        }
        if (ad != null) {
            ad.render();
        }
    }

    public ConfigProvider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.native_ad_express, this);
        expressContainer = findViewById(R.id.ad_express_container);
    }

    // 按掩码使用默认参数
    public ConfigProvider(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Mask bit 2 substitutes null for attrs and bit 4 substitutes 0 for defStyleAttr; for
        // example mask 6 yields (context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

}

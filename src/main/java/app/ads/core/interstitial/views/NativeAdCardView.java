/*
 * Shows an image-and-text native ad card with a close button. The constructor inflates the card
 * layout, caches its child views and wires the close button. bind then registers the ad with the
 * SDK, fills in the title and description, and loads the main image. Closing clears the parent
 * container and then runs the inherited close callback.
 */
package app.ads.core.interstitial.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.weldeza.image.loader.Images;
import com.weldeza.stepcount.ads.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.main.module.codec.StringDecoder;

public final class NativeAdCardView extends BaseNativeAdView {

    public ImageView mainImageView;

    public TextView titleText;

    public TextView descriptionText;

    public RelativeLayout logoLayout;

    public ImageView closeButton;

    public TTNativeAdView nativeAdView;

    public NativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.native_ad_card, this);
        mainImageView = findViewById(R.id.ad_main_image);
        titleText = findViewById(R.id.ad_title);
        descriptionText = findViewById(R.id.ad_description);
        logoLayout = findViewById(R.id.ad_logo_layout);
        closeButton = findViewById(R.id.ad_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                ViewParent viewParent = getParent();
                ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (parent != null) {
                    // This removes every child of the parent, not only this card, so the callback
                    // runs with the container already emptied.
                    parent.removeAllViews();
                }
                Function0<Unit> callback = getOnAdCloseCallback();
                if (callback != null) {
                    callback.invoke();
                }
            });
        }
        nativeAdView = findViewById(R.id.ad_native_view);
    }

    // 按掩码使用默认参数
    public NativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Same mask rule as the other views: bit 2 drops attrs, and bit 4 resets defStyleAttr to
        // 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void bind(Activity activity, GMNativeAd ad) {
        // The binder maps SDK asset slots to the same ids the constructor looked up in this
        // layout.
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.native_ad_card)
                .titleId(R.id.ad_title)
                .logoLayoutId(R.id.ad_logo_layout)
                .mainImageId(R.id.ad_main_image)
                .descriptionTextId(R.id.ad_description).build();
        // The card itself and each child found at construction become click targets; children that
        // were not found are skipped rather than added as null.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        if (mainImageView != null) {
            clickViews.add(mainImageView);
        }
        if (titleText != null) {
            clickViews.add(titleText);
        }
        if (descriptionText != null) {
            clickViews.add(descriptionText);
        }
        if (logoLayout != null) {
            clickViews.add(logoLayout);
        }
        // No creative views are registered, so this list stays empty.
        ArrayList<View> creativeViews = new ArrayList<>();
        if (nativeAdView != null) {
            // Registration is skipped when either the SDK container view or the ad is absent, but
            // the text is still filled in.
            if (ad != null) {
                ad.registerView(activity, nativeAdView, clickViews, creativeViews, viewBinder);
            }
        }
        if (titleText != null) {
            titleText.setText((ad != null) ? ad.getTitle() : null);
        }
        if (descriptionText != null) {
            String description = (ad != null) ? ad.getDescription() : null;
            descriptionText.setText((description != null) ?
                    description : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // activity must be non-null here. The image load is skipped for a finishing or destroyed
        // activity, so nothing is loaded into a closing screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new Images.Builder((ad != null) ? ad.getImageUrl() : null)
                    .setView(mainImageView)
                    .addListener(new Images.Listener<Object>() {})
                    .load();
        }
    }

}

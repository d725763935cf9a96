/*
 * Shows a shake prompt over a full-screen reward ad and turns phone shakes into ad conversions. On
 * bind, if the shake-tips config allows, it inflates a centred shake card and a bottom-left tips
 * bar into the root container, fills in their texts and registers a shake detector. Once layout is
 * done it plays a chained animation that twinkles the icon, shrinks the card toward the
 * bottom-left corner and grows the tips bar. Shakes while this ad's activity is on top report a
 * conversion and vibrate, and taps on the card report a click. The play-end listener and onUnbind
 * hide or remove the views, unregister the detector and cancel the animation, sharing the view,
 * detector and animator fields.
 */
package com.kwad.components.ad.fullscreen.shake.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleTracker;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.adinfo.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.utils.SystemUtils;
import com.kwad.sdk.view.util.ViewUtils;

import app.main.module.codec.StringDecoder;

/**
 * Acts as the height provider for the tips bar, the receiver of shake callbacks and the gesture
 * listener for the centre card, all registered from onBind.
 */
public final class ShakeTipsPresenter extends com.kwad.components.ad.reward.presenter.RewardBasePresenter
        implements com.kwad.components.ad.reward.listener.ShakeTipsHeightProvider, com.kwad.sdk.core.sensor.ShakeListener, com.kwad.sdk.widget.ViewGestureListener {
    /**
     * Fetched in onBind only when a context exists, so it may stay null; onShake and onUnbind pass
     * it to SystemUtils as is.
     */
    public Vibrator vibrator;
    /**
     * Set only inside the runnable posted by addShakeViews, so it stays null until the first
     * layout pass has run. It is cancelled and cleared both when the end page shows and in
     * onUnbind.
     */
    @Nullable
    public Animator shakeAnimator;
    /**
     * Container whose measured width is the starting size of the circle animation;
     * circleAreaBgView inside it is the view actually resized and recoloured.
     */
    public FrameLayout circleArea;
    /**
     * Bottom-left bar added straight to the root container. It starts invisible with zero animated
     * width and is made visible by its width animation.
     */
    public FrameLayout tipsView;
    /**
     * Centre card inflated in addShakeViews. initView looks up all its child views from it, so it
     * must exist before initView runs.
     */
    public ViewGroup shakeCenterView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView circleAreaBgView;
    public TextView tipsLabel;
    /**
     * Created once and reused across binds. Later binds only update its sensitivity before
     * registering it again.
     */
    public com.kwad.sdk.core.sensor.ShakeDetector shakeDetector;

    /**
     * Hides the views rather than removing them, so onUnbind can still find the card's parent and
     * detach it. Cancelling the animator here also stops the endlessly restarting twinkle.
     */
    public com.kwad.components.ad.reward.listener.PlayEndPageListener mPlayEndPageListener = new com.kwad.components.ad.reward.listener.PlayEndPageListenerAdapter() {
        @Override
        public final void onPlayEndPageShow() {
            if (shakeCenterView != null) {
                shakeCenterView.setVisibility(View.GONE);
            }
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
            }

            if (shakeDetector != null) {
                shakeDetector.unregister(getContext());
            }

            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
        }
    };

    /**
     * Builds both views and schedules the animation. The layout parameters come from dimension
     * resources, so the tips bar sits iconMarginLeft from the left and titleMarginBottom above the
     * bottom of the root container.
     */
    private void addShakeViews() {
        final AdBaseFrameLayout rootContainer = (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);
        this.shakeCenterView = (ViewGroup) com.kwad.sdk.layout.LayoutInflaterHelper.inflate(getContext(), R.layout.ksad_shake_center, rootContainer, false);
        this.shakeCenterView.setVisibility(View.VISIBLE);
        final Resources resources = shakeCenterView.getResources();
        final int iconMarginLeft = resources.getDimensionPixelSize(R.dimen.ksad_fullscreen_shake_tips_icon_marginLeft);
        final int titleMarginBottom = resources.getDimensionPixelSize(R.dimen.ksad_fullscreen_shake_tips_title_marginBottom);
        final int iconMarginBottom = resources.getDimensionPixelSize(R.dimen.ksad_fullscreen_shake_tips_icon_marginBottom);
        final int tipsHeight = resources.getDimensionPixelSize(R.dimen.ksad_fullscreen_shake_tips_height);
        // Inflated with attachToRoot false so it can be added below with its own FrameLayout
        // parameters instead of those from the layout file.
        tipsView = (FrameLayout) com.kwad.sdk.layout.LayoutInflaterHelper.inflate(getContext(), R.layout.ksad_shake_tips_title, rootContainer, false);
        tipsLabel = tipsView.findViewById(R.id.ksad_shake_tips_label);
        tipsView.setVisibility(View.INVISIBLE);
        // Only the height is fixed here. The width starts as wrap content and is later driven from
        // 0 to the tips width by the animation.
        final FrameLayout.LayoutParams tipsViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tipsHeight);
        tipsViewLp.leftMargin = iconMarginLeft;
        tipsViewLp.bottomMargin = titleMarginBottom;
        tipsViewLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // The tips bar is added before the card, so the card is drawn on top of it where they
        // overlap.
        rootContainer.addView(tipsView, tipsViewLp);
        final FrameLayout.LayoutParams centerViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerViewLp.gravity = Gravity.CENTER;
        rootContainer.addView(shakeCenterView, centerViewLp);
        // Reports event 185 for this ad template once per call, that is, each time the views are
        // built.
        com.kwad.sdk.core.report.AdReportManager.reportEvent(((com.kwad.sdk.mvp.PresenterContext) rewardContext).mAdTemplate, 185, null);
        // Posting defers the work until after the views have been laid out. Without it, the card
        // and the container would report zero sizes, and createShakeAnimator would return null.
        this.shakeCenterView.post(new Runnable() {
            @Override
            public final void run() {
                int shakeIconX = iconMarginLeft;
                // The target point is iconMarginLeft from the left and iconMarginBottom above the
                // container's bottom. For example, with a 1920 px container and a 120 px margin
                // the point is y = 1800.
                int shakeIconY = rootContainer.getHeight() - iconMarginBottom;
                shakeAnimator = createShakeAnimator(shakeIconX, shakeIconY);
                if (shakeAnimator != null) {
                    shakeAnimator.start();
                }
            }
        });
    }

    /**
     * Must run after addShakeViews has set shakeCenterView. The gesture helper wires taps on the
     * card to onTitleClick and onIconClick on this class.
     */
    private void initView() {
        this.titleView = shakeCenterView.findViewById(R.id.ksad_shake_center_title);
        this.subTitleView = shakeCenterView.findViewById(R.id.ksad_shake_center_sub_title);
        this.iconView = shakeCenterView.findViewById(R.id.ksad_shake_center_icon);
        this.circleArea = shakeCenterView.findViewById(R.id.ksad_shake_center_circle_area);
        this.circleAreaBgView = shakeCenterView.findViewById(R.id.ksad_shake_center_circle_area_bg);

        new com.kwad.sdk.widget.ViewGestureHelper(getContext(), shakeCenterView, this);
    }

    /**
     * The same shake title fills both the card title and the tips label, so the two always match.
     * The subtitle carries the action text from getButtonText.
     */
    private void updateTexts(AdInfo adInfo) {
        String titleText = LiveReservationHelper.getShakeTitle(adInfo);

        if (this.titleView != null) {
            this.titleView.setText(titleText);
        }
        if (this.tipsLabel != null) {
            this.tipsLabel.setText(titleText);
        }
        String buttonText = getButtonText(rewardContext, adInfo);
        if (this.subTitleView != null) {
            // The subtitle is a StringDecoder prefix followed by the button text.
            this.subTitleView.setText(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(buttonText).toString());
        }
    }

    /**
     * Starts from the plain shake action text and only replaces it for app-download ads whose
     * context has a download helper. Status 8 gives the install label, 12 gives the open label,
     * and any other status gives the action description.
     */
    public static String getButtonText(RewardContext rewardActionBarControl, AdInfo adInfo) {
        String result = LiveReservationHelper.getShakeActionText(adInfo);
        com.kwad.components.core.download.helper.ApkDownloadHelper mApkDownloadHelper = rewardActionBarControl.mApkDownloadHelper;
        if (AdInfoHelper.isAppDownload(adInfo) && mApkDownloadHelper != null) {
            int status = mApkDownloadHelper.getDownloadStatus();
            AdMatrixInfo.DownloadTexts downloadTexts = LiveReservationHelper.getShakeDownloadTexts(adInfo);
            switch (status) {
                case 8: {
                    result = downloadTexts.installAppLabel;
                    break;
                }
                case 12: {
                    result = downloadTexts.openAppLabel;
                    break;
                }
                default: {
                    result = downloadTexts.adActionDescription;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the card is missing or when the circle area or icon has not been measured
     * yet. In that case addShakeViews skips starting anything and shakeAnimator stays null.
     */
    @Nullable
    private Animator createShakeAnimator(float xShake, float yShake) {
        if (shakeCenterView == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        Resources resources = this.shakeCenterView.getResources();

        // Each twinkle is a short icon animation with a duration of 100 ms, built by
        // IconAnimatorFactory. It is reused below by cloning.
        Animator iconTwinkle = com.kwad.components.core.anim.IconAnimatorFactory.createTwinkleAnimator(iconView, null,
                100L, 16F);
        iconTwinkle.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Pivoting at the icon's bottom-right corner makes the twinkle swing around that
                // corner. It is set on start because the icon's size is only known after layout.
                iconView.setPivotX(iconView.getWidth());
                iconView.setPivotY(iconView.getHeight());
            }
        });
        int left = shakeCenterView.getLeft();
        int width = shakeCenterView.getWidth();
        int top = shakeCenterView.getTop();
        int height = shakeCenterView.getHeight();
        // The card's current centre in its parent. For example, left 100 and width 300 give x =
        // 250, so with xShake = 40 the X end value is -210.
        float originCenterX = left + width / 2.0F;
        float originCenterY = top + height / 2.0F;
        // Each end value is the offset from the card's centre to the target point, given to the
        // StringDecoder property name on the card.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.shakeCenterView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                xShake - originCenterX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.shakeCenterView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                yShake - originCenterY);

        // The end sizes come from resources. The circle shrinks to the tips bar height, so it
        // lines up with the bar, and the icon shrinks to the tips icon size.
        float tipsHeight = resources.getDimension(R.dimen.ksad_fullscreen_shake_tips_height);
        float iconSize = resources.getDimension(R.dimen.ksad_fullscreen_shake_tips_icon_size);
        float circleSizeOrigin = circleArea.getWidth();
        float iconSizeOrigin = iconView.getWidth();
        // A zero width means the views have not been laid out. Building size animations from 0
        // would make the views jump, so the method falls through to return null.
        if (circleSizeOrigin != 0 && iconSizeOrigin != 0) {
            ValueAnimator circleSizeAnim = ValueAnimator.ofFloat(circleSizeOrigin, tipsHeight);
            circleSizeAnim.addUpdateListener(new com.kwad.components.ad.widget.LayoutParamsUpdateListener(circleAreaBgView) {
                @Override
                public final void updateLayoutParams(ViewGroup.LayoutParams layoutParams, Object value) {
                    // Width and height are set from one value, so the circle and the icon stay
                    // square while they shrink.
                    final float v = (float) value;
                    if (layoutParams != null) {
                        layoutParams.width = (int) v;
                        layoutParams.height = (int) v;
                    }
                }
            });

            ValueAnimator iconSizeAnim = ValueAnimator.ofFloat(iconSizeOrigin, iconSize);
            iconSizeAnim.addUpdateListener(new com.kwad.components.ad.widget.LayoutParamsUpdateListener(iconView) {
                @Override
                public final void updateLayoutParams(ViewGroup.LayoutParams layoutParams, Object value) {
                    final float v = (float) value;
                    if (layoutParams != null) {
                        layoutParams.width = (int) v;
                        layoutParams.height = (int) v;
                    }
                }
            });

            final int startColor = resources.getColor(R.color.ksad_shake_icon_bg_start_color);
            final int endColor =  resources.getColor(R.color.ksad_reward_main_color);
            final int strokeSize = resources.getDimensionPixelSize(R.dimen.ksad_fullscreen_shake_tips_icon_stroke_size);
            // The circle background fades from the start colour to the main reward colour during
            // the move step.
            ValueAnimator circleBgColorAnim = com.kwad.sdk.widget.ArgbAnimatorCompat.ofArgb(startColor, endColor);
            circleBgColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        int color = (int) animation.getAnimatedValue();
                        // mutate keeps the colour change from leaking into other views that share
                        // the same drawable. The cast assumes the background is a
                        // GradientDrawable, and any failure is caught and logged.
                        GradientDrawable bgDrawable = (GradientDrawable) circleAreaBgView.getBackground();
                        bgDrawable.mutate();
                        bgDrawable.setColor(color);
                        // The animated colour equals the end colour only at the end of the
                        // animation, so the white stroke is added once, when the colour change
                        // finishes.
                        if (color == endColor) {
                            bgDrawable.setStroke(strokeSize, Color.WHITE);
                        }
                        circleAreaBgView.setBackground(bgDrawable);
                    } catch (Throwable e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                }
            });

            // Fades the card's title and subtitle together over 200 ms, before they collapse in
            // height.
            ValueAnimator titleFadeOut = ValueAnimator.ofFloat(1f, 0f);
            titleFadeOut.setDuration(200);
            titleFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float alpha = (float) animation.getAnimatedValue();
                        titleView.setAlpha(alpha);
                        subTitleView.setAlpha(alpha);
                    } catch (Throwable e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                }
            });

            // Collapsing the title and subtitle heights to 0 lets the card shrink to the size of
            // the circle while it moves.
            ValueAnimator titleCollapse = ValueAnimator.ofFloat(titleView.getHeight(), 0F);
            titleCollapse.addUpdateListener(new com.kwad.components.ad.widget.LayoutParamsUpdateListener(titleView) {
                @Override
                public final void updateLayoutParams(ViewGroup.LayoutParams layoutParams, Object value) {
                    float h = (float) value;
                    layoutParams.height = (int) h;
                }
            });

            ValueAnimator subTitleCollapse = ValueAnimator.ofFloat(subTitleView.getHeight(), 0F);
            subTitleCollapse.addUpdateListener(new com.kwad.components.ad.widget.LayoutParamsUpdateListener(subTitleView) {
                @Override
                public final void updateLayoutParams(ViewGroup.LayoutParams layoutParams, Object value) {
                    float h = (float) value;
                    layoutParams.height = (int) h;
                }
            });

            // The move, resize, recolour and collapse animations all run together over a shared
            // 500 ms.
            AnimatorSet moveThenChangeSizeAnim = new AnimatorSet();
            moveThenChangeSizeAnim.setDuration(500);
            moveThenChangeSizeAnim.playTogether(animatorX, animatorY, circleSizeAnim, iconSizeAnim, circleBgColorAnim, titleCollapse, subTitleCollapse);

            AnimatorSet iconTwinkleAndShowTipsTitleAnim = new AnimatorSet();
            // A clone is used so the endless copy has its own listener, while the original twinkle
            // still ends normally inside the sequence.
            final Animator iconTwinkleInfinite = iconTwinkle.clone();
            // Restarts itself on end until it is cancelled
            iconTwinkleInfinite.addListener(new AnimatorListenerAdapter() {
                // On Android a cancelled animator also receives onAnimationEnd. This flag keeps
                // that final end callback from starting it again.
                public boolean cancel = false;

                @Override
                public final void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancel = true;
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // After the resize, the pivot is placed at the new icon size, which is the
                    // bottom-right corner of the shrunken icon.
                    iconView.setPivotX(iconSize);
                    iconView.setPivotY(iconSize);
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!cancel) {
                        iconTwinkleInfinite.start();
                    }
                }
            });

            // The same LayoutParams object is changed on every frame and then set again, so the
            // bar relayouts at each new width.
            final ViewGroup.LayoutParams tipsParams = tipsView.getLayoutParams();
            float showTipsWidth = resources.getDimension(R.dimen.ksad_fullscreen_shake_tips_width);
            ValueAnimator showTipsWidthAnim =
                    ValueAnimator.ofFloat(0, showTipsWidth).setDuration(500);
            showTipsWidthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        // Visibility is switched on the first frame, so the bar never appears at
                        // full wrap-content width before the animation starts from 0.
                        tipsView.setVisibility(View.VISIBLE);
                        float w = (float) animation.getAnimatedValue();
                        tipsParams.width = (int) w;
                        tipsView.setLayoutParams(tipsParams);
                    } catch (Throwable e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                }
            });

            // Fades the tips label from 0 to 1 over 500 ms through a StringDecoder property name,
            // in step with the bar's growth.
            ObjectAnimator startTipsTitleFadein =
                    ObjectAnimator.ofFloat(tipsLabel, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new float[]{0, 1}).setDuration(500);

            iconTwinkleAndShowTipsTitleAnim.playTogether(
                    iconTwinkleInfinite, showTipsWidthAnim, startTipsTitleFadein);

            // The full order is three twinkles, the 200 ms title fade, the 500 ms move and resize,
            // and then the endless twinkle with the bar growing and the label fading in. Because
            // of the endless twinkle, the set never ends on its own and is stopped only by cancel.
            animatorSet.playSequentially(iconTwinkle, iconTwinkle.clone(),
                    iconTwinkle.clone(),
                    titleFadeOut, moveThenChangeSizeAnim, iconTwinkleAndShowTipsTitleAnim);
            return animatorSet;
        }

        return null;
    }


    @Override
    public final void onShake(double speed) {
        // A shake counts only when this presenter's activity is the one the lifecycle tracker
        // reports as current.
        boolean adForegroundShow = false;
        ActivityLifecycleTracker.getInstance();
        Activity topActivity = ActivityLifecycleTracker.getCurrentActivity();

        Activity rewardActivity = getActivity();
        if (rewardActivity != null && rewardActivity.equals(topActivity)) {
            adForegroundShow = true;
        }
        // Ignore the shake while a download dialog is showing or the ad is not in front
        if (com.kwad.components.core.download.dialog.DownloadDialogState.isShowing() || !adForegroundShow) {
            // A rejected shake only resets the detector after 500 ms and returns, with no report
            // and no vibration.
            SystemUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    shakeDetector.reset();
                }
            }, null, 500);
            return;
        }

        // Passes the measured shake speed along with the conversion. Event 157 marks a conversion
        // that comes from a shake.
        if (rewardContext != null) {
            com.kwad.sdk.core.report.ShakeReportData shakeData = new com.kwad.sdk.core.report.ShakeReportData();
            shakeData.setShakeSpeed(speed);
            rewardContext.handleShakeConversion(1, getContext(), 157, 1,
                    0L, false, shakeData);
        }

        // After an accepted shake, the detector is also reset after 500 ms, and the device
        // vibrates straight away.
        SystemUtils.runOnUiThreadDelay(new Runnable() {
            @Override
            public final void run() {
                ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                shakeDetector.reset();
            }
        }, null, 500);
        SystemUtils.vibrate(getContext(), vibrator);
    }

    /**
     * Left empty, so hiding the gesture view needs no cleanup here.
     */
    @Override
    public final void onHide() {
    }

    /**
     * Taps on the title and on the icon report the same click, with code 158.
     */
    @Override
    public final void onTitleClick(View v) {
        rewardContext.handleAdClick(
                1,
                getContext(),
                158,
                1
        );
    }

    @Override
    public final void onIconClick(View v) {
        rewardContext.handleAdClick(
                1,
                getContext(),
                158,
                1
        );
    }

    /**
     * Gives the space the tips bar takes at the bottom, so other layouts can keep clear of it. For
     * example, a 40 px height plus a 24 px margin returns 64.
     */
    @Override
    public final int getTotalHeight() {
        int tipsViewHeight = ViewUtils.getDimensionPixelSize(
                getContext(), R.dimen.ksad_fullscreen_shake_tips_height);
        int marginBottom = ViewUtils.getDimensionPixelSize(
                getContext(), R.dimen.ksad_fullscreen_shake_tips_title_marginBottom);
        // Only the bar's height and bottom margin are counted, not its width or the card, because
        // the bar is the part that stays on screen.
        return marginBottom + tipsViewHeight;
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The ad info is read before the config check, but it is used only when the tips are
        // shown.
        AdInfo adInfo = AdTemplateHelper.getAdInfo(((com.kwad.sdk.mvp.PresenterContext) rewardContext).mAdTemplate);

        // When the config says no, nothing is registered, no views are added and no detector is
        // created, so onUnbind finds null fields.
        if (!com.kwad.components.ad.fullscreen.config.ShakeTipsConfig.shouldShowShakeTips(getContext(),
                ((com.kwad.sdk.mvp.PresenterContext) rewardContext).mAdTemplate)) {
            return;
        }
        rewardContext.addShakeTipsHeightProvider(this);
        rewardContext.addPlayEndPageListener(mPlayEndPageListener);

        // Order matters here. addShakeViews creates the card, initView reads its children, and
        // updateTexts writes into those children.
        addShakeViews();
        initView();
        updateTexts(adInfo);

        // The sensitivity comes from the ad info. The detector is created once and later binds
        // only change its sensitivity, so one listener stays attached.
        float shakeSensitivity = LiveReservationHelper.getShakeSensitivity(adInfo);
        if (shakeDetector == null) {
            shakeDetector = new com.kwad.sdk.core.sensor.ShakeDetector(shakeSensitivity);
            shakeDetector.setShakeListener(this);
        } else {
            shakeDetector.updateSensitivity(shakeSensitivity);
        }
        shakeDetector.register(getContext());

        Context context = getContext();
        if (context != null) {
            // The system service name comes from StringDecoder. The result is cast to Vibrator for
            // SystemUtils.vibrate.
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Records that the tips were shown, after all setup is done, so the config can take it
        // into account on later checks.
        com.kwad.components.ad.fullscreen.config.ShakeTipsConfig.recordShakeTipsShown(getContext());
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // The card is detached from whatever parent it has and the field is cleared, so
        // createShakeAnimator returns null if it is ever called afterwards.
        if (shakeCenterView != null) {
            if (shakeCenterView.getParent() != null) {
                ((ViewGroup) shakeCenterView.getParent()).removeView(shakeCenterView);
            }
            shakeCenterView = null;
        }

        // Unregistered here as well as in the end-page listener, so sensor callbacks stop however
        // the presenter leaves.
        if (shakeDetector != null) {
            shakeDetector.unregister(getContext());
        }

        // Stops any running vibration before the service reference is dropped.
        SystemUtils.cancelVibrate(getContext(), vibrator);
        vibrator = null;
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }

        // Removes the listener that onBind added, so a later end page cannot reach this unbound
        // presenter.
        rewardContext.removePlayEndPageListener(mPlayEndPageListener);
    }
}

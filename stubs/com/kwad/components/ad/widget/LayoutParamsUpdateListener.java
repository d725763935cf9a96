package com.kwad.components.ad.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

// Stands in for the ad SDK's animator listener that sizes a view: each frame, updateLayoutParams
// changes the view's layout params with the animated value and the view takes them.
public abstract class LayoutParamsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;

    public LayoutParamsUpdateListener(View view) {
        this.view = view;
    }

    public abstract void updateLayoutParams(ViewGroup.LayoutParams layoutParams, Object value);

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        updateLayoutParams(params, animation.getAnimatedValue());
        if (params != null) {
            view.setLayoutParams(params);
        }
    }
}

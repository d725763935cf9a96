package com.kwad.components.core.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

// Stands in for the ad SDK's icon animations: the twinkle is the icon rocking by the given angle
// each way and back, each swing lasting the given time.
public final class IconAnimatorFactory {

    public static Animator createTwinkleAnimator(View icon, TimeInterpolator interpolator, long swingMs, float degrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, degrees, 0f, -degrees, 0f);
        animator.setDuration(swingMs * 4);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}

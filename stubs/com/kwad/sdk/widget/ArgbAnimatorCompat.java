package com.kwad.sdk.widget;

import android.animation.ValueAnimator;

// Stands in for the ad SDK's colour animator: the platform's ARGB animator.
public final class ArgbAnimatorCompat {

    public static ValueAnimator ofArgb(int... colors) {
        return ValueAnimator.ofArgb(colors);
    }
}

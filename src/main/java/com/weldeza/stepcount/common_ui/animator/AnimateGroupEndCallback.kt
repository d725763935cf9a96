/*
 * Forwards a group's end event to the optional callback, handing over the ValueAnimator captured
 * at construction instead of the firing animator.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * description：动画组end事件执行目标
 */
class AnimateGroupEndCallback(
    private val endCallback: ((ValueAnimator) -> Unit)?,
    private val syncAnim: ValueAnimator
) : (Animator) -> Unit {
    override fun invoke(anim: Animator) {
        endCallback?.invoke(syncAnim)
    }

}

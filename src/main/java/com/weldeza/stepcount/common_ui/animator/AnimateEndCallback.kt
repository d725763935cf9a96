/*
 * Forwards an animator event to the optional end callback, passing the captured ValueAnimator
 * rather than the animator that fired.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * description：ValueAnimator的end事件执行目标
 */
class AnimateEndCallback(
    private val endCallback: ((ValueAnimator) -> Unit)?,
    private val syncAnim: ValueAnimator
) : (Animator) -> Unit {
    override fun invoke(anim: Animator) {
        endCallback?.invoke(syncAnim)
    }

}

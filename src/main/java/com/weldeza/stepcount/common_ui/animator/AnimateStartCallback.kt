/*
 * Forwards a start event to the optional start callback with the captured ValueAnimator; a null
 * callback makes the event a no-op.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * description：ValueAnimator的start事件执行目标
 */
class AnimateStartCallback(
    private val startCallback: ((ValueAnimator) -> Unit)?,
    private val syncAnim: ValueAnimator
) : (Animator) -> Unit {
    override fun invoke(anim: Animator) {
        startCallback?.invoke(syncAnim)
    }

}

/*
 * Runs at the end of each cross-fade step: it flips the shared direction flag, may schedule the
 * next step, and reports the new direction. FadeUpdateCallback reads the same BooleanRef, so both
 * see the same direction.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.ValueAnimator
import android.view.View

import com.weldeza.stepcount.tools.HandlerUtilsKt.runDelayed

import kotlin.jvm.internal.Ref

internal class FadeStepCallback(
    private val isReserve: Ref.BooleanRef,
    private val isLoop: Boolean,
    private val delayStepDuration: Long,
    private val endCallback: ((Boolean) -> Unit)?,
    private val originView: View,
    private val targetView: View,
) : (ValueAnimator) -> Unit {
    override fun invoke(anim: ValueAnimator) {
        isReserve.element = !isReserve.element
        if (isLoop) {
            // If either view is no longer visible when the delay expires, the next step is skipped
            // and the loop stops.
            runDelayed(delayStepDuration) {
                if (originView.visibility == View.VISIBLE && targetView.visibility == View.VISIBLE) {
                    if (isReserve.element) {
                        anim.reverse()
                    } else {
                        anim.start()
                    }
                }
            }
        }
        // This fires at once, before the delayed restart runs.
        endCallback?.invoke(isReserve.element)
    }
}

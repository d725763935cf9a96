/*
 * Turns an animator end event into a call to an optional no-argument callback.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.Animator

internal class TransformEndCallback(
    private val endCallback: (() -> Unit)?,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        endCallback?.invoke()
    }
}

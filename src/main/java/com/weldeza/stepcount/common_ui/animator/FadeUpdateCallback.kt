/*
 * Cross-fades two views from one animated value: 0.25 gives the origin view alpha 0.75 and the
 * target 0.25. It then reports the value along with the shared direction flag.
 */
package com.weldeza.stepcount.common_ui.animator

import android.view.View

import kotlin.jvm.internal.Ref

internal class FadeUpdateCallback(
    private val originView: View,
    private val targetView: View,
    private val updateCallback: ((Float, Boolean) -> Unit)?,
    private val isReserve: Ref.BooleanRef,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        originView.alpha = 1 - value
        targetView.alpha = value
        updateCallback?.invoke(value, isReserve.element)
    }

}

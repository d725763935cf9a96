/*
 * Builds and starts float ValueAnimators for view transitions. Each frame's value goes to an
 * optional update callback, and the end event is routed through AnimateGroupEndCallback.
 */
package com.weldeza.stepcount.common_ui.animator

import android.animation.ValueAnimator
import android.view.animation.Interpolator

import app.common.animator.listener.DeviceInfoCollector

/**
 * description：页面转换辅助封装类
 */
object ViewTransitionHelper {

    /**
     * 开启分组转换动画
     */
    fun animateGroup(
        duration: Long = 700L,
        interpolator: Interpolator? = null,
        setup: ((ValueAnimator) -> Unit)? = null,
        onEnd: ((ValueAnimator) -> Unit)? = null,
        onUpdate: ((Float) -> Unit)? = null,
        vararg values: Float,
    ) {
        ValueAnimator.ofFloat(*values).setDuration(duration).also { animator ->
            animator.interpolator = interpolator
            animator.addUpdateListener {
                notifyAnimatedValue(onUpdate, it)
            }
            // The end callback receives this same animator, wrapped before being passed to
            // DeviceInfoCollector as onEnd.
            animator.addListener(DeviceInfoCollector(onEnd = AnimateGroupEndCallback(onEnd, animator)))
            // Setup runs after the listeners are attached and before start, so it can still change
            // the duration or add listeners.
            setup?.invoke(animator)
            animator.start()
        }
    }

    /**
     * 将当前动画值回调给 onUpdate
     */
    private fun notifyAnimatedValue(onUpdate: ((Float) -> Unit)?, animator: ValueAnimator) {
        // The cast holds because ofFloat animators produce Float values.
        onUpdate?.invoke(animator.animatedValue as Float)
    }
}

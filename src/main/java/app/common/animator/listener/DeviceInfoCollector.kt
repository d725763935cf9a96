package app.common.animator.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener that hands the animation's end to [onEnd]. */
class DeviceInfoCollector(private val onEnd: ((Animator) -> Unit)? = null) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
    }
}

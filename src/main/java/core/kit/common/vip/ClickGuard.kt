package core.kit.common.vip

import android.os.SystemClock

/**
 * Tells a second tap that comes within half a second of the last from a real one.
 */
object ClickGuard {
    private const val MIN_INTERVAL = 500L
    private var lastClick = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClick != 0L && now - lastClick < MIN_INTERVAL
        lastClick = now
        return fast
    }
}

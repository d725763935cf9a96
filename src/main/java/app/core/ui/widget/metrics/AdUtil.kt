package app.core.ui.widget.metrics

import android.content.Context

object AdUtil {
    /** Density-independent pixels to pixels, rounded. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

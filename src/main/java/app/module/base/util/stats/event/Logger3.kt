package app.module.base.util.stats.event

import android.content.Context
import android.util.Log

/**
 * Records a statistics event (name and value) of the home page. No statistics service is
 * reachable, so the event goes to the log.
 */
object Logger3 {
    private const val TAG = "StatsEvent"

    @JvmStatic
    fun log(context: Context?, event: String?, value: String?) {
        Log.d(TAG, "$event $value")
    }
}

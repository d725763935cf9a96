package app.util

import android.net.ConnectivityManager
import app.core.reflect.ApplicationHolder

/**
 * The network state the app last saw; the home screen refreshes it each time it starts.
 */
object ConnectivityHelper {
    @JvmStatic
    var connected = false
        private set

    @JvmStatic
    fun refresh() {
        val manager = ApplicationHolder.getApplication()
            ?.getSystemService(ConnectivityManager::class.java)
        connected = manager?.activeNetwork != null
    }
}

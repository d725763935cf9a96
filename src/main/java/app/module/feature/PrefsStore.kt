package app.module.feature

import android.util.Log

/**
 * The home page's ad and page events: showAd asks for the ad of a placement before a tool or
 * result page opens (afs names the page it comes from); no ad network is reachable, so no ad is
 * shown and the request is only logged. trackPage records the page shown.
 */
object PrefsStore {
    private const val TAG = "HomeEvents"

    @JvmStatic
    fun showAd(placement: String, afs: String) {
        Log.d(TAG, "ad $placement from $afs: no fill")
    }

    @JvmStatic
    fun trackPage(page: String) {
        Log.d(TAG, "page $page")
    }
}

package lib.common.base

import android.util.Log

/** Records what a result page did (an action, where it came from, the result kind, when) to the log. */
object PrefsStore {
    private const val TAG = "PrefsStore"

    @JvmStatic
    fun record(action: String, category: String?, label: String?, createdAt: Long) {
        Log.i(TAG, "$action category=$category label=$label at=$createdAt")
    }

    /** The record of a page being opened. */
    @JvmStatic
    fun recordPage(action: String, category: String?, label: String?, createdAt: Long) {
        Log.i(TAG, "page $action category=$category label=$label at=$createdAt")
    }
}

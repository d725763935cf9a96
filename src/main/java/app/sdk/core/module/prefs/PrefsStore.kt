package app.sdk.core.module.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Tells registered entries when the account prefs change.
 */
object PrefsStore {
    private const val PREFS = "account_prefs"

    // SharedPreferences holds its listeners weakly, so they are kept here.
    private val listeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    interface Entry {
        fun onChanged()
    }

    fun register(context: Context, entry: Entry) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> entry.onChanged() }
        listeners.add(listener)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener)
    }
}

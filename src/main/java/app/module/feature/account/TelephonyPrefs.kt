package app.module.feature.account

import app.mmkv.KvStore

/**
 * Whether the start found device ids held back by the privacy guard, kept for the account parts.
 */
object TelephonyPrefs {
    private const val KEY = "telephony_blocked"

    fun setTelephony(blocked: Boolean) {
        KvStore.INSTANCE.putBoolean(KEY, blocked)
    }
}

package app.sdk.core.module.sync

/**
 * Whether the account's data is to be synced again (set when the account prefs change).
 */
object BuildFlags {
    @Volatile
    var enabled = false
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

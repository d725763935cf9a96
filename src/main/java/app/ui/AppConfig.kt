package app.ui

/**
 * Remembers when the home page last offered its welfare dialog.
 */
object AppConfig {
    @JvmStatic
    var lastShownAt: Long = 0L
        private set

    @JvmStatic
    fun markShown() {
        lastShownAt = System.currentTimeMillis()
    }
}

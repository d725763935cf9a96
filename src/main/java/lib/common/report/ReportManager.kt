package lib.common.report

/**
 * The app's event reporting: prepared, then started once the user has agreed.
 */
object ReportManager {
    var prepared = false
        private set
    var started = false
        private set

    fun prepare() {
        prepared = true
    }

    fun start() {
        if (prepared) {
            started = true
        }
    }
}

package app.core.ui.home

import app.core.reflect.ApplicationHolder

/**
 * Whether the user has agreed on this run; the home screen clears it when it opens.
 */
object AgreementConfig {
    fun setAgreed(agreed: Boolean) {
        ApplicationHolder.getApplication()?.getSharedPreferences("agreement", 0)
            ?.edit()?.putBoolean("agreed", agreed)?.apply()
    }
}

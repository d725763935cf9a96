package org.corelab.privacyshield

import android.app.Application

/**
 * Checks where the app runs before the privacy-sensitive parts start: true in the app's main process.
 */
object PrivacyShield {
    fun checkEnvironment(application: Application): Boolean =
        application.packageName == Application.getProcessName()
}

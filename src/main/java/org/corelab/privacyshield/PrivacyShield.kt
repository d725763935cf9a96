package org.corelab.privacyshield

import android.app.Application
import app.core.feature.consent.PrefsStore

/**
 * Checks where the app runs before the privacy-sensitive parts start: true in the app's main process.
 * Its hooks hand out real device data only once the user has agreed to the privacy policy.
 */
object PrivacyShield {
    fun checkEnvironment(application: Application): Boolean =
        application.packageName == Application.getProcessName()

    fun isAllowed(): Boolean = PrefsStore.instance.isStored()
}

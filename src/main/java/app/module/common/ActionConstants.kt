package app.module.common

import app.core.feature.consent.PrefsStore

/**
 * Whether the user has agreed to the agreements (the consent the splash stores).
 */
object ActionConstants {
    fun isAgreed(channel: String): Boolean = PrefsStore.instance.isStored()
}

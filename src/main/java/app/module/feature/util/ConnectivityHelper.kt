package app.module.feature.util

import apk.channel.reader.AppContext

/**
 * The channel the app was shipped through, from the app info.
 */
object ConnectivityHelper {
    fun currentChannel(): String = AppContext.getChannelId() ?: ""
}

package app.internal.cloud.config

import app.main.module.codec.StringDecoder

/**
 * The settings the cloud config hands the app. Until a config arrives these are its defaults:
 * the splash runs its usual length and the cloud switches are off.
 */
class CloudSettings {

    var featureEnabled = false
    var privacyEnabled = false

    fun isFeatureEnabled(): Boolean = featureEnabled

    fun isPrivacyEnabled(): Boolean = privacyEnabled

    companion object {
        @JvmField
        val instance = CloudSettings()

        /** How long the splash runs, in milliseconds. */
        var timeoutMillis = 3000L

        private var enabledByCloud = false

        fun isEnabledByCloud(): Boolean = enabledByCloud

        /** The welfare offer's settings as one text (its switches at fixed places); none until a config arrives. */
        var welfare: String? = null

        fun welfareText(): String? = welfare

        /** The member server's address (a hidden string) and the goods group the config names; none until a config arrives. */
        @JvmStatic
        var memberServer: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var goodsGroup: String = ""

        fun baseUrl(): String = memberServer

        fun groupId(): String = goodsGroup

        /** The VIP dialogs' switches and texts: whether the agreement box starts ticked and shows at all,
         * the size and text of its line, and whether (and for how many seconds) the renewal rule's
         * confirm waits; until a config arrives the box shows unticked and nothing waits. */
        var isEnabled = false

        var luckyVisible = true

        fun isLuckyVisible(): Boolean = luckyVisible

        var textSize = 12

        var label: String = ""

        var verbose = false

        fun isVerbose(): Boolean = verbose

        /** The copy-text dialog's title and text (one text, split at a hidden mark); none until a config arrives. */
        var dialogContent: String = ""

        var waitSeconds = 0

        fun getMaxRetries(): Int = waitSeconds
    }
}

package app.internal.cloud.config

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
    }
}

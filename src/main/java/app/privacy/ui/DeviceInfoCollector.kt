package app.privacy.ui

/**
 * What the privacy module's first account page collects.
 */
open class DeviceInfoCollector

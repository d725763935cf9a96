/*
 * Every method forwards straight to AnalyticsEvents.logEvent and the object keeps no state, so the
 * methods can be called in any order. The methods differ only in which logEvent form they call.
 * The two-argument form takes the event and one value (null for save, trackEvent and updatePage).
 * The twelve-argument form takes up to four named values in order and fills the remaining slots
 * with null.
 */
package app.sdk.core

import ads.core.AnalyticsEvents

/**
 * The mine pages' event log (the VIP goods page and its dialogs): each call hands its event name and
 * the values it names to the app's analytics (AnalyticsEvents.logEvent), which drops an event
 * whose name is empty.
 */
object PrefsStore {

    fun save(event: String) {
        AnalyticsEvents.logEvent(event, null)
    }

    fun saveDetailed(event: String, category: String? = null, label: String? = null) {
        // category and label take the first two value slots, and the other ten stay null.
        AnalyticsEvents.logEvent(event, category, label, null, null, null, null, null, null, null, null, null)
    }

    fun track(event: String, value: String? = null) {
        AnalyticsEvents.logEvent(event, value)
    }

    fun trackClick(event: String, action: String? = null) {
        AnalyticsEvents.logEvent(event, action)
    }

    fun trackEvent(event: String) {
        AnalyticsEvents.logEvent(event, null)
    }

    fun trackAction(event: String, action: String? = null, label: String? = null) {
        AnalyticsEvents.logEvent(event, action, label, null, null, null, null, null, null, null, null, null)
    }

    fun updatePage(page: String) {
        AnalyticsEvents.logEvent(page, null)
    }

    /**
     * The page is the event name that gets logged, and eventName goes into the first value slot.
     * update("vip", "buy") logs event "vip" with "buy" followed by eventCustom.
     */
    fun update(page: String, eventName: String? = null, eventCustom: String? = null) {
        AnalyticsEvents.logEvent(page, eventName, eventCustom, null, null, null, null, null, null, null, null, null)
    }

    fun log(event: String, label: String? = null) {
        AnalyticsEvents.logEvent(event, label)
    }

    fun logClick(event: String, entranceId: String? = null, extra1: String? = null) {
        AnalyticsEvents.logEvent(event, entranceId, extra1, null, null, null, null, null, null, null, null, null)
    }

    fun logEvent(
        event: String,
        target: String? = null,
        payType: String? = null,
        payChannel: String? = null,
        message: String? = null
    ) {
        // The four payment values fill the first four value slots in order, and the last eight
        // stay null.
        AnalyticsEvents.logEvent(event, target, payType, payChannel, message, null, null, null, null, null, null, null)
    }
}

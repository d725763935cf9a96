package app.module.feature.feature

import app.mmkv.KvStore

/**
 * Records that an event of the start has happened, under its name.
 */
object AdEventRecorder {
    fun record(event: String, happened: Boolean) {
        KvStore.INSTANCE.putBoolean(event, happened)
    }
}

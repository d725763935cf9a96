package app.core.feature.login

import app.mmkv.KvStore

/**
 * The one-tap sign-in's cached state and the time it holds until (kept in the key-value store).
 */
object CacheStore {
    private const val KEY_STATE = "login_auth_state"
    private const val KEY_BOOT_TIME = "login_auth_time"

    fun setCachedState(state: Int) {
        KvStore.INSTANCE.putInt(KEY_STATE, state)
    }

    fun getCachedState(): Int = KvStore.INSTANCE.getInt(KEY_STATE, 0)

    fun setCachedBootTime(time: Long) {
        KvStore.INSTANCE.putLong(KEY_BOOT_TIME, time)
    }

    fun getCachedBootTime(): Long = KvStore.INSTANCE.getLong(KEY_BOOT_TIME, 0L)
}

package app.mine.vipgoods

/**
 * Whether the VIP goods page's back goes straight on (true) or first offers the trial goods (false).
 * It stands for app.service.AccessChecker (loaded through ServiceLoader; not built yet), which no
 * implementation is registered for: so it is off.
 */
object AccessSwitch {
    @Volatile
    var enabled = false

    fun isEnabled(): Boolean = enabled
}

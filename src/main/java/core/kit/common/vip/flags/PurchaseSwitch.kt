package core.kit.common.vip.flags

/**
 * Which purchase confirmation the config switched on for renewing goods (the confirm dialog when
 * enabled, else the renewal rule); none until a config arrives.
 */
class PurchaseSwitch(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    companion object {
        @Volatile
        var switch: PurchaseSwitch? = null

        fun current(): PurchaseSwitch? = switch
    }
}

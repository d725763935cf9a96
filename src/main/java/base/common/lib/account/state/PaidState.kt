package base.common.lib.account.state

/**
 * Whether the signed-in user has paid: set when the member server reports rights that have not
 * run out.
 */
object PaidState {
    @Volatile
    var isPaid: Boolean = false
        private set

    fun setPaidState(paid: Boolean) {
        isPaid = paid
    }
}

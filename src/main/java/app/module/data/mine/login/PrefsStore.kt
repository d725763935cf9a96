package app.module.data.mine.login

import base.common.lib.account.state.PaidState
import com.weldeza.stepcount.mine.api.VipRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * What the app keeps about the signed-in account's membership: after a sign-in, refresh asks the
 * member server again for the account's rights and keeps whether they still run.
 */
class PrefsStore private constructor() {

    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) {
            val rights = try {
                VipRepo.hasRightAndInterests()
            } catch (e: Exception) {
                null
            }
            if (rights != null && rights.first == 1) {
                PaidState.setPaidState(rights.second > System.currentTimeMillis())
            }
        }
    }

    companion object {
        private val instance = PrefsStore()

        fun get(): PrefsStore = instance
    }
}

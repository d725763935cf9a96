package sdk.account.core.login.store

import android.content.Context
import app.net.request.AccountRecord

/**
 * The signed-in account: the record a login handler attached last; none while no sign-in succeeded.
 */
object AccountStore {
    @JvmStatic
    fun get(context: Context): AccountRecord? = AccountRecord.getCurrent()
}

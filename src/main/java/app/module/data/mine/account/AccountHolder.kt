package app.module.data.mine.account

import com.weldeza.bridge.mine.bean.AccountInfo

/**
 * The signed-in account's info as last loaded; none until an account has been loaded.
 */
object AccountHolder {
    @Volatile
    var info: AccountInfo? = null

    fun accountInfo(): AccountInfo? = info
}

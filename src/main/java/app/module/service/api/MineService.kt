package app.module.service.api

import android.content.Context
import ads.core.registry.Initializable
import com.weldeza.bridge.mine.bean.AccountInfo

/**
 * The account ("mine") service: sets up the account SDK, checks the signed-in account and loads its info.
 */
interface MineService : Initializable {
    fun setupAccountSdk()

    fun checkAccount(context: Context, callback: ((Boolean) -> Unit)?)

    fun fetchAccountInfo(forceRefresh: Boolean, callback: ((AccountInfo?) -> Unit)?)
}

package app.module.service.api

import android.app.Activity
import android.content.Context
import ads.core.registry.Initializable
import androidx.fragment.app.Fragment
import app.net.request.AccountRecord
import com.weldeza.bridge.mine.bean.AccountInfo
import org.json.JSONObject

/**
 * The account ("mine") service: sets up the account SDK, checks the signed-in account and loads its
 * info, and hands out the account page and the pages and dialogs around it.
 */
interface MineService : Initializable {
    fun setupAccountSdk()

    fun checkAccount(context: Context, callback: ((Boolean) -> Unit)?)

    fun fetchAccountInfo(forceRefresh: Boolean, callback: ((AccountInfo?) -> Unit)?)

    fun getVersion(): Int

    fun launchLogin(activity: Activity)

    fun loginWx(activity: Activity?, callback: ((Boolean) -> Unit)?)

    fun showCopyText(context: Context)

    fun saveRecord(context: Context, content: String?)

    fun groupCodes(context: Context): HashMap<String, List<String>>

    fun showNewUser(context: Context, onPurchase: () -> Unit, onDismiss: () -> Unit)

    fun getAccountField(context: Context, field: String?): String?

    fun isMemberActive(): Boolean

    fun getGoodsPage(): Class<*>

    fun getPayPage(): Class<*>

    fun fetchReop(context: Context)

    fun getRecord(): AccountRecord?

    fun getFragment(): Fragment

    fun openRecordList(context: Context)

    fun getJson(): JSONObject
}

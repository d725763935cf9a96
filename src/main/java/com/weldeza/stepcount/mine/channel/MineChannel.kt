/*
 * Serves the mine section: it registers itself in ServiceRegistry, starts login through a WeChat
 * helper or a login handler, and stores and groups timestamped records in a Room database.
 * checkAccount is the shared gate. It succeeds at once when a stored account has a token, and
 * otherwise runs a login handler whose listener reports the result later. fetchAccountInfo builds
 * on checkAccount and hands back cached AccountHolder data. setupAccountSdk passes the appConfig
 * and reporter fields to the account SDK builder, so changes to those objects only take effect
 * through that call.
 */
package com.weldeza.stepcount.mine.channel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.order.ui.PrefsHolder
import app.module.data.mine.account.AccountHolder
import app.device.DeviceInfo
import app.mine.vipgoods.CopyTextDialog
import app.login.auth.LoginAuthManager
import app.module.data.mine.login.PrefsStore
import app.order.data.room.RecordEntity
import app.main.module.codec.StringDecoder
import app.module.service.api.MineService
import ads.core.registry.ServiceRegistry
import com.weldeza.bridge.mine.bean.AccountInfo
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.GetReop
import com.weldeza.stepcount.mine.mine.MineFragment
import com.weldeza.stepcount.mine.mine.MineNewUserDialog
import com.weldeza.stepcount.mine.room.MyRoomDataBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.result.RecordListActivity
import app.result.VipGoodsActivity
import app.auth.login.flow.AccountSdk
import app.auth.login.flow.handler.AppConfig
import app.auth.login.flow.handler.LoginFlowBase
import app.auth.login.flow.handler.LoginHandler
import app.auth.login.flow.handler.LoginListener
import app.auth.login.flow.handler.Reporter
import app.auth.login.flow.handler.ResultCallback
import app.net.request.AccountRecord
import sdk.account.core.login.store.AccountStore
import sdk.account.core.login.token.LoginTokenHelper
import app.login.wxapi.WxAppRegistrar
import app.login.wxapi.WxLoginHelper
import apk.channel.reader.AppContext

class MineChannel : MineService {

    /**
     * Reporter given to the account SDK in setupAccountSdk; it discards every report.
     */
    val reporter = object : Reporter {
        @SuppressLint("WrongConstant")
        override fun report(context: Context, type: Int, data: String?) {}
    }

    /**
     * Configuration handed to the account SDK builder; the app id and host name come from
     * PasteManager, and the name is the device id.
     */
    val appConfig = object : AppConfig {
        override fun getAppId(): String = PasteManager.appId
        override fun getName(): String = AppContext.getDeviceId()
        // If AppContext throws, the channel id falls back to null, so the SDK sees a missing value
        // rather than an exception.
        override fun getChannelId(): String? = try { AppContext.getChannelId() } catch (_: Exception) { null }
        override fun getVersion(): String? = try { AppContext.getDeviceId() } catch (_: Exception) { null }
        // The host is the PasteManager host name placed between two decoded pieces.
        override fun getHost(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PasteManager.hostName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        override fun getCodes(): IntArray = intArrayOf(9, 11, 8)
        override fun isEnabled(): Boolean = false
        override fun getSecret(): String? = null
        override fun getExtras(): Bundle = Bundle()
    }

    /**
     * Registering under the interface's class name lets other modules find this instance through
     * ServiceRegistry knowing only MineService.
     */
    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(MineService::class.java.name, this)
    }

    override fun getVersion(): Int = PrefsHolder.PREFS.getCount()

    override fun launchLogin(activity: Activity) {
        LoginAuthManager.INSTANCE.initAuth(activity)
    }

    override fun loginWx(activity: Activity?, callback: ((Boolean) -> Unit)?) {
        // A null activity returns without invoking the callback, so a caller waiting on it gets no
        // answer.
        activity ?: return
        val helper = WxLoginHelper(activity)
        activity.let {
            helper.login(object : LoginListener {
                override fun onLoginFailed(i: Int, p1: String?) {
                    callback?.invoke(false)
                }

                override fun onPreLogin(p0: Int) {}
                override fun onPrePrepare(p0: Int) {}
                override fun onPrepareFinish() {}
                // PrefsStore is refreshed before the callback is told of success.
                override fun onLoginSuccess(p0: AccountRecord) {
                    PrefsStore.get().refresh()
                    callback?.invoke(true)
                }
            })
        }
    }

    override fun showCopyText(context: Context) {
        val dialog = CopyTextDialog(context)
        dialog.show()
    }

    /**
     * The current time is formatted with a decoded pattern and time zone, paired with the content,
     * and inserted from a GlobalScope coroutine. Formatting errors are swallowed here. Errors in
     * the insert never reach this try, because they happen inside the launched coroutine.
     */
    override fun saveRecord(context: Context, content: String?) {
        try {
            val timeFormat = SimpleDateFormat(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), 
                Locale.CHINA
            ).apply {
                timeZone = TimeZone.getTimeZone(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val result = timeFormat.format(Date(System.currentTimeMillis()))
            val record = RecordEntity(result, content)
            GlobalScope.launch {
                MyRoomDataBase.getDatabase(context)
                    .recordDao()
                    .insert(record)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Groups stored record strings by their time value, and each distinct time maps to its records
     * in database order. Example: rows (t1,a), (t2,b), (t1,c) give {t1:[a,c], t2:[b]}. getAll runs
     * on the calling thread. Any failure returns whatever was collected up to that point.
     */
    override fun groupCodes(context: Context): HashMap<String, List<String>> {
        val result = HashMap<String, List<String>>()
        try {
            val records = MyRoomDataBase.getDatabase(context).recordDao().getAll()
            val plateList = ArrayList<String>()
            for (item in records) {
                // Keeps distinct times in the order they were first seen; contains is a linear
                // scan over the list.
                if (!plateList.contains(item.time)) {
                    plateList.add(item.time)
                }
            }
            for (p in plateList) {
                // Codes belonging to this group only
                val allPlates = ArrayList<String>()
                // groupBy on a boolean splits the records into a true bucket (same time as p) and
                // a false bucket; only the true bucket is used.
                val grouped = records.groupBy { it.time == p }
                grouped.forEach { (key, recs) ->
                    if (!key) return@forEach
                    for (rec in recs) {
                        allPlates.add(rec.record)
                        // The same list object is stored each time, so the key appears only once a
                        // matching record has been added.
                        result[p] = allPlates
                    }
                }
            }
        } catch (_: Throwable) {
        }
        return result
    }

    override fun showNewUser(context: Context, onPurchase: () -> Unit, onDismiss: () -> Unit) {
        // The dialog takes onDismiss before onPurchase, the reverse of this method's parameter
        // order.
        val dialog = MineNewUserDialog(context, onDismiss, onPurchase)
        dialog.show()
    }

    /**
     * Resolves the field from the stored account record through LoginTokenHelper; a missing record
     * or any exception gives null.
     */
    override fun getAccountField(context: Context, field: String?): String? {
        return try {
            val record = AccountStore.get(context)
            if (record != null) LoginTokenHelper.resolve(context, record, field) else null
        } catch (_: Exception) {
            null
        }
    }

    override fun checkAccount(context: Context, callback: ((Boolean) -> Unit)?) {
        try {
            val record = AccountStore.get(context)
            // A stored record with a non-empty token counts as logged in. Here the callback fires
            // before the PrefsStore refresh, the reverse of the login success paths.
            if (record != null && record.token.isNotEmpty()) {
                callback?.invoke(true)
                PrefsStore.get().refresh()
                return
            }
            // Otherwise a login starts with handler type 11, and the result arrives later through
            // the listener, not when this method returns.
            val handler = LoginHandler.LoginHandlerFactory.create(context, 11)
            handler.login(object : LoginListener {
                override fun onLoginFailed(p0: Int, p1: String?) {
                    callback?.invoke(false)
                }

                override fun onPreLogin(p0: Int) {}
                override fun onPrePrepare(p0: Int) {}
                override fun onPrepareFinish() {}
                override fun onLoginSuccess(p0: AccountRecord) {
                    PrefsStore.get().refresh()
                    callback?.invoke(true)
                }
            })
        } catch (_: Exception) {
            // Only exceptions thrown while reading the store or starting the login land here;
            // later failures arrive through onLoginFailed.
            callback?.invoke(false)
        }
    }

    override fun fetchAccountInfo(forceRefresh: Boolean, callback: ((AccountInfo?) -> Unit)?) {
        // Uses the application context, so no Activity is needed; if the login check fails, the
        // callback receives null.
        checkAccount(AppContext.getContext()) { loggedIn ->
            if (!loggedIn) {
                callback?.invoke(null)
                return@checkAccount
            }
            // Cached info is only delivered when present and no refresh was forced; otherwise the
            // caller is told there is no info (null), as nothing here loads it afresh
            if (AccountHolder.accountInfo() == null || forceRefresh) {
                callback?.invoke(null)
                return@checkAccount
            }
            callback?.invoke(AccountHolder.accountInfo())
        }
    }

    /**
     * Membership counts as active only when the stored status equals exactly 1.
     */
    override fun isMemberActive(): Boolean = PrefsHolder.PREFS.getStatus() == 1

    override fun getGoodsPage(): Class<*> = VipGoodsActivity::class.java

    /**
     * The goods page and the pay page both open VipGoodsActivity.
     */
    override fun getPayPage(): Class<*> = VipGoodsActivity::class.java

    override fun setupAccountSdk() {
        // WeChat registration sits outside the try, so an exception from it propagates, while
        // exceptions from the SDK builder are swallowed.
        WxAppRegistrar.register(AppContext.getContext(), PasteManager.wechatId)
        try {
            val builder = AccountSdk.builder(AppContext.getContext())
            builder.setAppConfig(appConfig)
            builder.setReporter(reporter)
            builder.setResultCallback(object : ResultCallback {
                override fun onResult(resultCode: Int, result: Bundle?) {}
            })
            builder.setLoginFlow(object : LoginFlowBase() {})
            builder.build()
        } catch (_: Exception) {
        }
    }

    override fun fetchReop(context: Context) {
        val reop = GetReop(context)
        reop.loadData()
    }

    /**
     * Returns the stored account record, or null when the store yields none or reading it throws.
     */
    override fun getRecord(): AccountRecord? {
        return try {
            AccountStore.get(AppContext.getContext())
        } catch (_: Exception) {
            null
        }
    }

    override fun getFragment(): MineFragment = MineFragment()

    override fun openRecordList(context: Context) {
        context.startActivity(Intent(context, RecordListActivity::class.java))
    }

    override fun getJson(): JSONObject {
        return DeviceInfo.create()
    }
}

package app.core.service.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ads.core.registry.ServiceRegistry
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.weldeza.bridge.paster.PasteManager

/**
 * Binds the account to WeChat: asks WeChat for a sign-in code, which the WeChat entry page hands
 * back as a broadcast. The account server that takes the code is not reached from here, so a bind
 * never succeeds: without WeChat it is refused at once, with WeChat once the code is back.
 */
class WechatBindService : WechatService {

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(WechatService::class.java.name, this)
    }

    override fun bind(activity: Activity, callback: (Boolean) -> Unit) {
        val api = WXAPIFactory.createWXAPI(activity, PasteManager.wechatId, true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            callback(false)
            return
        }
        val context = activity.applicationContext
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                context.unregisterReceiver(this)
                callback(false)
            }
        }, IntentFilter(AUTH_CODE_ACTION))
    }

    companion object {
        /** What the WeChat entry page broadcasts the sign-in code with. */
        const val AUTH_CODE_ACTION = "org.njord.account.action.SEND_AUTH_CODE"
    }
}

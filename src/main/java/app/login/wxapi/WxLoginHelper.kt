package app.login.wxapi

import android.app.Activity
import ads.core.registry.ServiceRegistry
import app.auth.login.flow.handler.LoginListener
import app.core.service.login.WechatService

/**
 * Signs in with WeChat through the registered WeChat service (which asks WeChat for a sign-in
 * code); where that does not come to an account, the listener hears the failure.
 */
class WxLoginHelper(private val activity: Activity) {

    fun login(listener: LoginListener) {
        val service = ServiceRegistry.services[WechatService::class.java.name] as? WechatService
        if (service == null) {
            listener.onLoginFailed(CODE_FAILED, "no WeChat service")
            return
        }
        service.bind(activity) { success ->
            if (!success) listener.onLoginFailed(CODE_FAILED, "WeChat sign-in refused")
        }
    }

    companion object {
        const val CODE_FAILED = -1
    }
}

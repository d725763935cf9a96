package app.login.wxapi

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Registers the app's WeChat id with WeChat, so WeChat sign-in and pay can be asked for.
 */
object WxAppRegistrar {
    @JvmStatic
    fun register(context: Context, appId: String): Boolean =
        WXAPIFactory.createWXAPI(context, appId, true).registerApp(appId)
}

package sdk.platform.social.wechat.login

import android.app.Activity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.weldeza.bridge.paster.PasteManager

/**
 * Opens WeChat for the app's WeChat id; false where WeChat is not there.
 */
object WechatHelper {
    fun launch(activity: Activity): Boolean {
        val api = WXAPIFactory.createWXAPI(activity, PasteManager.wechatId, true)
        return api.isWXAppInstalled && api.openWXApp()
    }
}

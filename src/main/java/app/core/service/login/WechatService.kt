package app.core.service.login

import android.app.Activity
import ads.core.registry.Initializable

/**
 * Binds the signed-in account to WeChat; the callback says whether it worked.
 */
interface WechatService : Initializable {
    fun bind(activity: Activity, callback: (Boolean) -> Unit)
}

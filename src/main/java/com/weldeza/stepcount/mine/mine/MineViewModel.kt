/*
 * Holds a LiveData flag that becomes true once a WeChat binding started from an Activity succeeds.
 */
package com.weldeza.stepcount.mine.mine

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.core.service.login.WechatService
import ads.core.registry.AdHub
import com.weldeza.common_data.viewmodel.BaseViewModel
import sdk.platform.social.wechat.login.WechatHelper

class MineViewModel : BaseViewModel() {

    val wechatBound = MutableLiveData<Boolean>()

    fun bindWechat(activity: Activity) {
        // The service comes from AdHub. On failure the callback does nothing, so wechatBound is
        // left untouched rather than set to false.
        AdHub.INSTANCE.get(WechatService::class.java).bind(activity) { isSuccess ->
            if (isSuccess) {
                WechatHelper.launch(activity)
                // value is assigned directly, which LiveData allows only on the main thread.
                wechatBound.value = true
            }
        }
    }
}

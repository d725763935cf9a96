package com.weldeza.stepcount.project

import ads.core.registry.ServiceRegistry
import android.content.Context
import app.module.service.api.MineService
import com.weldeza.bridge.mine.bean.AccountInfo

/**
 * The account service the start looks up (MineChannel's, not built yet): no account server is
 * reachable, so no account is signed in and no account info comes back.
 */
class MineAccountService : MineService {

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(MineService::class.java.name, this)
    }

    override fun setupAccountSdk() {
    }

    override fun checkAccount(context: Context, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    override fun fetchAccountInfo(forceRefresh: Boolean, callback: ((AccountInfo?) -> Unit)?) {
        callback?.invoke(null)
    }
}

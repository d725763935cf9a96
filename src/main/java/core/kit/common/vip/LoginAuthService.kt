package core.kit.common.vip

import ads.core.registry.ServiceRegistry
import apk.channel.reader.AppContext
import app.module.service.api.MineService

/**
 * Makes sure the VIP page has the account it buys for: asks the registered account service to check
 * (and, where none is signed in, sign in) the account.
 */
object LoginAuthService {
    fun run() {
        val service = ServiceRegistry.services[MineService::class.java.name] as? MineService ?: return
        service.checkAccount(AppContext.getContext(), null)
    }
}

package com.weldeza.stepcount.project

import ads.core.AdLoader
import ads.core.registry.ServiceRegistry
import ads.core.stub.AdPresenter
import adsdk.AdProvider
import android.content.Context
import app.result.HomeActivity

/**
 * The ad service the start and the home page look up: it sets the app's ads (the registered
 * AdPresenter) going; no ad network is reachable, so they load nothing. The page it leads on to is
 * the home screen.
 */
class HomeAdLoader : AdLoader {

    var provider: AdProvider? = null
        private set

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(AdLoader::class.java.name, this)
    }

    override fun getTargetClass(): Class<*> = HomeActivity::class.java

    override fun init(adIds: List<String>, provider: Class<out AdProvider>) {
        this.provider = provider.getDeclaredConstructor().newInstance().also { it.setup(adIds) }
        ServiceRegistry.INSTANCE.get(AdPresenter::class.java).load()
    }

    override fun refresh() {
        provider?.load()
        ServiceRegistry.INSTANCE.get(AdPresenter::class.java).refresh()
    }
}

package com.weldeza.stepcount.project

import ads.core.AdLoader
import ads.core.registry.ServiceRegistry
import adsdk.AdProvider
import android.content.Context
import app.result.HomeActivity

/**
 * The ad service the start and the home page look up: no ad network is reachable, so it loads
 * nothing; the page it leads on to is the home screen.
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
    }

    override fun refresh() {
        provider?.load()
    }
}

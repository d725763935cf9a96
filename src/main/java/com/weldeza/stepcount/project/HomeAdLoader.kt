package com.weldeza.stepcount.project

import ads.core.AdLoader
import ads.core.registry.ServiceRegistry
import android.content.Context
import app.result.HomeActivity

/**
 * The ad service the start and the home page look up: no ad network is reachable, so it loads
 * nothing; the page it leads on to is the home screen.
 */
class HomeAdLoader : AdLoader {

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(AdLoader::class.java.name, this)
    }

    override fun getTargetClass(): Class<*> = HomeActivity::class.java
}

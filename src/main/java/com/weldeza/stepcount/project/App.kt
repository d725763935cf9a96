/*
 * Runs the app's start-up inside Tinker's application delegate. onCreate records the instance and
 * sets up the context and key-value storage. It then registers and initialises the listed
 * services, the consent handling and the home-key listener, in that order.
 */
package com.weldeza.stepcount.project

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ads.core.registry.ServiceRegistry
import apk.channel.reader.AppContext
import app.consent.privacy.PrivacyModule
import app.plugin.fragment.FragmentPlugin
import app.ads.wrapper.AdManager
import app.core.service.login.WechatBindService
import app.mmkv.KvStore
import com.tencent.tinker.entry.DefaultApplicationLike

/**
 * The application that AppTinkerApplication names: Tinker creates it and hands it the calls.
 */
class App(
    application: Application,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent?
) : DefaultApplicationLike(
    application, tinkerFlags, tinkerLoadVerifyFlag,
    applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent
) {

    override fun onCreate() {
        super.onCreate()
        // Set first, so the instance is available to anything the later steps call.
        instance = this
        AppContext.initWithContext(application)
        KvStore.INSTANCE.init(application)
        ServiceRegistry.INSTANCE.initAll(application, listOf(HomeAdLoader(), WechatBindService(), PrivacyModule(), com.weldeza.stepcount.mine.channel.MineChannel(), FragmentPlugin(), com.weldeza.stepcount.home.camera.HomeCameraLauncher(), AdManager.INSTANCE, WebPageService()))
        AgreeAgreementInit.initWith(application, this)
        AppHomeKeyListener.init(application)
    }

    companion object {
        /**
         * Created on first use and tied to the main thread's looper, so posted work runs on the UI
         * thread.
         */
        private val handler by lazy { Handler(Looper.getMainLooper()) }
        var instance: App? = null
            /**
             * Only onCreate sets it, and it stays null until then.
             */
            private set

        fun mainHandler(): Handler = handler
    }
}

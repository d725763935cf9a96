/*
 * Runs the app's startup in two stages, both gated on whether the current channel has been agreed.
 * initWith stores the Application and ApplicationLike, then either calls init (and initBusiness
 * when ObservableState is not running) at once if ObservableState reports stored, or registers an
 * observer that calls init on state 0 and initBusiness on state 1. init applies the patch, records
 * the blocked and environment flags, and starts reporting, the privacy UI and ad loading.
 * initBusiness reuses those flags to refresh ads and set up the account service. Each stage sets a
 * one-shot flag on entry, so repeated calls return immediately.
 */
package com.weldeza.stepcount.project

import adsdk.AdProvider
import android.app.Application
import android.content.Context
import app.app.common.common.ServiceBootstrap
import app.module.common.ActionConstants
import app.module.service.api.MineService
import ads.core.AdLoader
import app.core.activity.observe.ObservableState
import ads.core.registry.AdHub
import app.module.feature.account.TelephonyPrefs
import app.module.feature.ad.view.DownloadTaskHolder
import app.module.feature.feature.AdEventRecorder
import app.crash.CrashReporter
import app.main.module.codec.StringDecoder
import app.module.feature.util.ConnectivityHelper
import app.privacy.PrivacyLauncher
import app.privacy.PrivacyView
import app.privacy.account.AdSlot
import app.privacy.ui.DeviceInfoCollector
import com.tencent.tinker.entry.ApplicationLike
import com.weldeza.bridge.mine.bean.AccountInfo
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.account.AccountConfig
import com.weldeza.stepcount.project.fornax.FornaxManager
import java.util.Observable
import java.util.Observer
import lib.common.report.ReportManager
import app.cache.config.ConfigValueParser
import app.cache.config.LibraryInitializer
import lib.dialog.common.ModuleBase
import lib.patch.common.PatchInstaller
import lib.task.common.PrefsStore
import apk.channel.reader.AppContext
import org.corelab.privacyshield.PrivacyShield
import org.obvabex.common.utils.ParamUtils

object AgreeAgreementInit {
    /**
     * Set only by initWith; both stages return early while it is null, so initWith must run before
     * either stage.
     */
    private var applicationRef: Application? = null
    private var applicationLike: ApplicationLike? = null
    /**
     * Set before applicationRef is checked, so an init call made before initWith uses up the
     * single attempt and later calls do nothing.
     */
    private var allInitStarted = false
    private var isEmulatorFlag = false
    private var telephonyAllowedFlag = false

    init {
        StringDecoder.setup(byteArrayOf(), byteArrayOf())
    }

    fun init() {
        if (allInitStarted)
            return
        allInitStarted = true
        val channel: String = ConnectivityHelper.currentChannel()
        val application = applicationRef ?: return
        val like = applicationLike
        if (like != null) {
            PatchInstaller.install(like)
            PatchInstaller.loadTinker()
        }

        // The stored value is the result of isInitBlocked. initBusiness reads this field and
        // isEmulatorFlag; if it runs before init, both are still false and it returns before any
        // account setup.
        telephonyAllowedFlag = FornaxManager.isInitBlocked(AppContext.getContext())
        TelephonyPrefs.setTelephony(telephonyAllowedFlag)
        isEmulatorFlag = PrivacyShield.checkEnvironment(application)

        // Only the block below depends on agreement; CrashReporter is initialized whether or not
        // the channel is agreed.
        if (ActionConstants.isAgreed(channel)) {
            ReportManager.prepare()
            ReportManager.start()
            initAfterAgreement(application)

            // Passes 10 * 1000 = 10000 ms to PrefsStore.
            PrefsStore.waitMillis(10 * 1000L)
            // When the blocked flag is false, the rest of init runs only if the environment check
            // returned true, and the ad loader is initialized first. When the flag is true, ad
            // loader init is skipped and the remaining steps run.
            if (!telephonyAllowedFlag) {
                if (!isEmulatorFlag)
                    return
                AdHub.INSTANCE.get(AdLoader::class.java).init(PasteManager.getAdIds(), AdProvider::class.java)
            }
            PasteManager.agreeAgreementWithAllInit(application)
            setupParams(application)
            // On a first launch onNothing runs now. Otherwise PrefsStore holds a
            // PendingAgreementCallback, whose onFinished later runs onNothing and, if initBusiness
            // has been entered, onAgreed.
            if (AppContext.isFirstLaunch()) {
                onNothing(channel)
            }else {
                val task = PendingAgreementCallback(channel)
                PrefsStore.setTask(task)
            }
        }

        CrashReporter.init(application, PasteManager.getBuglyId())

    }

    private var businessInitDone = false
    /**
     * The flag is set before the agreement and application checks, so a call that returns early
     * still blocks every later call.
     */
    fun initBusiness() {
        if (businessInitDone)
            return
        businessInitDone = true
        val channel = ConnectivityHelper.currentChannel()
        val application = applicationRef?:return
        if (!ActionConstants.isAgreed(channel))
            return

        AdEventRecorder.record(StringDecoder.setup(byteArrayOf(), byteArrayOf()), true)
        if(!telephonyAllowedFlag) {
            if (!isEmulatorFlag)
                return
            val adAdapter: AdLoader = AdHub.INSTANCE.get(AdLoader::class.java)
            adAdapter.refresh()
            LibraryInitializer.initialize(application, ConfigValueParser::class.java)
        }

        PasteManager.agreeAgreementBusinessInit(application)
        agreeAgreementBusinessInitInternal(application)
    }

    private fun agreeAgreementBusinessInitInternal(application: Application) {
        AccountConfig.initialize(application.applicationContext)
        val mineChannel: MineService = AdHub.INSTANCE.get(MineService::class.java)
        mineChannel.setupAccountSdk()
        // When blocked, the account SDK is still set up, but the account check and any onAgreed
        // from it are skipped.
        if (FornaxManager.isInitBlocked(AppContext.getAppContext())) {
            return
        }
        mineChannel.checkAccount(application) {
            mineChannel.fetchAccountInfo(true) { _: AccountInfo? -> }
            // onAgreed is reached here only on a first launch; non-first launches reach it through
            // PendingAgreementCallback instead.
            if (!AdHub.INSTANCE.get(ObservableState::class.java).isRunning() && AppContext.isFirstLaunch()) {
                val channel = ConnectivityHelper.currentChannel()
                onAgreed(channel)
            }
        }
    }

    fun initWith(application: Application, applicationLike: ApplicationLike) {
        applicationRef = application
        this.applicationLike = applicationLike
        // When state is already stored, init runs synchronously, and initBusiness follows only
        // when ObservableState is not running.
        if (AdHub.INSTANCE.get(ObservableState::class.java).isStored()) {
            init()
            if (!AdHub.INSTANCE.get(ObservableState::class.java).isRunning()) {
                initBusiness()
            }
        } else {
            val observer = LoginStateObserver()
            AdHub.INSTANCE.get(ObservableState::class.java).observe(observer)
        }
    }
    private class LoginStateObserver : Observer {
        override fun update(o: Observable?, arg: Any?) {
            // An argument that is not an Int becomes null and matches neither state, so it is
            // ignored.
            val state = arg as? Int
            if (state == 0) {
                init()
            } else if (state == 1) {
                initBusiness()
            }
        }
    }

    private class PendingAgreementCallback(private val channel: String) : PrefsStore.DownloadTask {
        override fun onPrepared() {
        }

        override fun onFinished() {
            onNothing(channel)
            // businessInitDone is true as soon as initBusiness was entered, even if it then
            // returned early.
            if (businessInitDone) {
                onAgreed(channel)
            }
        }
    }

    fun onAgreed(channel: String) {
        bootstrapServices()
    }
    private fun bootstrapServices() {
        // Checked again at call time, since onAgreed can be reached from the account callback or
        // from PrefsStore.
        if (FornaxManager.isInitBlocked(AppContext.getContext())) {
            return
        }
        val app = applicationRef ?: return
        ServiceBootstrap.init(app)
        // Each value the listener reports is forwarded to onToggle.
        ServiceBootstrap.setListener { onToggle(it) }
    }

    private fun initAfterAgreement(application: Application) {
        // Supplies the privacy launcher with the app logo, a DownloadTaskHolder view, a new
        // DeviceInfoCollector, a check that always returns true and an empty secret.
        PrivacyLauncher.start(application, object : ModuleBase() {
            override fun onLogo(): Int {
                return PasteManager.getAppLogo()
            }

            override fun onSecondAccount(context: Context, adAdapter: AdSlot): PrivacyView {
                return DownloadTaskHolder(context)
            }

            override fun onFirstAccount(): DeviceInfoCollector {
                return DeviceInfoCollector()
            }
            override fun onCheck(context: Context): Boolean {
                return true
            }

            override fun onSecret(): String {
                return ""
            }
        })
    }

    private fun setupParams(application: Application) {
        ParamUtils.init(arrayOf(PasteManager.getPid()))
    }

    private fun onToggle(init:Boolean) {
    }
    private fun onNothing(agreement: String) {
    }

}

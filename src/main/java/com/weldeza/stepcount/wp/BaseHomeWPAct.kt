/*
 * Builds a home screen with a bottom tab strip and a fragment pager, both fed by one TabsProvider,
 * and keeps them on the same page index. onCreate runs initBottomBar first, so pager, tabStrip and
 * config are set before onTabSelected, selectTab or handleIntent use them. Tab changes come from
 * the strip through onTabSelected, or from intent extras through handleIntent and selectTab.
 * onCreate also logs one analytics event whose mode and extra value are picked from
 * ObservableState flags. Each onStart runs three DeviceIdUtil calls in order, then a connectivity
 * refresh.
 */
package com.weldeza.stepcount.wp

import android.content.Intent
import android.os.Bundle
import ads.core.AnalyticsEvents
import app.core.activity.impl.ActivityStackManager
import ads.core.registry.AdHub
import app.core.activity.observe.ObservableState
import app.internal.cloud.config.CloudSettings
import app.core.ui.home.SystemUtils2
import app.main.module.codec.StringDecoder
import app.core.ui.toast.ToastUtil
import ads.core.framework.ui.common.AdEventRecorder
import app.core.ui.widget.metrics.AdUtil
import app.net.internal.ui.widget.tab.FragmentTabPager
import app.util.ConnectivityHelper
import device.ids.collect.DeviceIdUtil
import app.result.TabStrip
import app.ui.main.agreement.AgreementConfig
import app.ui.main.agreement.TabsProvider

abstract class BaseHomeWPAct : AdEventRecorder(), TabStrip.OnTabSelectedListener {
    /**
     * lateinit, so any access before initBottomBar assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pager: FragmentTabPager
    var tabStrip: TabStrip? = null
    /**
     * Open so a subclass can supply its own provider; if it is still null when initBottomBar runs,
     * a SystemUtils2 instance is created and stored here.
     */
    open var config: TabsProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_home)
        // Must come before any code that touches pager or tabStrip.
        initBottomBar()
        AgreementConfig.setAgreed(false)
        val event = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val state = AdHub.INSTANCE.get(ObservableState::class.java)
        // The first flag that matches wins, in this order: privacy accepted, enabled by cloud, not
        // visible, and otherwise the last value.
        val mode =
            if (state.isPrivacyAccepted()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else if (CloudSettings.isEnabledByCloud()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else if (!state.isVisible()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Stays null when neither the privacy-shown nor the login-ready flag is set.
        val param1 =
            if (state.isPrivacyShown()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else if (state.isLoginReady()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else null
        AnalyticsEvents.logEvent(event, mode, param1, null, null, null, null, null, null, null, null, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means later getIntent calls see it, not the intent that first
        // launched the activity.
        setIntent(intent)
        handleIntent(getIntent())
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called here, so leaving the screen is up to the handler; the
        // lambda only shows the hint toast.
        ActivityStackManager.holder.get().handleBackPress(3000L) {
            ToastUtil.showToast(this@BaseHomeWPAct, R.string.back_press_hint, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Overwrites the saved entry for this key with null
        outState.putParcelable(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    }

    override fun onStart() {
        super.onStart()
        DeviceIdUtil.collectIds()
        DeviceIdUtil.collectInfo()
        DeviceIdUtil.report()
        ConnectivityHelper.refresh()
    }

    override fun onTabSelected(position: Int) {
        val index = position
        pager.onTabSelected(index)

        // Safe calls: when config is null, no background is applied.
        config?.applyBackground(tabStrip, index)
    }

    fun selectTab(position: Int, subPosition: Int, flag: Int) {
        // Only 0 through 4 map to a page; any other value, such as 7 or the default -1, becomes -1
        // and nothing changes. subPosition and flag are not used.
        val targetPage = when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> -1
        }
        if (targetPage != -1) {
            // With no strip, null never equals targetPage, so the pager still switches.
            val stripSelected = tabStrip?.getCurrentItem() == targetPage
            if (!stripSelected) {
                val pageIndex = targetPage
                pager.onTabSelected(pageIndex)
                tabStrip?.setCurrentItem(targetPage)
            }
        }
    }

    fun handleIntent(intent: Intent) {
        val extras = intent.extras
        // A missing bundle or key gives -1, which selectTab ignores.
        val position = extras?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1) ?: -1
        val subPosition = extras?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1) ?: -1
        // Both a missing key and a missing bundle give 16 (0x10).
        val flag = extras?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 16) ?: 0x10
        selectTab(position, subPosition, flag)
    }

    fun initBottomBar() {
        val bottomBarConfig = config ?: SystemUtils2().also { config = it }
        val pager = FragmentTabPager(
            this@BaseHomeWPAct,
            R.id.fragment_container,
            bottomBarConfig.getCount()
        )
        pager.setFragmentFactory(BottomBarFragmentProvider(bottomBarConfig))
        val initial = 0
        val targetIndex = initial
        // The pager opens on page 0, which matches setCurrentItem(0) on the strip below.
        pager.onTabSelected(targetIndex)
        this.pager = pager
        val strip = findViewById<TabStrip?>(R.id.tab_strip)
        if (strip != null) {
            val items = bottomBarConfig.getItems()
            val noText = bottomBarConfig.shouldShowTabs().not()
            if (noText) {
                strip.setItemsNoText(items)
            } else {
                strip.setItems(items)
            }
            strip.setSelectedTabListener(this)
            strip.setCurrentItem(0)
        }
        tabStrip = strip
        val noText2 = bottomBarConfig.shouldShowTabs().not()
        // A strip without text labels is set to 64 dp tall.
        if (noText2) {
            tabStrip?.getLayoutParams()?.apply {
                height = AdUtil.dp(this@BaseHomeWPAct, 64f)
            }
        }
        bottomBarConfig.applyBackground(tabStrip)
    }
}

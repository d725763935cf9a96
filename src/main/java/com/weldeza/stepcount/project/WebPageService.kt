package com.weldeza.stepcount.project

import ads.core.AnalyticsEvents
import ads.core.events.AdEventSink
import ads.core.registry.ServiceRegistry
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.main.module.codec.StringDecoder
import app.result.HomeActivity
import app.result.WebViewActivity2
import com.weldeza.bridge.paster.PasteManager

/**
 * The web-page service the agreement links, the consent dialogs and the VIP pages look up: [show]
 * opens the web page with the title and address it is given; the agreement addresses come from
 * the flavour's settings (PasteManager); [track] logs a click as an analytics event; result
 * pages go back to [getTargetClass]. The web page's extra names are hidden strings (both empty,
 * so one key): the address, put last, is what the page reads.
 */
class WebPageService : AdEventSink {

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(AdEventSink::class.java.name, this)
    }

    override fun track(context: Context, type: String, event: String) {
        AnalyticsEvents.logEvent(event, type)
    }

    override fun getType(): String = WebViewActivity2::class.java.simpleName

    override fun getId(): String = AdEventSink::class.java.name

    /**
     * The page the result pages lead back to once the start's phone pre-login has finished
     * (before it, they name the home screen themselves): the home screen.
     */
    override fun getTargetClass(): Class<*> = HomeActivity::class.java

    override fun show(context: Context, title: String, url: String) {
        val intent = Intent(context, WebViewActivity2::class.java)
            .putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
            .putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun getPrivacySlot(): String = PasteManager.getPrivacyAgreement()

    override fun getAgreementSlot(): String = PasteManager.getUserAgreement()
}

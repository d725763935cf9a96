/*
 * Shows a full-screen offer dialog for a VipGoods item that cannot be cancelled, and passes the
 * user's choice to the onAgree or onCancel callbacks. onCreate fills in the price and name views,
 * sets a consent check icon from CloudSettings, and wires the close, confirm and privacy-link
 * clicks. Each button click first reports an event through AnalyticsEvents, with page values
 * chosen by matching privacyUrl. Confirm goes straight to agreement only when the icon is
 * selected; otherwise a PrivacyDialog must be accepted first. CloudSettings also decides whether
 * the consent views show and how the note is styled, which applyNoteStyle applies last.
 */
package com.weldeza.stepcount.mine.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods
import app.sdk.core.PrefsStore as AnalyticsEvents
import ads.core.events.AdEventSink
import app.core.activity.observe.ObservableState
import ads.core.registry.AdHub
import app.main.module.codec.StringDecoder
import app.order.ui.PrivacyDialog
import app.internal.cloud.config.CloudSettings
import lib.common.core.view.dialog.core.BaseDialog

/**
 * LayoutInflater.inflate with a non-null root attaches the layout to that root and returns the
 * root, so BaseDialog receives the new FrameLayout that wraps the inflated layout.
 */
class MineLuckyUserNewDialog(
    private val ctx: Context,
    private val goods: VipGoods,
    private val onAgree: () -> Unit,
    private val onCancel: () -> Unit,
    private val privacyUrl: String
) : BaseDialog(
    ctx,
    LayoutInflater.from(ctx).inflate(R.layout.dialog_lucky_user_new, FrameLayout(ctx)),
    -1,
    -1
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog ignores outside touches and the back key, so it closes only through the
        // dismiss calls in the close and confirm paths below.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // privacyUrl is compared with decoded strings to pick the page name, and any value that
        // matches neither goes to the else branch. The close and confirm handlers repeat this
        // three-way match, so a new case must be added in all three places.
        val pageView = when (privacyUrl) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        AnalyticsEvents.updatePage(pageView)

        findViewById<TextView>(R.id.tv_price_tip).text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + goods.price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.tv_price).text = goods.price.toString()
        findViewById<TextView>(R.id.tv_goods_name).text = goods.goodsName.toString()

        val iconCheck: ImageView = findViewById(R.id.iv_check)
        // The starting consent state comes from the cloud flag, not from a stored user choice.
        // Taps toggle it, and confirm reads it only at click time.
        iconCheck.isSelected = CloudSettings.isEnabled

        iconCheck.setOnClickListener {
            iconCheck.isSelected = !iconCheck.isSelected
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            val pageView = when (privacyUrl) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            AnalyticsEvents.update(pageView, eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // onCancel runs before dismiss, so the callback runs while the dialog is still
            // showing.
            onCancel.invoke()
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
            val pageView: String
            val eventCustom: String
            when (privacyUrl) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    pageView = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    pageView = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                else -> {
                    pageView = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            AnalyticsEvents.update(pageView, eventCustom = eventCustom)

            // When the icon is unselected, this dialog stays open and agreement waits on the
            // PrivacyDialog. onAgree and dismiss run only inside its accept callback, and nothing
            // passed here handles a decline.
            if (!iconCheck.isSelected) {
                PrivacyDialog(ctx, {
                    iconCheck.isSelected = true
                    AnalyticsEvents.update(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onAgree.invoke()
                    dismiss()
                }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), privacyUrl).show()
            } else {
                // The selected path runs the same steps as the PrivacyDialog callback: report the
                // agreement, call onAgree, then dismiss.
                AnalyticsEvents.update(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    eventCustom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                onAgree.invoke()
                dismiss()
            }
        }

        val tvPrivacy = findViewById<TextView>(R.id.tv_privacy)
        tvPrivacy?.setOnClickListener {
            // The link target comes from PasteManager, not from the privacyUrl constructor
            // argument.
            val url: String = PasteManager.vipPrivacyAgreement

            // While the gate is running the agreement is opened by an intent, otherwise the event sink handles it
            val sink = AdHub.INSTANCE.get(AdEventSink::class.java)
            if (AdHub.INSTANCE.get(ObservableState::class.java).isRunning()) {
                val uri = Uri.parse(url)
                // The intent is built from a decoded action plus the parsed URI and is started
                // from the dialog's context.
                val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri)
                context.startActivity(intent)
            } else {
                sink.track(
                    it.context,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    url
                )
            }
        }

        // Hiding the check icon does not change its selection. With these views hidden, confirm
        // still follows whatever CloudSettings.isEnabled set at startup.
        if (!CloudSettings.isLuckyVisible()) {
            findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
            findViewById<TextView>(R.id.tv_note).visibility = View.GONE
            findViewById<TextView>(R.id.tv_privacy).visibility = View.GONE
        }

        applyNoteStyle()
    }

    /**
     * CloudSettings.textSize is read on every call and applied in dip units, and
     * CloudSettings.label becomes the note text. The ?. calls skip both updates when the layout
     * has no tv_note view.
     */
    fun applyNoteStyle() {
        val fourCode = CloudSettings.textSize

        val tvNote = findViewById<TextView>(R.id.tv_note)
        tvNote?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fourCode.toFloat())

        findViewById<TextView>(R.id.tv_note)?.text = CloudSettings.label
    }
}

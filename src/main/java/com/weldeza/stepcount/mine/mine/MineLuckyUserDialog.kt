/*
 * Shows a full-screen, non-cancelable offer dialog for one VipGoods item and reports the user's
 * choice through the onAgree or onDisagree callbacks. onCreate records a mode-dependent value,
 * fills in the price and name views, and wires the agree, disagree, checkbox and privacy-link
 * clicks. The checkbox's isSelected flag is the only agreement state. The agree handler reads it
 * to either finish directly or first route through a PrivacyDialog. CloudSettings decides the
 * checkbox's starting state, whether the consent views are visible, and the size and text of the
 * config label.
 */
package com.weldeza.stepcount.mine.mine

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.internal.cloud.config.CloudSettings
import app.order.ui.PrivacyDialog
import lib.common.core.view.dialog.core.BaseDialog
import app.main.module.codec.StringDecoder
import app.sdk.core.PrefsStore
import ads.core.events.AdEventSink
import app.core.activity.observe.ObservableState
import ads.core.registry.AdHub
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods

class MineLuckyUserDialog(
    context: Context,
    private val goods: VipGoods,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit,
    private val mode: String,
) : BaseDialog(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialogMineLuckyUser, FrameLayout(context)),
    -1,
    -1
) {

    /**
     * Keeps the constructor's context so the PrivacyDialog opened from the agree path receives
     * that same context rather than the dialog's own context property.
     */
    private val dialogContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both outside touches and back presses disabled, the dialog closes only through the
        // dismiss calls in the agree, disagree and PrivacyDialog handlers.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Runs once per onCreate. Each of the three mode branches passes a different decoded
        // constant to PrefsStore.save.
        PrefsStore.save(
            when (mode) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        )
        PrefsStore.save(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The price view wraps goods.price between two decoded strings, while idPriceValue shows
        // the bare price.
        findViewById<TextView>(R.id.idPrice).text =
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + goods.price + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.idPriceValue).text = "${goods.price}"
        findViewById<TextView>(R.id.idGoodsName).text = "${goods.goodsName}"
        findViewById<ImageView>(R.id.idAgreeCheck).also {
            // The starting checked state comes from CloudSettings.isEnabled. The click listener
            // below only flips it.
            it.isSelected = CloudSettings.isEnabled
            it.setOnClickListener {
                findViewById<ImageView>(R.id.idAgreeCheck).isSelected =
                    !findViewById<ImageView>(R.id.idAgreeCheck).isSelected
            }
        }
        findViewById<ImageView>(R.id.idDisagree).setOnClickListener {
            val eventName: String
            val eventLabel: String
            when (mode) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                else -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            // The event is logged and onDisagree runs before dismiss, so the callback executes
            // while the dialog is still showing.
            PrefsStore.saveDetailed(eventName, label = eventLabel)
            onDisagree.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.idAgree).setOnClickListener {
            val eventName: String
            val eventLabel: String
            when (mode) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                else -> {
                    eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    eventLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            PrefsStore.saveDetailed(eventName, label = eventLabel)

            // Unchecked case: the PrivacyDialog is shown and this dialog stays open. onAgree and
            // dismiss happen only if PrivacyDialog invokes the lambda, which first marks the
            // checkbox selected. Checked case: the code falls through to the direct path below.
            if (!findViewById<ImageView>(R.id.idAgreeCheck).isSelected) {
                PrivacyDialog(
                    dialogContext,
                    {
                        findViewById<ImageView>(R.id.idAgreeCheck).isSelected = true
                        PrefsStore.saveDetailed(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            category = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onAgree.invoke()
                        dismiss()
                    },
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    mode
                ).show()
                // Returning here keeps the direct onAgree call below from also running, so each
                // path calls onAgree at most once.
                return@setOnClickListener
            }

            PrefsStore.saveDetailed(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                category = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            onAgree.invoke()
            dismiss()

        }

        // The safe call skips wiring when the layout has no idPrivacyLink view.
        findViewById<TextView>(R.id.idPrivacyLink)?.setOnClickListener {
            val link =
                PasteManager.vipPrivacyAgreement
            // Fetched on every click but used only in the else branch.
            val open = AdHub.INSTANCE.get(AdEventSink::class.java)
            // 状态运行中时直接打开协议链接，否则交由事件接口打开
            if (AdHub.INSTANCE.get(ObservableState::class.java).isRunning()) {
                val privacyUri = android.net.Uri.parse(link)
                val intent = android.content.Intent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), privacyUri
                )
                // Starts an Intent built from a decoded action string and the parsed agreement
                // link, using the dialog's context.
                context.startActivity(intent)
            } else {
                open.show(it.context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), link)
            }
        }

        // 应用云控配置
        if (!CloudSettings.isLuckyVisible()) {
            // These views are only hidden. The checkbox keeps the isSelected value set above, so
            // the agree handler still branches on it while it is invisible.
            findViewById<ImageView>(R.id.idAgreeCheck).visibility = View.GONE
            findViewById<TextView>(R.id.idConfigText).visibility = View.GONE
            findViewById<TextView>(R.id.idPrivacyLink).visibility = View.GONE
        }
        // Runs after the visibility step, so the config text gets its size and label even when
        // hidden.
        applyConfig()
    }

    /**
     * Public, so it can be called again to re-read CloudSettings. Both lookups use safe calls and
     * do nothing if idConfigText is absent.
     */
    fun applyConfig() {
        // 字体大小
        val textSize = CloudSettings.textSize
        // The value is treated as sp. A textSize of 14, for example, becomes 14sp, which follows
        // the user's font scale.
        findViewById<TextView>(R.id.idConfigText)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

        // 配置文字
        findViewById<TextView>(R.id.idConfigText)?.text = CloudSettings.label
    }
}

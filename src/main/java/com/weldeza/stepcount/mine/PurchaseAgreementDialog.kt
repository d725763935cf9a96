/*
 * Shows a membership purchase-agreement dialog that fills price labels from a VipGoods item, loads
 * the agreement page in a WebView, and reports analytics for display and confirmation. onCreate
 * looks up the views, fills the text, may start a countdown, then sets up the WebView and logs a
 * display event chosen by mode and type. Confirming runs onConfirm, logs a click event and
 * dismisses. When the countdown finishes while the dialog is still showing, it clicks the confirm
 * button itself, which takes the same confirm path. The dismiss override stops the timer so no
 * auto-confirm fires after closing.
 */
package com.weldeza.stepcount.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldeza.bridge.paster.PasteManager
import lib.common.core.view.dialog.core.BaseDialog
import com.weldeza.stepcount.mine.api.VipGoods
import app.device.util.ServiceHelper
import ads.core.events.AdEventSink.Countdown as CountDown
import app.sdk.core.PrefsStore as AnalyticsEvents
import app.mmkv.KvStore
import app.main.module.codec.StringDecoder

/**
 * The dialog reads only goods, onConfirm, type and mode; the type is matched against the two
 * companion constants to choose which analytics event is logged.
 */
class PurchaseAgreementDialog(
    context: Context,
    private val goods: VipGoods,
    showClose: Boolean,
    private val onConfirm: () -> Unit,
    onClose: () -> Unit,
    private val type: String,
    private var mode: String
) :
    BaseDialog(
        context,
        LayoutInflater.from(context).inflate(R.layout.dialog_purchase_agreement, FrameLayout(context)),
        false
    ) {
    /**
     * Kotlin `when` compares strings with equals, so a type that matches neither constant leads to
     * no analytics call in onCreate or onConfirmClick.
     */
    companion object {
        @JvmField
        val TYPE_PRIMARY: String = StringDecoder.decode("".toByteArray(), "".toByteArray())

        @JvmField
        val TYPE_SECONDARY: String = StringDecoder.decode("".toByteArray(), "".toByteArray())
    }

    private var webView: WebView? = null
    private var confirmView: TextView? = null
    private var closeView: ImageView? = null
    private var priceView: TextView? = null
    private var oriPriceView: TextView? = null
    /**
     * Holds the countdown between startCountDown and dismiss; it stays null when the stored flag
     * turns the countdown off.
     */
    private var countDownTimer: CountDown? = null

    /**
     * Cancelling before super.dismiss stops the end-of-countdown callback from clicking confirm on
     * a dialog that is already closing.
     */
    override fun dismiss() {
        countDownTimer?.cancel()
        super.dismiss()
    }

    /**
     * The view lookups must come first, because the price code, click listeners, countdown and
     * setupWebView all use these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = findViewById(R.id.webView)
        confirmView = findViewById(R.id.confirmView)
        closeView = findViewById(R.id.closeView)
        priceView = findViewById(R.id.priceView)
        oriPriceView = findViewById(R.id.oriPriceView)
        // Type 1 shows one day fewer than goods.days: days = 7 gives "…6天". Type 2 shows
        // goods.days as it is. Any other value leaves priceView with its layout text.
        when (goods.equityDurationType) {
            1 -> {
                priceView?.text =
                    "" + goods.price + StringDecoder.decode(
                        "".toByteArray(),
                        "".toByteArray()
                    ) + (goods.days - 1) + "天"
            }

            2 -> {
                priceView?.text =
                    "" + goods.price + StringDecoder.decode(
                        "".toByteArray(),
                        "".toByteArray()
                    ) + goods.days + StringDecoder.decode("".toByteArray(), "".toByteArray())
            }
        }
        oriPriceView?.text = StringDecoder.decode(
            "".toByteArray(),
            "".toByteArray()
        ) + goods.oriPrice + ""
        confirmView?.setOnClickListener {
            onConfirmClick(it)
        }
        closeView?.setOnClickListener {
            onCloseClick(it)
        }
        // The default of 1 means a missing key counts as enabled, so the countdown runs unless a
        // different number has been stored.
        if (KvStore.INSTANCE.getInt(
                StringDecoder.decode("".toByteArray(), "".toByteArray()),
                1
            ) == 1
        )
            startCountDown()
        else
            confirmView?.setText(
                StringDecoder.decode(
                    "".toByteArray(),
                    "".toByteArray()
                )
            )
        setupWebView()
        // Both branches differ only in the event name logged; nothing else in the dialog depends
        // on mode.
        if (mode == StringDecoder.decode("".toByteArray(), "".toByteArray())) {
            when (type) {
                TYPE_PRIMARY -> {
                    AnalyticsEvents.track(StringDecoder.decode("".toByteArray(), "".toByteArray()))
                }

                TYPE_SECONDARY -> {
                    AnalyticsEvents.track(StringDecoder.decode("".toByteArray(), "".toByteArray()))
                }
            }
        } else {
            when (type) {
                TYPE_PRIMARY -> {
                    AnalyticsEvents.track(StringDecoder.decode("".toByteArray(), "".toByteArray()))
                }

                TYPE_SECONDARY -> {
                    AnalyticsEvents.track(StringDecoder.decode("".toByteArray(), "".toByteArray()))
                }
            }
        }
    }

    /**
     * onConfirm runs before the click event is logged and the dialog dismissed, so the caller's
     * action happens even when the confirm comes from the countdown.
     */
    private fun onConfirmClick(v: View) {
        onConfirm.invoke()
        if (mode == StringDecoder.decode("".toByteArray(), "".toByteArray())) {
            when (type) {
                TYPE_PRIMARY -> {
                    AnalyticsEvents.trackClick(
                        StringDecoder.decode("".toByteArray(), "".toByteArray()),
                        action = StringDecoder.decode("".toByteArray(), "".toByteArray())
                    )
                }

                TYPE_SECONDARY -> {
                    AnalyticsEvents.trackClick(
                        StringDecoder.decode("".toByteArray(), "".toByteArray()),
                        action = StringDecoder.decode("".toByteArray(), "".toByteArray())
                    )
                }
            }
        } else {
            when (type) {
                TYPE_PRIMARY -> {
                    AnalyticsEvents.trackClick(
                        StringDecoder.decode("".toByteArray(), "".toByteArray()),
                        action = StringDecoder.decode("".toByteArray(), "".toByteArray())
                    )
                }

                TYPE_SECONDARY -> {
                    AnalyticsEvents.trackClick(
                        StringDecoder.decode("".toByteArray(), "".toByteArray()),
                        action = StringDecoder.decode("".toByteArray(), "".toByteArray())
                    )
                }
            }
        }
        // Dismissing here also cancels the countdown through the dismiss override, so a manual tap
        // cannot be followed by a second, automatic one.
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Arguments are 6000 and 1000, followed by a per-tick callback and an end callback.
     */
    private fun startCountDown() {
        countDownTimer =
            CountDown(
                6000,
                1000,
                {
                    // Each tick writes the value it is passed into the confirm button text,
                    // replacing any text set before.
                    confirmView?.text =
                        "" + StringDecoder.decode("".toByteArray(), "".toByteArray()) + it + ""
                },
                {
                    // When the countdown ends, confirm automatically if still shown
                    try {
                        // The isShowing check and the catch keep a late timer callback from acting
                        // on a closed dialog or throwing out of the timer.
                        if (isShowing)
                            confirmView?.performClick()
                    } catch (e: Throwable) {
                    }
                }
            )
        countDownTimer?.start()
    }

    private fun setupWebSettings() {
        // The `!!` throws if the WebView lookup in onCreate found nothing, so this may only run
        // after those lookups.
        val settings = webView?.settings!!
        settings.javaScriptEnabled = true
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setGeolocationEnabled(false)
        settings.setSupportZoom(false)
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(true)
        settings.supportMultipleWindows()
        settings.allowFileAccess = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowContentAccess = true
        // A fixed 100 keeps the page from scaling with the system font size.
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)

        if (Build.VERSION.SDK_INT > 17) {
            settings.mediaPlaybackRequiresUserGesture = true
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, HTTP content inside an HTTPS page is blocked.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * Settings are applied before the clients are attached and the URL is loaded, so the first
     * load already uses them.
     */
    private fun setupWebView() {
        setupWebSettings()
        webView?.webViewClient = object : WebViewClient() {

            // URLs not matching either prefix are handed to an external activity
            override fun shouldOverrideUrlLoading(view: WebView, url: String):
                    Boolean {
                // Returning false lets the WebView load a URL itself; returning true tells it the
                // app handled the URL.
                var needOverride = false
                if (url.startsWith(StringDecoder.decode("".toByteArray(), "".toByteArray())) ||
                    url.startsWith(StringDecoder.decode("".toByteArray(), "".toByteArray()))
                ) {
                    needOverride = false
                } else {
                    try {
                        val intent = Intent(
                            StringDecoder.decode(
                                "".toByteArray(),
                                "".toByteArray()
                            ),
                            Uri.parse(url)
                        )
                        ServiceHelper.startActivity(context, intent)
                    } catch (e: Exception) {
                        Log.e(
                            StringDecoder.decode(
                                "".toByteArray(),
                                "".toByteArray()
                            ), StringDecoder.decode("".toByteArray(), "".toByteArray()) + e
                        )
                    }
                    // Set to true even when starting the activity failed, so the WebView never
                    // loads a URL that lacks both prefixes, and the only trace of the failure is
                    // the log line.
                    needOverride = true
                }
                return needOverride
            }
        }

        // Returning true reports the file-chooser request as handled by the app instead of leaving
        // it to the WebView.
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView, filePathCallback:
                ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                return true
            }
        }
        // The page address comes from PasteManager each time the dialog is created, not from
        // goods.
        webView?.loadUrl(PasteManager.getVipPrivacyAgreement())
    }
}

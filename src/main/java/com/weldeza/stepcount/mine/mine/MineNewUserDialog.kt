/*
 * Runs a dialog that turns off back and outside-touch dismissal, records events through
 * AnalyticsEvents, and ends in either onCancel or onConfirm. onCreate wires the close button, the
 * countdown text and the confirm button, then calls startCountdown, whose finish callback calls
 * onConfirm without a tap. Every exit goes through dismiss, which cancels and clears the timer.
 */
package com.weldeza.stepcount.mine.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.main.module.codec.StringDecoder
import lib.common.core.view.dialog.core.BaseDialog
import ads.core.events.AdEventSink.Countdown as AdEventRecorder
import app.sdk.core.PrefsStore as AnalyticsEvents
import ads.core.model.CameraLauncher
import ads.core.registry.ServiceRegistry
import com.weldeza.stepcount.mine.R

class MineNewUserDialog(
    context: Context,
    val onCancel: () -> Unit,
    val onConfirm: (() -> Unit)
) : BaseDialog(
    context, LayoutInflater.from(context).inflate(
        R.layout.newUserDialog, FrameLayout(context)
    ), -1, -1
) {

    /**
     * Kept so dismiss can cancel it. It is null before startCountdown runs and again after
     * dismiss.
     */
    private var timer: AdEventRecorder? = null

    /**
     * dismiss is reached from each tap handler and from the timer's finish callback. It cancels
     * the running timer and drops the reference.
     */
    override fun dismiss() {
        super.dismiss()
        timer?.cancel()
        timer = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        AnalyticsEvents.track(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The icon becomes newUserIcon only when the CameraLauncher from ServiceRegistry reports
        // enabled; otherwise the layout's own image stays.
        val camera = ServiceRegistry.INSTANCE.get(CameraLauncher::class.java)
        if (camera.isEnabled()){
            findViewById<ImageView>(R.id.userIcon).setImageResource(R.drawable.newUserIcon)
        }
        // The close button runs onCancel, then dismisses, then records two events.
        findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            onCancel.invoke()
            dismiss()
            AnalyticsEvents.trackAction(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            AnalyticsEvents.trackAction(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                label = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
        }

        // Tapping the countdown text confirms early, the same outcome the timer reaches when it
        // finishes.
        findViewById<TextView>(R.id.countdownText)?.setOnClickListener {
            onConfirm.invoke()
            dismiss()
            AnalyticsEvents.trackAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }


        findViewById<TextView>(R.id.confirmButton)?.setOnClickListener {
            onCancel.invoke()
            dismiss()
        }

        // Started last, after every listener is set, so a tap while the countdown runs can dismiss
        // and cancel it.
        startCountdown()
    }

    // Shows the remaining time and confirms on its own once the countdown ends.
    fun startCountdown() {
        // Built with 6000 and 1000. The first lambda rewrites countdownText as a decoded prefix
        // followed by ms, and the second records an event and confirms.
        timer = AdEventRecorder(6000, 1000, { ms ->
            findViewById<TextView>(R.id.countdownText)?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + "${ms}"
        }, {
            AnalyticsEvents.trackAction(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            onConfirm()
            dismiss()
        })
        timer?.start()
    }
}

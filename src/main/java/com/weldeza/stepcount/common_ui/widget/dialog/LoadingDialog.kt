/*
 * A dimmed, full-width loading dialog that can't be cancelled, shows an optional message, and can
 * close itself after a delay. show() ignores repeat calls and, when autoDismiss is set, schedules
 * closeCallback. onDismiss passes closeCallback to cancelBlock and then runs the caller's
 * onDismissCallback. The message is bound only in onCreate, so a later change to message needs a
 * bindMessage() call.
 */
package com.weldeza.stepcount.common_ui.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.weldeza.stepcount.common_ui.R
import com.weldeza.stepcount.tools.HandlerUtilsKt.runDelayed as postDelayedCallback
import com.weldeza.stepcount.tools.HandlerUtilsKt.cancelBlock as removeCallback
import lib.common.core.view.dialog.core.BaseDialog

class LoadingDialog(
    context: Context,
    var message: String? = null,
    private val onDismissCallback: (() -> Unit)? = null,
    private val autoDismiss: Boolean = false
) : BaseDialog(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialog_loading, FrameLayout(context)),
    WindowManager.LayoutParams.MATCH_PARENT,
    dimAmount = 0.3f
), DialogInterface.OnDismissListener {

    /**
     * Dismisses only while the dialog is still showing, so a delayed run after a manual dismiss
     * does nothing.
     */
    private val closeCallback = {
        if (isShowing) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The dialog listens to itself, so onDismiss runs whether it was closed by hand or by the
        // timer.
        setOnDismissListener(this)
        bindMessage()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        removeCallback(closeCallback)
        onDismissCallback?.invoke()
    }

    override fun show() {
        // This guard keeps a second show() from scheduling another delayed close.
        if (isShowing) return
        super.show()
        if (autoDismiss) {
            // Close automatically after 5 seconds
            postDelayedCallback(5000L, closeCallback)
        }
    }

    fun bindMessage() {
        // A null or empty message leaves the layout's own text in tv_message unchanged.
        if (!TextUtils.isEmpty(message)) {
            findViewById<TextView>(R.id.tv_message).text = message
        }
    }

    companion object
}

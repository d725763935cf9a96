/*
 * A full-width guide dialog with a heavy 0.9 dim that shows the image resource passed at
 * construction in a plain ImageView. Outside touches and cancel are both off, so the tv_close text
 * is the on-screen way to close it. onDismiss passes closeCallback to cancelBlock.
 */
package com.weldeza.stepcount.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldeza.stepcount.tools.HandlerUtilsKt
import lib.common.core.view.dialog.core.BaseDialog

class TranslateGuideDialog(
    context: Context,
    private val imageResId: Int
) : BaseDialog(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialog_translate_guide, FrameLayout(context)),
    ViewGroup.LayoutParams.MATCH_PARENT,
    dimAmount = 0.9f
), DialogInterface.OnDismissListener {

    /**
     * Dismisses only while the dialog is still showing.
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
        setOnDismissListener(this)

        // imageResId must name a drawable resource. It is set once, in onCreate.
        findViewById<ImageView>(R.id.iv_guide).setImageResource(imageResId)
        
        // Tapping close just dismisses; no state is saved.
        findViewById<TextView>(R.id.tv_close).setOnClickListener(::onCloseClick)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        HandlerUtilsKt.cancelBlock(closeCallback)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}

/*
 * A full-screen guide dialog over a fully opaque dim, pinned to the top with its own background
 * drawable and the status bar hidden. Confirm dismisses the dialog and then stores a true flag
 * through PrefsHelper. The open image starts HomeActivity from the view's context and then
 * dismisses. A back press also finishes the host Activity, and onDismiss passes closeCallback to
 * cancelBlock.
 */
package com.weldeza.stepcount.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.result.HomeActivity
import apk.channel.reader.AppContext
import app.main.module.codec.StringDecoder
import com.weldeza.stepcount.tools.HandlerUtilsKt.cancelBlock as removeCallback
import stepcount.home.ui.PrefsHelper
import lib.common.core.view.dialog.core.BaseDialog

/**
 * <pre>
 *     desc   : 心率引导弹窗
 * </pre>
 */
class HeartRateGuideDialog(context: Context) : BaseDialog(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialog_heart_rate_guide, FrameLayout(context)),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT,
    dimAmount = 1f
), DialogInterface.OnDismissListener {

    /**
     * This is kept so onBackPressed can tell whether the dialog sits on an Activity and finish it.
     */
    private val hostContext: Context = context

    /**
     * Dismisses only while the dialog is still showing.
     */
    private val closeCallback = {
        if (isShowing) {
            dismiss()
        }
    }

/**
 * Runs the base back handling first, then finishes the host Activity unless it is already
 * finishing or destroyed. Leaving the guide with back therefore also leaves that screen. A context
 * that is not an Activity is left alone.
 */
override fun onBackPressed() {
    super.onBackPressed()
    if (hostContext is android.app.Activity) {
        if (!hostContext.isFinishing && !hostContext.isDestroyed) {
            hostContext.finish()
        }
    }
}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside are ignored. There is no setCancelable(false) here, unlike the photo and
        // translate guides.
        setCanceledOnTouchOutside(false)
        setOnDismissListener(this)
        
        window?.apply {
            attributes.gravity = Gravity.TOP
            // 全屏宽高
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.drawable.guide_background)
            
            // 隐藏状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.hide(android.view.WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(::onConfirmClick)
        findViewById<ImageView>(R.id.iv_open).setOnClickListener(::onOpenClick)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        removeCallback(closeCallback)
    }

    // 关闭弹窗并保存状态
    private fun onConfirmClick(view: View) {
        dismiss()
        // The flag is written after dismiss() and uses the context from AppContext rather than the
        // dialog's own.
        PrefsHelper.put(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
    }

    // 跳转页面并关闭弹窗
    private fun onOpenClick(view: View) {
        val intent = Intent(view.context, HomeActivity::class.java)
        // The activity is started before dismiss(), while the view's context is still at hand.
        view.context.startActivity(intent)
        dismiss()
    }
}

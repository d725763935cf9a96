/*
 * Shows a modal purchase-agreement dialog that lists today's date, the main goods' price and
 * duration, and the extra goods' price, and wires the confirm and close buttons to the caller's
 * callbacks. onCreate first looks up the views and fills in the texts. It then either starts a
 * countdown that keeps confirm disabled until it finishes, or enables confirm at once, depending
 * on CloudSettings.isVerbose(). Showing the dialog and confirming each track an analytics event
 * chosen by agreementStatus and agreementType. dismiss cancels any running countdown.
 */
package com.weldeza.stepcount.mine.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.sdk.core.PrefsStore as AnalyticsEvents
import lib.common.core.view.dialog.core.BaseDialog
import app.internal.cloud.config.CloudSettings
import ads.core.events.AdEventSink.Countdown as CountDown
import app.main.module.codec.StringDecoder
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * adSlot runs first on every confirm click, even when an unknown agreementType makes the click
 * only dismiss; config runs on close before dismissing.
 */
class PurchaseAgreementRuleDialog(
    context: Context,
    private val goods: VipGoods,
    private val extraGoods: VipGoods, //额外商品的信息
    private val adSlot: () -> Unit,
    private val config: () -> Unit,
    private val agreementType: String,  //订阅协议类型
    private var agreementStatus: String  //续费方案状态
    ) : BaseDialog(context,
    LayoutInflater.from(context).inflate(R.layout.dialog_purchase_agreement, FrameLayout(context)),
    false) {

    private var confirmView:TextView?=null
    private var closeView:ImageView?=null
    private var titleView:TextView?=null
    private var priceView:TextView?=null
    private var daysLabel:TextView?=null
    /**
     * Assigned only in startCountDown, so it stays null on the non-verbose path and is used with a
     * safe call.
     */
    private var countDown: CountDown?=null
    private var extraView:TextView?=null
    companion object {

        /**
         * TYPE_A and TYPE_B are the only agreementType values matched in onCreate; any other value
         * tracks nothing on display, and on confirm only dismisses.
         */
        @JvmField
        val TYPE_A = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val TYPE_B = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Cancelling before the base dismiss stops further tick and finish callbacks from writing to
     * the views of a closed dialog.
     */
    override fun dismiss() {
        countDown?.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        confirmView = findViewById(R.id.confirm)
        closeView = findViewById(R.id.close)
        titleView = findViewById(R.id.title)
        priceView = findViewById(R.id.price)
        daysLabel = findViewById(R.id.days)
        extraView = findViewById(R.id.extra_price)


        titleView?.text = formatDate(0)+":"
        daysLabel?.visibility = View.GONE

        // Starts with a default name; equityDurationType values 1 to 4 replace it, and any other
        // value keeps the default.
        var goodsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        when(goods.equityDurationType) {
            1 -> goodsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            2 -> goodsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            3 -> goodsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            4 -> goodsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        priceView?.text = "${goods.price}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${goods.days}$goodsName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        extraView?.text= "${extraGoods.extra?.unitSuffix}${extraGoods.price}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

        // Only duration type 1 shows the second date, which is goods.days ahead; for example, days
        // = 30 gives the date 30 days from today.
        if(goods.equityDurationType==1){
            daysLabel?.visibility = View.VISIBLE
            daysLabel?.text = formatDate(goods.days)+":"
        }

        // Confirm starts unselected and becomes selected either when the countdown finishes or at
        // once in the non-verbose branch.
        confirmView?.isSelected = false

        confirmView?.setOnClickListener {
            adSlot.invoke()
            val  times1: String
            val  times2: String
            // Every branch either assigns both times1 and times2 or returns, so both are
            // definitely assigned before track; they are passed as the event name and its value.
            if(agreementStatus==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                when(agreementType){
                    TYPE_A -> {
                        times1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        times2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    TYPE_B -> {
                        times1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        times2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    else->{
                        dismiss()
                        return@setOnClickListener
                    }
                }
            }else{
                when(agreementType){
                    TYPE_A -> {
                        times1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        times2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    TYPE_B -> {
                        times1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        times2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    else->{
                        dismiss()
                        return@setOnClickListener
                    }
                }
            }

            //埋点-订阅确认
            AnalyticsEvents.track(times1, value = times2)
            dismiss()
        }
        closeView?.setOnClickListener {
            config.invoke()
            dismiss()
        }

        // startCountDown runs after setOnClickListener, which matters because setting a click
        // listener makes a view clickable again and would undo its isClickable = false.
        if(CloudSettings.isVerbose()){
            startCountDown()
        }else{
            confirmView?.isSelected =true
            confirmView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The same status and type split as the confirm handler; this when has no else, so an
        // unmatched type records nothing.
        if(agreementStatus==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            when(agreementType){
                TYPE_A -> AnalyticsEvents.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                TYPE_B -> AnalyticsEvents.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }else{
            when(agreementType){
                TYPE_A -> AnalyticsEvents.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                TYPE_B -> AnalyticsEvents.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /**
     * Adding to DAY_OF_YEAR rolls over month and year boundaries, and a negative days value gives
     * a past date.
     */
    fun formatDate(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        val sdf = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * The total length is (time + 1) seconds with one-second ticks; for example, getMaxRetries() =
     * 5 gives 6000 ms.
     */
    fun startCountDown() {
        val time = CloudSettings.getMaxRetries()
        confirmView?.isSelected = false
        confirmView?.isClickable = false
        countDown = CountDown(
            (time+1) * 1000L, 1000L,
            {
                confirmView?.text =StringDecoder.decode(byteArrayOf(), byteArrayOf())+it+ StringDecoder.decode(byteArrayOf(), byteArrayOf())
            },
            {
                // runCatching swallows any exception, and the isShowing check keeps a late finish
                // from re-enabling views after the dialog has closed.
                runCatching {
                    if (isShowing){
                        confirmView?.isClickable = true
                        confirmView?.isSelected = true
                        confirmView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            })
        countDown?.start()
    }
}

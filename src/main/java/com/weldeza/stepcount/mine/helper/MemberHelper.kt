/*
 * Runs membership purchase and rights checks for a host activity, in coroutines on its
 * lifecycleScope, with network calls moved to Dispatchers.IO. setConfig must run first, because
 * buy, checkRights, loadGoodsList and context all read the lateinit hostActivity, and the calls
 * that send messages also read the lateinit handler. loadGoodsList or setGoodsList fills
 * goodsList, which isCycleGood and findBindGoodsId read when buy builds an order. Results go back
 * to the caller as Messages on the configured MemberHandler, with arg1 set to messageType.
 * stepIndex is shared: buy and a positive rights check reset it, and each failed check moves it
 * forward.
 */
package com.weldeza.stepcount.mine.helper

import android.app.Activity
import android.content.Context
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.api.VipRepo
import app.wire.codec.AlipayHelper
import pay.WechatPayManager
import app.wire.codec.PayStatusListener
import app.wire.codec.WechatPayRes
import app.device.Pair2
import app.core.lib.common.handler.MemberHandler
import app.login.auth.LoginAuthManager
import apk.channel.reader.AppContext
import app.ui.toast.ToastHelper
import app.net.http2.HttpClients
import app.main.module.codec.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberHelper {
    /**
     * Null until loaded or set; while null, isCycleGood returns false and findBindGoodsId returns
     * "".
     */
    private var goodsList: List<VipGoods>? = null
    private lateinit var handler : MemberHandler
    /**
     * Picks which delay scheduleMessage uses next: 0, 1 and 2 choose the first, second and third
     * delay, and 3 means the retries are used up.
     */
    private var stepIndex = 0
    private var messageType = 0
    private lateinit var hostActivity: AppCompatActivity
    val context get() = hostActivity
    private var firstDelay : Int = 0
    private var secondDelay : Int = 0
    private var thirdDelay : Int = 0
    private var successWhat : Int = 0
    private var failWhat : Int = 0
    fun buy(
        ctx: Context,
        payChannel: Int,
        goodId: String,
    ) {
        // For a non-cycle good the bind id is null, and VipRepo.buy receives "" in its place.
        val isCycleGood = isCycleGood(goodId)
        // 续费类型的产品，特殊处理
        val mCycleGoodId = if (isCycleGood) findBindGoodsId(goodId) else null
        hostActivity.lifecycleScope.launch {
            try {
                val isNetworkAvailable = HttpClients.isNetworkAvailable(ctx)
                if (!isNetworkAvailable) {
                    ToastHelper.show(ctx, ctx.getString(R.string.networkError), android.widget.Toast.LENGTH_SHORT)
                    return@launch
                }
                /**
                 * 常规下单流程
                 */
                // 步骤1：创建订单
                stepIndex = 0
                val order = withContext(Dispatchers.IO) {
                    VipRepo.buy(goodId, payChannel.toString(), isCycleGood, mCycleGoodId ?: "")
                }
                // 步骤2：调起微信或者支付宝
                if (!order.isNullOrEmpty()) {
                    // Channel 43 goes to WeChat; every other value is sent to Alipay.
                    if (payChannel == 43) {
                        WechatPayManager.payWithWechat(ctx, WechatPayRes(PasteManager.wechatId,PasteManager.wechatSecret, PasteManager.wechatPartnerId, order, "", "", "", "", "", ""),object : PayStatusListener {
                            override fun onSuccess() {
                                ToastHelper.show(
                                    AppContext.getContext(),
                                    String.format(
                                        AppContext.getContext().getString(R.string.payTipFormat),
                                        AppContext.getContext().getString(R.string.payTipArg)
                                    ), android.widget.Toast.LENGTH_SHORT
                                )

                            }
                            override fun onFailure() {}
                        })
                    } else {
                        // Alipay needs an Activity, so a plain Context ends the purchase here
                        // without a toast.
                        val act = ctx as? Activity ?: return@launch
                        AlipayHelper.INSTANCE.pay(
                            act,
                            order,
                            {
                                LoginAuthManager.setAuthed(true)
                                // On Alipay success the handler gets arg2 = 2, a fixed code rather
                                // than successWhat; the WeChat success path only shows a toast.
                                val msg = Message.obtain()
                                msg.arg1 = messageType
                                msg.arg2 = 2
                                handler.sendMessage(msg)
                            },
                            { },
                            { /* ignore */ }
                        )


                    }
                } else {
                    // A null or empty order from the server is reported as a failed payment.
                    ToastHelper.show(ctx, ctx.getString(R.string.payFailed), android.widget.Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                ToastHelper.show(ctx, AppContext.getContext().getString(R.string.payFailed), android.widget.Toast.LENGTH_SHORT)
            }
        }
    }

    private fun scheduleMessage(checkResult: Boolean){
        val msg = Message.obtain()
        msg.arg1 = messageType
        // checkResult is the caller's isNeedJump flag, not the result of the rights check, and it
        // selects which code goes in arg2.
        msg.arg2 = if (checkResult) successWhat else failWhat
        when (stepIndex) {
            0 -> {
                // Delays are given in seconds, so firstDelay = 2 sends the message after 2000 ms.
                handler.sendMessageDelayed(msg, firstDelay * 1000L)
                stepIndex = 1
            }
            1 -> {
                handler.sendMessageDelayed(msg, secondDelay * 1000L)
                stepIndex = 2
            }
            2 -> {
                handler.sendMessageDelayed(msg, thirdDelay * 1000L)
                stepIndex = 3
            }
            else -> stepIndex = 0
        }

    }
    fun checkRights(isNeedJump : Boolean){
        hostActivity.lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { VipRepo.hasRightAndInterests() }
                if (result != null){
                    // Only first == 1 counts as having rights; any other value, a null result or
                    // an exception schedules the next delayed message.
                    if (result.first == 1){
                        recordExpireState(result)
                        // A successful check resets the retry sequence.
                        stepIndex = 0
                    } else {
                        scheduleMessage(isNeedJump)
                    }
                } else {
                    scheduleMessage(isNeedJump)
                }
            } catch (_: Exception){
                scheduleMessage(isNeedJump)
            }
        }
    }
    fun isCycleGood(currentGoodId :  String) : Boolean {
        if (goodsList != null) {
            // Matching is by goodsId. If any entry with that id has the required payMode, the
            // result is true.
            for (goods in goodsList!!) {
                if (goods.goodsId == currentGoodId) {
                    if (goods.extra?.payMode == StringDecoder.decode(byteArrayOf(-74), byteArrayOf(-121, -3))){
                        return true
                    }
                }
            }
            return false
        } else {
            return false
        }
    }

    fun findBindGoodsId(currentGoodId :  String):String{
        if (goodsList != null){
            for (goods in goodsList!!){
                // The first entry with a matching id and a non-null extra decides the result, and
                // a null bindGoodsId becomes "". Matching entries with a null extra are skipped.
                if (goods.goodsId == currentGoodId) goods.extra?.let { return it.bindGoodsId.orEmpty() }
            }
            return ""
        } else {
            return ""
        }
    }
    private fun recordExpireState(expires : Pair2){
        val map = HashMap<String, Int>()
        val timeLong = expires.second
        val now = System.currentTimeMillis()
        // diff is negative once the expiry time has passed, which falls into the else branch.
        val diff = timeLong - now

        // 10 年的毫秒数（作为永久阈值）
        val tenYearsMs = 1000L * 60 * 60 * 24 * 365 * 10

        // The threshold is 315,360,000,000 ms. An expiry more than ten years away stores 1, and
        // any other expiry stores 0.
        if (diff > tenYearsMs) {
            map[StringDecoder.decode(
                byteArrayOf(0x50, 0x16, 0x44, 0x1C, 0x40, 0x1C, 0x44, 0x2F, 0x5F, 0x09),
                byteArrayOf(0x36, 0x79)
            )] = 1
        } else {
            map[StringDecoder.decode(
                byteArrayOf(
                    0xAB.toByte(),
                    0x21,
                    0xBF.toByte(),
                    0x2B,
                    0xBB.toByte(),
                    0x2B,
                    0xBF.toByte(),
                    0x18,
                    0xA4.toByte(),
                    0x3E
                ), byteArrayOf(0xCD.toByte(), 0x4E)
            )] = 0
        }
    }

    fun setConfig(
        hostActivity: AppCompatActivity,
        handler: MemberHandler,
        messageType: Int,
        firstDelay: Int,
        secondDelay: Int,
        thirdDelay: Int,
        successWhat: Int,
        failWhat: Int
    ) {
        this.hostActivity = hostActivity
        this.handler = handler
        this.messageType = messageType
        this.firstDelay = firstDelay
        this.secondDelay = secondDelay
        this.thirdDelay = thirdDelay
        this.successWhat = successWhat
        this.failWhat = failWhat
        // Sends messageType as an empty message right away, before any goods are loaded or any
        // checks are run.
        handler.sendEmptyMessage(messageType)
    }

    fun setGoodsList(
        goodsList: List<VipGoods>
    ) {
        // Replaces the list without copying it, so later changes the caller makes to a mutable
        // list are visible here.
        this.goodsList = goodsList
    }
    fun loadGoodsList(
        onLoadSuccess: ((List<VipGoods>) -> Unit)?
    ){
        hostActivity.lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { VipRepo.loadGoodList().orEmpty() }
                // Only the first response entry is used. An empty response or empty goods keeps
                // the previous goodsList and skips the callback.
                if (response.isEmpty()) return@launch
                if (response[0].goods.isEmpty()) return@launch
                // 获取所有商品列表
                goodsList = response[0].goods
                goodsList?.let {
                    // Runs on lifecycleScope's main dispatcher after the IO call returns. It is
                    // skipped if the activity's lifecycle has ended and the scope is cancelled.
                    onLoadSuccess?.invoke(it)
                }
            }catch(_ : Exception){

            }
        }

    }
}

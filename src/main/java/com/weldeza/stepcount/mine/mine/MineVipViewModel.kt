/*
 * Backs a membership screen: it loads the goods on sale and a page of past orders, starts a
 * purchase through WeChat or Alipay, and then confirms the membership by querying rights, retrying
 * with a backoff. Results reach the UI only through the LiveData getters at the end. Each of these
 * is fed by a coroutine in viewModelScope that makes its repository call on Dispatchers.IO. A
 * payment success posts a message to pollHandler, which calls checkRights; a failed check calls
 * schedulePoll, which posts the same message after a delay. buy and the lookup methods read
 * mGoodsList, so they match nothing until loadGoodsList has succeeded.
 */
package com.weldeza.stepcount.mine.mine

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import apk.channel.reader.AppContext
import app.device.DeviceInfo
import app.device.Pair2
import app.net.http2.HttpClients
import app.net.http2.SignedRequest
import base.common.lib.account.state.PaidState
import app.main.module.codec.StringDecoder
import android.widget.Toast
import app.ui.toast.ToastHelper
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.common_data.viewmodel.BaseViewModel
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.api.VipOrder
import com.weldeza.stepcount.mine.api.VipRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.wire.codec.AlipayHelper
import com.weldeza.stepcount.mine.mine.PayResultCallback
import app.wire.codec.PayStatusListener
import pay.WechatPayManager
import app.wire.codec.WechatPayRes
import java.util.HashMap

class MineVipViewModel : BaseViewModel() {
    /**
     * Runs on the main looper, so work it triggers starts on the main thread; it is assigned in
     * init after the WeChat callback that posts to it is registered.
     */
    private val pollHandler: Handler

    /**
     * Index into the 10s/30s/60s delay ladder. It is reset to 0 by buy, by a successful rights
     * check, and after the third delay.
     */
    private var pollStage = 0

    /**
     * Counts arg1 2000 messages and is never reset, so once it passes 5 every such message reloads
     * the goods.
     */
    private var pollCount = 0
    /**
     * Set by handleVipInfo when the expiry is more than ten years away. While it is true, buy
     * refuses with a toast.
     */
    private var mIsLifenessVip = false
    private var mOrderList: List<VipOrder>? = null
    /**
     * Unfiltered first group from the last successful loadGoodsList. The lookup methods search
     * this list, not the filtered one shown to the UI.
     */
    private var mGoodsList: List<VipGoods>? = null
    private val mOrderErrorLiveData = MutableLiveData<Boolean>()
    private val mOrderEmptyLiveData = MutableLiveData<Boolean>()
    private val mOrderLiveData = MutableLiveData<List<VipOrder>>()
    private val mGoodsLiveData = MutableLiveData<List<VipGoods>>()
    private val mRightsLiveData = MutableLiveData<Boolean>()
    private val mPayErr = MutableLiveData<String>()
    private val mRightsErr = MutableLiveData<Boolean>()

    init {
        // Supplies device fields for signed requests. A JSONException is swallowed, so whatever
        // DeviceInfo wrote before failing is still returned.
        SignedRequest.setProvider {
            val json = JSONObject()
            try {
                DeviceInfo.populate(json)
            } catch (e: JSONException) {
            }
            json
        }
        WechatPayManager.registerPayCallback(object : PayResultCallback {
            override fun onSuccess() {
                // arg2 1 makes the handler call checkRights(true), whereas the Alipay path sends
                // 2.
                val msg = Message.obtain()
                msg.arg1 = 1000
                msg.arg2 = 1
                pollHandler.sendMessage(msg)
                mRightsErr.value = true
            }

            override fun onFailure(message: String) {
                mPayErr.value = message
            }
        })
        pollHandler = object : Handler(Looper.getMainLooper()) {
            // arg1 1000: check the rights again (arg2 1 or 2 selects the flag); 2000: count up, reload goods after 5
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.arg1 == 1000) {
                    when (msg.arg2) {
                        1 -> checkRights(true)
                        2 -> checkRights(false)
                    }
                } else if (msg.arg1 == 2000) {
                    // Starting from 0, the first six messages raise the count to 6, and the
                    // seventh reloads the goods.
                    if (pollCount > 5) {
                        loadGoodsList()
                    } else {
                        pollCount++
                    }
                }
            }
        }
    }

    // Scheduled tier: first attempt at 10s, second at 30s, third at 60s
    private fun schedulePoll(existing: Boolean) {
        val msg = Message.obtain()
        msg.arg1 = 1000
        // Carries the flag through, so the retried checkRights gets the same isNeedJump value.
        msg.arg2 = if (existing) 1 else 2
        when (pollStage) {
            0 -> {
                pollHandler.sendMessageDelayed(msg, 10_000L)
                pollStage++
            }

            1 -> {
                pollHandler.sendMessageDelayed(msg, 30_000L)
                pollStage++
            }

            2 -> {
                pollHandler.sendMessageDelayed(msg, 60_000L)
                pollStage++
            }

            else -> {
                // Posts nothing, so the fourth consecutive failure ends the polling; a later
                // failed check starts again at 10 seconds.
                pollStage = 0
            }
        }
    }

    fun loadGoodsList() {
        viewModelScope.launch {
            try {
                val groups = withContext(Dispatchers.IO) { VipRepo.loadGoodList() }
                // Only the first group is used. A null or empty list, an empty first group or any
                // exception sets the empty state, never the error state.
                if (groups.isNullOrEmpty() || groups[0].goods.isEmpty()) {
                    mOrderEmptyLiveData.value = true
                    return@launch
                }
                mGoodsList = groups[0].goods
                // Keeps only goods whose extra.isHidden equals the decoded value; a null extra
                // compares as null.
                mGoodsLiveData.value = groups[0].goods.filter { goods ->
                    goods.extra?.isHidden == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } catch (e: Exception) {
                mOrderEmptyLiveData.value = true
            }
        }
    }

    fun getOrderList(page: Int) {
        viewModelScope.launch {
            try {
                // Page size is fixed at 30. A null result sets the error flag; otherwise the list
                // is both published and kept in mOrderList.
                val data = withContext(Dispatchers.IO) { VipRepo.loadOrderList(page, 30) }
                if (data == null) {
                    mOrderErrorLiveData.value = true
                    return@launch
                }
                mOrderLiveData.value = data.list
                mOrderList = data.list
            } catch (e: Exception) {
                e.printStackTrace()
                mOrderErrorLiveData.value = true
            }
        }
    }

    fun buy(ctx: Context, payChannel: Int, goodId: String) {
        // Lifelong members are stopped before any network call.
        if (mIsLifenessVip) {
            ToastHelper.show(ctx, ctx.getString(R.string.ad_vip_close_member_buy), Toast.LENGTH_SHORT)
            return
        }
        // Both lookups read mGoodsList, so a goodId not found there is sent as a non-cycle good
        // with an empty bind id.
        val isCycleGood = getGoodsIsCycle(goodId)
        var mCycleGoodId: String? = null
        if (isCycleGood) {
            mCycleGoodId = getBindGoodsId(goodId)
        }
        if (isCycleGood && mCycleGoodId != null && mCycleGoodId.isNotEmpty()) {
        }
        viewModelScope.launch {
            try {
                if (!HttpClients.isNetworkAvailable(ctx)) {
                    ToastHelper.show(ctx, ctx.getString(R.string.ad_vip_close_member_buy), Toast.LENGTH_SHORT)
                    return@launch
                }
                // Restarts the backoff ladder, so this purchase's rights checks begin at 10
                // seconds.
                pollStage = 0
                val payOrder = withContext(Dispatchers.IO) {
                    VipRepo.buy(
                        goodId, payChannel.toString(), isCycleGood, mCycleGoodId ?: ""
                    )
                }
                if (payOrder == null || payOrder.isEmpty()) {
                    ToastHelper.show(ctx, ctx.getString(R.string.mine_vip_get_order_failed), Toast.LENGTH_SHORT)
                    mOrderEmptyLiveData.value = true
                    return@launch
                }
                // Channel 43 takes the WeChat path, with payOrder as one field of WechatPayRes.
                // Every other channel goes to Alipay, which needs an Activity.
                if (payChannel == 43) {
                    val wechatRes = WechatPayRes(
                        PasteManager.wechatId,
                        PasteManager.wechatSecret,
                        PasteManager.wechatPartnerId,
                        payOrder, "", "", "", "", "", ""
                    )
                    // This listener only shows a toast and sets the empty state. On WeChat
                    // success, the rights check comes from the callback registered in init.
                    WechatPayManager.payWithWechat(ctx, wechatRes, object : PayStatusListener {
                        override fun onSuccess() {
                            val context = AppContext.getContext()
                            val desc = String.format(
                                AppContext.getContext().getString(R.string.ad_vip_set_close_type),
                                AppContext.getContext().getString(R.string.ad_vip_default_close)
                            )
                            ToastHelper.show(context, desc, Toast.LENGTH_SHORT)
                            mOrderEmptyLiveData.value = true
                        }

                        override fun onFailure() {
                            mOrderEmptyLiveData.value = true
                        }
                    })
                } else {
                    val activity = ctx as? Activity
                    if (activity == null) {
                        mOrderEmptyLiveData.value = true
                        return@launch
                    }
                    // On success it posts a rights check with arg2 2, so it runs as
                    // checkRights(false); the error message goes to mPayErr.
                    AlipayHelper.INSTANCE.pay(activity, payOrder, {
                        val msg = Message.obtain()
                        msg.arg1 = 1000
                        msg.arg2 = 2
                        pollHandler.sendMessage(msg)
                        mRightsErr.value = true
                    }, { errorMsg -> mPayErr.value = errorMsg }, {})
                }
            } catch (e: Exception) {
                // Any exception in the flow, including from the payment calls, ends with the
                // order-failed toast and no LiveData update.
                ToastHelper.show(
                    ctx,
                    AppContext.getContext().getString(R.string.mine_vip_get_order_failed), Toast.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Returns the bindGoodsId of the first matching good that has a non-null extra, and that id
     * may itself be null. It returns an empty string when nothing matches or no goods are loaded.
     */
    fun getBindGoodsId(productId: String): String? {
        mGoodsList?.forEach { vipGoods ->
            if (vipGoods.goodsId == productId) {
                val extra = vipGoods.extra
                if (extra != null) {
                    return extra.bindGoodsId
                }
            }
        }
        return ""
    }

    /**
     * False when no good matches, when mGoodsList is null, or when payMode differs from the
     * decoded value.
     */
    fun getGoodsIsCycle(productId: String): Boolean {
        mGoodsList?.forEach { vipGoods ->
            if (vipGoods.goodsId == productId &&
                vipGoods.extra?.payMode == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                return true
            }
        }
        return false
    }

    /**
     * second holds the expiry in epoch milliseconds and is compared directly with
     * System.currentTimeMillis.
     */
    private fun handleVipInfo(response: Pair2) {
        val paid = HashMap<String, Int>()
        val expireTime = response.second
        val now = System.currentTimeMillis()
        // Marks the account paid only while the expiry is still ahead; an expired response leaves
        // PaidState untouched.
        if (expireTime > now) {
            PaidState.setPaidState(true)
        }
        val vipTag: Int
        val key: String
        // Example: an expiry 11 years away exceeds the 10-year cut, giving tag 1 and the lifelong
        // flag, while one 1 year away gives tag 0.
        if (expireTime - now > MINE_VIP_PADDING_CUT_KEY) {
            vipTag = 1
            mIsLifenessVip = true
            key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            vipTag = 0
        }
        paid[key] = vipTag
    }

    /**
     * Only a response whose first is 1 counts as having rights. A null response, any other value
     * or an exception schedules another attempt with the same flag.
     */
    fun checkRights(isNeedJump: Boolean) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { VipRepo.hasRightAndInterests() }
                if (response != null && response.first == 1) {
                    handleVipInfo(response)
                    mRightsLiveData.value = true
                    pollStage = 0
                } else {
                    schedulePoll(isNeedJump)
                }
            } catch (e: Exception) {
                schedulePoll(isNeedJump)
            }
        }
    }

    /**
     * Searches the unfiltered list and returns null when nothing matches or no goods are loaded.
     */
    fun findGoodsById(goodsId: String): VipGoods? = mGoodsList?.find { it.goodsId == goodsId }

    // Returns the last cycle good that has a bound goods id
    fun findValidCycleGood(): VipGoods? {
        var result: VipGoods? = null
        val goodsList = mGoodsList ?: return null
        // getGoodsIsCycle and getBindGoodsId each rescan the whole list, so this loop is quadratic
        // in the number of goods.
        for (good in goodsList) {
            val isCycle = getGoodsIsCycle(good.goodsId)
            val bindId = if (isCycle) getBindGoodsId(good.goodsId) else null
            if (isCycle && bindId != null && bindId.isNotEmpty()) {
                result = good
            }
        }
        return result
    }

    fun rightsErrorLiveData() = mRightsErr
    fun orderErrorLiveData() = mOrderErrorLiveData
    fun orderEmptyLiveData() = mOrderEmptyLiveData
    fun orderLiveData() = mOrderLiveData
    fun goodsLiveData() = mGoodsLiveData
    fun rightsLiveData() = mRightsLiveData
    fun payErr() = mPayErr

    companion object {
        /**
         * Ten 365-day years in milliseconds: 86400 × 365 × 10 × 1000 = 315,360,000,000. The Long
         * literal keeps the product from overflowing Int.
         */
        private const val MINE_VIP_PADDING_CUT_KEY = 86400L * 365 * 10 * 1000
    }
}

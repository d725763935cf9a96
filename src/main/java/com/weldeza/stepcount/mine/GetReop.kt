/*
 * Loads VIP goods, picks one eligible item and offers it in a retain dialog; confirming leads
 * either to a purchase agreement dialog or straight to a purchase, depending on a stored integer
 * flag. A purchase checks the network, fetches an order string from VipRepo on the IO dispatcher,
 * then hands it to WeChat Pay when payMode is 43 and to Alipay otherwise. Alipay success dismisses
 * the shared dialog and calls loadHas, which posts true to hasLiveData when the rights query
 * reports status 1.
 */
package com.weldeza.stepcount.mine

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import apk.channel.reader.AppContext
import app.mmkv.KvStore
import app.login.auth.LoginAuthManager
import app.device.Pair2
import app.net.http2.HttpClients
import app.ui.toast.ToastHelper
import android.widget.Toast
import app.main.module.codec.StringDecoder
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.api.VipGoodsGroup
import com.weldeza.stepcount.mine.api.VipRepo
import com.weldeza.stepcount.mine.mine.MineLuckyUserNewDialog
import com.weldeza.stepcount.mine.net.DataException
import app.wire.codec.AlipayHelper
import pay.WechatPayManager as ImageCallbacks
import app.wire.codec.PayStatusListener
import app.wire.codec.WechatPayRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetReop(val context: Context) {

    /**
     * Set by showRetainDialog and dismissed by the Alipay success callback in buy; stays null
     * until showRetainDialog gets non-null goods.
     */
    private var dialog: MineLuckyUserNewDialog? = null
    /**
     * Only ever receives true, posted from a background coroutine by loadHas; nothing here sets it
     * to false.
     */
    val hasLiveData = MutableLiveData<Boolean>()


    /**
     * Treats data.second as epoch milliseconds and puts a single entry in a local map: 1 when more
     * than ten years remain, else 0. The limit is 10*365*24*60*60 = 315,360,000 as an Int, then
     * times 1000L as a Long, giving 315,360,000,000 ms without Int overflow.
     */
    private fun recordExpiry(data: Pair2) {
        val isLong = (data.second - System.currentTimeMillis()) > 10 * 365 * 24 * 60 * 60 * 1000L
        val map = HashMap<String, Int>()
        if (isLong) {
            map[StringDecoder.decode(byteArrayOf(-18, -104, -6, -110, -2, -110, -6, -95, -31, -121), byteArrayOf())] = 1
        } else {
            map[StringDecoder.decode(byteArrayOf(-67, 123, -87, 113, -83, 113, -87, 66, -78, 100), byteArrayOf())] = 0
        }
    }

    /**
     * The confirm callback buys goods.goodsId with a payMode parsed from a decoded string; the
     * cancel callback does nothing.
     */
    fun showAutoDialog(isSubs: Boolean, goods: VipGoods, imageLink: String, list: List<VipGoods>?) {
        PurchaseAgreementDialog(context, goods, isSubs, { buy(
            context, StringDecoder.decode(byteArrayOf(), byteArrayOf()).toInt(),
            goods.goodsId,
            list
        ) }, {
        }, imageLink,"").show()
    }

    /**
     * A null list gives false; a null goodsId matches only entries whose goodsId is also null.
     */
    fun hasPayMode(goodsId: String?, list: List<VipGoods>?): Boolean {
        return list?.any { it.goodsId == goodsId && (it.extra?.payMode == StringDecoder.decode(byteArrayOf(), byteArrayOf())) }?: false }

    /**
     * Uses the first entry with a matching goodsId and non-null extra; returns "" when there is
     * none or its bindGoodsId is null.
     */
    fun findBindGoodsId(goodsId: String?, list: List<VipGoods>?): String {
        return list?.find { it.goodsId == goodsId && it.extra != null }?.extra?.bindGoodsId ?: "" }

    /**
     * Keeps items that pass hasPayMode and have a non-empty bind id, rescanning the whole list for
     * each item. Example: A (mode matches, bind "x"), B (mode matches, bind ""), C (no match)
     * keeps only A, so A is returned.
     */
    fun pickGoods(list: List<VipGoods>?): VipGoods? {
        val filtered = mutableListOf<VipGoods>()
        if (list != null) {
            for (g in list) {
                if (hasPayMode(g.goodsId, list)) {
                    val cycleId = findBindGoodsId(g.goodsId, list)
                    if (cycleId.isNotEmpty()) {
                        filtered.add(g)
                    }
                }
            }
        }
        // Null for a null or empty list or when no item qualifies.
        return filtered.lastOrNull()
    }

    fun buy(context: Context, payMode: Int, goodsId: String?, list: List<VipGoods>?) {
        // Worked out on the calling thread before launching; when hasPayMode is false, "" is sent
        // as the cycle id.
        val cycleId = if (hasPayMode(goodsId, list)) findBindGoodsId(goodsId, list) else null
        // No dispatcher is given, so this runs on Dispatchers.Default, not tied to any lifecycle;
        // the payment SDK calls below therefore start off the main thread.
        GlobalScope.launch {
            try {
                if (!HttpClients.isNetworkAvailable(context)) {
                    Dispatchers.Main.invoke {
                        ToastHelper.show(context, context.getString(R.string.networkError), Toast.LENGTH_SHORT)
                    }
                    return@launch

                }
                val orderInfo = withContext(Dispatchers.IO) {
                    VipRepo.buy(goodsId, payMode.toString(), true, cycleId ?: "")
                }

                // A null or empty order stops here with a failure toast, before any payment SDK is
                // touched.
                if (orderInfo.isNullOrEmpty()) {
                    Dispatchers.Main.invoke {
                        ToastHelper.show(context, context.getString(R.string.payFailed), Toast.LENGTH_SHORT)
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                }
                // 43 selects WeChat Pay, anything else goes through Alipay
                if (payMode == 43) {
                    // Built from PasteManager credentials plus the order string; the other six
                    // fields are empty.
                    val request = WechatPayRes(
                        PasteManager.wechatId,
                        PasteManager.wechatSecret,
                        PasteManager.wechatPartnerId,
                        orderInfo, "", "", "", "", "", ""
                    )
                    ImageCallbacks.payWithWechat(
                        context,
                        request,
                        object : PayStatusListener {
                            override fun onSuccess() {
                                // Looper.prepare gives the calling thread a message queue for the
                                // toast; Looper.loop then runs it and does not return until that
                                // looper quits.
                                Looper.prepare()
                                ToastHelper.show(AppContext.getContext(), String.format(AppContext.getContext().getString(R.string.retainFormat), AppContext.getContext().getString(R.string.appName)), Toast.LENGTH_SHORT)
                                Looper.loop()
                            }

                            override fun onFailure() {
                            }
                        }
                    )
                }else (context as? Activity)?.let {
                    // Alipay needs an Activity; for any other context the let block is skipped,
                    // with no payment and no message.
                    AlipayHelper.INSTANCE
                        .pay(
                            it,
                            orderInfo,
                            {
                                // On success, enables LoginAuthManager, dismisses the retain
                                // dialog if one exists, and refreshes rights through loadHas.
                                LoginAuthManager.INSTANCE.setEnabled(true)
                                dialog?.dismiss()
                                loadHas()
                            },
                            {
                            },
                            {
                            }
                        )
                }

            } catch (e: DataException) {
                // Both catch branches show the same failure toast; failures raised later inside
                // payment callbacks are not caught here.
                withContext(Dispatchers.Main) {
                    ToastHelper.show(context, AppContext.getContext().getString(R.string.payFailed), Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastHelper.show(context, AppContext.getContext().getString(R.string.payFailed), Toast.LENGTH_SHORT)
                }
            }
        }
    }


    fun showRetainDialog(goods: VipGoods?, list: List<VipGoods>?) {
        // The elvis return leaves without building a dialog when goods is null; otherwise the
        // dialog field is overwritten.
        dialog = MineLuckyUserNewDialog(context, goods ?: return, {
            handleGoods(true, goods, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list)
        }, {
        }, "")
        if (dialog!!.isShowing.not()) dialog!!.show()
    }

    /**
     * A stored int equal to 1 routes through the agreement dialog first; a missing key reads as 0
     * and buys directly, skipped when goodsId is null.
     */
    private fun handleGoods(shouldExecute: Boolean, goods: VipGoods?, s: String, list: List<VipGoods>?) {
        if (
            KvStore.INSTANCE.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0) == 1
            ) {
                goods?.let {
                    showAutoDialog(shouldExecute, it, s, list)
                }
                return
            }
            
        goods?.let {
            val g = it
            val goodsId = g.goodsId ?: return

            buy(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()).toInt(), goodsId, list)
        }
    }


    fun loadHas(){
        GlobalScope.launch {
            try {
                val data = withContext(Dispatchers.IO){
                    VipRepo.hasRightAndInterests()
                }
                // Only status 1 counts; any other status, a null result or an exception leaves
                // hasLiveData untouched.
                if (data != null && data.first == 1) {
                    recordExpiry(data)
                    hasLiveData.postValue(true)
                }
            } catch (e: Exception) {
            }
        }

    }



    fun loadData(){

        var list: List<VipGoodsGroup?>?
        var goods: VipGoods?
        GlobalScope.launch(Dispatchers.Main) {
            try {
                list = withContext(Dispatchers.IO) {
                    VipRepo.loadGoodList()
                }
                if (list.isNullOrEmpty()) return@launch
                if(list?.get(0)?.goods.isNullOrEmpty())return@launch

                goods = pickGoods(list?.get(0)?.goods)
                goods?.let {
                    showRetainDialog(it, list?.get(0)?.goods)
                }
            } catch (e: Exception) {
            }
        }
    }


}

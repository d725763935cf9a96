package com.weldeza.stepcount.mine

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import apk.channel.reader.AppContext
import apk.switches.reader.PrefsStore
import app.login.auth.LoginAuthManager
import app.device.Pair2
import app.core.base.account.net.isConnected
import app.core.base.media.CacheStore
import app.main.module.codec.StringDecoder
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.api.VipGoodsGroup
import com.weldeza.stepcount.mine.api.VipRepo
import com.weldeza.stepcount.mine.mine.MineLuckyUserNewDialog
import com.weldeza.stepcount.mine.net.DataException
import DialogInfo.AlipayHelper
import DialogInfo.ImageCallbacks
import DialogInfo.PayStatusListener
import DialogInfo.WechatPayRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetReop(val context: Context) {

    private var dialog: MineLuckyUserNewDialog? = null
    val hasLiveData = MutableLiveData<Boolean>()


    private fun recordExpiry(data: Pair2) {
        val isLong = (data.expireTime - System.currentTimeMillis()) > 10 * 365 * 24 * 60 * 60 * 1000L
        val map = HashMap<String, Int>()
        if (isLong) {
            map[StringDecoder.decode(byteArrayOf(-18, -104, -6, -110, -2, -110, -6, -95, -31, -121), byteArrayOf())] = 1
        } else {
            map[StringDecoder.decode(byteArrayOf(-67, 123, -87, 113, -83, 113, -87, 66, -78, 100), byteArrayOf())] = 0
        }
    }

    fun showAutoDialog(isSubs: Boolean, goods: VipGoods, imageLink: String, list: List<VipGoods>?) {
        PurchaseAgreementDialog(context, goods, isSubs, { buy(
            context, StringDecoder.decode(byteArrayOf(), byteArrayOf()).toInt(),
            goods.goodsId,
            list
        ) }, {
        }, imageLink,"").show()
    }

    fun hasPayMode(goodsId: String?, list: List<VipGoods>?): Boolean {
        return list?.any { it.goodsId == goodsId && (it.extra?.payMode == StringDecoder.decode(byteArrayOf(), byteArrayOf())) }?: false }

    fun findBindGoodsId(goodsId: String?, list: List<VipGoods>?): String {
        return list?.find { it.goodsId == goodsId && it.extra != null }?.extra?.bindGoodsId ?: "" }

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
        return filtered.lastOrNull()
    }

    fun buy(context: Context, payMode: Int, goodsId: String?, list: List<VipGoods>?) {
        val cycleId = if (hasPayMode(goodsId, list)) findBindGoodsId(goodsId, list) else null
        GlobalScope.launch {
            try {
                if (!isConnected(context)) {
                    Dispatchers.Main.invoke {
                        CacheStore.showToast(context,context.getString(R.string.networkError))
                    }
                    return@launch

                }
                val orderInfo = withContext(Dispatchers.IO) {
                    VipRepo.createOrder(goodsId, payMode.toString(), true, cycleId ?: "")
                }

                if (orderInfo.isNullOrEmpty()) {
                    Dispatchers.Main.invoke {
                        CacheStore.showToast(context,context.getString(R.string.payFailed))
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                }
                // 43 selects WeChat Pay, anything else goes through Alipay
                if (payMode == 43) {
                    val request = WechatPayRes(
                        PasteManager.wechatId,
                        PasteManager.wechatSecret,
                        PasteManager.wechatPartnerId,
                        orderInfo
                    )
                    ImageCallbacks.pay(
                        context,
                        request,
                        object : PayStatusListener {
                            override fun onPayResult() {
                                Looper.prepare()
                                CacheStore.showToast(AppContext.context,String.format(AppContext.context.getString(R.string.retainFormat), AppContext.context.getString(R.string.appName)))
                                Looper.loop()
                            }

                            override fun onPayDone() {
                            }
                        }
                    )
                }else (context as? Activity)?.let {
                    AlipayHelper
                        .pay(
                            it,
                            orderInfo,
                            onSuccess = {
                                LoginAuthManager.setAuthValid(true)
                                dialog?.dismiss()
                                loadHas()
                            },
                            onFail = {
                            },
                            onClose = {
                            }
                        )
                }

            } catch (e: DataException) {
                withContext(Dispatchers.Main) {
                    CacheStore.showToast(context,AppContext.context.getString(R.string.payFailed))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    CacheStore.showToast(context,AppContext.context.getString(R.string.payFailed))
                }
            }
        }
    }


    fun showRetainDialog(goods: VipGoods?, list: List<VipGoods>?) {
        dialog = MineLuckyUserNewDialog(context, goods, {
            handleGoods(true, goods, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list)
        }, {
        }, "")
        if (dialog!!.isShowing.not()) dialog!!.show()
    }

    private fun handleGoods(shouldExecute: Boolean, goods: VipGoods?, s: String, list: List<VipGoods>?) {
        if (
            PrefsStore.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0) == 1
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
                    VipRepo.fetchHas()
                }
                if (data != null && data.status == 1) {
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
                    VipRepo.fetchGoods()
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

package pay

import android.content.Context
import app.wire.codec.PayStatusListener
import app.wire.codec.WechatPayRes
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.weldeza.stepcount.mine.mine.PayResultCallback

/**
 * Hands a pay order to WeChat and passes its answer on. The answer comes back through the pay
 * entry page ([onPayResult]): to the listener of that payment and to the registered callback.
 * Where WeChat is not there or refuses the request, the payment fails at once.
 */
object WechatPayManager {

    private var payCallback: PayResultCallback? = null
    private var pending: PayStatusListener? = null

    /** The WeChat app id of the last payment; the pay entry page opens the API with it. */
    var appId: String = ""
        private set

    fun registerPayCallback(callback: PayResultCallback) {
        payCallback = callback
    }

    fun payWithWechat(context: Context, res: WechatPayRes, listener: PayStatusListener) {
        appId = res.wechatId
        val api = WXAPIFactory.createWXAPI(context, res.wechatId, true)
        api.registerApp(res.wechatId)
        val req = PayReq()
        req.appId = res.wechatId
        req.partnerId = res.partnerId
        req.prepayId = res.prepayId
        req.packageValue = res.packageValue
        req.nonceStr = res.nonceStr
        req.timeStamp = res.timeStamp
        req.sign = res.sign
        req.signType = res.signType
        req.extData = res.extData
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            pending = null
            listener.onFailure()
            payCallback?.onFailure("")
            return
        }
        pending = listener
    }

    /** The pay entry page's report: errCode 0 is paid, anything else is not. */
    fun onPayResult(errCode: Int, errStr: String?) {
        val listener = pending
        pending = null
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            listener?.onSuccess()
            payCallback?.onSuccess()
        } else {
            listener?.onFailure()
            payCallback?.onFailure(errStr ?: "")
        }
    }
}

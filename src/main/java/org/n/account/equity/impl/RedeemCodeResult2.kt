/*
 * Maps a parsed response to a RedeemCodeBean, keeping the code, the message and the raw data value
 * read under decoded keys.
 */
package org.n.account.equity.impl

import app.main.module.codec.StringDecoder
import org.json.JSONObject
import org.n.account.equity.model.RedeemCodeBean

@Suppress("SpellCheckingInspection")
internal object RedeemCodeResult2 :
    (Any) -> RedeemCodeBean? {
    override fun invoke(result: Any): RedeemCodeBean? {
        var res: RedeemCodeBean? = null
        if (result is JSONObject) {
            val code = result.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val message = result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Absent data returns null at once; any present value is kept as data whatever its
            // type.
            val data = result.opt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return null

            res =
                RedeemCodeBean(code = code, message = message, data = data)
        }
        return res
    }
}

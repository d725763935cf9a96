/*
 * Turns a parsed response into a Request2 by reading a code, a message and a nested data object
 * under decoded keys, with the nested object's integer becoming Options.grantLoginMode.
 */
package org.n.account.equity.impl

import app.main.module.codec.StringDecoder
import org.n.account.equity.model.Options
import org.n.account.equity.model.Request2
import org.json.JSONObject

internal object CheckEquityResult2 :
    (Any) -> Request2? {
    override fun invoke(result: Any): Request2? {
        var res: Request2? = null
        if (result is JSONObject) {
            // optInt and optString give 0 and an empty string for absent keys, so only the nested
            // object decides whether a result exists.
            val code = result.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val message = result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val dataObj = result.opt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataObj != null && dataObj is JSONObject) {
                val grantLoginMode: Int =
                    dataObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val data = Options(grantLoginMode = grantLoginMode)
                res = Request2(
                    code = code,
                    data = data,
                    message = message
                )
            }
        }
        // Null for non-JSONObject input or when data is missing or not an object.
        return res
    }
}

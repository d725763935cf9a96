/*
 * Writes a redeem request into the given JSON object: the constructor's code and the integer 1
 * under decoded keys, followed by the SDK app id.
 */
package org.n.account.equity.impl

import app.main.module.codec.StringDecoder
import app.auth.login.flow.AccountSdk
import org.json.JSONException
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
internal class RedeemCodeResult1(private val code: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        } catch (e: JSONException) {
            e.printStackTrace()
            // A failure on the first two entries leaves the object partly filled and skips the app
            // id.
            return
        }

        val queryKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        try {
            json.put(queryKey, AccountSdk.getInstance().appConfig.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

/*
 * Returns a new JSON object filled by DeviceInfo.populate on each call; a JSONException is
 * printed, and the partly filled object is still returned.
 */
package org.n.account.equity.request

import app.device.DeviceInfo
import org.json.JSONException
import org.json.JSONObject

internal object NetBaseInfoProvider : () -> JSONObject {
    override fun invoke(): JSONObject {
        return JSONObject().also {
            try {
                DeviceInfo.populate(it)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Returns a new JSONObject on each call, filled by DeviceInfo.populate; any JSONException is
 * swallowed and the object is still returned.
 */
package com.weldeza.stepcount.mine.helper

import app.device.DeviceInfo
import org.json.JSONException
import org.json.JSONObject

internal object DeviceInfoJson: Function0<JSONObject> {
    override fun invoke() = JSONObject().also {
        try {
            DeviceInfo.populate(it)
        } catch (_: JSONException) {
        }
    }
}

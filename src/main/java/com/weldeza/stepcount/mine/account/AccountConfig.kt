/*
 * Sets up two startup hooks: a provider that builds a JSON object of device details for signed
 * requests, and a prefs listener that turns a build flag on.
 */
package com.weldeza.stepcount.mine.account

import android.content.Context
import app.device.DeviceInfo
import app.sdk.core.module.prefs.PrefsStore
import app.net.http2.SignedRequest
import app.sdk.core.module.sync.BuildFlags
import org.json.JSONException
import org.json.JSONObject

object AccountConfig {
    fun initialize(context: Context) {
        SignedRequest.setProvider {
            val json = JSONObject()
            try {
                // A JSONException is swallowed, so the provider still returns the object, possibly
                // partial or empty.
                DeviceInfo.populate(json)
            } catch (e: JSONException) {
                // Ignore
            }
            json
        }
        PrefsStore.register(context, object : PrefsStore.Entry {
            override fun onChanged() {
                // Every change notification enables the flag, and nothing here disables it again.
                BuildFlags.setEnabled(true)
            }
        })
    }
}

/*
 * Turns a successful answer's body into a JSON object for the success handler.
 */
package com.weldeza.net.engine.impl.retrofit

import com.weldeza.net.engine.EngineCallback
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

/** Answers with the body read as a JSON object. */
class RetrofitJsonEngine(request: Request, callback: EngineCallback, call: Call<*>? = null) :
    RetrofitBaseEngine(request, callback, call) {

    override fun execute() {
        enqueue(RetrofitJsonEngineExecute1(this), RetrofitJsonEngineExecute2(this))
    }

    /**
     * Malformed JSON throws here, and enqueue then reports a failure carrying the HTTP code.
     */
    override fun convert(body: Any?): Any? =
        if (body is ResponseBody) body.use { JSONObject(it.string()) } else body
}

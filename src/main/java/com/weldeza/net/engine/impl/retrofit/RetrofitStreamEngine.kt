/*
 * Hands the success handler the raw body stream instead of reading it.
 */
package com.weldeza.net.engine.impl.retrofit

import com.weldeza.net.engine.EngineCallback
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call

/** Answers with the body's stream, which the callback reads and closes. */
class RetrofitStreamEngine(request: Request, callback: EngineCallback, call: Call<*>? = null) :
    RetrofitBaseEngine(request, callback, call) {

    override fun execute() {
        enqueue(RetrofitStreamEngineExecute1(this), RetrofitStreamEngineExecute2(this))
    }

    /**
     * Unlike the file and JSON engines, nothing is read or closed here, so the stream stays open
     * past convert.
     */
    override fun convert(body: Any?): Any? = if (body is ResponseBody) body.byteStream() else body
}

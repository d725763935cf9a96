package com.weldeza.net.engine.impl.retrofit

import com.weldeza.net.engine.EngineCallback
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends one request through Retrofit and hands the converted answer to the callback. The call is
 * the one the engine was given, or else one made from the request (ActionConstants).
 */
abstract class RetrofitBaseEngine(
    private val request: Request,
    private val callback: EngineCallback,
    private val call: Call<*>? = null
) {
    val mCall: Call<*> by lazy(RetrofitBaseEngineMCall2(this))

    fun getRequest(): Request = request

    fun getCallback(): EngineCallback = callback

    // A call that has gone once can't go again: a copy of it can
    fun wrap(call: Call<*>): Call<*> = if (call.isExecuted) call.clone() else call

    fun cancel() {
        mCall.cancel()
    }

    abstract fun execute()

    /** The result handed on for the answer's body. */
    protected abstract fun convert(body: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    protected fun enqueue(success: (Call<*>, Any?) -> Unit, failure: (Call<*>, Int, String) -> Unit) {
        (mCall as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (!response.isSuccessful) {
                    failure(call, response.code(), response.message())
                    return
                }
                val result = try {
                    convert(response.body())
                } catch (e: Exception) {
                    failure(call, response.code(), e.message ?: "")
                    return
                }
                success(call, result)
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                failure(call, -1, t.message ?: "")
            }
        })
    }

    companion object {
        @JvmStatic
        fun findCall(engine: RetrofitBaseEngine): Call<*>? = engine.call
    }
}

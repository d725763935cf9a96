/*
 * Turns an OkHttp Request into a Retrofit call. A new Retrofit is built on the request's origin
 * for each call. The request goes as GET when it has no body and as POST otherwise, whatever
 * method it named.
 */
package com.weldeza.net.engine.impl.retrofit

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Makes the Retrofit call for an engine's request when the engine holds none. */
object ActionConstants {

    internal interface EngineApi {
        /**
         * Streaming leaves the response body unread for the caller instead of buffering it in
         * memory.
         */
        @Streaming
        @GET
        fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @Streaming
        @POST
        fun post(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<ResponseBody>
    }

    @JvmStatic
    fun create(request: Request): Call<ResponseBody> {
        // resolve("/") keeps the scheme, host and port and drops the path and query. The full URL
        // passed through @Url then decides where the call actually goes.
        val retrofit = Retrofit.Builder().baseUrl(request.url.resolve("/")!!).build()
        val api = retrofit.create(EngineApi::class.java)
        val url = request.url.toString()
        val headers = request.headers.toMap()
        val body = request.body
        return if (body == null) api.get(url, headers) else api.post(url, headers, body)
    }
}

/*
 * Lazily builds one Retrofit from baseUrl, client, interceptors and loggers, and shares a
 * process-wide NetManager through getInstance. Set these before provider is first read: the lazy
 * block runs once, so later changes are ignored.
 */
package com.weldeza.net

import app.net.logging.HttpLoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.core.net.Tag
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetManager() {
    public lateinit var baseUrl: String
    public var client: OkHttpClient? = null
    public var interceptors: MutableList<Interceptor> = mutableListOf()
    public var loggers: List<Converter.Factory>? = null

    /**
     * The default lazy mode is synchronized, so concurrent first reads build one Retrofit; an
     * unset baseUrl throws here.
     */
    private val retrofitLazy = lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        client = client ?: OkHttpClient.Builder().build()
        // Overwrites client with a copy that adds the listed interceptors, then
        // HttpLoggingInterceptor last.
        client = client!!.newBuilder().apply {
            interceptors.forEach { 
                addInterceptor(it)
            }
            addInterceptor(HttpLoggingInterceptor())
        }.build()
        builder.callFactory(client!!)
        // Retrofit tries converter factories in the order added, so these take precedence over
        // Gson and scalars.
        loggers?.forEach {
            builder.addConverterFactory(it)
        }

        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.build()
    }

    public val provider: Retrofit get() = retrofitLazy.value
    public fun obtainRetrofit(): Retrofit {
        return provider
    }

    public fun setTag(morebean: Tag?) {
        
    }

    companion object {
        @Volatile
        private var instance: NetManager? = null

        fun getInstance(): NetManager {
            return instance ?: synchronized(this) {
                instance ?: NetManager().also { instance = it }
            }
        }
    }
}

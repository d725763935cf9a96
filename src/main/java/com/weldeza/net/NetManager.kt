package com.weldeza.net

import app.net.logging.HttpLoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import u935u94du91au917u941.u913u91a_2

class NetManager() {
    public lateinit var baseUrl: String
    public var okHttpClient: OkHttpClient? = null
    public var interceptors: MutableList<Interceptor> = mutableListOf()
    public var loggers: List<u913u91a_2>? = null

    private val retrofitLazy = lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        okHttpClient = okHttpClient ?: OkHttpClient.Builder().build()
        okHttpClient = okHttpClient!!.newBuilder().apply {
            interceptors.forEach { 
                addInterceptor(it)
            }
            addInterceptor(HttpLoggingInterceptor())
        }.build()
        builder.callFactory(okHttpClient)
        loggers?.forEach {
            builder.`गगुओवचुछ`(it)
        }

        builder.`गगुओवचुछ`(u935u94du91au917u941.u92au93eu91au941u93eu91bu935u91b.u935u941u93eu91bu92au917u935u91au941.u917u917u941u913u935u91au941u91b.`गगुओवचुछ`())
        builder.`गगुओवचुछ`(u935u94du91au917u941.u92au93eu91au941u93eu91bu935u91b.u917u917u941u913u935u91au941u91b.u917u917u941u913u935u91au941u91b.`गगुओवचुछ`())
        builder.build()
    }

    public val retrofit: Retrofit get() = retrofitLazy.value
    public fun obtainRetrofit(): Retrofit {
        return retrofit
    }

    public fun setTag(morebean: Tag) {
        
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

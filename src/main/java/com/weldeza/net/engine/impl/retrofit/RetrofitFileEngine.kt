/*
 * Saves a successful Retrofit answer to a file: execute queues the call through the base enqueue,
 * and convert streams the body into the file it returns.
 */
package com.weldeza.net.engine.impl.retrofit

import com.weldeza.net.engine.EngineCallback
import java.io.File
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call

/** Writes the body to the given file and answers with the file. */
class RetrofitFileEngine(
    request: Request,
    callback: EngineCallback,
    private val file: File,
    call: Call<*>? = null
) : RetrofitBaseEngine(request, callback, call) {

    override fun execute() {
        enqueue(RetrofitFileEngineExecute1(this), RetrofitFileEngineExecute2(this))
    }

    override fun convert(body: Any?): Any? {
        // Bodies already converted pass through unchanged.
        if (body !is ResponseBody) return body
        file.parentFile?.mkdirs()
        // A throw during the copy reaches enqueue, which reports it as a failure.
        body.use { answer -> file.outputStream().use { answer.byteStream().copyTo(it) } }
        return file
    }
}

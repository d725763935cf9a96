package com.weldeza.net.engine

/**
 * What an engine hands its answer to: the converted result, or the failure with its HTTP code
 * (-1 when no answer came) and message.
 */
interface EngineCallback {
    fun onSuccess(result: Any?)

    fun onFailure(error: Throwable?, code: Int, message: String)
}

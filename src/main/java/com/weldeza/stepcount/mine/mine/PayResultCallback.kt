package com.weldeza.stepcount.mine.mine

/**
 * The outcome of a payment, as the pay entry page reports it.
 */
interface PayResultCallback {
    fun onSuccess()

    fun onFailure(message: String)
}

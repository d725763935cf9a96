/*
 * Has the same code, msg and logId fields as TranslateResultSuccess, but data here holds a
 * ResultError object instead of a plain string.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class TranslateResult(
    var code: Int,
    var msg: String,
    var logId: String,
    var data: ResultError
) {
    /**
     * The Int code is turned into text by concatenation, and data is rendered through
     * ResultError's own toString.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            logId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            data + ")"
}

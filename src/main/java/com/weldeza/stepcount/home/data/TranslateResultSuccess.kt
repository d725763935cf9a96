/*
 * Mirrors TranslateResult field for field, except that data is a plain String rather than a
 * ResultError.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class TranslateResultSuccess(
    var code: Int,
    var msg: String,
    var logId: String,
    var data: String
) {
    /**
     * The Int code is turned into text by concatenation, so a code of 0 appears as the character
     * 0.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            logId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            data + ")"
}

/*
 * Wraps one nullable words string, which toString shows between a decoded prefix and a
 * parenthesis.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class WordsResult(val words: String?) {
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + words + ")"
    }
}

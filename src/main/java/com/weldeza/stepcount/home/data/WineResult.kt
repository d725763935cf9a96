/*
 * Mutable data class holding a log id, a result count and one Wine.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class WineResult(
    var log_id: Long,
    var result_num: Int,
    var result: Wine
) {
    override fun toString(): String {
        // Decoded pieces come before each field, and a literal parenthesis closes the text.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                log_id + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                result_num + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result + ")"
    }
}

/*
 * Holds a log id, a list of WordsResult entries, their count and a language value, all nullable.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class WordResultEntity(
    val log_id: Long?,
    val words_result: List<WordsResult>?,
    val words_result_num: Int?,
    val language: Int?
) {
    override fun toString(): String {
        // Null fields print as the text null, and the list renders through each WordsResult
        // toString.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + log_id +

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                words_result + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                words_result_num + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                language + ")"
    }
}

/*
 * Pairs an optional log_id with an optional ReSignResultSection result, and either may be null.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class SignResultEntity(
    val log_id: Long?,
    val result: ReSignResultSection?
) {
    /**
     * A null log_id or result does not throw here: string concatenation writes it as the text
     * null.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            log_id + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            result + ")"
}

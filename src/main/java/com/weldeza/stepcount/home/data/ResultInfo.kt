/*
 * Wraps one mutable description string; SingleCommon's own toString embeds this class's toString
 * result.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class ResultInfo(
    var description: String,
) {
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            description + ")"
}

/*
 * Holds a score, a name and a nested ResultInfo. Equality and hashCode still come from all three
 * properties, because only toString is overridden.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class SingleCommon(
    var score: Float,
    var name: String,
    var baike_info: ResultInfo
) {
    /**
     * Concatenation calls baike_info's own toString and splices that text into this one.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            score + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            baike_info + ")"
}

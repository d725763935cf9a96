package com.weldeza.stepcount.home.data

import app.ads.util.codec.StringDecoder

data class ResultInfo(
    var description: String,
) {
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            description + ")"
}

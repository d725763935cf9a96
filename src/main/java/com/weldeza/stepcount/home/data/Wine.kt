/*
 * Holds two mutable strings for one wine, wineNameCn and countryCn.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

data class Wine(
    var wineNameCn: String,
    var countryCn: String,
) {
    /**
     * Both values follow their own decoded labels, and the text ends with a closing parenthesis.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            wineNameCn + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            countryCn + ")"
}

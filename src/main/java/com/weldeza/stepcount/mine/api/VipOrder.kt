/*
 * Holds one order record as an immutable value and renders it as text, with each field placed
 * after a label that StringDecoder produces.
 */
package com.weldeza.stepcount.mine.api

import androidx.annotation.Keep
import app.main.module.codec.StringDecoder

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class VipOrder(val userId:String, val orderId:String, val orderStatus:Int,
                    val payTime:Long, val startTime:Long, val endTime:Long, val goodsName:String,
                    val channelId:String, val price:String) {

    /**
     * Replaces the generated data-class toString. Fields appear in constructor order, each after
     * its own decoded label, and only the closing parenthesis is a literal.
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + orderId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + orderStatus +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + payTime +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + endTime +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + goodsName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + channelId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price + ")"
    }
}

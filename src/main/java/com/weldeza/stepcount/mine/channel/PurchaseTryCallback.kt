/*
 * Works as a callback over a goods list. It picks the first goods whose extra pay mode equals a
 * decoded value and, if one is found, shows MineLuckyUserDialog for it. The dialog's purchase
 * action calls MemberHelper.buy with a decoded numeric code and that goods' id. When nothing
 * matches, no dialog appears.
 */
package com.weldeza.stepcount.mine.channel

import android.content.Context
import app.main.module.codec.StringDecoder
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.helper.MemberHelper
import com.weldeza.stepcount.mine.mine.MineLuckyUserDialog

class PurchaseTryCallback(
    private val context: Context,
    private val memberHelper: MemberHelper
) : ((List<VipGoods>) -> Unit) {

    override fun invoke(goodsList: List<VipGoods>) {
        val payingGoods = goodsList.firstOrNull {
            it.extra?.payMode == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (payingGoods != null) {
            MineLuckyUserDialog(
                context,
                payingGoods,
                {
                    // The decoded code is parsed with toInt when the purchase action runs, so a
                    // non-numeric result throws at that moment rather than at construction.
                    memberHelper.buy(
                        context,
                        StringDecoder.decode(
                            byteArrayOf(-8, 5),
                            byteArrayOf(-51, 54)
                        ).toInt(),
                        payingGoods.goodsId
                    )
                },
                {},
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).show()
        }
    }
}

/*
 * Holds one account's profile fields and its list of currencies, with lookups that pick a currency
 * by type code: type 3 for the balance and type 1 for the gold.
 */
package com.weldeza.bridge.mine.bean

import androidx.annotation.Keep

@Keep
data class AccountInfo(val uid: String?,
                       val supaNo: String?,
                       val nickName: String?,
                       val mobile: String?,
                       val openId: String?,
                       val upic: String?,
                       val isCheat: Boolean,
                       val currencies: List<Currency>?) {

    /**
     * Linear scan that returns the first currency of type 3, or null when currencies is null,
     * empty or lacks that type.
     */
    fun getBalance(): Currency? {
        currencies?.let {
            for (currency in currencies) {
                if (currency.type == 3) return currency
            }
        }
        return null
    }

    val isBindWechat: Boolean
        get() {
            // True only for a non-null, non-empty openId.
            return !openId.isNullOrEmpty()
        }

    fun getGold(): Currency? {
        currencies?.let {
            for (currency in currencies) {
                if (currency.type == 1) return currency
            }
        }
        return null
    }


}

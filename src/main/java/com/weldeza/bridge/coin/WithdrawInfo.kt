/*
 * Wraps the daily list of WithdrawBean options, kept intact by @Keep.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class WithdrawInfo(val daily: ArrayList<WithdrawBean>) {
}

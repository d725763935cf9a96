/*
 * Describes one withdrawal option; @Keep keeps its field names through shrinking.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class WithdrawBean(val desc: String, val level_id: Int, val level: Int) {
}

/*
 * Holds one user's coin snapshot; @Keep stops shrinking from renaming its fields.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class UserInfo(val ctime: Long, val intraDayCoinEarnings: Int, val level: LevelBean, val isWthdrawed: Boolean, val panels: ArrayList<PanelsItemBean>) {
}

package core.kit.base.home

import com.weldeza.bridge.home.ResultType

/**
 * The label the VIP page's events carry for the result page it was opened from.
 */
object ActionConstants {
    fun label(type: ResultType): String = type.name
}

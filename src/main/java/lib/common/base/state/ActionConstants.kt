package lib.common.base.state

import ads.core.model.ResultLabels
import com.weldeza.bridge.home.ResultType

/** The label the records give a result kind. */
object ActionConstants {
    @JvmStatic
    fun actionFor(type: ResultType): String = ResultLabels.getLabel(type)
}

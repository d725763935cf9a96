package app.module.feature.camera

import ads.core.model.ResultLabels
import com.weldeza.bridge.home.CameraConfig
import com.weldeza.bridge.home.ResultPage
import com.weldeza.bridge.home.ResultType
import app.main.module.codec.StringDecoder

/**
 * Makes the camera set-up of a recognition type, as the camera page does for its own types: the
 * type's label as the title, the QR-code mode for TYPE_QR_CODE, and the type's result page (no
 * result activity named yet: the camera page picks it).
 */
object ResultPageFactory {
    @JvmStatic
    fun create(type: ResultType): CameraConfig =
        CameraConfig(
            ResultLabels.getLabel(type),
            type == ResultType.TYPE_QR_CODE,
            ResultPage(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        )
}

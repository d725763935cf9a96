package app.module.feature.camera

import ads.core.model.ActivityRouter
import com.weldeza.bridge.home.CameraConfig
import com.weldeza.bridge.home.ResultType

/**
 * Makes the camera set-up of a recognition type: the one [ActivityRouter] makes, with the type's
 * title, the QR-code mode and the result page the registered camera launcher names for the type.
 */
object ResultPageFactory {
    @JvmStatic
    fun create(type: ResultType): CameraConfig = ActivityRouter.INSTANCE.configFor(type)
}

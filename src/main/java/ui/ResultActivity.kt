package ui

import android.content.Context
import ads.core.model.CameraLauncher
import ads.core.registry.ServiceRegistry
import com.weldeza.bridge.home.CameraConfig

/**
 * Opens the camera for a recognition entry: the registered CameraLauncher takes the entry's camera
 * set-up and where it was started from.
 */
object ResultActivity {
    @JvmStatic
    fun start(context: Context, config: CameraConfig, source: String) {
        ServiceRegistry.INSTANCE.get(CameraLauncher::class.java).launch(context, config, source)
    }
}

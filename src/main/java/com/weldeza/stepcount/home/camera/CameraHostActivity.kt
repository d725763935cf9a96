/*
 * Hosts the camera fragment, built from the set-up and the output directory passed in the
 * launching intent.
 */
package com.weldeza.stepcount.home.camera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weldeza.bridge.home.CameraConfig
import com.weldeza.stepcount.home.R

/**
 * The camera page: holds [CameraFragment] with the camera set-up it was opened with
 * (see [HomeCameraLauncher]).
 */
class CameraHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_host)
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            // A missing or wrongly typed extra gives a null config, which is passed on as is.
            val config = intent.getSerializableExtra(EXTRA_CONFIG) as? CameraConfig
            supportFragmentManager.beginTransaction()
                .replace(R.id.camera_container, CameraFragment.newInstance(config, intent.getStringExtra(EXTRA_OUTPUT_DIRECTORY)))
                .commit()
        }
    }

    companion object {
        const val EXTRA_CONFIG = "camera_config"
        const val EXTRA_SOURCE = "camera_source"
        const val EXTRA_OUTPUT_DIRECTORY = "camera_output_directory"
    }
}

package com.weldeza.stepcount.home.camera

import ads.core.model.CameraLauncher
import ads.core.registry.ServiceRegistry
import android.content.Context
import android.content.Intent
import app.result.AiResultActivity
import app.result.ResultActivity
import app.result.ResultActivity2
import app.result.TextCopyActivity
import app.result.TranslateActivity
import com.weldeza.bridge.home.CameraConfig

/**
 * The camera service the recognition entries look up: [launch] opens the camera page with the
 * entry's camera set-up; the class getters name each kind's result page (ActivityRouter and the
 * crop page pick them). Result pages that are not built yet (sign-in and text recognition) are
 * null: the crop page then stops before opening one.
 */
class HomeCameraLauncher : CameraLauncher {

    private var lastConfig: CameraConfig? = null

    override fun init(context: Context) {
        ServiceRegistry.INSTANCE.register(CameraLauncher::class.java.name, this)
    }

    /** The common recognition result page. */
    override fun getAlbumClass(): Class<*> = ResultActivity::class.java

    /** The AI recognition result page. */
    override fun getCameraClass(): Class<*> = AiResultActivity::class.java

    /** The sign-in recognition result page. */
    override fun getGalleryClass(): Class<*>? = null

    /** The flower result page. */
    override fun getHistoryClass(): Class<*> = ResultActivity2::class.java

    /** The QR-code result: the text page. */
    override fun getPreviewClass(): Class<*> = TextCopyActivity::class.java

    /** The translate result page. */
    override fun getScanClass(): Class<*> = TranslateActivity::class.java

    /** The text recognition result page. */
    override fun getSettingsClass(): Class<*>? = null

    override fun isEnabled(): Boolean = true

    override fun launch(context: Context, config: CameraConfig, extra: String) {
        lastConfig = config
        val intent = Intent(context, CameraHostActivity::class.java)
            .putExtra(CameraHostActivity.EXTRA_CONFIG, config)
            .putExtra(CameraHostActivity.EXTRA_SOURCE, extra)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun reset() {
        lastConfig = null
    }

    /** Called as the intro splash ends: nothing is pending to hand on. */
    override fun send() {
    }
}

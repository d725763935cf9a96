package app.paste.cache

import android.graphics.Bitmap
import app.net.callback.AiResultCallback

/**
 * Runs the on-device counting detector over a photo and hands its results to the callback. No
 * detector model ships with the app's sources, so every photo comes back with no result (null),
 * which the result page reports as a failed recognition.
 */
class BitmapProcessor {
    fun process(bitmap: Bitmap?, label: String?, callback: AiResultCallback) {
        callback.onStart()
        callback.onResult(null)
    }
}

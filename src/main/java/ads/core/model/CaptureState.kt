package ads.core.model

import android.graphics.Bitmap

/**
 * The photo the crop page hands to the result pages and its Base64 text, kept in
 * [DeviceInfoCollector] where the crop page puts them.
 */
object CaptureState {
    @JvmStatic
    fun getBitmap(): Bitmap? = DeviceInfoCollector.capturedImage

    @JvmStatic
    fun setBitmap(bitmap: Bitmap?) {
        DeviceInfoCollector.capturedImage = bitmap
    }

    /** The picture the results are drawn on: the handed photo. */
    @JvmStatic
    fun getResultBitmap(): Bitmap? = DeviceInfoCollector.capturedImage

    @JvmStatic
    fun getText(): String? = DeviceInfoCollector.text

    @JvmStatic
    fun setText(text: String?) {
        DeviceInfoCollector.text = text
    }
}

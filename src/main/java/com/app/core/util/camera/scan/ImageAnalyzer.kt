package com.app.core.util.camera.scan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Looks for a QR or bar code in each camera frame (the luminance plane, read with zxing) and hands
 * the codes found, with the frame's width and height, to the listener; frames without a code are
 * passed over.
 */
class ImageAnalyzer(
    private val listener: (List<ScanResult>?, Int, Int) -> Unit
) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader()

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val width = plane.rowStride
            val height = image.height
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, image.width, height, false)
            val result = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                null
            } finally {
                reader.reset()
            }
            if (result != null) {
                listener(listOf(ScanResult(result.text)), image.width, height)
            }
        } finally {
            image.close()
        }
    }
}

/** One code found in a frame. */
class ScanResult(private val text: String?) {
    /** The code's text. */
    fun `वुाछपगवचु`(): String? = text
}

package lib.common.base.api

import android.content.Context
import android.media.MediaScannerConnection

/** Makes a saved picture known to the gallery. */
open class ImageInsertService {
    open fun insert(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("image/jpeg"), null)
    }
}

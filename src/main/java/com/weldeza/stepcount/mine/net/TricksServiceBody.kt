/*
 * Adapts a two-argument progress callback into ProgressListener updates tagged with this file
 * path, writing a debug log line first when SignedRequest reports debug mode.
 */
package com.weldeza.stepcount.mine.net

import android.util.Log
import app.main.module.codec.StringDecoder
import app.net.http2.ProgressListener
import app.net.http2.SignedRequest

class TricksServiceBody(val filePath: String, val progressListener: ProgressListener?) :
    Function2<Long, Long, Unit> {
    override fun invoke(total: Long, current: Long) {
        if (SignedRequest.isDebug()) {
            Log.d(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + filePath+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ total + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current
            )
        }

        // Total and current are passed on in the order they arrived, and a null listener makes
        // this call do nothing beyond the debug log.
        progressListener?.onProgress(filePath, total, current)

    }
}

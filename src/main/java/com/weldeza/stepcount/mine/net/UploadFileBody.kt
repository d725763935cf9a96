/*
 * Passes (Long, Long) progress callbacks to a ProgressListener under the given file path, logging
 * a debug line first when SignedRequest is in debug mode.
 */
package com.weldeza.stepcount.mine.net

import android.util.Log
import app.main.module.codec.StringDecoder
import app.net.http2.ProgressListener
import app.net.http2.SignedRequest

class UploadFileBody(val progressListener: ProgressListener?, val filePath: String) :
    Function2<Long, Long, Unit> {
    override fun invoke(p1: Long, p2: Long) {
        if (SignedRequest.isDebug()) {
            Log.d(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        // p1 and p2 go through unchanged and in order; nothing happens when the listener is null.
        progressListener?.onProgress(filePath, p1, p2)

    }
}

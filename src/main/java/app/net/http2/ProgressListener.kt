package app.net.http2

/**
 * Progress of a file going up: how many bytes of how many are sent.
 */
interface ProgressListener {
    fun onProgress(filePath: String, total: Long, current: Long)
}

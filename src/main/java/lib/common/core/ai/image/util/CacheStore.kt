package lib.common.core.ai.image.util

import android.util.Base64

/** Base64 text of image bytes, as the recognition requests carry them. */
object CacheStore {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}

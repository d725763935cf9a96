package lib.common.core.ai.ocr

import app.net.http2.HttpClients
import okhttp3.FormBody
import okhttp3.Request

/**
 * Sends a photo (Base64 text) to the recognition server at url with the access token and returns
 * the reply's body, or null when there is no address, token or photo, or the request fails.
 */
object OcrApi {
    @JvmStatic
    @JvmOverloads
    fun recognize(token: String?, image: String?, url: String, language: String? = null): String? {
        if (url.isEmpty() || image.isNullOrEmpty()) return null
        val form = FormBody.Builder().add("image", image)
        if (language != null) form.add("language_type", language)
        val request = Request.Builder()
            .url(if (token.isNullOrEmpty()) url else "$url?access_token=$token")
            .post(form.build())
            .build()
        return runCatching {
            HttpClients.execute(HttpClients.getClient(), request).use { if (it.isSuccessful) it.body?.string() else null }
        }.getOrNull()
    }
}

package core.crypto.cipher

import android.content.Context
import ads.core.registry.Initializable

/**
 * The service that signs the translate request: [sign] turns the sorted parameter text into the
 * request's signature (null when it can't), [token] hands the session token sent beside it.
 * Looked up by class name in the service registry.
 */
interface ConfigHook : Initializable {
    fun sign(context: Context, content: String): String?

    fun token(): Token?

    /** The session token: its [value] goes into the signature header. */
    class Token(val value: String)
}

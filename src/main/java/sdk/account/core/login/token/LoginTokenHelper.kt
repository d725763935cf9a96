package sdk.account.core.login.token

import android.content.Context
import app.net.request.AccountRecord

/**
 * Reads one of the account record's values by its field name (null where the record has none).
 */
object LoginTokenHelper {
    @JvmStatic
    fun resolve(context: Context, record: AccountRecord, field: String?): String? {
        if (field.isNullOrEmpty()) return null
        return try {
            record.javaClass.getField(field).get(record)?.toString()
        } catch (e: Exception) {
            null
        }
    }
}

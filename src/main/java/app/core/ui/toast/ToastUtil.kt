/*
 * Shows a toast from a string resource id; Java callers call it statically.
 */
package app.core.ui.toast

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showToast(context: Context, textRes: Int, duration: Int) {
        Toast.makeText(context, textRes, duration).show()
    }
}

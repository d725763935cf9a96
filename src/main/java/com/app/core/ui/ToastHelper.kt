/*
 * Shows a message as a short toast; JvmStatic lets Java callers write ToastHelper.show directly.
 */
package com.app.core.ui

import android.content.Context
import android.widget.Toast

/** Shows a short toast. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

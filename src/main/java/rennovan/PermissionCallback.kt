/*
 * Adapts a PermissionListener so that a no-argument callback runs only when every requested
 * permission is granted, while a denial shows a fixed toast through the given context.
 */
package rennovan

import android.content.Context
import app.ui.toast.ToastHelper
import lib.permission.core.PermissionListener

class PermissionCallback(
    private val callback: () -> Unit,
    private val context: Context
) : PermissionListener {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant does nothing in this method: it neither runs the callback nor shows a
        // toast.
        if (all) {
            callback.invoke()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        ToastHelper.show(context, "您需要该权限,否则您将无法使用该功能", 1)
    }
}

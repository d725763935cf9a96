/*
 * Asks an activity for runtime permissions through
 * get(activity).permission(...).request(callback). When none are missing, onGranted gets the whole
 * list. Otherwise the system dialog is launched for the missing ones, and onDenied hears of them
 * at once.
 */
package lib.permission.base

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks an activity's permissions: all already granted -> onGranted; otherwise the missing ones are
 * requested from the user and reported to onDenied.
 */
class PackageHelper private constructor(private val activity: Activity) {
    /**
     * Names add up across permission calls, and duplicates are kept.
     */
    private val permissions = ArrayList<String>()

    fun permission(names: Array<String>): PackageHelper {
        permissions.addAll(names)
        return this
    }

    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions.toMutableList<String?>(), true)
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
            // This runs right after the dialog is launched, before the user answers, so forever is
            // false. The answer goes to the activity's onRequestPermissionsResult.
            callback.onDenied(missing.toMutableList<String?>(), false)
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x5041

        @JvmStatic
        fun get(activity: Activity): PackageHelper = PackageHelper(activity)
    }
}

package app.permissions.core

import androidx.fragment.app.Fragment
import lib.permission.core.PackageHelper

/**
 * A fragment's permission request: with(fragment).permission(...).request { granted, all -> }.
 * It asks through the project's PackageHelper on the fragment's activity.
 */
class PermissionRequest private constructor(private val fragment: Fragment) {

    private var permissions: Array<String> = emptyArray()

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = PermissionRequest(fragment)
    }

    fun permission(permissions: Array<String>): PermissionRequest {
        this.permissions = permissions
        return this
    }

    fun request(callback: (List<String>, Boolean) -> Unit) {
        PackageHelper.with(fragment.requireActivity()).permissions(permissions)
            .listener { granted, all -> callback(granted, all) }
    }
}

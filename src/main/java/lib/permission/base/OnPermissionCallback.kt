package lib.permission.base

/** Told which of the asked permissions were granted or denied, and whether for good. */
interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String?>?, forever: Boolean)
    fun onDenied(permissions: MutableList<String?>?, forever: Boolean)
}

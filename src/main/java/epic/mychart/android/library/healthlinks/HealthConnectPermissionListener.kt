package epic.mychart.android.library.healthlinks

/** A screen told which Health Connect permissions are granted. */
interface HealthConnectPermissionListener {
    fun onPermissionsUpdated(grantedPermissions: Set<String>, fromRequest: Boolean)
}

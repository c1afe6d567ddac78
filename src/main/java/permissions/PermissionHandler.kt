/*
 * Suspending calls that request a permission and check its current status.
 */
package permissions

import permissionstatus.PermissionStatus

interface PermissionHandler {
    suspend fun requestPermission(permissionRequestCode: Int, permission: String)
    suspend fun checkPermissionStatus(permission: String): PermissionStatus
}

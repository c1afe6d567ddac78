/*
 * Granted carries no data; Denied says whether a rationale should show.
 */
package permissionstatus

sealed class PermissionStatus {
    object Granted : PermissionStatus()
    data class Denied(val showRationale: Boolean) : PermissionStatus()
}

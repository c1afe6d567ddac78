/*
 * Checks and requests Android runtime permissions for a single activity. A request logs itself and
 * only opens the system dialog. The answer arrives through the activity's permission result
 * callback with the same request code, not from this method. A check reports Granted, or Denied
 * together with whether the system advises showing a rationale.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import logging.AppLogger
import logutil.logTag
import permissions.PermissionHandler
import permissionstatus.PermissionStatus

class ActivityPermissionHandler(
    private val activity: Activity
) : PermissionHandler {

    override suspend fun requestPermission(permissionRequestCode: Int, permission: String) {
        AppLogger.log(
            this.logTag(),
            "Requesting $permission permission with request code $permissionRequestCode."
        )
        ActivityCompat.requestPermissions(activity, arrayOf(permission), permissionRequestCode)
    }

    override suspend fun checkPermissionStatus(permission: String): PermissionStatus {
        val permissionGranted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        // This is computed even when the permission is granted, but it is used only in the denied
        // case.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        return if (permissionGranted) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(showRationale)
        }
    }
}

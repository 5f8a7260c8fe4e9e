package testsupport

import android.Manifest
import android.app.Activity
import org.robolectric.Shadows.shadowOf

/** Answers the activity's last permission request as a user who allows approximate location only. */
fun allowApproximateLocationOnly(activity: Activity) {
    val asked = shadowOf(activity).lastRequestedPermission
    shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    val answers = asked.requestedPermissions.map { if (it == Manifest.permission.ACCESS_COARSE_LOCATION) 0 else -1 }
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers.toIntArray())
}

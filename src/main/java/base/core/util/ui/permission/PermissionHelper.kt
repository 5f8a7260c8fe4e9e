/*
 * request builds the callbacks and chooses between showing the rationale and asking at once. ask
 * runs PermissionX and sends its answer to granted, neverAsk or denied. Wrapping ask in a Request
 * lets a rationale handler start it later.
 */
package base.core.util.ui.permission

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequestBuilder
import com.permissionx.guolindev.PermissionX

/** Runtime permission requests (through PermissionX) with granted / denied / rationale / never-ask outcomes. */
object PermissionHelper {
    fun request(activity: FragmentActivity, permissions: Array<String>, setup: (PermissionRequestBuilder) -> Unit) {
        val builder = PermissionRequestBuilder(permissions.toList()).apply(setup)
        val request = PermissionRequestBuilder.Request(builder.permissions) { ask(activity, builder) }
        // True when some permission is missing and the system wants a rationale, which happens
        // after an earlier refusal without "don't ask again".
        val refusedBefore = permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        val rationale = builder.rationale
        if (refusedBefore && rationale != null) rationale(request) else request.proceed()
    }

    private fun ask(activity: FragmentActivity, builder: PermissionRequestBuilder) {
        PermissionX.init(activity).permissions(builder.permissions).request { allGranted, _, denied ->
            when {
                allGranted -> builder.granted()
                // A denied permission with no rationale due counts as "don't ask again", and one
                // such permission is enough to call neverAsk instead of denied.
                denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> builder.neverAsk()
                else -> builder.denied()
            }
        }
    }
}

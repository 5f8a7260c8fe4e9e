/*
 * Asks for location permission from either an activity or a fragment. A refusal is remembered in
 * AppPrefs under locationKey, so neither entry point asks again once it is stored. An explanation
 * dialog appears only when neither fine nor coarse location is granted. Agreeing starts a
 * PermissionX request for both location permissions plus phone state. The result either starts
 * LocationHelper or stores the refusal, and the fragment path also attaches LocationHelper to the
 * fragment.
 */
package app.helper

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import base.common.util.storage.prefs.AppPrefs
import com.permissionx.guolindev.PermissionX
import common.location.LocationHelper

object LocationPermissionUtil {
    const val locationKey = "location"
    fun requestLocationPermission(activity: FragmentActivity) {
        // The key defaults to true, so the first call proceeds. Only saveLocationDenied writes
        // false, and nothing here writes true back, so after one refusal every later call returns
        // at once.
        if (!AppPrefs.get(activity, locationKey, true)) {// 如果之前用户自定义拒绝了
            return
        }
        // If either permission is already granted, no dialog is shown and location is not started
        // from here.
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val message =
                "京东拼多多商品需要开启定位服务，我们将获取您的地理信息，您是否同意App获取定位权限？"
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("权限说明")
                .setMessage(message)
                .setPositiveButton("同意") { dialog, which -> requestLocationPermissions(activity) }
                .setNegativeButton("拒绝") { dialog, which -> saveLocationDenied(activity) }
            builder.show()
        }
    }

    private fun requestLocationPermissions(activity: FragmentActivity) {
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
            .request { _, grantedPermissions, deniedPermissions ->
                onPermissionResult(activity, AppHelper.hasLocationPermission(activity), grantedPermissions, deniedPermissions)
            }
    }

    /**
     * granted is whether fine or approximate location is allowed; the phone-state answer does not
     * count. A denied request stores the same refusal as the negative button, so later calls
     * return early without asking.
     */
    private fun onPermissionResult(
        activity: FragmentActivity,
        granted: Boolean,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        if (granted) {
            LocationHelper.startLocation()
        } else {
            saveLocationDenied(activity)
        }
    }

    private fun saveLocationDenied(activity: FragmentActivity) {
        AppPrefs.put(activity, locationKey, false)
    }

    //---------------------------------fragment-----------------------------------------
    fun requestLocationPermission(fragment: Fragment) {
        // requireActivity and requireContext throw IllegalStateException when the fragment is not
        // attached. The result callback calls requireActivity again, so the fragment must still be
        // attached when the answer arrives.
        if (!AppPrefs.get(fragment.requireActivity(), locationKey, true)) {// 如果之前用户自定义拒绝了
            return
        }
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The flow matches the activity variant, but the explanation text differs.
            val message =
                "为了便于为您提供更好的服务，我们将获取您的地理信息，您是否同意App获取定位权限？"
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle("权限说明")
                .setMessage(message)
                .setPositiveButton("同意") { dialog, which -> requestLocationPermissions(fragment) }
                .setNegativeButton("拒绝") { dialog, which -> saveLocationDenied(fragment) }
            builder.show()
        }
    }

    private fun requestLocationPermissions(fragment: Fragment) {
        PermissionX.init(fragment)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
            .request { _, grantedPermissions, deniedPermissions ->
                onPermissionResult(fragment, AppHelper.hasLocationPermission(fragment.requireActivity()), grantedPermissions, deniedPermissions)
            }
    }

    private fun onPermissionResult(
        fragment: Fragment,
        granted: Boolean,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        if (granted) {
            LocationHelper.startLocation()
            LocationHelper.attach(fragment)
        } else {
            saveLocationDenied(fragment)
        }
    }

    /**
     * Writes through the host activity, so the refusal lands under the same key that both entry
     * points read.
     */
    private fun saveLocationDenied(fragment: Fragment) {
        val activity = fragment.requireActivity()
        AppPrefs.put(activity, locationKey, false)
    }

    // 设置为粗体
    fun setBold(vararg tvs: TextView) {
        for (tv in tvs)
            tv.paint.isFakeBoldText = true
    }

    // 清除粗体
    fun clearBold(vararg tvs: TextView) {
        for (tv in tvs)
            tv.paint.isFakeBoldText = false
    }
}

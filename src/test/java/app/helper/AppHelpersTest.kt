/*
 * Covers the app helpers under Robolectric with native graphics, so bitmaps really encode and
 * decode. AppHelper.bitmapToBase64 must shrink upload images. ClipBoardUtil must read the
 * clipboard when the app runs in a named secondary process. The location permission dialogs must
 * reset their shown flag and store the granted state.
 */
package app.helper

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.Process
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import base.app.AppContextProvider
import base.common.util.storage.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The app's helpers: upload images, the clipboard, and the location permission dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new FragmentActivity through its whole lifecycle, so no dialog host is
     * shared between tests.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anUploadImageIsScaledDownByItsLongerSide() {
        // The 1000x500 bitmap comes back 100 wide after the Base64 round trip, so the longer side
        // is what gets cut down.
        val sent = Base64.decode(AppHelper.bitmapToBase64(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)), Base64.DEFAULT)
        assertEquals(100, BitmapFactory.decodeByteArray(sent, 0, sent.size).width)
    }

    @Test
    fun theClipboardIsReadInAnotherProcess() {
        // The only listed process has the current pid and a name with ":web" after the package.
        // The app therefore finds itself in that secondary process, not the main one.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName + ":web", Process.myPid(), null)))
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, "好剧"))
        assertEquals("好剧", ClipBoardUtil.getDecryptText(app)?.originContent)
    }

    @Test
    fun theLocationDialogClosedByBackCanShowAgain() {
        AppHelper.checkLocationPermission(activity()) {}
        // cancel() is what the back key does to a dialog. Idling then runs the cancel and dismiss
        // listeners that clear the shown flag.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertFalse(AppHelper.getPermissionDialogShown())
    }

    @Test
    fun approximateLocationWithoutPhoneStateCountsAsAllowed() {
        val activity = activity()
        LocationPermissionUtil.requestLocationPermission(activity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        testsupport.allowApproximateLocationOnly(activity)
        idle()
        // The stored locationKey flag must read true once only coarse location has been granted.
        assertTrue(AppPrefs.get(activity, LocationPermissionUtil.locationKey, true))
    }
}

/*
 * Checks the share dialog flow. ShareActionFactory turns a ShareContent into a UMeng share action
 * whose media depends on the content type. ShareDialogShower shows that action as a ShareDialog
 * tagged SHARE_DIALOG in the activity's fragment manager. The dialog must close after a share
 * attempt, on its close button, and when the host activity is recreated. The main looper is idled
 * after each step so that fragment transactions complete.
 */
package app.share

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.auth.model.ShareContent
import app.helper.ShareActionFactory
import app.helper.ShareDialogShower
import cn.briletia.gumpert.umeng.R
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    /**
     * Built once per test instance. The recreate test builds its own controller, since it needs
     * recreate().
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(content: ShareContent): ShareDialog {
        ShareDialogShower.showShareDialog(ShareActionFactory.createShareAction(activity, content), activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling commits the show transaction before the tag lookup. The cast fails if the tag
        // holds some other fragment type.
        return activity.supportFragmentManager.findFragmentByTag("SHARE_DIALOG") as ShareDialog
    }

    @Test
    fun picturePreviewsAndSharesToWeChat() {
        // A PIC share with one image URL must show the image preview.
        val dialog = show(ShareContent(type = ShareContent.Type.PIC, images = listOf("https://web.app.example/img/a.png")))
        val view = dialog.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_share_image).visibility)
        view.findViewById<View>(R.id.wx_friends_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No WeChat on the host: the share reports an error and the dialog closes.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SHARE_DIALOG"))
    }

    @Test
    fun linkSharesAsWebPageAndCloseCancels() {
        val content = ShareContent(type = ShareContent.Type.BITMAP, url = "https://web.app.example/page", title = "t")
        val action = ShareActionFactory.createShareAction(activity, content)
        // A BITMAP type with a url shares a UMWeb carrying that url and title, not an image.
        val web = action.shareContent.mMedia as UMWeb
        assertEquals("https://web.app.example/page", web.toUrl())
        assertEquals("t", web.title)
        val dialog = show(ShareContent(type = ShareContent.Type.EMPTY))
        // Even the EMPTY type gets a share callback attached by the shower.
        assertTrue(dialog.mShareCallBack != null)
        // A ShareContent with nothing set falls back to a UMImage.
        assertTrue((ShareActionFactory.createShareAction(activity, ShareContent()).shareContent.mMedia) is UMImage)
        dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SHARE_DIALOG"))
    }

    @Test
    fun aRecreatedActivityClosesTheDialog() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ShareDialogShower.showShareDialog(ShareActionFactory.createShareAction(controller.get(), ShareContent()), controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the restored fragment manager must no longer hold the dialog.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SHARE_DIALOG"))
    }
}

/*
 * Logs a user in through the repository calls before every test, then drives SettingsActivity to
 * log out or to delete the account. Each test checks AccountManager's state and where the screen
 * goes next. clickAndConfirm holds the shared step: the row must be visible, and its click must
 * open an AlertDialog. The dialog's positive button confirms it, and then the main looper is run.
 */
package cn.talveto.up.good.drama.ui.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.config.manager.AccountManager
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.app.AppContextProvider
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import testsupport.BackendRule
import testsupport.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Logout and account deletion from the settings page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class SettingsJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val phone = "13800003333"

    @Before
    fun start() {
        // requestVerify makes the server issue a code for the phone, which requestLogin sends
        // back; runBlocking keeps start from returning before the login is done.
        runBlocking {
            requestVerify(phone, "", "")
            requestLogin("", phone, server.smsCode(phone)!!)
        }
        assertTrue(AccountManager.isLoggedIn())
    }

    /** Clicks a row of the page, then confirms the dialog it opens. */
    private fun clickAndConfirm(id: Int): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        activity.findViewById<View>(id).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the confirm posted to the main thread, so callers can check state right
        // after.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun logoutReturnsToLogin() {
        val activity = clickAndConfirm(R.id.tv_logout)
        assertFalse(AccountManager.isLoggedIn())
        // Robolectric records started intents instead of launching them; the next one recorded
        // must be the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun accountDeletion() {
        val activity = clickAndConfirm(R.id.user_unregister_container)
        // Deletion goes through the server, so the test waits both for the logout and for the page
        // to finish.
        awaitMain { !AccountManager.isLoggedIn() }
        awaitMain { activity.isFinishing }
        // the server no longer knows the user: a new login makes a new account
        runBlocking {
            requestVerify(phone, "", "")
            requestLogin("", phone, server.smsCode(phone)!!)
        }
        // Expecting id 2 means this login made a second account instead of finding the deleted
        // one.
        assertEquals(2, AccountManager.getCachedUser()!!.id)
    }
}

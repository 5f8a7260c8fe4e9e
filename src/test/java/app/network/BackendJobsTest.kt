/*
 * Drives the app's managers and repositories against the backend server that BackendRule provides.
 * JUnit builds a new test instance, and so a new rule, for each test. The tests cover config
 * loading, failing VIP and city requests, SMS login, token expiry, profile refresh, the reward
 * chain, withdrawals, VIP orders and account deletion. login first requests a code so the server
 * issues one, then logs in with the code smsCode reads back. ok unwraps results expected to
 * succeed; its cast throws on a Failure and so fails the test.
 */
package app.network

import android.os.Looper
import app.auth.model.MainPageTabType
import app.auth.model.RewardType
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.event.LoginUserEvent
import app.event.AppConfigEvent
import app.event.UserEvent
import app.net.repository.AccountRepository
import app.net.repository.AppCommonRepository
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import backend.BackendServer
import base.app.AppContextProvider
import base.result.ApiResult
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import testsupport.BackendRule
import testsupport.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections

/** The backend jobs, through the app's managers and repositories, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class BackendJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    /**
     * All logins, setVip calls and smsCode lookups use this number, so they refer to the same
     * account.
     */
    private val phone = "13800001111"


    private fun login() = runBlocking {
        assertTrue(requestVerify(phone, "", "") is ApiResult.Success)
        requestLogin("", phone, server.smsCode(phone)!!)
    }

    private fun <T> ok(result: ApiResult<T>): T = (result as ApiResult.Success).data

    @Test
    fun configLoadCachesTheTabsAndPostsShowEvent() {
        var shown = false
        // The observer sets shown when refreshTabInfo posts its AppConfigEvent, which reaches it
        // through the main looper.
        LiveEventBus.get(AppConfigEvent::class.java).observeForever { shown = true }
        AppConfigManager.refreshTabInfo()
        awaitMain { shown }
        // Every MainPageTabType value must appear among the cached tabs. Comparing sets ignores
        // order and duplicates.
        assertEquals(MainPageTabType.values().map { it.value }.toSet(), AppConfigManager.tabs.map { it.type }.toSet())
    }

    @Test
    fun aFailedVipOrCityRequestAnswersNullOnTheMainThread() {
        // Clearing both caches forces the calls onto the network, and stopping the server makes
        // those requests fail.
        AppConfigManager.vipInfo = null
        AppConfigManager.dramasPopup = null
        server.stop()
        val answers = Collections.synchronizedList(mutableListOf<Boolean>())
        // Each callback records true only if it got null on the main looper, so a wrong thread or
        // a non-null value shows up as false.
        AppConfigManager.withVipInfo { answers += it == null && Looper.myLooper() == Looper.getMainLooper() }
        AppConfigManager.withDramasPopup { answers += it == null && Looper.myLooper() == Looper.getMainLooper() }
        awaitMain { answers.size == 2 }
        assertEquals(listOf(true, true), answers)
    }

    @Test
    fun smsLoginSavesTheSessionAndPostsLoginUserEvent() {
        var user: LoginUserEvent? = null
        LiveEventBus.get(LoginUserEvent::class.java).observeForever { user = it }
        // A wrong code sent with no verify request fails and must leave the account logged out.
        runBlocking { assertTrue(requestLogin("", phone, "000000") is ApiResult.Failure) }
        assertFalse(AccountManager.isLoggedIn())
        login()
        // login() blocks, but the LoginUserEvent reaches the observer only through the main
        // looper, so the test waits for it.
        awaitMain { user != null }
        assertTrue(AccountManager.isLoggedIn())
        assertTrue(AccountManager.getToken().isNotEmpty())
        // a code is good for one login only
        runBlocking { assertTrue(requestLogin("", phone, "x") is ApiResult.Failure) }
    }

    @Test
    fun anExpiredTokenResetsTheLogin() {
        login()
        // Advancing the server clock by 8 days (8 * 24 * 3600 = 691200 s) makes the token expire,
        // so the next profile fetch is refused with LOGIN_AGAIN.
        server.advanceClock(8 * 24 * 3600)
        val result = runBlocking { AccountRepository.fetchProfile() }
        assertEquals(BackendServer.LOGIN_AGAIN, (result as ApiResult.Failure).error().code())
        // The refused fetch alone must clear the session and token, with no logout call.
        assertFalse(AccountManager.isLoggedIn())
        assertEquals("", AccountManager.getToken())
    }

    @Test
    fun profileRefreshPostsUserEvent() {
        login()
        var event: UserEvent? = null
        LiveEventBus.get(UserEvent::class.java).observeForever { event = it }
        // setVip changes the account only on the server. The client sees it after refreshUserInfo,
        // which posts UserEvent.
        server.setVip(phone, true)
        AccountManager.refreshUserInfo()
        awaitMain { event != null }
        assertTrue(AccountManager.isVerified())
        assertTrue(AccountManager.isMember())
    }

    @Test
    fun theRewardChainCreditsGoldAndReportsALevelUp() = runBlocking {
        login()
        // inspire creates a reward record of the given type and returns its id, which the matching
        // reward call redeems.
        val newcomer = ok(WalletRepository.inspire(RewardType.NEWCOMER.value, 1)).id
        assertEquals("50", ok(WalletRepository.rewardNew(newcomer)).exp)
        // an inspire record pays once
        assertTrue(WalletRepository.rewardNew(newcomer) is ApiResult.Failure)
        ok(WalletRepository.rewardWithdraw(ok(WalletRepository.inspire(RewardType.WITHDRAWALS.value, 1)).id))
        val unlock = ok(WalletRepository.inspire(RewardType.UNLOCK.value, 1)).id
        // the wrong reward path for the record is refused
        assertTrue(WalletRepository.rewardVideo(unlock, "") is ApiResult.Failure)
        val reward = ok(WalletRepository.rewardUnlock(unlock))
        // Redeeming the unlock record raises the account to level 2, which comes back in lvUp.
        assertEquals(2, reward.lvUp!!.level)
        val wallet = ok(WalletRepository.getBalance())
        assertEquals("2", wallet.level)
        // The balance must be 3900 gold, the sum of 3000, 100, 300 and 500.
        assertEquals(3000 + 100 + 300 + 500, wallet.gold_coin)
    }

    @Test
    fun aWithdrawalIsRefusedOnALowBalanceThenAcceptedAndListed() = runBlocking {
        login()
        // With no gold yet, option 1 is refused. The newcomer reward that follows supplies the
        // gold it needs.
        assertTrue(WalletRepository.withdraw(3, "zfb", "1", "") is ApiResult.Failure)
        ok(WalletRepository.rewardNew(ok(WalletRepository.inspire(RewardType.NEWCOMER.value, 1)).id))
        // option 2 needs level 2
        assertTrue(WalletRepository.withdraw(3, "zfb", "2", "") is ApiResult.Failure)
        ok(WalletRepository.withdraw(3, "zfb", "1", ""))
        // Option 1 takes the whole balance, leaving 0, and the single record lists 0.3.
        assertEquals(0, ok(WalletRepository.getWallet()).gold_coin)
        val records = ok(WalletRepository.fetchRecodes())
        assertEquals(listOf("0.3"), records.list.map { it.amount })
    }

    @Test
    fun aVipOrderStaysUnpaid() = runBlocking {
        login()
        val order = ok(AppCommonRepository.payVip("zfb", "app", "vip_month", "default"))
        // The order is only created: its pay params carry order_sn, but nothing pays it, so
        // vipStatus stays 0.
        assertTrue(order.zfbParams!!.orderInfo.contains(order.order_sn))
        val user = ok(AccountRepository.fetchProfile()).userInfo!!
        assertEquals(0, user.vipStatus)
    }

    @Test
    fun accountDeletion() {
        login()
        val id = AccountManager.getUserId()
        // onUserUnregister logs out asynchronously, so the test waits for it. Logging in again
        // with the same phone must then give a new user id.
        AccountManager.onUserUnregister()
        awaitMain { !AccountManager.isLoggedIn() }
        login()
        assertTrue(AccountManager.getUserId() != id)
    }
}

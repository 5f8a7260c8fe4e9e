/*
 * Shows an H5 page as a main tab in a web view from WebViewPool and carries out the page's
 * withdrawals. The web view is bound in initView, loads the setUrl address in bindData, pauses and
 * resumes with the fragment, and goes back to the pool in onDestroyView. A matching PaymentEvent
 * yields a withdrawal way from WithdrawalsConfigManager and an auth code when one is needed, and
 * then a WithdrawalsCoroutine submit.
 */
package app.ui.web.callbacks

import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.manager.WithdrawalsConfigManager
import app.event.PaymentEvent
import app.helper.AppHelper
import app.login.ui.helper.LoginViewModel
import app.ui.BaseAppFragment
import cn.talveto.up.good.drama.DramaApplication
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import app.web.bridge.WebViewHelper
import app.web.bridge.WebViewPool
import cn.talveto.up.good.drama.R

/** The H5 page as a main tab (tab type WEB): the page at [setUrl]'s address in a pooled web view. */
class WebTabFragment : BaseAppFragment() {

    /** Loads the page and runs its bridges; taken from the pool, handed back when the view goes. */
    val webViewDelegate: WebViewHelper = WebViewPool.acquire()

    /** Opens an outside address and reloads the page's return address when it comes back. */
    val jumpOutLauncher: ActivityResultLauncher<Intent> = ActivityResultLauncherLambda(this)()

    var payType = 0
    var withdrawalsMoney = ""
    private var amountId = ""
    private var url = ""
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Must be called before bindData runs, since bindData is the only place the url is loaded; an
     * empty url loads nothing.
     */
    fun setUrl(target: String) {
        url = target
    }

    override fun getLayoutId(): Int = R.layout.fragment_web_tab

    override fun getPageName(): String = "Web页"

    override fun initView() {
        webViewDelegate.bind(requireActivity(), viewLifecycleOwner, false, requireView().findViewById<FrameLayout>(R.id.webview_container), BindActionsLambda(this))
    }

    override fun bindData() {
        if (url.isNotEmpty()) webViewDelegate.loadUrl(url)
    }

    /** The page's withdrawal (JS withdrawals): Alipay or WeChat auth first where the server asks for it. */
    override fun setListener() {
        LiveEventBus.get(PaymentEvent::class.java).observe(viewLifecycleOwner) {
            // The bus delivers every PaymentEvent to every observer, so events whose tag belongs
            // to another page are dropped.
            if (it.pageTag != webViewDelegate.getPageTag()) return@observe
            payType = it.type
            withdrawalsMoney = it.money
            amountId = it.amount_id
            val way = WithdrawalsConfigManager.withdrawalsConfig?.way
            // When auth is needed and the way is neither zfb nor wx, or no config is loaded, the
            // event does nothing.
            when {
                // With no auth needed, the withdrawal starts at once with an empty code.
                !DramaApplication.instance.needAuth -> withdraw(way?.way ?: "")
                way?.way == "zfb" -> AppHelper.authAlipayAccount(way.authUrl, requireActivity()) { code -> withdraw(way.way, code) }
                // The wx code comes back through wxAuthState below, not through a callback here.
                way?.way == "wx" -> loginViewModel.requestWxAuth(requireActivity())
            }
        }
        // Every wxAuthState value starts a wx withdrawal, using the amountId kept from the latest
        // PaymentEvent.
        loginViewModel.wxAuthState.observe(viewLifecycleOwner) { withdraw("wx", it.authCode) }
    }

    private fun withdraw(way: String, code: String = "") {
        lifecycleScope.launch { WithdrawalsCoroutine(this@WebTabFragment, way, amountId, code).submit() }
    }

    override fun onResume() {
        super.onResume()
        webViewDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewDelegate.onPause()
    }

    override fun onDestroyView() {
        WebViewPool.release(webViewDelegate)
        super.onDestroyView()
    }
}

package app.ui.web.callbacks

import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseAppFragment
import app.web.bridge.WebViewHelper
import app.web.bridge.WebViewPool
import cn.talveto.up.good.drama.R

/** The H5 page as a main tab (tab type WEB): the page at [setUrl]'s address in a pooled web view. */
class WebTabFragment : BaseAppFragment() {

    /** Loads the page and runs its bridges; taken from the pool, handed back when the view goes. */
    val webViewDelegate: WebViewHelper = WebViewPool.acquire()

    /** Opens an outside address and reloads the page's return address when it comes back. */
    val jumpOutContract: ActivityResultLauncher<Intent> = ActivityResultLauncherLambda(this)()

    var payType = 0
    var withdrawalsMoney = ""
    private var url = ""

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

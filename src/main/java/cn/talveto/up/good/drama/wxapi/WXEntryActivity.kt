/*
 * Receives WeChat's callback intents. Each one is handed to the WeChat API, which calls back onReq
 * or onResp, and the activity then finishes straight away.
 */
package cn.talveto.up.good.drama.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import lib.base.kit.event.WxAuthEvent

/** Where WeChat delivers its replies: an auth reply is posted as a WxAuthEvent. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity may be reused, so a new callback intent arrives here instead of in
        // onCreate.
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, getString(R.string.weixin_key)).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            // Only auth replies are forwarded; a null state or code becomes an empty string, and
            // errCode is passed on as it is.
            LiveEventBus.get(WxAuthEvent::class.java).post(WxAuthEvent(resp.state ?: "", resp.code ?: "", resp.errCode))
        }
    }
}

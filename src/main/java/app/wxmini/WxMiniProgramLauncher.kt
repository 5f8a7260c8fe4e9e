/*
 * Opens a WeChat mini program by building a WXLaunchMiniProgram request. It sends the request
 * through an API created with the app's weixin_key resource.
 */
package app.wxmini

import android.content.Context

import cn.talveto.up.good.drama.R

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxMiniProgramLauncher {

    fun launchMiniProgram(context: Context, userName: String, path: String, miniprogramType: Int) {
        val api = WXAPIFactory.createWXAPI(context, context.getString(R.string.weixin_key))

        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.miniprogramType = miniprogramType //0正式版，1测试版，2体验版
        // When path is empty, the request's path is left unset.
        if (path.isNotEmpty()) req.path = path

        // 始终打开正式版，覆盖传入的类型
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}

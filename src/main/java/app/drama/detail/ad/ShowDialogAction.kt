package app.drama.detail.ad

import app.auth.model.BoxConf
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

/** 命名函数类：封装展示等级弹窗逻辑 */
class ShowDialogAction(
    private val activity: DramaApiDetailActivity
) : (BoxConf?) -> Unit {
    /**
     * A null BoxConf shows nothing; otherwise the level dialog is configured, then shown.
     */
    override fun invoke(box: BoxConf?) {
        box?.let { activity.mLotteryDialog.setData(it).show() }
    }
}

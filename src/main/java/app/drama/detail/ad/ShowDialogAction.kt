package app.drama.detail.ad

import app.auth.model.BoxConf
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

/** 封装展示抽奖弹窗逻辑 */
class ShowDialogAction(
    private val activity: DramaApiDetailActivity
) : (BoxConf?) -> Unit {
    /**
     * A null BoxConf shows nothing; otherwise the lottery dialog is configured, then shown.
     */
    override fun invoke(box: BoxConf?) {
        box?.let { activity.mLotteryDialog.setData(it).show() }
    }
}

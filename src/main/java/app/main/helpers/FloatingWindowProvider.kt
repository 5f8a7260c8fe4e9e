/*
 * Builds a floating-window control scoped to the given activity, using the item_floast_main layout
 * anchored right-or-bottom. Each invoke creates a new control.
 */
package app.main.helpers

import android.app.Activity
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.petterp.floatingx.assist.FxGravity
import com.blankj.utilcode.util.ScreenUtils
import com.petterp.floatingx.assist.helper.ScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl

class FloatingWindowProvider(private val activity: MainActivity) : () -> IFxScopeControl<Activity> {
    override fun invoke(): IFxScopeControl<Activity> {
        // The top border margin is half the screen height, for example 1000 on a 2000-pixel-tall
        // screen, with 50 at the bottom.
        return ScopeHelper.builder()
            .setLayout(R.layout.item_floast_main) // View的布局id的简易方式
            .setGravity(FxGravity.RIGHT_OR_BOTTOM) // 悬浮窗停留位置
            .setBorderMargin(0f, (ScreenUtils.getScreenHeight() / 2).toFloat(), 0f, 50f)
            .build()
            .toControl(activity)
    }
}

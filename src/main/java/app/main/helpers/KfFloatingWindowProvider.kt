/*
 * Builds the activity-scoped control for the kf floating window. It uses the kf layout pinned to
 * the right or bottom edge, with a top margin of one third of the screen height and a 50f bottom
 * margin.
 */
package app.main.helpers

import android.app.Activity
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.petterp.floatingx.assist.FxGravity
import com.blankj.utilcode.util.ScreenUtils
import com.petterp.floatingx.assist.helper.ScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl

/**
 * Each invoke builds a new control bound to the activity.
 */
internal class KfFloatingWindowProvider(private val activity: MainActivity) :
    () -> IFxScopeControl<Activity> {
    /**
     * The second offset is ScreenUtils.getScreenHeight() / 3 in integer math before conversion, so 1000 gives 333f, not
     * 333.33f.
     */
    override fun invoke() = ScopeHelper.builder()
            .setLayout(cn.talveto.up.good.drama.R.layout.item_floast_main_kf)
            .setGravity(FxGravity.RIGHT_OR_BOTTOM)
            .setBorderMargin(0f, (ScreenUtils.getScreenHeight() / 3).toFloat(), 0f, 50f)
            .build()
            .toControl(activity)
}

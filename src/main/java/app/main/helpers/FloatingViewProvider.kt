package app.main.helpers

import android.app.Activity
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.petterp.floatingx.assist.FxGravity
import com.blankj.utilcode.util.ScreenUtils
import i.u.a.a.a.c_2
import i.u.a.c.a.d_2

internal class FloatingViewProvider(private val activity: MainActivity) :
    () -> d_2<Activity> {
    /**
     * The second offset is ScreenUtils.getScreenHeight() / 3 in integer math before conversion, so 1000 gives 333f, not
     * 333.33f.
     */
    override fun invoke() = c_2.B
            .a()
            .a(cn.talveto.up.good.drama.R.layout.item_floast_main_kf)
            .a(FxGravity.RIGHT_OR_BOTTOM)
            .b(0f, (ScreenUtils.getScreenHeight() / 3).toFloat(), 0f, 50f)
            .a()
            .a(activity)
}

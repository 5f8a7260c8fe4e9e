package app.main.helpers

import android.app.Activity
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.petterp.floatingx.assist.FxGravity
import com.blankj.utilcode.util.ScreenUtils
import i.u.a.a.a.c_2
import i.u.a.c.a.d_2

class FloatingWindowProvider(private val activity: MainActivity) : () -> d_2<Activity> {
    override fun invoke(): d_2<Activity> {
        return c_2.B.a()
            .a(R.layout.item_floast_main) // View的布局id的简易方式
            .a(FxGravity.RIGHT_OR_BOTTOM) // 悬浮窗停留位置
            .b(0f, (ScreenUtils.getScreenHeight() / 2).toFloat(), 0f, 50f)
            .a()
            .a(activity)
    }
}

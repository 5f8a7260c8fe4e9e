package app.drama.loadsir

import cn.talveto.up.good.drama.R
import i.o.a.a.b_2

/**
 * Shows R.layout.callback_empty through the overridden e().
 */
class EmptyCallback : b_2() {
    override fun e(): Int {
        return R.layout.callback_empty
    }

}

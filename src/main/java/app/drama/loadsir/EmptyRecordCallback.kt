package app.drama.loadsir

import cn.talveto.up.good.drama.R
import i.o.a.a.b_2

/**
 * Shows R.layout.callback_empty_recode through the overridden e().
 */
class EmptyRecordCallback : b_2() {
    override fun e(): Int {
        return R.layout.callback_empty_recode
    }

}

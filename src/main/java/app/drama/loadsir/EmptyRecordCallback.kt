package app.drama.loadsir

import cn.talveto.up.good.drama.R
import com.kingja.loadsir.callback.Callback

/**
 * Shows R.layout.callback_empty_recode through the overridden onCreateView().
 */
class EmptyRecordCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.callback_empty_recode
    }

}

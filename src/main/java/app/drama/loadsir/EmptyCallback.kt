package app.drama.loadsir

import cn.talveto.up.good.drama.R
import com.kingja.loadsir.callback.Callback

/**
 * Shows R.layout.callback_empty through the overridden onCreateView().
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.callback_empty
    }

}

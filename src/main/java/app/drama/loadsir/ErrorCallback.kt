package app.drama.loadsir

import cn.talveto.up.good.drama.R
import com.kingja.loadsir.callback.Callback

/**
 * Shows R.layout.callback_error through the overridden onCreateView().
 */
class ErrorCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.callback_error
    }

}

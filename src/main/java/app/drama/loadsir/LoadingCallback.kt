package app.drama.loadsir

import android.content.Context
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import cn.talveto.up.good.drama.R
import i.o.a.a.b_2

class LoadingCallback : b_2() {
    override fun e(): Int {
        return R.layout.callback_loading
    }

    override fun d(context: Context?, view: View?) {
        super.d(context, view)
        // Starts the progress bar each time d runs. A null view or bar is skipped.
        view?.findViewById<ContentLoadingProgressBar>(R.id.progressBar)?.show();
    }
}

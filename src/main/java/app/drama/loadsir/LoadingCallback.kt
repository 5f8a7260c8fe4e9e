package app.drama.loadsir

import android.content.Context
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import cn.talveto.up.good.drama.R
import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.callback_loading
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
        // Starts the progress bar each time onAttach runs. A null view or bar is skipped.
        view?.findViewById<ContentLoadingProgressBar>(R.id.progressBar)?.show();
    }
}

/*
 * Takes the drama list returned by the DP SDK request, wraps it in DramaInfo and hands it to the
 * activity's view model; errors are ignored.
 */
package app.main.helpers

import app.auth.model.DramaInfo
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory

internal class DramaLoadCallback(private val activity: MainActivity) : IDPWidgetFactory.DramaCallback {
    override fun onSuccess(dataList: List<DPDrama>, info: Map<String, Any>) {
        activity.viewModelOf().updateDramas(DramaInfo(dataList))
    }

    override fun onError(code: Int, msg: String?) {}
}

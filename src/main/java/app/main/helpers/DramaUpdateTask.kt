/*
 * Only after the DP SDK reports a successful start, asks it for dramas, with results delivered
 * through DramaLoadCallback.
 */
package app.main.helpers

import cn.talveto.up.good.drama.ui.main.MainActivity
import com.bytedance.sdk.dp.DPSdk

internal suspend fun dramaUpdateTask(activity: MainActivity) {
    if (DPSdk.isStartSuccess()) {
        // 获取全部短剧
        DPSdk.factory().requestAllDrama(0, 0, true, DramaLoadCallback(activity))
    }
}

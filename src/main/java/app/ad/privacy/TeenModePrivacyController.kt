/*
 * Answers the content SDK's teenager-mode query by reading MediaInitHelper.isTeenMode afresh on
 * each call.
 */
package app.ad.privacy

import cn.ixrelia.ju.gumpertadlibrary.media.MediaInitHelper
import com.bytedance.sdk.dp.IDPPrivacyController

class TeenModePrivacyController : IDPPrivacyController() {

    override fun isTeenagerMode(): Boolean {
        return MediaInitHelper.isTeenMode
    }
}

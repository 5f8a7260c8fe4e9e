/*
 * Mediation segment user info whose getUserId always returns the same fixed string.
 */
package app.ads

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

class SegmentUserInfo : MediationConfigUserInfoForSegment() {
    override fun getUserId(): String {
        return "MediationConfigUserInfoForSegment getUserId"
    }
}

/*
 * Passes the feed ad's reward countdown on to the mediation ad object held by the FeedAdHolder.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

public class RewardCountDownListener implements TTFeedAd.VideoRewardListener {

    public final AdBridgeHost.FeedAdHolder holder;

    public RewardCountDownListener(AdBridgeHost.FeedAdHolder feedAdHolder) {
        holder = feedAdHolder;
    }

    @Override
    public void onFeedRewardCountDown(int seconds) {
        // With no mediation ad attached, the tick is dropped. Otherwise the seconds value is
        // packed under a fixed key and sent with a fixed call code, and no return value is
        // expected.
        if (holder.mGMAd != null) {
            MediationValueSetBuilder mediationValueSetBuilder = MediationValueSetBuilder.create();
            mediationValueSetBuilder.add(20055, seconds);
            holder.mGMAd.call(6107, mediationValueSetBuilder.build(), Void.class);
        }
    }
}

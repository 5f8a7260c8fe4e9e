/*
 * Loads Kuaishou feed ads. realLoader keeps the context and slot, checks the SDK and the position
 * id, and then loads with KsFeedAdListener. FeedAdRenderer wraps a loaded ad, and show builds its
 * view from the kept context and reports the one bridge, so realLoader must run before show.
 */
package ads.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Collections;

/**
 * The Kuaishou network's feed loader: mediation creates it by class name and calls realLoader with the
 * slot, whose ADN id is the Kuaishou position id.
 */
public class KsFeedAdLoader extends MediationAdLoaderImpl {
    private Context context;
    private MediationAdSlotValueSet slot;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        this.slot = slot;
        KsLoadManager manager = KsAdSDK.getLoadManager();
        // A null load manager means the SDK has not started; the load fails with 80000 instead of
        // throwing.
        if (manager == null) {
            notifyAdFailed(80000, "ks sdk not init");
            return;
        }
        long posId;
        try {
            // The ADN id must be a decimal long: "1234" loads, while "abc" or a null id throws
            // NumberFormatException and fails with 80000.
            posId = Long.parseLong(slot.getADNId());
        } catch (NumberFormatException e) {
            notifyAdFailed(80000, "ks posId is not a number: " + slot.getADNId());
            return;
        }
        manager.loadConfigFeedAd(new KsScene.Builder(posId).adNum(slot.getAdCount()).build(), new KsFeedAdListener(this));
    }

    public static Bridge getBridge(KsFeedAdLoader loader) {
        return loader.getGMBridge();
    }

    public static MediationAdSlotValueSet getSlot(KsFeedAdLoader loader) {
        return loader.slot;
    }

    /** Wraps a loaded feed ad, makes its view and reports it to mediation. */
    public class FeedAdRenderer extends AdNotifier {
        public final MediationAdSlotValueSet slot;

        public FeedAdRenderer(KsFeedAd ad, Bridge bridge, MediationAdSlotValueSet slot) {
            super(KsFeedAdLoader.this, bridge, ad);
            this.slot = slot;
        }

        public void show() {
            view = ((KsFeedAd) getAd(this)).getFeedView(context);
            // Success is reported only after the view exists, so 6081 has something to return;
            // calling show again reports the same bridge again.
            notifyAdSuccess(Collections.singletonList(mGMAd));
        }
    }
}

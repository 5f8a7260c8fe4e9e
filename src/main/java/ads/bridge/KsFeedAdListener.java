/*
 * Relays feed-ad load results to KsFeedAdLoader. Errors go straight to notifyAdFailed, and a
 * successful load renders the first non-null ad through the loader's inner FeedAdRenderer, built
 * with the loader's bridge and slot.
 */
package ads.bridge;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsFeedAdListener implements KsLoadManager.FeedAdListener {

    public final KsFeedAdLoader loader;

    public KsFeedAdListener(KsFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.notifyAdFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty result list is reported as a failure even though the load succeeded.
            loader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        for (KsFeedAd ad : list) {
            if (ad != null) {
                loader.new FeedAdRenderer(ad, KsFeedAdLoader.getBridge(loader), KsFeedAdLoader.getSlot(loader)).show();
                // Only one ad is shown; any later ads in the list are ignored.
                break;
            }
        }
    }

}

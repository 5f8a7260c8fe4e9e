/*
 * Turns native-ad interaction callbacks into AdNotifier calls. Clicks and shows are forwarded, and
 * the download tips dialog show and dismiss callbacks do nothing.
 */
package ads.bridge;

import android.content.DialogInterface;
import android.view.View;

import com.bytedance.JProtect;
import com.kwad.sdk.api.KsNativeAd;

public class AdInteractionAdapter implements KsNativeAd.AdInteractionListener {

    public final AdNotifier notifier;

    public AdInteractionAdapter(AdNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    @JProtect
    public void onAdClicked(View view, KsNativeAd ad) {
        notifier.notifyOnClickAd();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Always returns false and never calls the given click listener.
        return false;
    }

    @Override
    @JProtect
    public void onAdShow(KsNativeAd ad) {
        notifier.notifyOnShowAd();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}

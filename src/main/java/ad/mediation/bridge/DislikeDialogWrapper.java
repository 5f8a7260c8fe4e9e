/*
 * Exposes a prebuilt SDK dislike dialog through the GMAdDislike interface so that mediation code
 * can show it.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

public class DislikeDialogWrapper implements GMAdDislike {

    public final TTDislikeDialogAbstract dialog;

    public DislikeDialogWrapper(AdBridgeHost.FeedAdHolder holder, TTDislikeDialogAbstract ttDislikeDialogAbstract) {
        dialog = ttDislikeDialogAbstract;
    }

    @Override
    public void showDislikeDialog() {
        // With a null dialog, the show request does nothing. A callback passed to the setter below
        // is not stored.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void setDislikeCallback(GMDislikeCallback gmDislikeCallback) {

    }
}

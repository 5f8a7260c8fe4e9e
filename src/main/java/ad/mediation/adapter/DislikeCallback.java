/*
 * Dislike dialog callback whose cancel, selection, refusal and show handlers all do nothing; the
 * constructor does not store its argument.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class DislikeCallback implements GMDislikeCallback {

    public DislikeCallback(DislikeClickListener dislikeClickListener) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value) {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onShow() {

    }
}

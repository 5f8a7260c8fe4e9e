/*
 * Click handler that opens the dislike dialog of the given GMAdDislike and then attaches a new
 * DislikeCallback to it; the adapter argument is not stored.
 */
package ad.mediation.adapter;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;

public class DislikeClickListener implements View.OnClickListener {
    public final GMAdDislike dislike;

    public DislikeClickListener(BannerAdapter adapter, GMAdDislike gmAdDislike) {
        dislike = gmAdDislike;
    }

    @Override
    public void onClick(View view) {
        dislike.showDislikeDialog();
        dislike.setDislikeCallback(new DislikeCallback(this));
    }
}

/*
 * Click handler for a draw ad's dislike control. It holds the AdManager and the SDK dislike, and
 * the DislikeItemCallback it creates receives this listener, so it reaches both.
 */
package ad.mediation.adapter;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;

public class DrawDislikeClickListener implements View.OnClickListener {
    public final AdManager manager;
    public final GMAdDislike dislike;

    public DrawDislikeClickListener(AdManager manager, GMAdDislike dislike) {
        this.manager = manager;
        this.dislike = dislike;
    }

    @Override
    public void onClick(View v) {
        // Shows the dislike dialog, then attaches a fresh item callback on every click.
        dislike.showDislikeDialog();
        dislike.setDislikeCallback(new DislikeItemCallback(this));
    }
}

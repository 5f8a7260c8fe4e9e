/*
 * Click handler for a native ad's dislike control. It holds the AdController and the SDK dislike,
 * and NativeDislikeCallback later reads the controller through this listener.
 */
package ad.mediation.adapter;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;

public class NativeDislikeClickListener implements View.OnClickListener {
    public final AdController owner;
    public final GMAdDislike dislike;
    
    public NativeDislikeClickListener(AdController owner, GMAdDislike dislike) {
        this.owner = owner;
        this.dislike = dislike;
    }
    
    /**
     * Each click shows the dialog and then sets a new NativeDislikeCallback that points back to this
     * listener.
     */
    @Override
    public void onClick(View view) {
        dislike.showDislikeDialog();
        // A selection in the dialog ends in AdController.removeAd through the new callback.
        dislike.setDislikeCallback(new NativeDislikeCallback(this));
    }
}

/*
 * Dislike-dialog callback for a native ad, created by NativeDislikeClickListener on each click.
 * Through that listener it reaches the owning AdController, whose ad a selection removes.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Only the selection callback does anything. The other three callbacks are left empty.
 */
public class NativeDislikeCallback implements GMDislikeCallback {
    public final NativeDislikeClickListener dislikeHolder;
    
    public NativeDislikeCallback(NativeDislikeClickListener dislikeHolder) {
        this.dislikeHolder = dislikeHolder;
    }
    
    @Override
    public void onCancel() {
        // 空实现
    }
    
    /**
     * Any selected option, whatever its position or value, is passed to
     * AdController.onDislikeSelected with the holder's owner.
     */
    @Override
    public void onSelected(int position, String value) {
        // Afterwards the controller holds no ad, so its showAd returns at once.
        AdController.onDislikeSelected(dislikeHolder.owner);
    }
    
    @Override
    public void onRefuse() {
        // 空实现
    }
    
    @Override
    public void onShow() {
        // 空实现
    }
}

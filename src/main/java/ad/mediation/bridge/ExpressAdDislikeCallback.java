/*
 * Relays the SDK dislike-dialog events of an express ad to the notify methods of its
 * PangleAdLoader.ExpressAdHolder. Show and cancel map one to one, and a selection becomes two
 * notifications.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 包名: ad.mediation.bridge
 */
public class ExpressAdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

	public final PangleAdLoader.ExpressAdHolder adHolder;

	public ExpressAdDislikeCallback(PangleAdLoader.ExpressAdHolder adHolder) {
		this.adHolder = adHolder;
	}

	@Override
	public void onCancel() {
		this.adHolder.notifyDislikeOnCancel();
	}

	@Override
	public void onSelected(int position, String reason, boolean enforce) {
		// A selection fires a click with null data and then a select with its position. The
		// enforce flag is ignored.
		this.adHolder.notifyDislikeClick(reason, null);
		this.adHolder.notifyDislikeSelect(position, reason);
	}

	@Override
	public void onShow() {
		this.adHolder.notifyDislikeOnShow();
	}
}

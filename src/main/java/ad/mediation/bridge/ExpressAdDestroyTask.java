/*
 * Runnable that destroys the express ad held by the given PangleAdLoader.ExpressAdHolder, and does
 * nothing when the holder has no ad.
 */
package ad.mediation.bridge;

/**
 * 包名: ad.mediation.bridge
 */
public class ExpressAdDestroyTask implements Runnable {

	public final PangleAdLoader.ExpressAdHolder adHolder;

	public ExpressAdDestroyTask(PangleAdLoader.ExpressAdHolder adHolder) {
		this.adHolder = adHolder;
	}

	@Override
	public void run() {
		if (adHolder.ad != null) {
			adHolder.ad.destroy();
		}
	}
}

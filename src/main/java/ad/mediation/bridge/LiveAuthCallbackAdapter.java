/*
 * Adapts mediation live-auth results to a TTLiveAuthCallback: a GMLiveToken is copied field by
 * field into a new TTLiveToken, and failures are passed straight through.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.api.v2.GMLiveAuthCallback;
import com.bytedance.msdk.api.v2.GMLiveToken;
import com.bytedance.sdk.openadsdk.live.TTLiveAuthCallback;
import com.bytedance.sdk.openadsdk.live.TTLiveToken;

public class LiveAuthCallbackAdapter implements GMLiveAuthCallback {

	public final TTLiveAuthCallback callback;

	public LiveAuthCallbackAdapter(PangleInjectionAuth auth, TTLiveAuthCallback callback) {
		this.callback = callback;
	}

	public void onAuth(GMLiveToken token) {
		// A null token is dropped, so the wrapped callback gets neither onAuth nor onFailed.
		if (token != null) {
			callback.onAuth(new TTLiveToken(
					token.name,
					token.accessToken,
					token.openId,
					token.expireAt,
					token.refreshToken));
		}
	}

	public void onFailed(Throwable throwable) {
		callback.onFailed(throwable);
	}
}

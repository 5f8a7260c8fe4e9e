package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Receives the SDK dislike outcomes and ignores them; the constructor argument is not kept.
 */
public class DislikeCallback implements GMDislikeCallback {

    public DislikeCallback(DislikeClickListener dislikeClickListener) {
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i, String s) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }
}

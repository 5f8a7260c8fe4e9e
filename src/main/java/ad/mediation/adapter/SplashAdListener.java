package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;

/**
 * Events arrive as SDK callback names; error is null except for failures.
 */
public interface SplashAdListener {
    void onLoadEvent(String event, AdError error);

    void onShowEvent(String event, AdError error);
}

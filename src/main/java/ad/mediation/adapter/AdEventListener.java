/*
 * Receives events from every loader. Implementers supply only onLoadEvent and onShowEvent, and
 * each default relay name routes to one of them, so overriding a default changes only the callers
 * that use that name.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;

/**
 * Events arrive as SDK callback names; error is null except for failures.
 */
public interface AdEventListener {
    void onLoadEvent(String event, AdError error);

    void onShowEvent(String event, AdError error);

    /** The names the native and draw relays call: show events, and (dispatch) load events. */
    default void report(String event, AdError error) {
        onShowEvent(event, error);
    }

    default void onEvent(String event, AdError error) {
        onShowEvent(event, error);
    }

    default void onAdEvent(String event, AdError error) {
        onShowEvent(event, error);
    }

    default void dispatch(String event, AdError error) {
        onLoadEvent(event, error);
    }
}

/*
 * Pairs a TTCustomController with the PangleInitAdapter it was made for; that adapter reference,
 * set once in the constructor, is its only state.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The privacy answers handed to the Pangle SDK at init; they come from the adapter's init config.
 */
public class PangleCustomController extends TTCustomController {
    public final PangleInitAdapter adapter;

    public PangleCustomController(PangleInitAdapter adapter) {
        this.adapter = adapter;
    }
}

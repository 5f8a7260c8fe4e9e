// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: plain ads, no network, no earnings.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A template feed ad: the SDK draws it; getFeedView gives its view. */
public interface KsFeedAd extends KsNativeAd {
    View getFeedView(Context context);
}

// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.banner;

/** A native ad that mediation asks the app to show as a banner. */
public interface GMNativeAdInfo {
}

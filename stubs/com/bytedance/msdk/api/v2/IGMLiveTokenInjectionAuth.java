// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2;

/** The app's live-room sign-in that mediation hands on; no live rooms here. */
public interface IGMLiveTokenInjectionAuth {
}

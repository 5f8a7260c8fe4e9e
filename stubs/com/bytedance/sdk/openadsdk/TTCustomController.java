// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

/** The app's privacy answers for the SDK; this stand-in reads none of them. */
public abstract class TTCustomController {
}

// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge;

/** The outcome of an adapter's work, handed back over the bridge. */
public class MediationResultBuilder {
    private boolean success;
    private int code;
    private String message;

    public static MediationResultBuilder create() {
        return new MediationResultBuilder();
    }

    public MediationResultBuilder setSuccess(boolean success) { this.success = success; return this; }
    public MediationResultBuilder setCode(int code) { this.code = code; return this; }
    public MediationResultBuilder setMessage(String message) { this.message = message; return this; }
}

// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge.init;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

/** A network adapter's init side: mediation sets mInitConfig, then calls realInitAdn and callFunction. */
public abstract class MediationInitImpl {
    public MediationInitConfig mInitConfig;

    public abstract void realInitAdn(Context context, MediationInitConfig config);

    public <T> T callFunction(int type, ValueSet values, Class<T> returnType) {
        return MediationValueUtil.checkClassType(returnType);
    }
}

/*
 * Starts the GDT SDK with the app id from mediation's init config, then reports the outcome
 * through that config's init callback. The start is asynchronous: realInitAdn returns at once, and
 * one of the two listener methods answers later. The callback is looked up again when each outcome
 * arrives. getInitConfig hands out the config kept by the base class.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationResultBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.init.MediationInitImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The GDT network's init adapter: mediation creates it by class name and calls realInitAdn; the result
 * goes to the config's init callback (8122 success, 8123 failure with code 80000).
 */
public class GdtAdHost extends MediationInitImpl {
    @Override
    public void realInitAdn(Context context, MediationInitConfig config) {
        // The application context is passed, so the SDK is never handed a short-lived activity.
        GDTAdSdk.init(context.getApplicationContext(), config.getAppId(), new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                // Without an init callback the outcome is dropped; the failure branch below does
                // the same.
                if (config.getInitCallback() != null) {
                    config.getInitCallback().call(8122, MediationValueSetBuilder.create().build(), Void.class);
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                if (config.getInitCallback() != null) {
                    // A failure always carries code 80000 and the exception's own message, and is
                    // sent under key 8022.
                    MediationResultBuilder result = MediationResultBuilder.create().setSuccess(false).setCode(80000).setMessage(e.getMessage());
                    config.getInitCallback().call(8123, MediationValueSetBuilder.create().add(8022, result).build(), Void.class);
                }
            }
        });
    }

    public MediationInitConfig getInitConfig() {
        return mInitConfig;
    }
}

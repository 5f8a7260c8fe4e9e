/*
 * Decides on each realInitAdn whether the Kuaishou SDK needs starting. Once markInitialized(true)
 * has run, success is reported at once; otherwise a KsInitTask thread does the work and reports
 * later. The static helpers record the flag, send the init callback's success or failure, and make
 * a custom controller on first request.
 */
package ads.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationResultBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.init.MediationInitImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.kwad.sdk.api.KsCustomController;

/**
 * The Kuaishou network's init adapter: mediation creates it by class name and calls realInitAdn; the
 * SDK starts on its own thread and the result goes to the config's init callback (8122 success,
 * 8123 failure with code 80000).
 */
public class KsAdapter extends MediationInitImpl {
    /**
     * Volatile because it is set through markInitialized while realInitAdn may read it on another
     * thread.
     */
    private volatile boolean initialized;
    private KsCustomController customController;

    @Override
    public void realInitAdn(Context context, MediationInitConfig config) {
        if (initialized) {
            onInitSuccess(this, config.getInitCallback());
            return;
        }
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // The task gets the application context and the app's label; realInitAdn returns before
        // init finishes.
        new Thread(new KsInitTask(this, context.getApplicationContext(), config.getAppId(), appName, config, config.getInitCallback())).start();
    }

    /**
     * Static synchronized, so it locks KsAdapter.class and each adapter gets exactly one
     * controller even when asked from several threads.
     */
    public static synchronized KsCustomController getCustomController(KsAdapter adapter) {
        if (adapter.customController == null) {
            adapter.customController = new KsCustomControllerImpl(adapter);
        }
        return adapter.customController;
    }

    public static void markInitialized(KsAdapter adapter, boolean initialized) {
        adapter.initialized = initialized;
    }

    public static void onInitSuccess(KsAdapter adapter, Bridge callback) {
        if (callback != null) {
            callback.call(8122, MediationValueSetBuilder.create().build(), Void.class);
        }
    }

    public static void onInitFail(KsAdapter adapter, Bridge callback, String message) {
        if (callback != null) {
            // Failure always carries code 80000 with the given message, wrapped under 8022; a null
            // callback sends nothing.
            MediationResultBuilder result = MediationResultBuilder.create().setSuccess(false).setCode(80000).setMessage(message);
            callback.call(8123, MediationValueSetBuilder.create().add(8022, result).build(), Void.class);
        }
    }
}

/*
 * Runnable that initializes KsAdSDK with the app id, app name and the adapter's custom controller,
 * then applies the personalized and programmatic recommendation flags. On success it marks the
 * adapter initialized and reports success through the bridge. Any Throwable instead reports
 * failure through the bridge with a fixed message.
 */
package ads.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KsInitTask implements Runnable {

    public final KsAdapter initializer;
    public final Context context;
    public final String appId;
    public final String appName;
    public final MediationInitConfig initConfig;
    public final Bridge bridge;

    public KsInitTask(KsAdapter initializer, Context context, String appId, String appName, MediationInitConfig initConfig, Bridge bridge) {
        this.initializer = initializer;
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        this.initConfig = initConfig;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        try {
            // prepare and the custom controller use the adapter's mInitConfig, while the
            // recommendation flags below read the initConfig given to the constructor.
            KsInitHelper.prepare(initializer.mInitConfig);
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .customController(KsAdapter.getCustomController(initializer))
                    .build());
            //按配置设置个性化推荐
            KsAdSDK.setPersonalRecommend(!initConfig.isLimitPersonalAds());
            //按配置设置程序化推荐
            KsAdSDK.setProgrammaticRecommend(initConfig.isProgrammaticRecommend());

            // The adapter is marked initialized only after every call above has returned, so a
            // throw from either recommendation setter leaves it unmarked and reports failure.
            KsAdapter.markInitialized(initializer, true);
            KsAdapter.onInitSuccess(initializer, bridge);
        } catch (Throwable e) {
            e.printStackTrace();
            KsAdapter.onInitFail(initializer, bridge, "ks init fail in other thread");
        }
    }
}

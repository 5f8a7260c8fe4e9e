/*
 * Adapts the TTAdSdk ad network to the mediation bridge: it starts that SDK once, answers numbered
 * bridge queries and builds bidding tokens. realInitAdn reads the app id and the extras map from
 * mInitConfig, turns them into a TTAdConfig and calls TTAdSdk.init. Two volatile flags,
 * initializing and initSuccess, decide whether a call starts init, is dropped or only repeats the
 * success callback. Results go back through the init callback Bridge as call type 8122 for success
 * or 8123 for failure. Personal-ads and custom-controller settings reach the SDK through
 * MediaExtraUtil's shared user data, which buildAdConfig serialises into the config.
 */
package ad.mediation.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.config.TTBaseAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.IGMLiveTokenInjectionAuth;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationCustomController;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationResultBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.init.MediationInitImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

import java.util.Map;

/**
 * 穿山甲的初始化
 */
public class PangleInitAdapter extends MediationInitImpl {

    public static final int typeId = 1;
    public IGMLiveTokenInjectionAuth injectionAuth;


    /**
     * Created once per adapter and handed to every TTAdConfig this adapter builds, so the SDK
     * always gets the same controller instance.
     */
    public final TTCustomController customController = new PangleCustomController(this);

    /**
     * Runs when type 8124 installs a new controller. It re-points MediaExtraUtil at mInitConfig
     * and rewrites personal_ads_type, so a later buildAdConfig picks up the current limit flag. A
     * null controller is stored on the config but changes no user data.
     */
    private void applyCustomController(MediationCustomController customController) {
        if (customController != null) {
            MediaExtraUtil.setInitConfig(mInitConfig);
            applyPersonalAdsConfig();
        }
    }


    /**
     * 初始化的时候是否正在进行初始化
     */
    public volatile boolean initializing = false;

    /**
     * 表示初始化是否初始化成功，如果已经初始化成功，则再次调用成功回调即可，避免重复初始化
     */
    public volatile boolean initSuccess;

    /**
     * These static helpers let code holding an adapter reference reach the private send methods
     * and set the flags. Each setter returns the value it was given.
     */
    public static IGMLiveTokenInjectionAuth getInjectionAuth(PangleInitAdapter adapter) {
        return adapter.injectionAuth;
    }

    public static void notifyInitSuccess(PangleInitAdapter adapter, Bridge callback) {
        adapter.sendInitSuccess(callback);
    }

    public static void notifyInitFailure(PangleInitAdapter adapter, Bridge callback, String message) {
        adapter.sendInitFailure(callback, message);
    }

    public static boolean setInitSuccess(PangleInitAdapter adapter, boolean initSuccess) {
        adapter.initSuccess = initSuccess;
        return initSuccess;
    }

    public static boolean setInitializing(PangleInitAdapter adapter, boolean initializing) {
        adapter.initializing = initializing;
        return initializing;
    }

    /**
     * 转换年龄段
     *
     * @return 只接受 1 和 2，其余情况返回 0
     */
    private int convertAgeGroup() {
        // Any age group other than 1 or 2, or a null config, gives 0. For example, getAgeGroup()
        // returning 3 falls out of the switch and returns 0.
        if (mInitConfig != null) {
            switch (mInitConfig.getAgeGroup()) {
                case 1:
                    return 1;
                case 2:
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public <T> T callFunction(int type, final ValueSet valueSet, Class<T> returnType) {

        // Types 8101, 8104, 8105 and 8244 return a string value. Types 8124, 8243 and 8242 only
        // change state and then fall to the default return at the end.
        if (type == 8101) {
            return (T) mInitConfig.getGdtAdapterVersion();
        }

        if (type == 8104) {
            try {
                // If the version lookup throws, the method answers "0.0". If the ad manager is
                // null, getSdkVersion returns "" without throwing.
                return (T) getSdkVersion();
            } catch (Exception e) {
                return (T) "0.0";
            }
        }

        if (type == 8105) {
            return (T) mInitConfig.getGromoreVersion();
        }

        if (type == 8124) {
            // Takes the controller from key 8091 and stores it on mInitConfig before
            // applyCustomController reads that config.
            MediationCustomController customController = valueSet.objectValue(8091, MediationCustomController.class);
            mInitConfig.setMediationCustomController(customController);
            applyCustomController(customController);
        } else if (type == 8102) {
            Context context = valueSet.objectValue(8009, Context.class);
            Map<String, Object> localExtra = valueSet.objectValue(8006, Map.class);
            // If the context or the map is missing, no token is built and the call falls through
            // to the default return. A token is only non-empty after TTAdSdk reports init success.
            if (context != null && localExtra != null) {
                return (T) getBiddingToken(context, localExtra);
            }
        } else if (type == 8243) {
            // The stored auth only takes effect in a TTAdConfig built after this point, because
            // applyInjectionAuth reads the field inside buildAdConfig.
            injectionAuth = valueSet.objectValue(8087, IGMLiveTokenInjectionAuth.class);
        } else if (type == 8244) {
            return (T) getPluginVersion();
        } else if (type == 8242) {
            Map<String, Object> localMap = valueSet.objectValue(8006, Map.class);
            applyThemeStatus(localMap);
        }


        // Every branch that does not return earlier ends here, as do unknown type codes. The value
        // returned depends on returnType through MediationValueUtil.
        return MediationValueUtil.checkClassType(returnType);
    }

    /**
     * 设置主题状态，只接受 0 和 1
     */
    private void applyThemeStatus(Map<String, Object> map) {
        // A missing key or a non-Integer value leaves themeStatus at 0, and 0 is still sent to the
        // SDK. Only an Integer outside 0 and 1, such as 5, leaves the SDK's theme unchanged.
        if (map == null) {
            return;
        }
        int themeStatus = 0;
        final Object themeStatusOBJ = map.get(TTBaseAdapterConfiguration.TT_MSDK_THEME_STATUS);
        if (themeStatusOBJ instanceof Integer) {
            themeStatus = (int) themeStatusOBJ;
        }
        if (themeStatus == 0 || themeStatus == 1) {
            TTAdSdk.getAdManager().setThemeStatus(themeStatus);
        }
    }

    private String getPluginVersion() {
        String version = "";
        final TTAdManager adManager = TTAdSdk.getAdManager();
        // A null manager gives "". Any Throwable from the plugin lookup gives "0.0".
        if (adManager == null) {
            return version;
        }
        try {
            version = adManager.getPluginVersion();
        } catch (Throwable e) {

            version = "0.0";
        }
        return version;
    }

    @Override
    public void realInitAdn(Context context, MediationInitConfig config) {
        // The lock is on the class, not the instance, so all adapters serialise init. The test and
        // set of initializing below therefore cannot interleave between threads.
        synchronized (PangleInitAdapter.class) {

            try {
                String appId = mInitConfig.getAppId();
                Logger.d("TTMediationSDK", "init Pangle SDK start......appId:" + appId);

                if (TextUtils.isEmpty(appId) || context == null) {
                    // An empty app id or a null context fails at once. Neither flag is touched, so
                    // a later call with valid input can still start init.
                    sendInitFailure(mInitConfig.getInitCallback(), "Invalid Pangle app ID");
                    return;
                }
                // Once initSuccess is set, later calls only repeat the success callback. While
                // initializing is true, a second call returns without any callback. initializing
                // is cleared through setInitializing or when starting init throws.
                if (!initSuccess) {
                    if (initializing) {
                        return;
                    }
                    initializing = true;
                    // buildAdConfig runs inside the try. If a wrong-typed extra throws
                    // ClassCastException there, the catch below clears initializing and reports
                    // failure.
                    TTAdSdk.init(context, buildAdConfig(appId), new PangleInitCallback(this));
                } else {
                    sendInitSuccess(mInitConfig.getInitCallback());
                }
            } catch (Throwable e) {
                // Clearing the flag lets a later call retry after a throw. Without it, every later
                // call would return silently at the initializing check.
                initializing = false;
                sendInitFailure(mInitConfig.getInitCallback(), e.getMessage());
                Logger.d("TTMediationSDK", "init Pangle fail: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private TTAdConfig buildAdConfig(String appId) {
        // This must run before applyPersonalAdsConfig and buildData below, because both work on
        // the shared MediaExtraUtil state that reads mInitConfig.
        MediaExtraUtil.setInitConfig(mInitConfig);
        final Map<String, Object> localExtra = mInitConfig.getInitAdnMap();
        Object tmp = localExtra.get("pangle_is_pangle_use_texture_view");
        // A missing key gives false. A present value that is not a Boolean throws
        // ClassCastException.
        boolean isPangleUseTextureView = tmp != null && (Boolean) tmp;
        String appName = (String) localExtra.get("pangle_app_name");
        tmp = localExtra.get("pangle_is_pangle_paid");
        boolean isPanglePaid = tmp != null && (Boolean) tmp;

        Integer titleBarTheme = (Integer) localExtra.get("pangle_title_bar_theme");
        tmp = localExtra.get("pangle_is_pangle_allow_show_notify");
        boolean isPangleAllowShowNotify = (tmp != null && (Boolean) tmp);
        tmp = localExtra.get("pangle_is_pangle_allow_show_page_when_screen_lock");
        boolean isPangleAllowShowPageWhenScreenLock = (tmp != null && (Boolean) tmp);
        int[] directDownloadNetworkType = (int[]) localExtra.get("pangle_direct_download_networktype");

        // 个性化广告展示配置
        applyPersonalAdsConfig();


        String[] needClearTaskReset = (String[]) localExtra.get("pangle_need_clear_task_reset");

        String keywords = (String) localExtra.get("pangle_keywords");

        // When the key is absent, the builder below uses 2 as the plugin update config.
        Integer pluginUpdateConfig = (Integer) localExtra.get("pangle_plugin_update_config");
        Object multiProcessOBJ = localExtra.get("pangle_support_multi_process");
        boolean multiProcess = false;
        if (multiProcessOBJ instanceof Boolean) {
            // Only a real Boolean is used here; any other type leaves multi-process off instead of
            // throwing, unlike the casts above.
            multiProcess = (boolean) multiProcessOBJ;
        }
        Logger.d("TMe", "--==-- csj multiProcess: " + multiProcess);
        // Each missing optional value gets a fixed default here: 0 for the title bar theme, empty
        // arrays, "" for keywords and 2 for the plugin update config. The debug flag follows the
        // Logger's state.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(isPangleUseTextureView)
                .appName(appName)
                .paid(isPanglePaid)
                .titleBarTheme(titleBarTheme == null ? 0 : titleBarTheme)
                .allowShowNotify(isPangleAllowShowNotify)
                .allowShowPageWhenScreenLock(isPangleAllowShowPageWhenScreenLock)
                .debug(Logger.isDebug())
                .directDownloadNetworkType(directDownloadNetworkType == null ? new int[0] : directDownloadNetworkType)
                .supportMultiProcess(multiProcess)
                .data(MediaExtraUtil.buildData().toString())
                .needClearTaskReset(needClearTaskReset == null ? new String[]{} : needClearTaskReset)
                .customController(customController)
                .keywords(keywords == null ? "" : keywords)
                .setPluginUpdateConfig(pluginUpdateConfig == null ? 2 : pluginUpdateConfig)
                .setAgeGroup(convertAgeGroup());

        applyInjectionAuth(builder);

        return builder.build();
    }

    private void applyInjectionAuth(TTAdConfig.Builder builder) {
        try {
            // A Throwable while attaching the auth wrapper is only printed, so the config is still
            // built without it and init goes on.
            if (injectionAuth != null) {
                builder.injectionAuth(new PangleInjectionAuth(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void sendInitSuccess(Bridge callback) {
        if (callback != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // The success payload is empty; only the call type 8122 signals success. A null
            // callback is ignored.
            callback.call(8122, builder.build(), Void.class);
        }
    }

    private void sendInitFailure(Bridge callback, String message) {
        if (callback != null) {
            MediationResultBuilder resultBuilder = MediationResultBuilder.create();
            resultBuilder.setSuccess(false);
            // Every failure uses code 80000; only the message differs. The result goes under key
            // 8022 and is sent with call type 8123.
            resultBuilder.setCode(80000);
            resultBuilder.setMessage(message);
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(8022, resultBuilder);

            callback.call(8123, builder.build(), Void.class);
        }
    }


    private String getSdkVersion() {
        String version = "";
        final TTAdManager adManager = TTAdSdk.getAdManager();
        if (adManager == null) {
            return version;
        }
        try {
            // Only an Exception is caught here, while getPluginVersion catches any Throwable.
            version = adManager.getSDKVersion();
        } catch (Exception e) {

            version = "0.0";
        }
        return version;
    }



    /**
     * 设置个性化广告展示
     */
    private void applyPersonalAdsConfig() {
        // 是否向 Pangle 穿山甲 SDK 传递是否允许个性化推荐
        String personalAdsType = "1";
        // Personal ads default to "1" and become "0" only when the config limits them. The value
        // is merged into the existing user data under personal_ads_type, not replacing other keys.
        boolean isLimitPersonalAds = mInitConfig.isLimitPersonalAds();
        if (isLimitPersonalAds) {
            personalAdsType = "0";
        }
        MediaExtraUtil.setUserData(MediaExtraUtil.putUserData(MediaExtraUtil.getUserData(), "personal_ads_type", personalAdsType));
    }

    public String getBiddingToken(Context context, Map<String, Object> localExtra) {
        // Returns "" until TTAdSdk reports init success, so bidding needs a finished init.
        if (!TTAdSdk.isInitSuccess()) {
            return "";
        }
        // Stays null when localExtra is null or the slot info is not an AdSlot; the SDK is then
        // asked for a token with a null slot.
        com.bytedance.sdk.openadsdk.AdSlot adslot = null;

        if (localExtra != null) {
            Object adSlotOBJ = localExtra.get(TTBaseAdapterConfiguration.TT_MSDK_ADSLOT_INFO);
            Object testIdOBJ = localExtra.get(TTBaseAdapterConfiguration.TT_MSDK_WATER_FALL_AB_TEST);
            String abTestId = (testIdOBJ instanceof String) ? (String) testIdOBJ : null;
            Object reqIdOBJ = localExtra.get(TTBaseAdapterConfiguration.TT_MSDK_CLIENT_REQ_ID);
            String reqId = (reqIdOBJ instanceof String) ? (String) reqIdOBJ : null;
            Object subTypeOBJ = localExtra.get(TTBaseAdapterConfiguration.TT_MSDK_WATER_SUB_AD_TYPE);
            int subType = (subTypeOBJ instanceof Integer) ? (int) subTypeOBJ : 0;

            if (adSlotOBJ instanceof AdSlot) {
                AdSlot adSlot = (AdSlot) adSlotOBJ;
                int adType = adSlot.getAdType();
                // 如果瀑布流设置了子类型，则重新覆盖
                if (adType == 10) {
                    if (subType == 1) {
                        adType = 2;
                    } else if (subType == 2) {
                        adType = 8;
                    }
                }
                if (adType == 1) {
                    if (subType == 3) {
                        adType = 1;
                    } else if (subType == 4) {
                        adType = 5;
                    }
                }
                com.bytedance.sdk.openadsdk.AdSlot.Builder builder = MediaExtraUtil.createAdSlotBuilder(adSlot, adSlot.getAdUnitId(), abTestId, reqId, null, true);
                builder.setAdType(adType).setOrientation(adSlot.getOrientation()).setUserID(adSlot.getUserID());
                builder.setMediaExtra(adSlot.getMediaExtra());
                // A non-Integer value here throws ClassCastException out to the caller. A missing
                // value means origin 0.
                Integer imgCreativeOriginOBJ = (Integer) localExtra.get(TTBaseAdapterConfiguration.TT_MSDK_WATER_ORIGIN_TYPE);
                int imgCreativeOrigin = imgCreativeOriginOBJ == null ? 0 : imgCreativeOriginOBJ;
                int width;
                int height;
                if (adType == 3) {
                    if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0) {
                        // The express size is converted from pixels to dip, while
                        // setImageAcceptedSize below gets raw pixels. Without both accepted
                        // dimensions, 1080 by 1920 pixels is used.
                        builder.setExpressViewAcceptedSize(UIUtils.px2dip(context, adSlot.getImgAcceptedWidth()), UIUtils.px2dip(context, adSlot.getImgAcceptedHeight()));
                        width = adSlot.getImgAcceptedWidth();
                        height = adSlot.getImgAcceptedHeight();
                    } else {
                        builder.setExpressViewAcceptedSize(UIUtils.px2dip(context, 1080), UIUtils.px2dip(context, 1920));
                        width = 1080;
                        height = 1920;
                    }
                    builder.setImageAcceptedSize(width, height);

                } else if (adType == 1 || adType == 2) {
                    if (adSlot.getAdStyleType() == 1 || adType == 1 || adType == 2) {
                        if (adType == 1) {
                            // Banner ads size their express view from the banner size code; see
                            // resolveBannerSize.
                            int[] bannerSize = resolveBannerSize(adSlot.getBannerSize(), adSlot);
                            builder.setExpressViewAcceptedSize(bannerSize[0], bannerSize[1]);
                        } else if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() <= 0) {
                            // A positive width with no height sends height 0. When the width is
                            // not positive, no express size is set at all.
                            builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), 0);
                        } else if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0) {
                            builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
                        }
                    } else {
                        if (adSlot.getImgAcceptedHeight() > 0 && adSlot.getImgAcceptedWidth() > 0) {
                            width = adSlot.getImgAcceptedWidth();
                            height = adSlot.getImgAcceptedHeight();
                        } else {
                            width = 640;
                            height = 340;
                        }
                        builder.setImageAcceptedSize(width, height);
                    }

                } else if (adType == 5
                        || adType == 9) {
                    // The ad count is copied for ad types 5 and 9 whatever the creative origin.
                    builder.setAdCount(adSlot.getAdCount());
                    // Origin 1 sets only an express size, origin 2 sets only an image size with a
                    // 640 by 340 default, and any other origin chooses by the slot's style type.
                    if (imgCreativeOrigin == 1) {
                        if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() <= 0) {
                            builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), 0);
                        } else if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0) {
                            builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
                        }
                    } else if (imgCreativeOrigin == 2) {
                        if (adSlot.getImgAcceptedHeight() > 0 && adSlot.getImgAcceptedWidth() > 0) {
                            width = adSlot.getImgAcceptedWidth();
                            height = adSlot.getImgAcceptedHeight();
                        } else {
                            width = 640;
                            height = 340;
                        }
                        builder.setImageAcceptedSize(width, height);
                    } else {
                        if (adSlot.getAdStyleType() == 1) {
                            if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() <= 0) {
                                builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), 0);
                            } else if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0) {
                                builder.setExpressViewAcceptedSize(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
                            }
                        } else {
                            if (adSlot.getImgAcceptedHeight() > 0 && adSlot.getImgAcceptedWidth() > 0) {
                                width = adSlot.getImgAcceptedWidth();
                                height = adSlot.getImgAcceptedHeight();
                            } else {
                                width = 640;
                                height = 340;
                            }
                            builder.setImageAcceptedSize(width, height);
                        }

                    }
                }
                // The native ad type is set to 5 only when origin 1 meets ad type 5, or when
                // origin 0 meets style type 1 and ad type 5. Types 1 and 2 always get it set
                // below.
                if (imgCreativeOrigin != 0) {
                    if (imgCreativeOrigin == 1 && adType == 5) {
                        builder.setNativeAdType(adType);
                    }
                } else {
                    if (adSlot.getAdStyleType() == 1 && adType == 5) {
                        builder.setNativeAdType(adType);
                    }
                }
                if (adType == 1 || adType == 2) {
                    builder.setNativeAdType(adType);
                }
                adslot = builder.build();
            }
        }
        return TTAdSdk.getAdManager().getBiddingToken(adslot);
    }


    /**
     * 获取 banner 大小
     */
    private int[] resolveBannerSize(int bannerSize, AdSlot adSlot) {
        // {宽度,高度}
        int[] size = new int[2];
        // Codes 1 to 5 map to fixed width and height pairs, and unknown codes give 320 by 50.
        switch (bannerSize) {
            case 1:
                size[0] = 320;
                size[1] = 50;
                break;
            case 2:
                size[0] = 320;
                size[1] = 100;
                break;
            case 3:
                size[0] = 300;
                size[1] = 250;
                break;
            case 4:
                size[0] = 468;
                size[1] = 60;
                break;
            case 5:
                size[0] = 728;
                size[1] = 90;
                break;
            case 6:
                // Code 6 uses the slot's own size. With a positive width and a negative height the
                // height becomes 0. Any other case, such as a width of 600 with a height of 0,
                // matches neither branch and falls through into default, giving 320 by 50.
                if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0) {
                    size[0] = adSlot.getImgAcceptedWidth();
                    size[1] = adSlot.getImgAcceptedHeight();
                    break;
                } else if (adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() < 0) {
                    size[0] = adSlot.getImgAcceptedWidth();
                    size[1] = 0;
                    break;
                }
            default:
                size[0] = 320;
                size[1] = 50;
                break;
        }
        return size;
    }
}

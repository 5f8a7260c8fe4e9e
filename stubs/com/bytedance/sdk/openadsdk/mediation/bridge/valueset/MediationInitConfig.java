// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationLocation;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationCustomController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What mediation hands a network's adapter at init. The device and privacy answers are the
 * cautious ones: nothing may be read, no identifiers are given.
 */
public class MediationInitConfig {
    private final String appId;
    private final Bridge initCallback;
    private final Map<String, Object> initAdnMap;
    private MediationCustomController customController;

    public MediationInitConfig(String appId, Bridge initCallback, Map<String, Object> initAdnMap) {
        this.appId = appId;
        this.initCallback = initCallback;
        this.initAdnMap = initAdnMap;
    }

    public String getAppId() { return appId; }
    public Bridge getInitCallback() { return initCallback; }
    public Map<String, Object> getInitAdnMap() { return initAdnMap; }
    public void setMediationCustomController(MediationCustomController controller) { customController = controller; }
    public int getAgeGroup() { return 0; }
    /**
     * Both methods return a fixed "0.0" in this stub, while the library reports the actual adapter
     * and mediation SDK versions here.
     */
    public String getGdtAdapterVersion() { return "0.0"; }
    public String getGromoreVersion() { return "0.0"; }
    public boolean isLimitPersonalAds() { return true; }
    public boolean isProgrammaticRecommend() { return false; }
    public boolean appList() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUseMacAddress() { return false; }
    public boolean isCanUseOaid() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
    public String getAndroidId() { return null; }
    public String getDevImei() { return null; }
    public List<String> getDevImeis() { return Collections.emptyList(); }
    public List<String> getAppList() { return Collections.emptyList(); }
    public IMediationLocation getLocation() { return null; }
    public String getMacAddress() { return null; }
    public String getDevOaid() { return null; }
}

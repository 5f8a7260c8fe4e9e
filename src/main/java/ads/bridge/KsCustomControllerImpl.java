/*
 * Answers KsAdSDK's privacy and device-info queries by reading the adapter's mInitConfig, so the
 * mediation init config decides what the SDK may access and which identifiers it gets. KsInitTask
 * passes this controller to KsAdSDK.init through the SdkConfig builder. Each method reads the
 * config when it is called, so a null mInitConfig would throw on any query.
 */
package ads.bridge;

import android.location.Location;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationLocation;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class KsCustomControllerImpl extends KsCustomController {

    public final KsAdapter adapter;

    public KsCustomControllerImpl(KsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean canReadInstalledPackages() {
        return adapter.mInitConfig.appList();
    }

    @Override
    public boolean canReadLocation() {
        return adapter.mInitConfig.isCanUseLocation();
    }

    @Override
    public boolean canUseMacAddress() {
        return adapter.mInitConfig.isCanUseMacAddress();
    }

    @Override
    public boolean canUseNetworkState() {
        // The SDK's network-state permission is answered with the config's Wi-Fi-state flag.
        return adapter.mInitConfig.isCanUseWifiState();
    }

    @Override
    public boolean canUseOaid() {
        return adapter.mInitConfig.isCanUseOaid();
    }

    @Override
    public boolean canUsePhoneState() {
        return adapter.mInitConfig.isCanUsePhoneState();
    }

    @Override
    public boolean canUseStoragePermission() {
        return adapter.mInitConfig.isCanUseWriteExternal();
    }

    @Override
    public String getAndroidId() {
        return adapter.mInitConfig.getAndroidId();
    }

    @Override
    public String getImei() {
        return adapter.mInitConfig.getDevImei();
    }

    @Override
    public String[] getImeis() {
        // A null list falls back to the superclass default, while an empty list yields an empty
        // array; entries are copied in order.
        List<String> imeis = adapter.mInitConfig.getDevImeis();
        if (imeis != null) {
            String[] deviceImeis = new String[imeis.size()];
            for (int i = 0; i < deviceImeis.length; i++) {
                deviceImeis[i] = imeis.get(i);
            }
            return deviceImeis;
        }
        return super.getImeis();
    }

    @Override
    public List<String> getInstalledPackages() {
        return adapter.mInitConfig.getAppList();
    }

    @Override
    public Location getLocation() {
        IMediationLocation location = adapter.mInitConfig.getLocation();
        if (location != null) {
            // Only latitude and longitude are copied from the configured location; every other
            // Location field keeps its default.
            Location aLocation = new Location("");
            aLocation.setLatitude(location.getLatitude());
            aLocation.setLongitude(location.getLongitude());
            return aLocation;
        }
        // With no configured location, the SDK receives null.
        return null;
    }

    @Override
    public String getMacAddress() {
        return adapter.mInitConfig.getMacAddress();
    }

    @Override
    public String getOaid() {
        return adapter.mInitConfig.getDevOaid();
    }

}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: plain ads, no network, no earnings.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

/** The app's answers to the SDK's privacy questions; by default nothing may be read. */
public abstract class KsCustomController {
    public boolean canReadLocation() { return false; }
    public boolean canUsePhoneState() { return false; }
    public boolean canUseOaid() { return false; }
    public boolean canUseMacAddress() { return false; }
    public boolean canReadInstalledPackages() { return false; }
    public boolean canUseStoragePermission() { return false; }
    public boolean canUseNetworkState() { return false; }
    public Location getLocation() { return null; }
    public String getImei() { return null; }
    public String[] getImeis() { return new String[0]; }
    public String getAndroidId() { return null; }
    public String getOaid() { return null; }
    public String getMacAddress() { return null; }
    public List<String> getInstalledPackages() { return null; }
}

/*
 * Answers every check from one fixed table: each public method finds the row whose first column
 * equals the adn id exactly, case included, and then reads one column. For an unknown id every
 * check reports false, except isManifestCheckUnsupported, which reports true.
 */
package ad.mediation.testtool.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether an ad network's adapter and SDK classes are present and whether the activity its
 * SDK needs is declared in the manifest.
 */
public class ManifestChecker {
    // adn id, adapter class, SDK class, activity the SDK needs declared
    private static final String[][] ADNS = {
            {"pangle", "ad.mediation.bridge.PangleInitAdapter", "com.bytedance.sdk.openadsdk.TTAdSdk", "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity"},
            {"gdt", "ads.gdt.bridge.GdtAdHost", "com.qq.e.ads.splash.SplashAD", "com.qq.e.ads.PortraitADActivity"},
            {"ks", "ads.bridge.KsAdapter", "com.kwad.sdk.api.KsAdSDK", null},
    };

    /**
     * Linear search that returns the first matching row, or null when the id is absent.
     */
    private static String[] find(String adnId) {
        for (String[] adn : ADNS) {
            if (adn[0].equals(adnId)) {
                return adn;
            }
        }
        return null;
    }

    /**
     * Column 1 is the adapter class and column 2 the SDK class; Class.forName also initializes the
     * class, and only ClassNotFoundException is turned into false.
     */
    private static boolean hasClass(String adnId, int column) {
        String[] adn = find(adnId);
        try {
            return adn != null && Class.forName(adn[column]) != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isManifestCheckUnsupported(String adnId) {
        String[] adn = find(adnId);
        // A row with no activity name, such as "ks", counts as unsupported.
        return adn == null || adn[3] == null;
    }

    public static boolean hasAdapter(String adnId) {
        return hasClass(adnId, 1);
    }

    public static boolean hasSdk(String adnId) {
        return hasClass(adnId, 2);
    }

    public static boolean isManifestConfigured(Context context, String adnId) {
        String[] adn = find(adnId);
        try {
            // A null activity name short-circuits to false before the package manager is asked, so
            // "ks" gives false; an undeclared activity gives false through NameNotFoundException.
            return adn != null && adn[3] != null
                    && context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), adn[3]), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

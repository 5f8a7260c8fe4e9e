/*
 * Build-time constants for the adapter: build type, flavor, package name, version code, debug
 * flag, and the adapter and SDK version strings.
 */
package ads.bridge;

public final class KsSdkInfo {

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final String PACKAGE_NAME = "com.bytedance.msdk.adapter.ks";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.bytedance.msdk.adapter.ks";

    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;

    public static final String ADAPTER_VERSION = "4.2.0";
    public static final String SDK_VERSION = "17.2.0";

}

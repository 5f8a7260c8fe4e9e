package ad.mediation.bridge;

/**
 * 包名: ad.mediation.bridge
 */
public final class PangleAdapterConstants {
  /** 是否为debug模式 */
  public static final boolean DEBUG = false;
  /** adapter的包名 */
  public static final String PACKAGE_NAME = "com.bytedance.msdk.adapter.pangle";
  /** 老的包名 - 不使用 */
  @Deprecated public static final String OLD_PACKAGE_NAME = "com.bytedance.msdk.adapter.pangle";

  /** adapter的buildType：release/debug */
  public static final String BUILD_TYPE = "release";
  /** adapter的渠道号 */
  public static final String CHANNEL = "";
  /** adapter的版本号 */
  public static final int ADAPTER_VERSION_CODE = 1;
  /** adapter的版本名 */
  public static final String ADAPTER_VERSION_NAME = "4.2.0";
  /** adapter对应sdk的版本名 */
  public static final String SDK_VERSION_NAME = "17.2.0";
}

package ads.gdt.bridge;

/**
 * <p>
 * Adapter 的版本标识
 *
 */
public final class SdkInfo {

    /**
     * These are compile-time constants, so Java inlines them into dependent classes, which must be
     * rebuilt when a value changes.
     */
    public final static int protocolVersion = 1;

    /**
     * Adapter 的版本号
     */
    public final static String adapterVersion = "4.2.0";

    /**
     * Adapter 的包名
     *
     * @deprecated 废弃名称
     */
    @Deprecated
    public final static String legacyGdtPackage = "com.bytedance.msdk.adapter.gdt";

    /**
     * 包名后缀
     */
    public final static String suffix = "";
    
    /**
     * 构建类型
     */
    public final static String buildType = "release";

    /**
     * 是否是测试版本
     */
    public final static boolean debug = false;

    /**
     * Adapter 的包名
     */
    public final static String gdtPackage = "com.bytedance.msdk.adapter.gdt";

    /**
     * 厂商 SDK 的版本号
     */
    public final static String gdtSdkVersion = "17.2.0";
}

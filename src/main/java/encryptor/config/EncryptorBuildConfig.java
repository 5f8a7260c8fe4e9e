/*
 * Compile-time constants for the encryptor build, a release type with debugging off; Java inlines
 * them into callers, so changing one requires recompiling those callers.
 */
package encryptor.config;

public final class EncryptorBuildConfig {
    public static final boolean debugEnabled = false;
    public static final String packageName = "com.bytedance.frameworks.encryptor";
    public static final String buildType = "release";
    public static final String sanitizerMode = "noasan";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}

package app.config;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.talveto.up.good.drama";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Drama";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean DEBUG = false;
}

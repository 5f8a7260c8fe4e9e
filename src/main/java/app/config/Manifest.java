/*
 * Holds custom permission names as string constants, grouped in a nested class so callers refer to
 * them as Manifest.Permissions followed by the constant name.
 */
package app.config;

public final class Manifest {

    /**
     * These are static final Strings set from literals, so the compiler copies their values into
     * callers; changing one means rebuilding every class that reads it.
     */
    public static final class Permissions {
        public static final String C2D_MESSAGE_PERMISSION = "cn.talveto.up.good.drama.permission.C2D_MESSAGE";
        public static final String HONOR_PUSH_MSG_PERMISSION = "cn.talveto.up.good.drama.hihonor.permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE_PERMISSION = "cn.talveto.up.good.drama.permission.MIPUSH_RECEIVE";
        public static final String PANGOLIN_PERMISSION = "cn.talveto.up.good.drama.openadsdk.permission.TT_PANGOLIN";
        public static final String PUSH_MESSAGE_PERMISSION = "cn.talveto.up.good.drama.push.permission.MESSAGE";
        public static final String PUSH_PROVIDER_PERMISSION = "cn.talveto.up.good.drama.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER_PERMISSION =
                "cn.talveto.up.good.drama.permission.PUSH_WRITE_PROVIDER";
    }
}

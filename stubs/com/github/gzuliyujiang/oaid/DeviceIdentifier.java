// Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid, not served by
// any registry). The OAID comes from a phone maker's identifier service; a device without one
// has no OAID, and that is the case wherever this stand-in runs, so the answer is null.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        return null;
    }
}

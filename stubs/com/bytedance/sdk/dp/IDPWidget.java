// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): a player the app puts on screen.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** Goes to episode index (1-based), through the unlock gate. */
    void setCurrentDramaIndex(int index);

    void destroy();
}

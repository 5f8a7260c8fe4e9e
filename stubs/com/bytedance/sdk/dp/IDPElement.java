// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): a small drama card view.
package com.bytedance.sdk.dp;

import android.view.View;

public interface IDPElement {
    View getView();

    void start();

    void stop();
}

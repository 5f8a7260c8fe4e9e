// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): the app's privacy answers.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}

// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize, not served by any registry): the
// share targets, a WeChat chat or moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

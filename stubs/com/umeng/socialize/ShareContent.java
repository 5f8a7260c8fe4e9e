// Stand-in for Umeng share's ShareContent (com.umeng.socialize, not served by any registry): what
// a ShareAction carries.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
}

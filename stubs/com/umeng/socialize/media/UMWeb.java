// Stand-in for Umeng share's UMWeb (com.umeng.socialize, not served by any registry): a web link
// to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}

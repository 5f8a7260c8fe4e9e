// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served by any registry):
// share() hands the media to the WeChat SDK as a share request (a link as a web page, an image
// as an image) for a chat or for moments, and reports to the callback whether WeChat took it.
package com.umeng.socialize;

import android.app.Activity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private final ShareContent shareContent = new ShareContent();
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        shareContent.mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void share() {
        SHARE_MEDIA target = platform;
        if (callback != null) {
            callback.onStart(target);
        }
        BaseMediaObject media = shareContent.mMedia;
        WXMediaMessage message = new WXMediaMessage();
        if (media instanceof UMWeb) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = ((UMWeb) media).toUrl();
            message.mediaObject = page;
            message.title = media.getTitle();
            message.description = media.getDescription();
            UMImage thumb = media.getThumbImage();
            if (thumb != null && thumb.asBitmap() != null) {
                message.setThumbImage(thumb.asBitmap());
            }
        } else if (media instanceof UMImage) {
            UMImage image = (UMImage) media;
            WXImageObject imageObject = image.asBitmap() != null
                    ? new WXImageObject(image.asBitmap()) : new WXImageObject();
            if (image.asBitmap() == null) {
                imageObject.setImagePath(image.asUrlImage());
            }
            message.mediaObject = imageObject;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = target == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId);
        boolean sent = message.mediaObject != null && api.sendReq(req);
        if (callback == null) {
            return;
        }
        // Here onResult means only that WeChat accepted the request, unlike Umeng, which reports
        // the result after WeChat returns; this stub never calls onCancel.
        if (sent) {
            callback.onResult(target);
        } else {
            callback.onError(target, new IllegalStateException("WeChat did not take the share request"));
        }
    }
}

// Stand-in for Umeng share's com.umeng.socialize.ShareAction (not served): hands a link or an
// image to WeChat through the served WeChat SDK, to a chat (WEIXIN) or the moments (WEIXIN_CIRCLE).
// WeChat answers the app's WXEntryActivity, as it does for the real Umeng.
package com.umeng.socialize;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private final WXMediaMessage message = new WXMediaMessage();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        message.mediaObject = new WXWebpageObject(web.url);
        message.title = web.title;
        message.description = web.description;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        WXImageObject object = image.bytes != null ? new WXImageObject(image.bytes) : new WXImageObject();
        if (image.bytes == null) {
            object.imagePath = image.url;
        }
        message.mediaObject = object;
        return this;
    }

    public void share() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(activity, null).sendReq(req);
    }
}

/*
 * Builds a Umeng ShareAction on the given Activity and hands it the media. The SDK shows the share
 * screen and receives the result; nothing here waits for it or reports it. Only the two WeChat
 * targets can be reached, since any other platform string, null included, means WeChat friends.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：platform 为 "platWxCircle" 时分享到朋友圈，否则分享给微信好友
 */
public class UmShareUtils {

    private static SHARE_MEDIA platformOf(String platform) {
        // Calling equals on the constant keeps a null platform from throwing.
        return "platWxCircle".equals(platform) ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }

    /**
     * 分享图片（图片的编码字节）
     */
    public static void sharePic(Activity activity, byte[] image, String platform) {
        // The encoded image bytes are handed to UMImage as they are.
        new ShareAction(activity).setPlatform(platformOf(platform))
                .withMedia(new UMImage(activity, image)).share();
    }

    /**
     * 分享链接，img 为缩略图地址（可为空）
     */
    public static void shareNormal(Activity activity, String url, String title, String content,
                                   String img, String platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty img sends the link card without a thumbnail; otherwise the string is
        // handed to UMImage as the thumbnail's address.
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity).setPlatform(platformOf(platform)).withMedia(web).share();
    }
}

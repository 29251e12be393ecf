/*
 * Sends a web page link to WeChat as a chat message or a Moments post, after checking that WeChat
 * is installed. A WXWebpageObject holding the share URL is wrapped in a WXMediaMessage with a
 * title, description and optional thumbnail, then sent as a SendMessageToWX request. The method
 * returns sendReq's result, or false when WeChat is not installed.
 */
package com.caldazo.yymw.third.third_share;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.ToastUtils2;

public class WechatShareHelper {
    /**
     * 分享网页到微信
     *
     * @param context      上下文
     * @param shareContent 分享内容
     * @param shareTo      true:朋友圈 false:微信聊天
     */
    public static boolean shareToWechat(Context context, ShareContent shareContent, boolean shareTo) {

        if (!ShareDispatcher.isAppInstalled(context, ShareConstants.wechatPackage)) {
            ToastUtils2.showToast(ResourceUtils.getString(R.string.wechat_no_avilible));
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // With empty content only the title is set. Otherwise Moments uses the content as its
        // title while a chat keeps the title, and both use the content as the description.
        if (TextUtils.isEmpty(shareContent.getContent())) {
            msg.title = shareContent.getTitle();
        } else {
            msg.title = shareTo ? shareContent.getContent() : shareContent.getTitle();
            msg.description = shareContent.getContent();
        }

        // A thumbnail is attached only when ShareContent has image bytes.
        if (shareContent.getBitmapBytes() != null) {
            msg.thumbData = shareContent.getBitmapBytes();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = shareTo ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    public static String createTransaction(String type) {
        // The id is the type followed by the digits of System.currentTimeMillis(), giving
        // "webpage" and then those digits here; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

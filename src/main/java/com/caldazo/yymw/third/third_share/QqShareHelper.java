/*
 * Shares a link through the QQ SDK, either to a QQ chat or to Qzone. Each method copies the
 * ShareContent fields into a Bundle and hands it to a Tencent instance created for that call.
 * shareToQzone reports through ShareUiListener, which toasts on success and only logs errors and
 * cancels. shareToQQ passes no listener; ThirdShareActivity's onActivityResult gives SDK results
 * to Tencent.onActivityResultData with its own ShareUiListener.
 */
package com.caldazo.yymw.third.third_share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.ArrayList;

public class QqShareHelper {

    /**
     * 分享到QQ方法
     */
    public static void shareToQQ(Activity activity, ShareContent content) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        final Bundle params = new Bundle();
        params.putString("title", content.getTitle());
        // Summary and image URL are added only when they have text, so empty fields are left out
        // of the bundle.
        if (!TextUtils.isEmpty(content.getContent())) {
            params.putString("summary", content.getContent());
        }
        params.putString("targetUrl", content.getUrl());
        if (!TextUtils.isEmpty(content.getImage())) {
            params.putString("imageUrl", content.getImage());
        }
        params.putInt("req_type", 1);
        tencent.shareToQQ(activity, params, null);
    }

    /**
     * 分享到QQ空间方法
     */
    public static void shareToQzone(Activity activity, ShareContent content) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.getTitle());
        // Qzone falls back to the title when the content is empty. For example, title "Hi" with
        // empty content gives the summary "Hi".
        if (TextUtils.isEmpty(content.getContent())) {
            params.putString("summary", content.getTitle());
        } else {
            params.putString("summary", content.getContent());
        }
        params.putString("targetUrl", content.getUrl());
        // Qzone takes image URLs as a list, and the list is passed even when it is empty.
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(content.getImage())) {
            imageUrls.add(content.getImage());
        }
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, params, new ShareUiListener(true));
    }

    public static class ShareUiListener implements IUiListener {
        private boolean isSessionFlag;

        public ShareUiListener(boolean flag){
            isSessionFlag = flag;
        }

        @Override
        public void onComplete(Object o) {
            Logger.logDebugMessage("onComplete:", o.toString());
            // Only success shows the user a toast; errors and cancels below are logged and nothing
            // more.
            ToastUtils2.showToast(ResourceUtils.getString(R.string.share_success));
        }

        @Override
        public void onError(UiError uiError) {
            Logger.logDebugMessage("onError:",
                    "code:" + uiError.errorCode + ", msg:"
                            + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Logger.logDebugMessage("onCancel", "onCancel");
        }
    }
}

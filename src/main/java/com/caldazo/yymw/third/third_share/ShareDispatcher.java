/*
 * Routes a share request to the helper for the chosen channel. WeChat chat and Moments go to
 * WechatShareHelper with a Moments flag. QQ and Qzone go to QqShareHelper after a check that
 * external storage is mounted. Copy puts the share URL on the clipboard. The class also provides
 * the installed-app check that WechatShareHelper calls.
 */
package com.caldazo.yymw.third.third_share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.List;

public class ShareDispatcher {

    /**
     * 分享渠道，包含微信、朋友圈、腾讯QQ、QQ空间、短信以及复制内容
     */
    public enum ShareChannel {

        SHARE_2_WECHAT,
        SHARE_2_FRIENDS,
        SHARE_2_QQ,
        SHARE_2_QQ_ZONE,
        SHARE_2_SMS,
        SHARE_COPY;
    }

    public static void dispatchShare(Context context, ShareContent content, ShareChannel channel) {
        switch (channel) {
            case SHARE_2_WECHAT:
                // The boolean picks a chat (false) or Moments (true).
                WechatShareHelper.shareToWechat(context, content, false);
                break;
            case SHARE_2_FRIENDS:
                WechatShareHelper.shareToWechat(context, content, true);
                break;
            case SHARE_2_QQ:
                // When storage is not mounted, a toast is shown and the method returns before any
                // QQ call.
                if (!isSdCardMounted()) {
                    ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_sd));
                    return;
                }
                // The cast requires the caller's context to be an Activity, because QqShareHelper
                // takes one.
                QqShareHelper.shareToQQ((Activity) context, content);
                break;
            case SHARE_2_QQ_ZONE:
                if (!isSdCardMounted()) {
                    ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_sd));
                    return;
                }
                QqShareHelper.shareToQzone((Activity) context, content);
                break;
            case SHARE_COPY:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // Only the URL is copied, not the title or text, and the clip has no label.
                    ClipData clipData = ClipData.newPlainText(null, content.getUrl());
                    cmb.setPrimaryClip(clipData);
                    if (cmb.hasPrimaryClip()) {
                        cmb.getPrimaryClip().getItemAt(0).getText();
                    }
                    // The success toast is shown only when the clipboard service exists.
                    ToastUtils2.showToastString("复制成功");
                }
                break;
        }
    }

    /**
     * Scans every installed package for an exact name match. It returns false for a null context,
     * an empty name or a null package list.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return installed;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName))
                    return true;
            }
        }
        return installed;
    }

    /**
     * 检测Sdcard是否存在
     *
     * @return boolean
     */
    public static boolean isSdCardMounted() {
        // True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}

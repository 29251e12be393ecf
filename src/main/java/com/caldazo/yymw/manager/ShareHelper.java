/*
 * Shows a share dialog for an activity, fetching the share data from the server first when none is
 * given. The fetch shows the activity's loading dialog, goes through ModelService bound to the
 * activity's lifecycle, and on success joins the same dialog path. Glide loads the share image as
 * an 80×80 bitmap encoded to bytes. Those bytes go into a ShareContent with the bean's title,
 * description, URL and image, and the dialog is created on first use and reused after that.
 */
package com.caldazo.yymw.manager;

import com.caldazo.yymw.tool.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.base.SimpleLoadingActivity;
import com.caldazo.yymw.base.lifecycle.LifecycleActivity;
import com.caldazo.yymw.bean.ShareAppBean;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetCallback;
import com.caldazo.yymw.third.third_share.ShareContent;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.ShareDialog;

/**
 * 分享帮助类
 */
public class ShareHelper {

    private LifecycleActivity activity;
    private SimpleLoadingActivity loadingActivity;
    private ShareDialog shareDialog;

    /**
     * The activity must be both a LifecycleActivity and a SimpleLoadingActivity, or a cast here
     * throws ClassCastException; both fields then refer to the same object.
     */
    public ShareHelper(Activity activity) {
        this.activity = (LifecycleActivity) activity;
        this.loadingActivity = (SimpleLoadingActivity) activity;
    }

    /**
     * A null bean means the data is not loaded yet, so it is fetched first; otherwise the dialog
     * path starts straight away.
     */
    public void share(ShareAppBean shareAppBean) {
        if (shareAppBean != null) {
            showShareDialog(shareAppBean);
        } else {
            fetchShareInfo();
        }
    }

    /**
     * 获取分享信息
     */
    private void fetchShareInfo() {
        loadingActivity.showLoadingDialog();
        // Bound to the activity's lifecycle provider, so the request is disposed together with the
        // activity; the loading dialog shown above is hidden in onComplete.
        ModelService.get(activity.getLifecycleProvider(), ShareApiCallback.getInstance())
                .subscribe(new NetCallback<ShareAppBean>() {
                    @Override
                    protected void onSuccess(ShareAppBean shareAppBean, String message, int statusCode, int totalPage, boolean hasNext) {
                        this.onShareInfo(shareAppBean, message, statusCode, totalPage, hasNext);
                    }

                    protected void onShareInfo(ShareAppBean shareAppBean, String message, int statusCode, int totalPage, boolean hasNext) {
                        showShareDialog(shareAppBean);
                    }


                    @Override
                    public void onComplete() {
                        loadingActivity.hideLoadingDialog();
                    }


                });

    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(ShareAppBean shareBean) {
        if (shareBean != null) {
            String imgUrl = shareBean.getImg();
            Glide.with(this.activity).load(ImageLoader.withHost(imgUrl)).asBitmap()
                    .toBytes()
                    .into(new SimpleTarget<byte[]>(80, 80) {
                        @Override
                        public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> animation) {
                            // The image arrives asynchronously, so the dialog is shown only while
                            // isScreenResumed() is true; otherwise the bytes are dropped without a
                            // message.
                            if (((BaseActivity) activity).isScreenResumed()) {
                                ShareContent shareContent = new ShareContent();
                                shareContent.setTitle(shareBean.getTitle());
                                shareContent.setContent(shareBean.getDescription());
                                shareContent.setUrl(shareBean.getUrl());
                                shareContent.setImage(shareBean.getImg());
                                shareContent.setBitmapBytes(bytes);
                                // Created once and reused, so a later share only swaps the content
                                // of the same dialog.
                                if (shareDialog == null) {
                                    shareDialog = new ShareDialog(activity, null);
                                }
                                shareDialog.setShareContent(shareContent);
                                shareDialog.show();
                            }

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            ToastUtils2.showToast("分享信息错误");
                        }
                    });
        }
    }

    public static void shareFromContext(Context context){
        shareFromContext(context,null);
    }

    /**
     * Forwards to the activity's own showShareDialog only when the context is a BaseActivity; any
     * other context is ignored silently, and a null bean is passed on unchanged.
     */
    public static void shareFromContext(Context context,ShareAppBean shareAppBean){
        if (context instanceof BaseActivity){
            ((BaseActivity) context).showShareDialog(shareAppBean);
        }
    }
}

/*
 * Downloads an image through Glide as a Bitmap, writes it with PhotoSaver and, unless silent,
 * toasts whether saving worked. saveImage records the silent flag and starts the load into one
 * reused BitmapTarget, whose onResourceReady reads that flag later. requestSave only delegates to
 * the activity's checkPermission.
 */
package com.caldazo.yymw.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caldazo.yymw.base.MPermissionActivity;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.PhotoSaver;
import com.caldazo.yymw.utils.ToastUtils2;

/**
 * 下载图片
 */

public class ImageSaver {
    private MPermissionActivity activity;
    private BitmapTarget target;
    /**
     * Read when a bitmap arrives, not when the load starts, so it holds the value from the most
     * recent saveImage call.
     */
    private boolean silent;

    public ImageSaver(MPermissionActivity activity) {
        this.activity = activity;
    }

    public void requestSave() {
        activity.checkPermission();
    }

    public void saveImage(String uri, boolean silent) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        this.silent = silent;
        // Created lazily on the first save and reused for every later load.
        if (target == null) {
            target = new BitmapTarget();
        }

        uri = ImageLoader.withHost(uri);
        Log.d("boot", "doSaveImage: " + uri);
        Glide.with(activity)
                .load(uri)
                .asBitmap()
                .into(target);
    }

    private final class BitmapTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
            boolean accept = PhotoSaver.saveImage(activity, resource, silent);
            if (!silent) {
                ToastUtils2.showToast(accept ? "保存成功" : "保存失败");
            }
            Log.d("boot", "onResourceReady: " + accept);
        }
    }
}

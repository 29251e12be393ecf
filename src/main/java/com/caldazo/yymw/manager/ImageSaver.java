package com.caldazo.yymw.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.g_2;
import com.caldazo.yymw.base.MPermissionActivity;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.PhotoSaver;
import com.caldazo.yymw.utils.ToastUtils;

/**
 * 下载图片
 */

public class ImageSaver {
    private MPermissionActivity activity;
    private BitmapTarget target;
    private boolean silent;

    public ImageSaver(MPermissionActivity activity) {
        this.activity = activity;
    }

    public void release() {
        activity.checkPermission();
    }

    public void saveImage(String uri, boolean silent) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        this.silent = silent;
        if (target == null) {
            target = new BitmapTarget();
        }

        uri = ImageLoader.withHost(uri);
        Log.d("boot", "doSaveImage: " + uri);
        g_2.a(activity)
                .a(uri)
                .h()
                .a(target);
    }

    private final class BitmapTarget extends com.bumptech.glide.g.b.g<Bitmap> {

        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c glideAnimation) {
            boolean accept = PhotoSaver.saveImage(activity, resource, silent);
            if (!silent) {
                ToastUtils.show(accept ? "保存成功" : "保存失败");
            }
            Log.d("boot", "onResourceReady: " + accept);
        }
    }
}

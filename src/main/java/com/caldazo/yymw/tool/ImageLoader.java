/*
 * Builds image URLs and loads them into ImageViews with Glide. Relative server paths get
 * NetManager.baseUrl prefixed by withHost, and removeHost strips it again. The display helpers
 * pick a placeholder drawable per ImageType through placeholderFor. They then hand the URL,
 * placeholder and error drawable to displayImage, which center-crops, or to displayImageNoCache,
 * which applies no crop transform.
 */
package com.caldazo.yymw.tool;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldazo.yymw.R;
import com.caldazo.yymw.net.NetManager;

import java.io.File;

/**
 * 图片处理类
 */
public class ImageLoader {
    //图片类型
    public enum ImageType {
        HEAD,//头像
        OTHER,//其他
        BOOT//启动图
    }

    /**
     * 给图片绝对路径加上host (the image host is the server's root, NetManager.baseUrl)
     */
    public static String withHost(String url) {
        String host = NetManager.baseUrl();
        // A URL is returned unchanged when it is null or empty, names a file that exists on the
        // device, already starts with the host, or contains any of four fixed external host
        // markers. Otherwise the host is prepended, so with baseUrl H the path upload/a.jpg
        // becomes H + upload/a.jpg.
        if (!TextUtils.isEmpty(url) && !new File(url).exists()
                && !url.startsWith(host)
                && !url.contains("//cdn.partner.example/")
                && !url.contains("//thirdqq.qlogo.cn/")
                && !url.contains("//tfs.alipayobjects.com/")
                && !url.contains("//web.sample.example/")) {
            url = host + url;
        }
        return url;
    }

    /**
     * 给图片绝对路径去掉host
     */
    public static String removeHost(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(NetManager.baseUrl())) {
            // String.replace removes every occurrence of the base URL, not just a leading one.
            url = url.replace(NetManager.baseUrl(), "");
        }
        return url;
    }

    /**
     * 显示头像图片
     */
    public static void displayHead(ImageView image, String url) {
        // Head images show nothing while loading (placeholder 0) and fall back to the head
        // drawable only on error; displayOther below does the reverse.
        displayImage(image, withHost(url), 0, placeholderFor(ImageType.HEAD));
    }

    /**
     * 显示头像图片
     */
    public static void displayHeadPlain(ImageView image, String url) {
        displayImageNoCache(image, withHost(url), 0, placeholderFor(ImageType.HEAD));
    }


    /**
     * 显示其他图片
     */
    public static void displayOther(ImageView image, String url) {
        displayImage(image, withHost(url),
                placeholderFor(ImageType.OTHER), 0);
    }

    /**
     * 显示其他图片
     */
    public static void displayOtherPlain(ImageView image, String url) {
        displayImageNoCache(image, withHost(url),
                placeholderFor(ImageType.OTHER), 0);
    }

    /**
     * 显示不同类型图片
     */
    public static void displayWithType(ImageView image, String url,
                                       ImageType type) {
        // Unlike the head and other helpers, the url is used as given, without withHost, and the
        // same drawable serves as both placeholder and error image.
        displayWithPlaceholder(image, url, placeholderFor(type));
    }

    private static int placeholderFor(ImageType type) {
        int placeholderResId;
        switch (type) {
            case HEAD:
                placeholderResId = R.drawable.image_myself;
                break;
            case BOOT:
                placeholderResId = R.drawable.default2;
                break;
            default:
                // OTHER, and any type without its own case, gets a plain color resource.
                placeholderResId = R.color.color_cccccc;
                break;
        }
        return placeholderResId;
    }

    /**
     * 显示带默认图片
     */
    public static void displayWithPlaceholder(ImageView image, String url,
                                              int placeholderResId) {
        displayImage(image, url, placeholderResId, placeholderResId);
    }


    /**
     * 显示图片
     */
    public static void displayImage(ImageView image, String url,
                                    int placeholderResId, int errorResId) {
        Glide.with(image.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .centerCrop()
                .into(image);
    }

    /**
     * 显示图片
     */
    public static void displayImageNoCache(ImageView image, String url,
                                           int placeholderResId, int errorResId) {
        Glide.with(image.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(image);
    }

}

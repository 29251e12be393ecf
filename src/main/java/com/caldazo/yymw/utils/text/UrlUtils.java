package com.caldazo.yymw.utils.text;

/**
 * Url处理工具类
 */
public class UrlUtils {
    public UrlUtils() {
    }

    public static String ensureScheme(String url) {
        String formatUrl = url;
        if (!isHttpUrl(url)) {
            formatUrl = "http://" + url;
        }
        return formatUrl;
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

}

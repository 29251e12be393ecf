package com.caldazo.yymw.bean;

/**
 * Activity list row: the same fields as a news row (id, img, title, views, create_time as Unix
 * seconds in text; callers parse it with Integer.valueOf).
 */
public class ActivityBean extends NewsListBean {
}

package com.caldazo.yymw.common;

import java.util.List;

/**
 * 支持数据操作的适配器接口
 * - 设置数据
 * - 追加数据
 * - 加载成功
 * - 加载失败
 * - 隐藏
 * @param <T>
 */
public interface DataAdapter<T> {

    void setData(List<T> data, boolean hasMore);

    boolean appendData(List<T> data, boolean hasMore);

    void onLoadSuccess();

    void onLoadError();

    void hideFooter();
}

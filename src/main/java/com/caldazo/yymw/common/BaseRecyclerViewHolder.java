/*
 * Base holder that remembers the item and position it was last bound to; BaseRecyclerAdapter sets
 * both before calling onBindItem, so subclasses can read them afterwards.
 */
package com.caldazo.yymw.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder类型
 *
 * @param <T> 数据类型
 */

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View view) {
        super(view);
    }

    /**
     * 要显示的数据源对象
     */
    protected T data;

    /**
     * 当前位置
     */
    protected int position;

    void bindData(T data, int position) {
        this.data = data;
        this.position = position;
    }
}

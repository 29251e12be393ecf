/*
 * Paged view that replaces or appends its list, given total pages and whether more exist.
 */
package com.caldazo.yymw.mvp.view;

import java.util.List;

/**
 * 列表View
 */

public interface ListView2<Entity> extends PagedLoadingView {

    void appendList(List<Entity> data,int totalPage,boolean hasNext);

    void refreshList(List<Entity> data,int totalPage,boolean hasNext);

}

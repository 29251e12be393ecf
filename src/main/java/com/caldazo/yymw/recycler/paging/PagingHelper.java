/*
 * Combines the page-loading controls and page-request callback with a listener setter and a direct
 * load call.
 */
package com.caldazo.yymw.recycler.paging;

import com.caldazo.yymw.recycler.base.PageLoadable;

/**
 * 分页加载接口，用于加载分页的分页加载接口。
 */

public interface PagingHelper extends PageLoadable, PageLoadListener {
    void setOnPageLoadListener(PageLoadListener listener);

    void loadPage(int page, boolean first, boolean refresh);
}

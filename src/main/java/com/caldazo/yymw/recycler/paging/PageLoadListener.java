package com.caldazo.yymw.recycler.paging;

/**
 * 分页加载监听器。
 */

public interface PageLoadListener {
    /**
     * 请求第page页的数据。
     *
     * @param page 第page页。
     */
    void onPageLoad(int page);
}

package com.caldazo.yymw.recycler.paging;

/**
 * 记录分页加载的页数，返回正确的数据。
 */

public class PageCounter {
    private int firstPage = 1;//第一页
    private int loadedPage = 1;//已加载到最新的页号。
    /**
     * Starts at 2, so getNextPage() returns 2 before any result.
     */
    private int nextPage = loadedPage + 1;//下一页的页号。

    public int getNextPage() {
        return nextPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    /**
     * 第page页加载结果，hasData为是否有更多数据。
     *
     * @param page    加载的page页的页号。
     * @param hasMore 是否还有更多数据。
     */
    public void onPageResult(int page, boolean hasMore) {
        // A first-page result always resets the count, however far loading had gone.
        if (isFirstPage(page)) {
            resetToFirstPage(hasMore);
        } else {
            advancePage(page, hasMore);
        }
    }

    public boolean isFirstPage(int page) {
        return firstPage == page;
    }

    /**
     * 重置到第一页。
     *
     * @param hasData 是否有数据。
     */
    private void resetToFirstPage(boolean hasData) {
        setLoadedPage(firstPage, hasData);
    }

    /**
     * 加载新的页。
     *
     * @param hasData 是否有数据。
     */
    private void advancePage(int page, boolean hasData) {
        setLoadedPage(page, hasData);
    }

    /**
     * 设置当前加载达到的页。
     *
     * @param loadedPage 已经加载到的页。
     * @param hasData    是否有数据。
     */
    private void setLoadedPage(int loadedPage, boolean hasData) {
        this.loadedPage = loadedPage;
        // With no more data the next page repeats the last one: page 3 without more gives 3, page
        // 1 with more gives 2.
        this.nextPage = this.loadedPage;
        if (hasData) {
            nextPage += 1;
        }
    }

}

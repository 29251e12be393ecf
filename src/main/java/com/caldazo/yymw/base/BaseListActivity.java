/*
 * Paged list screen built on a fixed layout of a state layout, a pull-to-refresh container and a
 * RecyclerView. initData wraps the subclass's adapter in a footer adapter that reports load-more
 * and retry, then starts an automatic refresh. A refresh resets pageIndex to 1, and each load asks
 * the presenter for a page through onSelected. The presenter answers through the PagedView
 * callbacks, which move pageIndex on when more pages remain and switch the state layout and
 * footer.
 */
package com.caldazo.yymw.base;

import am.widget.stateframelayout.StateFrameLayout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerFooterAdapter;
import com.caldazo.yymw.common.DataAdapter;
import com.caldazo.yymw.manager.ItemDividers;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.List;

/**
 * 接口 IndexCallback 作为默认约束p层
 */
public abstract class BaseListActivity<P extends ViewContracts.IndexCallback, T>
        extends MvpActivity<P>
        implements StateFrameLayout.OnStateClickListener,
        OnRefreshListener,
        BaseRecyclerFooterAdapter.OnLoadMoreListener,
        ViewContracts.PagedView<T> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    protected StateFrameLayout stateLayout;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected DataAdapter<T> adapter;
    /**
     * The next page to request. Example: a reload asks for page 1, a result with more pages sets
     * it to 2, and the following load-more asks for page 2.
     */
    protected int pageIndex = 1;

    /**
     * 获取toolbarTitle文字
     *
     * @return 标题
     */
    protected abstract String getTitleText();

    /**
     * 创建列表内容适配器
     *
     * @return adapter
     */
    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle(getTitleText());
        // The state layout is optional and null-checked throughout; the refresh layout and
        // RecyclerView must exist in the layout.
        stateLayout = (StateFrameLayout) findViewById(R.id.sfl);
        if (stateLayout != null)
            stateLayout.setOnStateClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // The wrapper adds the footer row and calls this activity back for load-more and retry.
        BaseRecyclerFooterAdapter<T> adapter = new BaseRecyclerFooterAdapter<>(createAdapter());
        adapter.setLoadMoreListener(this);
        this.adapter = adapter;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addItemDividers(recyclerView);
        // Starts the first load through the same automatic refresh as tapping the state layout,
        // which runs onRefresh, then reloadData, then page 1.
        onErrorClick((StateFrameLayout) null);
    }

    /**
     * 状态布局点击时触发刷新
     *
     * @param view StateFrameLayout
     */
    @Override
    public void onErrorClick(StateFrameLayout view) {
        // autoRefresh shows the pull header and calls onRefresh after a 1 ms delay.
        refreshLayout.autoRefresh(1);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {
        if (stateLayout != null)
            stateLayout.normal();
        // Closes the pull header opened by autoRefresh or by the user's gesture.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        if (stateLayout != null)
            stateLayout.empty();
        if (adapter != null)
            adapter.hideFooter();
    }

    @Override
    public void onPageError(int code, String msg) {
        if (stateLayout != null)
            stateLayout.error();
        if (adapter != null)
            adapter.hideFooter();
    }



    @Override
    public void onLoadMore(final StateFrameLayout view) {
        // Load-more and retry both request pageIndex, which already points past the last page
        // received.
        requestPage(pageIndex);
    }

    @Override
    public void onFooterRetry(StateFrameLayout view) {
        requestPage(pageIndex);
    }

    @Override
    public void onRefreshError(int code, String msg) {
        if (adapter != null)
            adapter.onLoadSuccess();
    }

    @Override
    public void hideEmpty() {
        if (adapter != null)
            adapter.onLoadError();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }

    @Override
    public void appendList(List<T> data, int count, boolean isHasMore) {
        // When the presenter reports no more pages, pageIndex stays where it is.
        if (isHasMore)
            pageIndex++;
        if (adapter != null)
            adapter.setData(data, isHasMore);
    }

    @Override
    public void refreshList(List<T> data, int count, boolean isHasMore) {
        if (isHasMore)
            pageIndex++;
        if (adapter != null)
            adapter.appendData(data, isHasMore);
    }

    /**
     * 在需要的地方手动请求数据
     *
     * @param page 页数
     */
    public void requestPage(int page) {
        // Nothing is requested while no presenter is attached.
        if (presenter != null) {
            presenter.onSelected(page);
        }
    }

    public void reloadData() {
        pageIndex = 1;
        requestPage(pageIndex);
    }

    protected void addItemDividers(RecyclerView recyclerView) {
        // Every list shares one default divider decoration; override this to change it or drop it.
        recyclerView.addItemDecoration(ItemDividers.defaultDecoration);
    }

}

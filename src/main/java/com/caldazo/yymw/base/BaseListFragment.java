/*
 * Fragment form of the paged list. createView inflates getLayoutResId and finds the state layout,
 * refresh layout and RecyclerView, and initViews, which runs from onActivityCreated, wires them
 * and starts an automatic refresh. A refresh resets pageIndex to 1, and load-more and retry
 * request the current pageIndex through the presenter's onSelected. The presenter reports back
 * through the PagedView callbacks, which advance pageIndex when more pages remain and update the
 * state layout and footer.
 */
package com.caldazo.yymw.base;

import am.widget.stateframelayout.StateFrameLayout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerFooterAdapter;
import com.caldazo.yymw.common.DataAdapter;
import com.caldazo.yymw.manager.ItemDividers;
import com.caldazo.yymw.mvp.MvpFragment;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.List;

/**
 * 带下拉刷新、加载更多和状态页的列表Fragment
 */
public abstract class BaseListFragment<P extends ViewContracts.IndexCallback, T>
        extends MvpFragment<P>
        implements StateFrameLayout.OnStateClickListener,
        OnRefreshListener,
        BaseRecyclerFooterAdapter.OnLoadMoreListener,
        ViewContracts.PagedView<T> {

    /**
     * Package-private so that classes in this package can reach the views directly.
     */
    StateFrameLayout stateLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private DataAdapter<T> adapter;
    /**
     * The next page to request: 1 after a reload, advanced only when a result says more pages
     * exist.
     */
    private int pageIndex = 1;

    /**
     * 创建列表样式
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return baseView
     */
    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        stateLayout = (StateFrameLayout) view.findViewById(R.id.sfl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }


    /**
     * 设定客制样式
     *
     * @return rid
     */
    protected int getLayoutResId() {
        // An overriding layout must keep the ids refreshLayout and recyclerView, which are used
        // without null checks; sfl is optional.
        return R.layout.layout_common_list;
    }

    /**
     * 创建列表内容适配器
     *
     * @return adapter
     */
    protected abstract DataAdapter<T> createAdapter();

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        if (stateLayout != null)
            stateLayout.setOnStateClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        // The subclass adapter is passed as a raw RecyclerView.Adapter to fit the wrapper's
        // constructor.
        BaseRecyclerFooterAdapter<T> adapter = new BaseRecyclerFooterAdapter<>((RecyclerView.Adapter) createAdapter());
        adapter.setLoadMoreListener(this);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // hostContext was set in onCreate, which always runs before onActivityCreated calls
        // initViews.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        addItemDividers(recyclerView);
        // The first load goes through the automatic refresh: onRefresh, then reloadData, then page
        // 1.
        onErrorClick((StateFrameLayout) null);
    }

    /**
     * 头部刷新,从第一页开始处理
     *
     * @param view StateFrameLayout
     */
    @Override
    public void onErrorClick(StateFrameLayout view) {
        refreshLayout.autoRefresh(1);
    }

    /**
     * 浮动加载  获取更多
     *
     * @param view StateFrameLayout
     */
    @Override
    public void onLoadMore(final StateFrameLayout view) {
        // The footer's load-more asks for pageIndex, already advanced past the last page received.
        requestPage(pageIndex);
    }

    /**
     * 错误考虑重试
     *
     * @param view StateFrameLayout，这个数据可能并没有什么用处
     */
    @Override
    public void onFooterRetry(StateFrameLayout view) {
        requestPage(pageIndex);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull gesture restarts paging from page 1.
        reloadData();
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {
        if (stateLayout != null)
            stateLayout.normal();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPageError(int code, String msg) {
        if (stateLayout != null)
            stateLayout.error();
        if (adapter != null)
            adapter.hideFooter();
    }

    @Override
    public void onRefreshError(int code, String msg) {
        if (adapter != null)
            adapter.onLoadSuccess();
    }

    @Override
    public void showEmpty() {
        if (stateLayout != null)
            stateLayout.empty();
        if (adapter != null)
            adapter.hideFooter();
    }

    @Override
    public void hideEmpty() {
        if (adapter != null)
            adapter.onLoadError();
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

    /**
     * Override to change or drop the shared default divider.
     */
    protected void addItemDividers(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(ItemDividers.defaultDecoration);
    }


}

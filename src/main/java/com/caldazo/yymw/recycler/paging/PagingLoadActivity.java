/*
 * Base activity that turns an adapter set in onCreate into a paging list. In onPostCreate it
 * creates the paging helper, which finds the refresh layout and RecyclerView, gives the list a
 * layout manager and wraps the adapter in a PagingFooterAdapter. It then registers this activity
 * as the page listener, applies the stored PageConfig and starts loading. PageConfig keeps
 * settings so they can be applied once the helper exists, and the footer switch reaches the list
 * only after the adapter has been wrapped.
 */
package com.caldazo.yymw.recycler.paging;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.recycler.loadmore.LoadMoreController;
import com.caldazo.yymw.recycler.loadmore.LoadMoreListener;
import com.caldazo.yymw.recycler.refresh.RefreshController;
import com.caldazo.yymw.recycler.refresh.RefreshListener;
import com.caldazo.yymw.utils.ThemeUtils;

public abstract class PagingLoadActivity<P> extends MvpActivity<P> implements PagingHelper {
    protected View refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Null until initRecyclerView wraps a non-null adapter; stays null if setAdapter was never
     * called.
     */
    public PagingFooterAdapter footerAdapter;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private PagingHelper pagingHelper;//分页工具。

    private PageConfig pageConfig = new PageConfig();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Building the helper here finds the views and wraps the adapter, so setAdapter must
        // already have run.
        if (pagingHelper == null) {
            pagingHelper = createPagingHelper();
        }
        pagingHelper.setOnPageLoadListener(this);
        applyPageConfig(pagingHelper, pageConfig);
        // loadingFooterShown defaults to false, so unless it was enabled earlier this removes the
        // footer row that the PagingFooterAdapter constructor added.
        setLoadFooterEnabled(pageConfig.loadingFooterShown);
        pagingHelper.startLoad();
    }

    public void setLoadFooterEnabled(boolean enabled) {
        pageConfig.loadingFooterShown = enabled;
        // Before the adapter is wrapped only the setting is stored; onPostCreate applies it
        // afterwards.
        if (footerAdapter != null) {
            footerAdapter.setLoadingFooter(enabled);
        }
    }

    /**
     * Call from onCreate, before onPostCreate builds the RecyclerView and wraps this adapter.
     */
    protected void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 创建Helper。
     *
     * @return PagingHelper。
     */
    @NonNull
    protected PagingHelper createPagingHelper() {
        refreshLayout = prepareRefreshLayout();
        recyclerView = prepareRecyclerView();
        // Views are prepared before the controllers are made, so each controller receives a view
        // that passed the type checks.
        RefreshController refreshController = new RefreshController(refreshLayout);
        LoadMoreController loadMoreController = new LoadMoreController(recyclerView);

        return new PagingPresenter(refreshController, loadMoreController);
    }

    @NonNull
    protected View prepareRefreshLayout() {
        View refreshLayout = findViewById(R.id.refreshLayout);
        if (refreshLayout instanceof SwipeRefreshLayout) {
            initSwipeRefreshLayout(((SwipeRefreshLayout) refreshLayout));
        } else if (!(refreshLayout instanceof SmartRefreshLayout)) {
            throw new IllegalStateException("prepareSwipeRefreshLayout() method return null");
        }
        return refreshLayout;
    }

    @NonNull
    protected RecyclerView prepareRecyclerView() {
        View recyclerView = findViewById(R.id.recyclerView);
        // A null result from findViewById also fails this check.
        if (!(recyclerView instanceof RecyclerView)) {
            throw new IllegalStateException("prepareRecyclerView() method return null");
        }
        initRecyclerView(((RecyclerView) recyclerView));
        return ((RecyclerView) recyclerView);
    }

    /**
     * 初始化SwipeRefreshLayout。
     *
     * @param swipeRefreshLayout SwipeRefreshLayout。
     */
    protected void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        styleSwipeRefreshLayout(swipeRefreshLayout);
    }

    protected void styleSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getAttrColor(this, R.attr.colorAccent));//设置调色方案。
        // The progress circle travels from -100 px to 64 dp converted to pixels, e.g. 192 px at
        // density 3.
        swipeRefreshLayout.setProgressViewOffset(false, -100, (int)(64 * getResources().getDisplayMetrics().density));
    }

    /**
     * 初始化RecyclerView。
     *
     * @param recyclerView RecyclerView。
     */
    protected void initRecyclerView(RecyclerView recyclerView) {
        // The same layout manager instance is kept in the field, so a second call reuses it.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        if (adapter != null) {
            recyclerView.setAdapter(wrapWithFooter(adapter));
        }
        onRecyclerViewReady(recyclerView);
    }

    protected void onRecyclerViewReady(RecyclerView recyclerView) {
        //子类复写
    }

    /**
     * 用{@link PagingFooterAdapter}包装Adapter。
     *
     * @param adapter RecyclerView.Adapter。
     * @return PagingFooterAdapter
     */
    protected RecyclerView.Adapter wrapWithFooter(RecyclerView.Adapter adapter) {
        // An adapter that is already a PagingFooterAdapter is used as is, so the footer is never
        // added twice.
        if (adapter instanceof PagingFooterAdapter) {
            footerAdapter = ((PagingFooterAdapter) adapter);
        } else {
            footerAdapter = new PagingFooterAdapter(adapter);
        }
        return footerAdapter;
    }

    @Override
    public void setOnRefreshListener(RefreshListener listener) {
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
    }

    /**
     * Left empty: the activity is the listener, and it is registered on pagingHelper in
     * onPostCreate rather than through this setter.
     */
    @Override
    public void setOnPageLoadListener(PageLoadListener pageLoadListener) {
    }

    private void applyPageConfig(PagingHelper helper, PageConfig config) {
        helper.setRefreshEnabled(config.refreshEnabled);
        helper.setLoadMoreEnabled(config.loadMoreEnabled);
        helper.setAutoLoadEnabled(config.autoLoadEnabled);
        helper.setHeaderEnabled(config.headerEnabled);
        helper.setFooterEnabled(config.footerEnabled);
        helper.setEmptyEnabled(config.emptyEnabled);

        // Availability is only pushed when turned off; otherwise the helper keeps whatever it
        // already has.
        if (!config.refreshAvailable) {
            helper.setRefreshAvailable(false);
        }
        if (!config.loadMoreAvailable) {
            helper.setLoadMoreAvailable(false);
        }
    }

    private class PageConfig {
        boolean refreshEnabled = true;
        boolean loadMoreEnabled = true;
        boolean autoLoadEnabled = true;
        boolean headerEnabled = true;
        boolean footerEnabled = true;
        boolean emptyEnabled = true;
        private boolean refreshAvailable = true;
        private boolean loadMoreAvailable = true;
        private boolean loadingFooterShown = false;
    }
}

/*
 * Wires a SearchResultActivity to its layout: it stores the search bar, search text, drop-down
 * menu, banner and app bar in the activity's fields. Clicks on the search bar and on the back
 * frame go to the activity's onViewClicked through debouncing listeners. Both clicks share that
 * one handler, so the activity must tell them apart by the view it receives. unbind may run only
 * once after construction; it nulls the five fields and removes both listeners.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.DropDownMenu;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
    protected T target;

    private View viewRlSearch;

    private View viewFlBack;

    @UiThread
    public SearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // rl_search is cast to LinearLayout for mLlSearch, so castView throws unless the layout
        // declares that view as a LinearLayout or one of its subclasses.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mLlSearch' and method 'onViewClicked'");
        target.mLlSearch = Utils.castView(view, R.id.rl_search, "field 'mLlSearch'", LinearLayout.class);
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        // fl_back has no field in the activity; viewFlBack is its only reference, kept so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        viewFlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlSearch = null;
        target.mTvSearch = null;
        target.mDropDownMenu = null;
        target.mBanner = null;
        target.mAppBar = null;

        // Listeners are cleared through the held views because the activity's fields were nulled
        // just above and fl_back never had one.
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewFlBack.setOnClickListener(null);
        viewFlBack = null;

        this.target = null;
    }
}

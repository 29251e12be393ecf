/*
 * Wires a SearchCityActivity2 to its layout: the constructor looks up the city list, the letter
 * dialog text view and the side bar by id, stores them in the activity's fields, and hooks the
 * close icon to the activity's onClick through a debouncing listener. unbind must run after
 * construction and only once; it clears those fields and the click listener so the activity no
 * longer holds its views.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.SideBar;

public class SearchCityActivity2_ViewBinding<T extends SearchCityActivity2> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the close icon, which has no field in
     * the activity.
     */
    private View viewIvClose;

    @UiThread
    public SearchCityActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with that id or the view has another type, and
        // the quoted field name goes into the error message.
        target.mRecyCity = Utils.findRequiredViewAsType(source, R.id.recy_city, "field 'mRecyCity'", RecyclerView.class);
        target.mContactDialog = Utils.findRequiredViewAsType(source, R.id.contact_dialog, "field 'mContactDialog'", TextView.class);
        target.mContactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'mContactSidebar'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyCity = null;
        target.mContactDialog = null;
        target.mContactSidebar = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

        this.target = null;
    }
}

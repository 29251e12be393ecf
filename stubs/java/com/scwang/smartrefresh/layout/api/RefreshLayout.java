// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the refresh
// layout's interface, with only the members this app uses.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Starts a refresh as if pulled, after {@code delayed} milliseconds: shows the header and calls the listener. */
    boolean autoRefresh(int delayed);

    /** Ends the running refresh and hides the header. */
    RefreshLayout finishRefresh();
}

/*
 * Pairs the serve-list view, which receives ServeBean pages, with a presenter driven by
 * IndexCallback selections.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.mvp.view.ListView2;
import com.caldazo.yymw.mvp.view.ViewContracts;

class SearchServeContract {
    interface ServeListView extends ListView2<ServeBean> {
    }

    interface ServeListPresenter extends ViewContracts.IndexCallback {
    }

}

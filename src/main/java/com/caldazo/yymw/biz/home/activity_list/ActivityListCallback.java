/*
 * Describes one activity-list page request. It fixes the page when created and, when ModelService
 * asks for the call, builds Api.activityList with the session token and the presenter's category.
 */
package com.caldazo.yymw.biz.home.activity_list;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ActivityListCallback implements ModelService.MethodCallback {

    private final int page;
    private final ActivityListPresenter presenter;

    private ActivityListCallback(ActivityListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ModelService.MethodCallback create(ActivityListPresenter presenter, int page) {
        return new ActivityListCallback(presenter, page);
    }

    @Override
    public Observable getApi(Api api) {
        // cateId is read from the presenter at call time, not copied at creation. The second
        // argument is always null.
        return api.activityList(UserSession.getToken(), null, page, presenter.cateId);
    }
}

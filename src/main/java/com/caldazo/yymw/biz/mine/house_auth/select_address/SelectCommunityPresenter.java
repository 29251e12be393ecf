/*
 * Runs the community search for the select-address screen. search asks UserInfoBiz for the
 * villages matching a city id and a name, applies the shared RxSchedulers transformer, and reports
 * the result to the view. Progress is shown before the request and hidden on both the success path
 * and the error path, so the indicator does not stay up after either outcome.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

/**
 * Presenter for the community search screen.
 */
class SelectCommunityPresenter extends BasePresenter<SelectAddressContract.View2> implements SelectAddressContract.Presenter {
    SelectCommunityPresenter(@NonNull SelectAddressContract.View2 selectAddressView) {
        super(selectAddressView);
    }

    @Override
    public void search(String cityId, String name) {
        view.showProgressMessage(null);
        UserInfoBiz.getVillageList(cityId, name)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    public void onVillagesLoaded(ArrayList<VillageBean> beans) throws Exception {
                        view.hideProgress();
                        view.showVillages(beans);
                    }

                    @Override
                    public void accept(Object t) throws Exception {
                        // The raw Consumer receives an Object, so the item is cast to the village
                        // list that the request emits.
                        onVillagesLoaded((ArrayList<VillageBean>) t);
                    }
                }, new Consumer() {
                    public void onLoadError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }

                    @Override
                    public void accept(Object t) throws Exception {
                        // The raw error item is cast back to Throwable before it is handed on.
                        onLoadError((Throwable) t);
                    }
                });
    }
}

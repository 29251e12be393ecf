/*
 * Presenter for the publish-room screen: it runs the network calls and reports results to the
 * view. Loading chains two requests, furniture then requirements, through small consumer classes:
 * RequiresLoadConsumer receives the furniture list and calls onFurnitureLoaded, which starts
 * loadRequires, and RequiresSuccessConsumer then shows both lists. One progress dialog spans both
 * requests and is hidden only by the final success or by whichever error handler fires.
 * publishRoom follows the same consumer pattern, while editRoom uses requestEntity with an inline
 * callback.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;

import java.util.ArrayList;

public class PublishPresenter extends BasePresenter<PublishListContract.View2> implements PublishListContract.Presenter {

    public PublishPresenter(@NonNull PublishListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadFurniture() {
        // Not closed when furniture arrives; RequiresSuccessConsumer or one of the two error
        // consumers closes it.
        view.showProgressMessage(null);
        UserInfoBiz.getFurniture()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RequiresLoadConsumer.create(this), FurnitureErrorConsumer.create(this));
    }

    // Lets the furniture consumer start the requirement request
    static void onFurnitureLoaded(PublishPresenter presenter, ArrayList<SelectBean2> furnitureBeans) {
        presenter.loadRequires(furnitureBeans);
    }

    /**
     * furnitureBeans is carried into the second request's handler so the view gets both lists in
     * one showList call.
     */
    private void loadRequires(ArrayList<SelectBean2> furnitureBeans) {
        // Runs only after the furniture request succeeded; if this request fails, the furniture
        // list is dropped and showList is never called.
        UserInfoBiz.getRequire()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RequiresSuccessConsumer.create(this, furnitureBeans), RequiresErrorConsumer.create(this));
    }

    @Override
    public void publishRoom(String type, String auth_id, String title, String rent, String room_num, String furniture_id, String requirement_id, String remarks, String is_auth, String contact, String contact_number, String property, String pat) {
        view.showProgressMessage(null);
        // All thirteen arguments go through unchanged and in order; PublishSuccessConsumer then
        // hides progress and passes the PublishBean to view.onPublishSuccess.
        UserInfoBiz.publishRoom(type, auth_id, title, rent, room_num, furniture_id, requirement_id, remarks, is_auth, contact, contact_number, property, pat)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(PublishSuccessConsumer.create(this), PublishErrorConsumer.create(this));
    }

    @Override
    public void editRoom(String auth_id,
                         String room_id,
                         String title,
                         String rent,
                         String type,
                         String img,
                         String furniture_id,
                         String requirement_id,
                         String remarks,
                         String is_auth,
                         String contact,
                         String contact_number,
                         String property,
                         String pat) {
        // The progress is closed (hideProgress) from onComplete below, not from the success path.
        view.showProgressMessage(null);
        // The token is read from UserSession when the lambda runs and the other arguments pass
        // through in the given order; here type comes after rent, unlike in publishRoom.
        this.requestEntity(api -> api.editRoom(UserSession.getToken(), auth_id, room_id, title, rent, type, img, furniture_id, requirement_id, remarks, is_auth, contact, contact_number, property, pat), PublishBean.class)
                .subscribe(new SimpleCallback<PublishBean>() {
                    @Override
                    protected void onSuccess(PublishBean data, String message, int status, int totalPage, boolean hasNext) {
                        // Delegates to the local onPublishSuccess, which forwards only data to the
                        // view; message, status, totalPage and hasNext are ignored.
                        this.onPublishSuccess(data, message, status, totalPage, hasNext);
                    }

                    protected void onPublishSuccess(PublishBean data, String message, int status, int totalPage,
                                                    boolean hasNext) {
                        PublishPresenter.this.view.onPublishSuccess(data);
                    }

                    @Override
                    public void onComplete() {
                        PublishPresenter.this.view.hideProgress();
                    }
                });
    }

}

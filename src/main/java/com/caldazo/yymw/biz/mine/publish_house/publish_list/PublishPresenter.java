package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;

import java.util.ArrayList;

/**
 * Loads the furniture and requirement option lists for the publish form, and sends new or edited
 * rooms.
 */
public class PublishPresenter extends BasePresenter<PublishListContract.View2> implements PublishListContract.Presenter {

    public PublishPresenter(@NonNull PublishListContract.View2 view) {
        super(view);
    }

    /**
     * Furniture loads first, and its success handler starts the requirements request. The loading
     * indicator stays up until both finish or one fails.
     */
    @Override
    public void loadFurniture() {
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
        UserInfoBiz.getRequire()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RequiresSuccessConsumer.create(this, furnitureBeans), RequiresErrorConsumer.create(this));
    }

    @Override
    public void publishRoom(String room_ids, String name, String location, String lease_type, String price, String size, String decoration_id, String facility_id, String furniture_id, String requirement_id, String picture_id, String phone, String remarks) {
        // Hidden again by PublishSuccessConsumer or PublishErrorConsumer.
        view.showProgressMessage(null);
        UserInfoBiz.publishRoom(room_ids, name, location, lease_type, price, size, decoration_id, facility_id, furniture_id, requirement_id, picture_id, phone, remarks)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(PublishSuccessConsumer.create(this), PublishErrorConsumer.create(this));
    }

    @Override
    public void editRoom(String room_id,
                         String name,
                         String location,
                         String lease_type,
                         String price,
                         String size,
                         String decoration_id,
                         String facility_id,
                         String furniture_id,
                         String requirement_id,
                         String picture_id,
                         String phone,
                         String room_ids,
                         String remarks) {
        // The progress is closed (hideProgress) from onComplete below, not from the success path.
        view.showProgressMessage(null);
        // Argument order differs from publishRoom: the token comes first and room_ids follows
        // phone.
        this.requestEntity(api -> api.editRoom(UserSession.getToken(), room_id, name, location, lease_type, price, size, decoration_id, facility_id, furniture_id, requirement_id, picture_id, phone, room_ids, remarks), PublishBean.class)
                .subscribe(new SimpleCallback<PublishBean>() {
                    @Override
                    protected void onSuccess(PublishBean o, String msg, int code, int position, boolean shouldLogout) {
                        this.onPublishSuccess(o, msg, code, position, shouldLogout);
                    }

                    protected void onPublishSuccess(PublishBean data, String msg, int code, int position,
                                                    boolean shouldLogout) {
                        PublishPresenter.this.view.onPublishSuccess(data);
                    }

                    @Override
                    public void onComplete() {
                        PublishPresenter.this.view.hideProgress();
                    }
                });
    }

}

/*
 * Loads the user's listings page by page and runs delete, auth-publish and status-change requests,
 * passing each result to the MyHouseContract.View2 it was built with. Each request is described by
 * a small MethodCallback that carries the page number or room id. requestList or requestEntity
 * turns it into an Observable, and the subscriber forwards success to a single view method.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.RoomStatBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 我的房源
 */

class MyHousePresenter extends BasePresenter<MyHouseContract.View2> implements MyHouseContract.Presenter {
    /**
     * BasePresenter keeps the view; the callbacks below reach it as view.
     */
    MyHousePresenter(@NonNull MyHouseContract.View2 view) {
        super(view);
    }

    @Override
    public void onSelected(int pageNumber) {
        // Each call builds a fresh request for pageNumber; the response is handed to onFirstPage
        // or onMorePage below.
        requestList(GetRoomsCallback.create(pageNumber))
                .subscribe(new PageCallback<ArrayList<MyHouseBean>>(pageNumber) {
                    @Override
                    protected void onMorePage(ArrayList<MyHouseBean> entities, int page, boolean hasMore) {
                        appendRooms(entities, page, hasMore);
                    }

                    @Override
                    protected void onFirstPage(ArrayList<MyHouseBean> entities, int page, boolean hasMore) {
                            showRooms(entities, page, hasMore);
                    }

                    protected void showRooms(ArrayList<MyHouseBean> rooms, int page, boolean hasMore) {
                        // The first page clears before showing, so a reload never keeps old rows
                        // (page here is the total page count, not the page number).
                        view.clearList();
                        view.appendList(rooms, page, hasMore);
                    }

                    protected void appendRooms(ArrayList<MyHouseBean> rooms, int page, boolean hasMore) {
                        // Later pages are added after the rows already shown (refreshList appends
                        // in BaseListActivity; appendList replaces).
                        view.refreshList(rooms, page, hasMore);
                    }
                });
    }

    public void deleteRoom(String id) {
        // Requested as plain Object because the reply data is not used: onSuccess ignores it and
        // only calls onDeleted.
        requestEntity(DeleteRoomCallback.create(id), Object.class)
                .subscribe(new SimpleCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
                        view.onDeleted();
                    }
                });
    }

    public void authPublish(String id) {
        // Parses the reply into PublishBean and hands it to onPublished; message, status and
        // paging values pass through showPublish but are unused there.
        requestEntity(AuthPublishCallback.create(id), PublishBean.class)
                .subscribe(new SimpleCallback<PublishBean>() {
                    @Override
                    protected void onSuccess(PublishBean data, String message, int status, int totalPage, boolean hasNext) {
                        showPublish(data, message, status, totalPage, hasNext);
                    }

                    protected void showPublish(PublishBean data, String message, int status, int totalPage, boolean hasNext) {
                        view.onPublished(data);
                    }
                });
    }

    public void changeStatus(String id) {
        // Same shape as authPublish, with the reply parsed into RoomStatBean and delivered to
        // onRoomStat.
        requestEntity(ChangeStatusCallback.create(id), RoomStatBean.class)
                .subscribe(new SimpleCallback<RoomStatBean>() {
                    @Override
                    protected void onSuccess(RoomStatBean data, String message, int status, int totalPage, boolean hasNext) {
                        showRoomStat(data, message, status, totalPage, hasNext);
                    }

                    protected void showRoomStat(RoomStatBean data, String message, int status, int totalPage, boolean hasNext) {
                        view.onRoomStat(data);
                    }
                });
    }
}

/*
 * Sends a room authentication form to the server and loads an existing room's details for editing.
 * Both requests go through BasePresenter.requestEntity, which parses the reply into the given
 * class and hands it to a SimpleCallback. submitAuth shows the server's message as a toast and
 * passes the returned string to view.showEntity. loadRoomDetail hands the parsed bean to
 * view.onDetailLoaded. Only the success path is handled here.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.support.annotation.NonNull;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.utils.ToastUtils2;

class AuthPresenter extends BasePresenter<AuthContract.AuthView> {

    AuthPresenter(@NonNull AuthContract.AuthView mView) {
        super(mView);
    }

    /**
     * Every field is sent as a string, in exactly the order authRoom declares them, so reordering
     * parameters silently shifts the form fields.
     */
    public void submitAuth(String villageId, String village, String doorNo, String acreage, String roomType, String orientation, String totalFloor, String floor, String buildYear, String elevator, String img, String villageInfo, String unit) {
        // The token is read from UserSession when the request is built. The img argument is
        // passed through unchanged as a string.
        requestEntity(api -> api.authRoom(UserSession.getToken(), villageId, village, doorNo, acreage, roomType, orientation, totalFloor, floor, buildYear, elevator, img, villageInfo, unit), String.class)
                .subscribe(new SimpleCallback<String>() {
                    @Override
                    protected void onSuccess(String data, String message, int status, int totalPage, boolean hasNext) {
                        showSubmitResult(data, message, status, totalPage, hasNext);
                    }

                    // Toasts the server message first, then gives the raw returned string to the
                    // view.
                    protected void showSubmitResult(String data, String message, int status, int totalPage, boolean hasNext) {
                        ToastUtils2.showToast(message);
                        view.showEntity(data);
                    }
                });
    }

    public void loadRoomDetail(String id) {
        // The request is built by EditRoomDetailCall, and the parsed RoomEditDetailBean goes
        // straight to view.onDetailLoaded.
        requestEntity(EditRoomDetailCall.create(id), RoomEditDetailBean.class)
                .subscribe(new SimpleCallback<RoomEditDetailBean>() {
                    @Override
                    protected void onSuccess(RoomEditDetailBean data, String message, int status, int totalPage, boolean hasNext) {
                        showRoomDetail(data, message, status, totalPage, hasNext);
                    }

                    // Only the bean is used; the status and paging values are ignored.
                    protected void showRoomDetail(RoomEditDetailBean data, String message, int status, int totalPage, boolean hasNext) {
                        view.onDetailLoaded(data);
                    }
                });
    }
}

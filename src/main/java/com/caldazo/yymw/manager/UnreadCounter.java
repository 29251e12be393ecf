/*
 * Refreshes the unread message count when a user is logged in. It requests the count through
 * UnreadMethodCallback, stores NumBean's number in UserSession and posts the
 * "update_push_unread_msg" event. Errors are ignored, so the previous count stays.
 */
package com.caldazo.yymw.manager;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.NumBean;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetCallback;
import com.caldazo.yymw.utils.EventBusUtils;

public class UnreadCounter {
    public static void fetchUnreadCount() {
        if (UserSession.isLoggedIn()) {
            ModelService.getEntity(UnreadMethodCallback.getInstance(), NumBean.class).subscribe(new NetCallback() {
                @Override
                protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
                    handleSuccess((NumBean) data, message, status, totalPage, hasNext);
                }

                protected void handleSuccess(NumBean result, String message, int status, int totalPage, boolean hasNext) {
                    // The count is saved before the event is posted, so a subscriber reacting to
                    // the event reads the new value.
                    UserSession.setUnreadMessage(result.getNum());
                    EventBusUtils.postStickyEventName("update_push_unread_msg");
                }

                @Override
                protected void onError(String error, int code) {

                }
            });
        }
    }
}

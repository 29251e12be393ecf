/*
 * Declares what MyHousePresenter may call on its screen: paged list display plus delete, publish,
 * status and clearList callbacks; Presenter adds nothing to IndexCallback.
 */
package com.caldazo.yymw.biz.mine.my_house;

import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.RoomStatBean;
import com.caldazo.yymw.mvp.view.ViewContracts;

public class MyHouseContract {
    interface View2 extends ViewContracts.PagedView<MyHouseBean> {

        void onDeleted();

        void onPublished(PublishBean bean);

        void onRoomStat(RoomStatBean bean);

        void clearList();
    }

    interface Presenter extends ViewContracts.IndexCallback {

    }
}

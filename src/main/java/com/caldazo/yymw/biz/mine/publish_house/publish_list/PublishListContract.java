package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

/**
 * Publish form contract: PublishPresenter loads the option lists and sends the room; the form
 * (PublishListFragment) shows them. Progress opens with showProgressMessage and closes with
 * hideProgress; errors go to ErrorHandler as a ToastView.
 */
interface PublishListContract {

    interface View2 extends ProgressView, ToastView {

        /**
         * Both option lists arrive together, furniture first.
         */
        void showList(ArrayList<SelectBean2> furnitureList, ArrayList<SelectBean2> requireList);

        /**
         * The server's PublishBean (order of a paid publish) or null.
         */
        void onPublishSuccess(PublishBean bean);
    }

    interface Presenter {

        void loadFurniture();

        void publishRoom(String type, String auth_id, String title, String rent, String room_num,
                         String furniture_id, String requirement_id, String remarks, String is_auth,
                         String contact, String contact_number, String property, String pat);

        void editRoom(String auth_id, String room_id, String title, String rent, String type,
                      String img, String furniture_id, String requirement_id, String remarks,
                      String is_auth, String contact, String contact_number, String property, String pat);
    }
}

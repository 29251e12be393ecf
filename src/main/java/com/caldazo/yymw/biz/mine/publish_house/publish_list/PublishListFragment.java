/*
 * Collects a house listing form and submits it as either a new listing or an edit. initViews
 * creates the list adapter with the category id and asks the presenter to load furniture; showList
 * then feeds the furniture and requirement choices, plus any edit data, into the adapter. initData
 * registers the adapter's callbacks. Publish validates the fields and calls publishRoom or
 * editRoom, and the two picker callbacks open PublishTypeSelectActivity, whose result is routed
 * back by request code. On success the fragment posts upMyHouse, then goes to payment or to a
 * success screen.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.bean.SelectBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.biz.mine.publish_house.publish_success.PublishSuccessActivity;
import com.caldazo.yymw.biz.mine.publish_house.publish_type.PublishTypeSelectActivity;
import com.caldazo.yymw.mvp.MvpFragment;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.FormValidator;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.ArrayList;

public class PublishListFragment extends MvpFragment<PublishListContract.Presenter> implements PublishListContract.View2 {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bg)
    LinearLayout mLl;

    private PublishListAdapter adapter;
    private String houseId;
    private String cateId;
    private String payType;
    /**
     * Set only by a sticky event carrying a RoomEditDetailBean. While it is non-null, the form
     * submits an edit of that room instead of a new listing.
     */
    private RoomEditDetailBean editDetail;

    @NonNull
    @Override
    protected PublishListContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onMessageStickyEvent(@NonNull EventMessage message) {
        if (message.data instanceof RoomEditDetailBean) {
            editDetail = (RoomEditDetailBean) message.data;
        }
        // All sticky events are removed, whatever their type, so the same edit data is not
        // delivered again.
        EventBusUtils.removeAllStickyEvents();
    }

    /**
     * The arguments are stored in a Bundle so they survive the fragment being recreated. onCreate
     * reads them back under the same keys.
     */
    public static PublishListFragment newInstance(String cateId, String houseId) {
        PublishListFragment f = new PublishListFragment();
        Bundle extras = new Bundle();
        extras.putString("cateId", cateId);
        extras.putString("houseId", houseId);
        f.setArguments(extras);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cateId and houseId stay null.
        if (getArguments() != null) {
            cateId = getArguments().getString("cateId");
            houseId = getArguments().getString("houseId");
        }
    }

    @Override
    public void showMessage2(String string) {
        ToastUtils2.showToastString(string);
    }

    @NonNull
    protected PublishListContract.Presenter newPresenter() {
        return new PublishPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publish_list, container, false);
    }

    @Override
    protected void initData() {
        // adapter is created in initViews, so this must run after initViews or the call fails on
        // null.
        adapter.setOnItemClickListener(new PublishListAdapter.OnPublishActionListener() {
            @Override
            public void onPublish(View view, String houseType, String title, String rent,
                                  String rooms, String devices, String requires, String remarks,
                                  String publishType, String landlordName, String landlordNumber, String estateType,String patState) {
                // Checks run in order and stop at the first failure, so only one toast shows.
                // Rooms, devices, remarks and estateType are not checked.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils2.showToastString("\u8bf7\u8f93\u5165\u623f\u5c4b\u6807\u9898");

                } else if (TextUtils.isEmpty(rent)) {
                    ToastUtils2.showToastString("\u8bf7\u8f93\u5165\u79df\u91d1");

                } else if (TextUtils.isEmpty(landlordName)) {
                    ToastUtils2.showToastString("\u8bf7\u8f93\u5165\u59d3\u540d");

                } else if (TextUtils.isEmpty(landlordNumber)) {
                    ToastUtils2.showToastString("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");

                } else if (!FormValidator.isMobile(landlordNumber)) {
                    // Reached only when the number is non-empty but FormValidator.isMobile rejects
                    // it.
                    ToastUtils2.showToastString("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");

                } else {
                    // payType is saved before either request so that onPublishSuccess, which runs
                    // later, can decide whether to go to payment.
                    payType = publishType;
                    // Edit passes editDetail's id and localImg and drops rooms. Publish passes
                    // rooms instead, and its first two arguments are houseType then houseId, the
                    // reverse of edit.
                    if (editDetail != null) {
                        // houseId still comes from the fragment arguments, while the room id comes
                        // from editDetail.
                        presenter.editRoom(houseId, editDetail.id, title, rent, houseType, editDetail.localImg,
                                devices, requires, remarks, publishType, landlordName, landlordNumber, estateType,patState);

                    } else {
                        presenter.publishRoom( houseType ,houseId, title, rent, rooms, devices, requires, remarks, publishType, landlordName, landlordNumber, estateType,patState);
                    }
                }
            }

            @Override
            public void onLeaseClick(View view, String title, String type) {
                // Request code 904 marks the lease picker. onActivityResult uses it to send the
                // chosen SelectBean to setLeaseSelection.
                Intent intent = new Intent(hostContext, PublishTypeSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                startActivityForResult(intent, 904);
            }

            @Override
            public void onTransactionClick(View view, String title, String type) {
                Intent intent = new Intent(hostContext, PublishTypeSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                // Request code 905 sends the picker's result to setTransactionSelection instead.
                startActivityForResult(intent, 905);
            }
        });
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        adapter = new PublishListAdapter(hostContext, cateId);
        mRecyclerView.setAdapter(adapter);
        // The list stays without choices until the presenter answers through showList.
        presenter.loadFurniture();
    }

    @Override
    public void showList(ArrayList<SelectBean2> furnitureList, ArrayList<SelectBean2> requireList) {
        // editDetail is set before the lists, so the adapter has the edit data when the choices
        // arrive. If no sticky event came, null is passed.
        adapter.setEditDetail(editDetail);
        adapter.setSelectLists(furnitureList, requireList);
    }

    @Override
    public void onPublishSuccess(PublishBean bean) {
        // Posted on every success, whether or not payment follows.
        EventBusUtils.postEventName("upMyHouse");
        // Payment opens only when a bean came back and the saved payType is 1. A null bean, or a
        // payType such as 0, goes to the success screen.
        if (bean != null && "1".equals(payType)) {
            // hostContext must be an Activity here, or the cast on the next line throws.
            ActivityNavigator.openPayment(hostContext, bean.getRoom_id(), bean.getOrder_id(), bean.getOrder_no(), bean.getMoney());
            ((Activity) hostContext).finish();
        } else {
            openActivity(PublishSuccessActivity.class, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // A cancelled picker leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 904) {
                // The picker returns its choice as a serializable SelectBean under the key type,
                // the same key used to send the type in.
                SelectBean selectBean = (SelectBean) data.getSerializableExtra("type");
                adapter.setLeaseSelection(selectBean);

            } else if (requestCode == 905) {
                SelectBean selectBean = (SelectBean) data.getSerializableExtra("type");
                adapter.setTransactionSelection(selectBean);
            }
        }
    }

}

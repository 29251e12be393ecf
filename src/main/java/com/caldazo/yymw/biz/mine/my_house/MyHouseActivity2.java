/*
 * Lists house entries with a manage mode for deleting several at once, and routes row taps to
 * detail, edit, payment or status-change flows. The adapter reports row events through one
 * listener. Actions needing confirmation call showPromptDialog with a code, 3 for status change
 * and 4 for delete, and onDialogConfirmed turns that code into a presenter call. onDeleted,
 * onPublished and onRoomStat apply results using the ids and row position saved when the action
 * began. EventBus messages named upMyHouse or room_auth_done call presenter.onSelected(1).
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.RoomStatBean;
import com.caldazo.yymw.biz.mine.auth.HouseAuthThirdActivity;
import com.caldazo.yymw.biz.mine.house_auth.params.HouseAuthParamsActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;

public class MyHouseActivity2 extends BaseListActivity<MyHousePresenter, MyHouseBean> implements MyHouseContract.View2 {
    @BindView(R.id.cb_manager)
    CheckBox mCbManager;
    @BindView(R.id.checkAllButton)
    CheckBox mCheckAllButton;
    @BindView(R.id.deleteView)
    LinearLayout mDeleteView;

    private MyHouseAdapter2 adapter;

    /**
     * Starts false and changes only through setManageMode, which also updates the button text, the
     * delete bar and the adapter.
     */
    private boolean manageMode;
    /**
     * Saved when a delete is confirmed, so onDeleted removes the ids that were sent to deleteRoom.
     */
    private String selectedIds;
    private String deleteId;
    /**
     * Row index from the latest onItemClickAt or onUpDownClick. onPublished and onRoomStat update
     * the row at this index, so they act on the most recently tapped row.
     */
    private int position;

    @NonNull
    @Override
    protected MyHousePresenter createPresenter() {
        // Goes through the protected newPresenter so a subclass can supply its own presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_house2;
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // manageMode is still false here, so this applies the normal state: the manage label, a
        // hidden delete bar, and the adapter out of select mode if it exists.
        setManageMode(manageMode);
    }

    @Override
    protected String getTitleText() {
        return "房屋资产";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new MyHouseAdapter2(this);
        setItemListener();
        return adapter;
    }

    private void setItemListener() {
        adapter.setOnItemClickListener(new MyHouseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MyHouseBean bean) {
                if (!manageMode) {

                    String is_publish = bean.getIs_publish();
                    bean.getOrder_id();
                    bean.getOrder_no();
                    bean.getStatus();
                    bean.getIs_pay();
                    String targetId = bean.getTargetId();
                    bean.getMoney();

                    // An is_publish of "1" opens the room detail. Any other value, null included,
                    // opens the editor with the same targetId.
                    if ("1".equals(is_publish)) {
                        ActivityNavigator.openRoomDetail(MyHouseActivity2.this, targetId);

                    } else {
                        ActivityNavigator.startHouseEdit(MyHouseActivity2.this, targetId);
                    }
                }
            }


            @Override
            public void onEditClick(View view, MyHouseBean bean) {
                // Published rows are edited by room id; others are edited by the bean's own id.
                if ("1".equals(bean.getIs_publish())) {
                    HouseAuthThirdActivity.startEdit(MyHouseActivity2.this, bean.getRoom_id());
                } else {
                    ActivityNavigator.startHouseEdit(MyHouseActivity2.this, bean.getId());
                }
            }

            @Override
            public void onItemClickAt(View view, MyHouseBean bean, int position) {
                MyHouseActivity2.this.position = position;
                // Only unpaid rows react. With order_id "0", authPublish is called and onPublished
                // opens payment when it arrives. Any other order_id opens payment at once with the
                // row's existing order.
                if ("0".equals(bean.getIs_pay())) {  //未支付
                    if ("0".equals(bean.getOrder_id())) {
                        presenter.authPublish(bean.getRoom_id());
                    } else {
                        ActivityNavigator.openPayment(MyHouseActivity2.this, bean.getRoom_id(), bean.getOrder_id(), bean.getOrder_no(), bean.getMoney());
                    }
                }
            }

            @Override
            public void onUpDownClick(View view, String targetId, String title, int position) {
                deleteId = targetId;
                MyHouseActivity2.this.position = position;
                // Code 3 makes confirmation call changeStatus with the deleteId saved above.
                showPromptDialog(title, 3);
            }

            @Override
            public void onSelectChanged(View view, boolean selectAll) {
                // Keeps the check-all box matching the adapter's report of whether all rows are
                // selected.
                mCheckAllButton.setChecked(selectAll);
            }
        });
    }


    @Override
    protected void onDialogConfirmed(int action) {
        switch (action) {
            case 3:
                presenter.changeStatus(deleteId);
                break;
            case 4:
                selectedIds = adapter.getCheckedIds();
                presenter.deleteRoom(adapter.getCheckedIds());
                break;
        }
    }


    @Override
    public void clearList() {
        adapter.clear();
    }

    public void hideManageButton() {
        mCbManager.setVisibility(View.GONE);
    }

    public void showManageButton() {
        mCbManager.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDeleted() {
        // If removing the saved ids empties the list, manage mode is switched off and its button
        // hidden.
        adapter.removeByIds(selectedIds);
        if (adapter.getItemCount() == 0) {
            mCbManager.setChecked(false);
            setManageMode(false);
            hideManageButton();
        }
        showMessage("删除房源成功");
    }

    @Override
    public void onPublished(PublishBean bean) {
        // Records the returned order on the row at position, then opens payment with that order.
        adapter.updateOrder(bean, position);
        ActivityNavigator.openPayment(this, bean.getRoom_id(), bean.getOrder_id(), bean.getOrder_no(), bean.getMoney());
    }

    @Override
    public void onRoomStat(RoomStatBean bean) {
        adapter.updateStatus(bean.getStatus(), position);
    }

    @OnClick({R.id.toolbar_btn_add, R.id.checkAllButton, R.id.tv_delete, R.id.cb_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_add:
                openActivity(HouseAuthParamsActivity.class, false);
                break;
            case R.id.checkAllButton:
                if (adapter != null) {
                    adapter.setAllChecked(mCheckAllButton.isChecked());
                }
                break;
            case R.id.tv_delete:
                // The confirm dialog appears only when at least one row is checked; with none, the
                // tap does nothing.
                if (adapter.getCheckedCount() != 0) {
                    showPromptDialog("您确定要删除房源吗？", 4);
                }
                break;
            case R.id.cb_manager:
                setManageMode(mCbManager.isChecked());
                break;
        }
    }


    @NonNull
    protected MyHousePresenter newPresenter() {
        return new MyHousePresenter(this);
    }


    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        if (event.isNameEqual("upMyHouse") ||
                event.isNameEqual("room_auth_done")
                ) {
            presenter.onSelected(1);
        }
    }


    public void setManageMode(boolean manageMode) {

        if (manageMode) {
            mCbManager.setText(R.string.finish);
        } else {
            mCbManager.setText(R.string.manage);
        }
        this.manageMode = manageMode;
        if (manageMode) {
            mDeleteView.setVisibility(View.VISIBLE);
        } else {
            mDeleteView.setVisibility(View.GONE);
        }

        // adapter is null until createAdapter runs, so earlier calls change only the button and
        // the delete bar.
        if (adapter != null) {
            adapter.setSelectMode(manageMode);
        }
    }
}

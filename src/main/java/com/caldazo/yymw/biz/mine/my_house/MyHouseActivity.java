/*
 * Lists the user's houses and handles actions on them: editing, opening details, paying for or
 * publishing a listing, changing a room's status, and deleting checked rooms in manage mode. Row
 * clicks save the row index in clickedPosition before calling the presenter, and its callbacks
 * onPublished and onRoomStat then update that saved row. The awaitingResult flag is set by user
 * actions and cleared by appendList. Messages and the progress indicator only show while that flag
 * is set, so plain list loads stay quiet.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

import java.util.List;

public class MyHouseActivity extends BaseListActivity<MyHousePresenter, MyHouseBean> implements MyHouseContract.View2 {
    /**
     * 是否有待回应
     */
    private boolean awaitingResult = false;
    private MyHouseAdapter houseAdapter;
    /**
     * Row index shared between the click handlers and the presenter callbacks that update that
     * row.
     */
    private int clickedPosition;
    /**
     * Whether rows can be checked for deletion; it is set only through setManageMode.
     */
    private boolean manageMode;
    private String selectedIds;
    /**
     * Room picked in onUnderClick, used when dialog 3 is confirmed.
     */
    private String selectedRoomId;

    @BindView(R.id.toolbar_btn_add)
    FrameLayout mBtnAdd;
    @BindView(R.id.cb_manager)
    CheckBox mCbManager;
    @BindView(R.id.deleteView)
    LinearLayout mDeleteView;
    @BindView(R.id.checkAllButton)
    CheckBox mCheckAllButton;

    @NonNull
    @Override
    protected MyHousePresenter createPresenter() {
        return createMyHousePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_house2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Applies the starting mode, false unless changed earlier, which hides the delete bar and
        // sets the toggle's label.
        setManageMode(manageMode);
    }

    @Override
    protected String getTitleText() {
        return "房屋资产";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // houseAdapter must be assigned before setupAdapterListeners(), which registers its listeners
        // on it.
        houseAdapter = new MyHouseAdapter(this);
        setupAdapterListeners();
        return houseAdapter;
    }

    private void setupAdapterListeners() {
        houseAdapter.setOnItemClickListener(new MyHouseAdapter.OnItemClickListener() {
            @Override
            public void onEditClick(View view, MyHouseBean bean) {
                // A published room ("1") goes to the third authentication step by room id; any
                // other goes to the house editor by the record's own id.
                if ("1".equals(bean.getIs_publish())) {
                    HouseAuthThirdActivity.startEdit(MyHouseActivity.this, bean.getRoom_id());
                } else {
                    ActivityNavigator.startHouseEdit(MyHouseActivity.this, bean.getId());
                }
            }

            @Override
            public void onItemClick(View view, MyHouseBean bean) {
                // A row tap opens nothing in manage mode. Outside it, both branches use
                // getTargetId: a published room opens its detail page and any other opens the
                // editor.
                if (!manageMode) {
                    String publish = bean.getIs_publish();
                    bean.getOrder_id();
                    bean.getOrder_no();
                    bean.getStatus();
                    bean.getIs_pay();
                    String room_id = bean.getTargetId();
                    bean.getMoney();
                    if ("1".equals(publish)) {
                        ActivityNavigator.openRoomDetail(MyHouseActivity.this, room_id);
                    } else {
                        ActivityNavigator.startHouseEdit(MyHouseActivity.this, room_id);
                    }
                }
            }

            @Override
            public void onLabelsClick(View view, MyHouseBean bean, int position) {
                // Marks an action as pending so the presenter's progress and messages show, and
                // saves the row for onPublished.
                awaitingResult = true;
                clickedPosition = position;
                String is_pay = bean.getIs_pay();
                // Only unpaid rows act. With order id "0" the presenter publishes the room and
                // onPublished opens payment afterwards; any other id, e.g. "42", opens payment for
                // that order directly.
                if ("0".equals(is_pay)) {
                    String order_id = bean.getOrder_id();
                    String room_id = bean.getRoom_id();
                    if ("0".equals(order_id)) {
                        presenter.authPublish(room_id);
                    } else {
                        String order_no = bean.getOrder_no();
                        String money = bean.getMoney();
                        ActivityNavigator.openPayment(MyHouseActivity.this, room_id, order_id, order_no, money);
                    }
                }
            }

            @Override
            public void onUnderClick(View view, String roomId, String statusDesc, int position) {
                selectedRoomId = roomId;
                clickedPosition = position;
                // Dialog id 3 marks this as the status-change prompt handled in onDialogConfirmed.
                showPromptDialog(statusDesc, 3);
            }

            @Override
            public void onSelectCountChanged(boolean hasChecked) {
                // Keeps the check-all box in step with whether any row is checked.
                mCheckAllButton.setChecked(hasChecked);
            }
        });
    }

    @Override
    protected void onDialogConfirmed(int id) {
        // Both confirmed actions call the presenter, so its progress and messages should show.
        awaitingResult = true;
        switch (id) {
            case 3:
                presenter.changeStatus(selectedRoomId);
                break;
            case 4:
                // Id 4 is the delete prompt raised from the delete bar; the adapter supplies the
                // checked room ids as one string.
                selectedIds = houseAdapter.getCheckedIds();
                presenter.deleteRoom(houseAdapter.getCheckedIds());
                break;
        }
    }

    @Override
    public void clearList() {
        houseAdapter.hideFooter();
    }

    @Override
    public void onDeleted() {
        // Reloads the list so the deleted rooms disappear, then confirms the deletion.
        reloadData();
        showMessageDialog("删除房源成功");
    }

    @Override
    public void onPublished(PublishBean bean) {
        // Stores the new order on the row saved in onLabelsClick, then opens payment for it.
        houseAdapter.updatePublishInfo(bean, clickedPosition);
        ActivityNavigator.openPayment(this, bean.getRoom_id(), bean.getOrder_id(), bean.getOrder_no(), bean.getMoney());
    }

    @Override
    public void onRoomStat(RoomStatBean bean) {
        // Writes the new status onto the row saved in onUnderClick.
        houseAdapter.updateStatus(bean.getStatus(), clickedPosition);
    }

    @OnClick({R.id.toolbar_btn_add, R.id.tv_delete, R.id.checkAllButton, R.id.cb_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAllButton:
                if (houseAdapter != null) {
                    // Checks or unchecks every row to match the box's new state.
                    houseAdapter.checkAll(mCheckAllButton.isChecked());
                }
                break;
            case R.id.tv_delete:
                // The delete prompt appears only when at least one row is checked.
                if (houseAdapter.getCheckedCount() != 0) {
                    showPromptDialog("您确定要删除房源吗？", 4);
                }
                break;
            case R.id.cb_manager:
                setManageMode(mCbManager.isChecked());
                break;
            case R.id.toolbar_btn_add:
                openActivity(HouseAuthParamsActivity.class, false);
                break;
        }
    }

    @NonNull
    protected MyHousePresenter createMyHousePresenter() {
        return new MyHousePresenter(this);
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        // Either event makes the presenter load again through onSelected(1).
        if (event.isNameEqual("upMyHouse")
                || event.isNameEqual("room_auth_done")) {
            ((MyHousePresenter) this.presenter).onSelected(1);
        }
    }

    public void setManageMode(boolean isManageMode) {
        if (isManageMode) {
            mCbManager.setText(R.string.finish);
        } else {
            mCbManager.setText(R.string.manage);
        }
        manageMode = isManageMode;
        if (isManageMode) {
            // The delete bar shows only in manage mode.
            mDeleteView.setVisibility(View.VISIBLE);
        } else {
            mDeleteView.setVisibility(View.GONE);
        }
        // The adapter may not exist yet, so its select mode is switched only when it is present.
        if (houseAdapter != null) {
            houseAdapter.setSelectMode(isManageMode);
        }
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        // Shows the manage toggle again after showEmpty may have hidden it.
        if (this.mCbManager != null) {
            this.mCbManager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // An empty list leaves manage mode and hides the toggle, since there is nothing to check.
        houseAdapter.hideFooter();
        super.showEmpty();
        setManageMode(false);
        if (this.mCbManager != null) {
            this.mCbManager.setChecked(false);
            this.mCbManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String s) {
        // Drops messages unless a user action is waiting for its result.
        if (awaitingResult) {
            super.showMessage(s);
        }
    }

    @Override
    public void showLoading() {
        // Background loads show no progress; only a pending action does.
        if (awaitingResult) {
            showProgressMessage(null);
        }
    }

    @Override
    public void appendList(List list, int page, boolean canLoadMore) {
        // An arriving list ends the pending action, so later loads stay quiet until the next user
        // action.
        awaitingResult = false;
        super.appendList(list, page, canLoadMore);
    }
}

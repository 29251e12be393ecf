/*
 * Shows the user's collected rooms as a paged list and lets them delete several at once. The
 * manage box toggles a mode that shows the delete bar and the adapter's check boxes. Confirming
 * the delete prompt sends the checked ids through the presenter, and onDeleteSuccess reloads the
 * list. A collection-update event only marks the list stale, and the reload waits for the next
 * onResume.
 */
package com.caldazo.yymw.biz.mine.collections;

import android.content.Context;
import android.content.Intent;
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
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;

public class CollectionActivity extends BaseListActivity<CollectionPresenter, CollectBean> implements CommonViewHolder.ItemListener,
    CollectionContract.View2<CollectBean> {

  @BindView(R.id.toolbar_btn_add) FrameLayout mBtnAdd;
  @BindView(R.id.cb_manager) CheckBox mCbManager;
  @BindView(R.id.checkAllButton) CheckBox mCheckAllButton;
  @BindView(R.id.deleteView) LinearLayout mDeleteView;
  /**
   * Built with the activity, so createAdapter and setManageMode always act on the same instance.
   */
  private final CollectionAdapter collectionAdapter = new CollectionAdapter();
  /**
   * Starts false, and initData applies it, so the screen opens out of manage mode.
   */
  private boolean managing;
  private String selectedIds;
  /**
   * Set by the update event and cleared in onResume, so several events before the screen returns
   * cause a single reload.
   */
  private boolean needRefresh = false;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, CollectionActivity.class));
  }

  @NonNull protected CollectionPresenter newPresenter() {
    return new CollectionPresenter(this);
  }

  @NonNull @Override protected CollectionPresenter createPresenter() {
    return newPresenter();
  }

  @Override protected String getTitleText() {
    return "我的收藏";
  }

  @Override protected RecyclerView.Adapter createAdapter() {
    collectionAdapter.setOnItemClickListener(this);
    return collectionAdapter;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_collection;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mBtnAdd.setVisibility(View.GONE);
    setManageMode(managing);
  }

  @Override public void onItemClick(View view, BaseCommonBean item) {
    ActivityNavigator.openRoomDetail(this, item.getId());
  }

  /**
   * The adapter calls this on every bind; the check-all box is checked only when the checked count
   * equals the adapter's item count.
   */
  @Override public void onCheckChanged() {
    mCheckAllButton.setChecked(collectionAdapter.getCheckedCount() == collectionAdapter.getItemCount());
  }

  @OnClick({ R.id.tv_delete, R.id.checkAllButton, R.id.cb_manager })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_delete:
        // The prompt appears only while at least one item is checked, which getCheckedIds relies
        // on.
        if (collectionAdapter.getCheckedCount() != 0) {
          showPromptDialog("您确定要删除吗？", 1);
        }
        break;
      case R.id.checkAllButton:
        boolean checked = mCheckAllButton.isChecked();
        // Applies the box's new state to every item, so tapping it while all are checked clears
        // them all.
        collectionAdapter.selectAll(checked);
        break;
      case R.id.cb_manager:
        boolean flag = mCbManager.isChecked();
        setManageMode(flag);
        break;
    }
  }

  @Override protected void onDialogConfirmed(int what) {
    switch (what) {
      // 1: delete confirmation dialog
      case 1:
        // The ids are read when the user confirms, so checks changed while the prompt was open are
        // included.
        selectedIds = collectionAdapter.getCheckedIds();
        showLoadingDialog();
        presenter.cancelCollect(selectedIds);
        break;
      default:
        break;
    }
  }

  @Override public void onDeleteSuccess() {
    // The list is fetched again rather than edited in place.
    reloadData();
    hideLoadingDialog();
    showMessageDialog("删除成功");
  }

  @Override protected void onResume() {
    super.onResume();
    if (needRefresh) {
      needRefresh = false;
      reloadData();
    }
  }

  @Override public void onRefreshEnd() {
    super.onRefreshEnd();
    // showEmpty hides the manage box, so it is shown again once a refresh ends.
    if (mCbManager != null) {
      mCbManager.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showEmpty() {
    // Leaving manage mode also clears every check through the adapter, and the box is unchecked to
    // match its label.
    collectionAdapter.hideFooter();
    super.showEmpty();
    setManageMode(false);
    if (mCbManager != null) {
      mCbManager.setChecked(false);
      mCbManager.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps the label, the delete bar and the adapter in one mode; each view is null-checked, so
   * this runs whether or not the bindings are in place.
   */
  protected void setManageMode(boolean manageMode) {
    if (mCbManager != null) {
      if (manageMode) {
        mCbManager.setText(R.string.finish);
      } else {
        mCbManager.setText(R.string.manage);
      }
    }
    managing = manageMode;
    if (mDeleteView != null) {
      if (manageMode) {
        mDeleteView.setVisibility(View.VISIBLE);
      } else {
        mDeleteView.setVisibility(View.GONE);
      }
    }
    if (collectionAdapter != null) {
      collectionAdapter.setManageMode(manageMode);
    }
  }

  @Override public void onMessageEvent(@NonNull EventMessage event) {
    if (event.isNameEqual("update_collection")) {
      needRefresh = true;
    }
  }
}

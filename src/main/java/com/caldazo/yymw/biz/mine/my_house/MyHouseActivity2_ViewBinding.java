/*
 * Extends the base list binding. After super binds its own views, it binds the manage and
 * check-all checkboxes and the delete bar. It routes clicks from four views (manage, check-all,
 * toolbar add, delete) to onViewClicked through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. The clickable views are kept in fields so unbind can detach their listeners,
 * which drops the views' references to the activity.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseListActivity_ViewBinding;

public class MyHouseActivity2_ViewBinding<T extends MyHouseActivity2> extends BaseListActivity_ViewBinding<T> {
  private View cbManagerView;
  private View checkAllView;
  private View addView;
  private View deleteView;

  @UiThread
  public MyHouseActivity2_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener. The description string names both in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.cb_manager, "field 'mCbManager' and method 'onViewClicked'");
    target.mCbManager = Utils.castView(view, R.id.cb_manager, "field 'mCbManager'", CheckBox.class);
    cbManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'mDeleteView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkAllButton, "field 'mCheckAllButton' and method 'onViewClicked'");
    target.mCheckAllButton = Utils.castView(view, R.id.checkAllButton, "field 'mCheckAllButton'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toolbar_btn_add and tv_delete are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is read into a local before super.unbind runs, and the fields below are cleared
    // through that local.
    super.unbind();

    target.mCbManager = null;
    target.mDeleteView = null;
    target.mCheckAllButton = null;

    cbManagerView.setOnClickListener(null);
    cbManagerView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    addView.setOnClickListener(null);
    addView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

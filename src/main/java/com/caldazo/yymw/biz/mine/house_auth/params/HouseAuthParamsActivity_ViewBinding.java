/*
 * Connects the views of a form to fields of HouseAuthParamsActivity and routes every click on its
 * fourteen tappable views to the activity's single onViewClicked(View). The constructor looks each
 * view up under one root view and stores it in the activity. For clickable views it also keeps the
 * view in a field here and attaches a debounced listener. unbind() reverses this: it nulls the
 * activity's view fields, detaches every listener it attached, then drops the activity reference.
 * Binding must finish before the activity reads any bound field, and unbind may run only once,
 * because a second call throws.
 */
package com.caldazo.yymw.biz.mine.house_auth.params;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

/**
 * T lets a subclass of the activity be bound with the same code, since only the fields and
 * onViewClicked declared on HouseAuthParamsActivity are touched.
 */
public class HouseAuthParamsActivity_ViewBinding<T extends HouseAuthParamsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind uses its null state to detect
   * a repeated call.
   */
  protected T activity;

  /**
   * Each View field from here to nextButton holds a clickable view only so that unbind can detach
   * its listener after the activity's own reference has been cleared.
   */
  private View addressRow;

  private View doorRow;

  private View towardRow;

  private View buildSRow;

  /**
   * The elevator label and its radio button are held separately because both are made clickable,
   * so each needs its own listener removed.
   */
  private View elevator1Text;

  private View elevator1Radio;

  private View elevator2Text;

  private View elevator2Radio;

  private View propertyRow;

  private View buildRow;

  private View equityRow;

  private View deliveryRow;

  private View generalRow;

  private View nextButton;

  @UiThread
  public HouseAuthParamsActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;
    // clickable child views are looked up into this local so the root view stays the search source
    View target;

    // Toolbar and title views are bound as plain fields; the activity gets them, but they get no
    // listener here.
    activity.mToolbarBtnBack = Utils.findRequiredViewAsType(view, R.id.toolbar_btn_back, "field 'mToolbarBtnBack'", ImageView.class);
    activity.mToolbarTitleLast = Utils.findRequiredViewAsType(view, R.id.toolbar_title_last, "field 'mToolbarTitleLast'", TextView.class);
    activity.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    activity.mToolbarBtnSave = Utils.findRequiredViewAsType(view, R.id.toolbar_btn_save, "field 'mToolbarBtnSave'", TextView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    activity.mTvTitle1 = Utils.findRequiredViewAsType(view, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    activity.mTvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Clickable views take two steps. findRequiredView returns an untyped View that is kept for
    // unbind, and castView checks the type before storing it in the activity. Because the
    // description names both the field and onViewClicked, a failure message points to either one.
    target = Utils.findRequiredView(view, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    activity.mRlAddress = Utils.castView(target, R.id.rl_address, "field 'mRlAddress'", LinearLayout.class);
    addressRow = target;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a fast double tap reaches onViewClicked once. All fourteen listeners call that
    // same method, which has to tell the views apart by the id of v.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The area input, its unit label and its row container are bound without a listener, so taps
    // on this row do not reach onViewClicked.
    activity.mEtArea = Utils.findRequiredViewAsType(view, R.id.et_area, "field 'mEtArea'", EditText.class);
    activity.mTvAreaUnit = Utils.findRequiredViewAsType(view, R.id.tv_area_unit, "field 'mTvAreaUnit'", TextView.class);
    activity.mRlArea = Utils.findRequiredViewAsType(view, R.id.rl_area, "field 'mRlArea'", LinearLayout.class);
    activity.mTvDoorModel = Utils.findRequiredViewAsType(view, R.id.tv_door_model, "field 'mTvDoorModel'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_door, "field 'mRlDoor' and method 'onViewClicked'");
    activity.mRlDoor = Utils.castView(target, R.id.rl_door, "field 'mRlDoor'", LinearLayout.class);
    doorRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mTvToward = Utils.findRequiredViewAsType(view, R.id.tv_toward, "field 'mTvToward'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_toward, "field 'mRlToward' and method 'onViewClicked'");
    activity.mRlToward = Utils.castView(target, R.id.rl_toward, "field 'mRlToward'", LinearLayout.class);
    towardRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The floor and total-floor inputs are both plain EditText fields; nothing here links or
    // validates them.
    activity.mEtFloor = Utils.findRequiredViewAsType(view, R.id.et_floor, "field 'mEtFloor'", EditText.class);
    activity.mEtFloorTotal = Utils.findRequiredViewAsType(view, R.id.et_floor_total, "field 'mEtFloorTotal'", EditText.class);
    activity.mRlFloor = Utils.findRequiredViewAsType(view, R.id.rl_floor, "field 'mRlFloor'", LinearLayout.class);
    activity.mTvBuildS = Utils.findRequiredViewAsType(view, R.id.tv_build_s, "field 'mTvBuildS'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_build_s, "field 'mRlBuildS' and method 'onViewClicked'");
    activity.mRlBuildS = Utils.castView(target, R.id.rl_build_s, "field 'mRlBuildS'", LinearLayout.class);
    buildSRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The label and the radio button for the first elevator option each get a listener. Tapping
    // either one calls onViewClicked, with the label or the radio button as v.
    target = Utils.findRequiredView(view, R.id.tv_elevator1, "field 'mTvElevator1' and method 'onViewClicked'");
    activity.mTvElevator1 = Utils.castView(target, R.id.tv_elevator1, "field 'mTvElevator1'", TextView.class);
    elevator1Text = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.rb_elevator1, "field 'mRbElevator1' and method 'onViewClicked'");
    activity.mRbElevator1 = Utils.castView(target, R.id.rb_elevator1, "field 'mRbElevator1'", RadioButton.class);
    elevator1Radio = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.tv_elevator2, "field 'mTvElevator2' and method 'onViewClicked'");
    activity.mTvElevator2 = Utils.castView(target, R.id.tv_elevator2, "field 'mTvElevator2'", TextView.class);
    elevator2Text = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.rb_elevator2, "field 'mRbElevator2' and method 'onViewClicked'");
    activity.mRbElevator2 = Utils.castView(target, R.id.rb_elevator2, "field 'mRbElevator2'", RadioButton.class);
    elevator2Radio = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The RadioGroup gets no change listener. Selection changes that do not come from a click on
    // one of the two bound radio buttons are therefore not reported through onViewClicked.
    activity.mRgElevator = Utils.findRequiredViewAsType(view, R.id.rg_elevator, "field 'mRgElevator'", RadioGroup.class);
    activity.mRlElevator = Utils.findRequiredViewAsType(view, R.id.rl_elevator, "field 'mRlElevator'", LinearLayout.class);
    activity.mTvTitle2 = Utils.findRequiredViewAsType(view, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    activity.mTvProperty = Utils.findRequiredViewAsType(view, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_property, "field 'mRlProperty' and method 'onViewClicked'");
    activity.mRlProperty = Utils.castView(target, R.id.rl_property, "field 'mRlProperty'", LinearLayout.class);
    propertyRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mTvBuild = Utils.findRequiredViewAsType(view, R.id.tv_build, "field 'mTvBuild'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_build, "field 'mRlBuild' and method 'onViewClicked'");
    activity.mRlBuild = Utils.castView(target, R.id.rl_build, "field 'mRlBuild'", LinearLayout.class);
    buildRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mTvEquity = Utils.findRequiredViewAsType(view, R.id.tv_equity, "field 'mTvEquity'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_equity, "field 'mRlEquity' and method 'onViewClicked'");
    activity.mRlEquity = Utils.castView(target, R.id.rl_equity, "field 'mRlEquity'", LinearLayout.class);
    equityRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The green input, percent label, volume input and their rows are bound without listeners,
    // like the other text-entry rows.
    activity.mEtGreen = Utils.findRequiredViewAsType(view, R.id.et_green, "field 'mEtGreen'", EditText.class);
    activity.mTvPercent = Utils.findRequiredViewAsType(view, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    activity.mRlGreen = Utils.findRequiredViewAsType(view, R.id.rl_green, "field 'mRlGreen'", LinearLayout.class);
    activity.mEtVolume = Utils.findRequiredViewAsType(view, R.id.et_volume, "field 'mEtVolume'", EditText.class);
    activity.mRlVolume = Utils.findRequiredViewAsType(view, R.id.rl_volume, "field 'mRlVolume'", LinearLayout.class);
    activity.mTvDelivery = Utils.findRequiredViewAsType(view, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_delivery, "field 'mRlDelivery' and method 'onViewClicked'");
    activity.mRlDelivery = Utils.castView(target, R.id.rl_delivery, "field 'mRlDelivery'", LinearLayout.class);
    deliveryRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mEtDevelope = Utils.findRequiredViewAsType(view, R.id.et_develope, "field 'mEtDevelope'", EditText.class);
    activity.mRlDevelope = Utils.findRequiredViewAsType(view, R.id.rl_develope, "field 'mRlDevelope'", LinearLayout.class);
    activity.mTvGeneral = Utils.findRequiredViewAsType(view, R.id.tv_general, "field 'mTvGeneral'", TextView.class);
    target = Utils.findRequiredView(view, R.id.rl_general, "field 'mRlGeneral' and method 'onViewClicked'");
    activity.mRlGeneral = Utils.castView(target, R.id.rl_general, "field 'mRlGeneral'", LinearLayout.class);
    generalRow = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The next button uses the same shared handler as the picker rows, so onViewClicked also
    // decides what happens on submit.
    target = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    activity.mBtnNext = Utils.castView(target, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextButton = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // These last three inputs are looked up from the root like every other view, so binding them
    // after the button does not depend on the earlier steps.
    activity.mEtFee = Utils.findRequiredViewAsType(view, R.id.et_fee, "field 'mEtFee'", EditText.class);
    activity.mEtCompany = Utils.findRequiredViewAsType(view, R.id.et_company, "field 'mEtCompany'", EditText.class);
    activity.mEtLd = Utils.findRequiredViewAsType(view, R.id.et_ld, "field 'mEtLd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the guard and all the field writes use one reference before
    // this.activity is cleared at the end.
    T activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");


    // After this block every view field on the activity is null, so any activity code that runs
    // after unbind and touches them gets a NullPointerException.
    activity.mToolbarBtnBack = null;
    activity.mToolbarTitleLast = null;
    activity.mToolbarTitle = null;
    activity.mToolbarBtnSave = null;
    activity.mToolbar = null;
    activity.mTvTitle1 = null;
    activity.mTvAddress = null;
    activity.mRlAddress = null;
    activity.mEtArea = null;
    activity.mTvAreaUnit = null;
    activity.mRlArea = null;
    activity.mTvDoorModel = null;
    activity.mRlDoor = null;
    activity.mTvToward = null;
    activity.mRlToward = null;
    activity.mEtFloor = null;
    activity.mEtFloorTotal = null;
    activity.mRlFloor = null;
    activity.mTvBuildS = null;
    activity.mRlBuildS = null;
    activity.mTvElevator1 = null;
    activity.mRbElevator1 = null;
    activity.mTvElevator2 = null;
    activity.mRbElevator2 = null;
    activity.mRgElevator = null;
    activity.mRlElevator = null;
    activity.mTvTitle2 = null;
    activity.mTvProperty = null;
    activity.mRlProperty = null;
    activity.mTvBuild = null;
    activity.mRlBuild = null;
    activity.mTvEquity = null;
    activity.mRlEquity = null;
    activity.mEtGreen = null;
    activity.mTvPercent = null;
    activity.mRlGreen = null;
    activity.mEtVolume = null;
    activity.mRlVolume = null;
    activity.mTvDelivery = null;
    activity.mRlDelivery = null;
    activity.mEtDevelope = null;
    activity.mRlDevelope = null;
    activity.mTvGeneral = null;
    activity.mRlGeneral = null;
    activity.mBtnNext = null;
    activity.mEtFee = null;
    activity.mEtCompany = null;
    activity.mEtLd = null;

    // Each stored clickable view has its listener set to null and is then released. These fields
    // are non-null here because a constructor that returns has assigned all fourteen.
    addressRow.setOnClickListener(null);
    addressRow = null;
    doorRow.setOnClickListener(null);
    doorRow = null;
    towardRow.setOnClickListener(null);
    towardRow = null;
    buildSRow.setOnClickListener(null);
    buildSRow = null;
    elevator1Text.setOnClickListener(null);
    elevator1Text = null;
    elevator1Radio.setOnClickListener(null);
    elevator1Radio = null;
    elevator2Text.setOnClickListener(null);
    elevator2Text = null;
    elevator2Radio.setOnClickListener(null);
    elevator2Radio = null;
    propertyRow.setOnClickListener(null);
    propertyRow = null;
    buildRow.setOnClickListener(null);
    buildRow = null;
    equityRow.setOnClickListener(null);
    equityRow = null;
    deliveryRow.setOnClickListener(null);
    deliveryRow = null;
    generalRow.setOnClickListener(null);
    generalRow = null;
    nextButton.setOnClickListener(null);
    nextButton = null;

    // Cleared last, so a second unbind fails the null check above instead of touching views that
    // were already released.
    this.activity = null;
  }
}

/*
 * Screen for booking a home repair: setup fetches the service categories, then the user picks a
 * category and one of three day options from wheel pickers, fills in name, phone and address, and
 * submits through the presenter. The presenter answers through two callbacks. showServiceTypes
 * stores the category list and preselects its first entry, and onRepairSuccess closes the screen.
 * Each selection lives in a name/id field pair: the name drives the displayed text and the
 * picker's starting position, and the id is what gets submitted. Picking a category only works
 * after showServiceTypes has run.
 */
package com.caldazo.yymw.biz.mine.repair;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SexCategory;
import com.caldazo.yymw.manager.PickerDialogs;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修
 */

public class LineRepairActivity extends MvpActivity<LineRepairContract.RepairPresenter>
        implements LineRepairContract.RepairView {

    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;

    /**
     * Display name of the chosen category. It starts as the first fetched entry and is replaced by
     * picker choices, and it is matched against entries to find the picker's initial position.
     */
    private String selectedType;
    /**
     * Category id passed to submitRepair; in the ll_type flow it is always written together with
     * selectedType.
     */
    private String selectedTypeId;
    /**
     * Day label shown in mTvTime; it stays null until the user picks a day, which makes submit
     * stop with a prompt.
     */
    private String selectedTime;
    /**
     * Id counterpart of selectedTime, sent as the time argument of submitRepair.
     */
    private String selectedTimeId;

    @Override
    @NonNull
    protected LineRepairContract.RepairPresenter createPresenter() {
        // Delegates to newPresenter, passing this activity as the view that receives the
        // presenter's callbacks.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_repair;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.line_repair);
        // The categories arrive later in showServiceTypes; until then serviceTypes is null and a
        // click on the category row does nothing.
        loadServiceTypes();
    }

    private void loadServiceTypes() {
        presenter.requestServiceTypes("0");
    }

    @NonNull
    protected LineRepairContract.RepairPresenter newPresenter() {
        return new RepairPresenterImpl(this);
    }

    @OnClick({R.id.ll_type, R.id.ll_time, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // The three day options are built on the first click and reused on later clicks.
                if (timeOptions == null) {
                    timeOptions = new ArrayList<>();
                    timeOptions.add(new SexCategory("1", "今天"));
                    timeOptions.add(new SexCategory("2", "明天"));
                    timeOptions.add(new SexCategory("3", "后天"));
                }
                // Opens the picker on the option whose label equals the current choice, and on 0
                // when nothing matches (first opening). For example, after the second day was
                // picked, selectedTime equals its name and the picker reopens at position 1.
                int selectedPosition = 0;
                for (int i = 0; i < timeOptions.size(); i++) {
                    if (timeOptions.get(i).getName().equals(selectedTime)) {
                        selectedPosition = i;
                    }
                }
                PickerDialogs.showItemPicker(this, timeOptions, selectedPosition, new OptionPicker.OnItemPickedListener<SexCategory>() {
                    @Override
                    public void onItemPicked(int position, SexCategory data) {
                        // Id and label are updated together, so the submitted id always belongs to
                        // the shown text.
                        selectedTimeId = data.getId();
                        selectedTime = data.getName();
                        mTvTime.setText(selectedTime);
                    }
                });
                break;
            case R.id.ll_type:
                // Null until the category request succeeds with a non-empty list, so clicks before
                // that are ignored.
                if (serviceTypes != null) {
                    int index = 0;
                    for (int i = 0; i < serviceTypes.size(); i++) {
                        // Matches on getDegree, the same value shown in mTvType; with duplicates
                        // the last match wins, and with no match the index stays 0.
                        if (serviceTypes.get(i).getDegree().equals(selectedType)) {
                            index = i;
                        }
                    }

                    PickerDialogs.showItemPicker(this, serviceTypes, index, new OptionPicker.OnItemPickedListener<SelectBean2>() {
                        @Override
                        public void onItemPicked(int position, SelectBean2 data) {
                            selectedType = data.getDegree();
                            selectedTypeId = data.getId();
                            mTvType.setText(selectedType);
                        }
                    });
                }
                break;
            case R.id.btn_enter:
                // Checks run in form order, and the first empty value shows its prompt and stops
                // the submit. Only emptiness is tested, so text made of spaces passes. Once
                // categories have loaded a category is always preselected, so the day choice is
                // the usual blocker.
                if (TextUtils.isEmpty(selectedType)) {
                    ToastUtils2.showToastString("请选择维修类别");
                    break;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils2.showToastString("请输入您的姓名");
                    break;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils2.showToastString("请输入您常用的手机号");
                    break;
                }
                if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
                    ToastUtils2.showToastString("请输入您的详细住址");
                    break;
                }
                if (TextUtils.isEmpty(selectedTime)) {
                    ToastUtils2.showToastString("请选择预约时间");
                    break;
                }
                // Sends the ids for category and day, not the displayed names, along with the raw
                // text of the three input fields.
                presenter.submitRepair(selectedTypeId, mEtName.getText().toString(), mEtPhone.getText().toString(),
                        mEtAddress.getText().toString(), selectedTimeId);
                break;
        }
    }

    /**
     * Builds an OptionPicker over fixed category entries. Wheel movement updates only
     * selectedType, and the label is copied into mTvType when the dialog is dismissed.
     */
    public void onRepairTypePicker(View view) {
        List<SexCategory> selectedData = new ArrayList<>();
        selectedData.add(new SexCategory("1", "下水道疏通"));
        selectedData.add(new SexCategory("2", "空调清理"));
        selectedData.add(new SexCategory("3", "冰箱护理"));
        final OptionPicker picker = new OptionPicker<SexCategory>(this, selectedData);
        picker.setTextSize(18);
        picker.setTopHeight(25);
        picker.setLineSpaceMultiplier(2.5f);
        picker.setHeight(DensityUtils.dp2px(this, 150f));
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.white));
        picker.setTextColor(ContextCompat.getColor(this, R.color.textColor_1a1a1a));

        // Positions the wheel on the entry whose name equals the current selection; with no match
        // the picker keeps its default index.
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).getName().equals(selectedType)) {
                picker.setSelectedIndex(i);
            }
        }
        picker.setCycleDisable(true);
        picker.setOnWheelListener(new OptionPicker.OnWheelListener<SexCategory>() {
            @Override
            public void onWheeled(int index, SexCategory item) {
                selectedType = item.getName();
            }
        });

        picker.show();
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvType.setText(selectedType);
            }
        });

        // 隐藏根布局内首个子布局的第一个子视图
        ((ViewGroup) picker.getRootLayout().getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
    }

    public void onTimePicker(View view) {
        // Resets the choice to the first day before showing, so the matching loop below always
        // selects index 0, and dismissing without scrolling keeps the first day.
        selectedTime = "今天";
        selectedTimeId = "1";
        List<SexCategory> selectedData = new ArrayList<>();
        selectedData.add(new SexCategory("1", "今天"));
        selectedData.add(new SexCategory("2", "明天"));
        selectedData.add(new SexCategory("3", "后天"));
        final OptionPicker picker = new OptionPicker<SexCategory>(this, selectedData);
        picker.setTextSize(18);
        picker.setTopHeight(25);
        picker.setLineSpaceMultiplier(2.5f);
        picker.setHeight(DensityUtils.dp2px(this, 150f));
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.white));
        picker.setTextColor(ContextCompat.getColor(this, R.color.textColor_1a1a1a));

        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).getName().equals(selectedTime)) {
                picker.setSelectedIndex(i);
            }
        }
        picker.setCycleDisable(true);
        picker.setOnWheelListener(new OptionPicker.OnWheelListener<SexCategory>() {
            @Override
            public void onWheeled(int index, SexCategory item) {
                // Every wheel step overwrites both name and id, so the entry showing when the
                // dialog closes becomes the choice.
                selectedTime = item.getName();
                selectedTimeId = item.getId();
            }
        });

        picker.show();
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvTime.setText(selectedTime);
            }
        });

        // 隐藏根布局内首个子布局的第一个子视图
        ((ViewGroup) picker.getRootLayout().getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
    }

    @Override
    public void onRepairSuccess() {
        ToastUtils2.showToastString("操作成功");
        finish();
    }

    private List<SexCategory> timeOptions;
    /**
     * Category list from the last successful fetch; null until showServiceTypes runs.
     */
    private ArrayList<SelectBean2> serviceTypes;

    @Override
    public void showServiceTypes(ArrayList<SelectBean2> serviceTypes) {
        this.serviceTypes = serviceTypes;
        // get(0) relies on the presenter calling this only with a non-empty list. Preselecting the
        // first entry means a loaded category can never block submit.
        selectedType = serviceTypes.get(0).getDegree();
        selectedTypeId = serviceTypes.get(0).getId();
        mTvType.setText(selectedType);
        // Marks the category row clickable once there is data to pick from.
        mLlType.setClickable(true);
    }
}

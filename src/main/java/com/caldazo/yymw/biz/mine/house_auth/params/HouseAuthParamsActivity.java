/*
 * Runs the house-parameter step of a listing flow. It fills a form from the draft held by
 * AuthInfoHelper, lets the user edit it through text fields, radio buttons, picker dialogs and two
 * child screens, and then either saves the draft or passes everything to HouseAuthThirdActivity.
 * initData must run first: it loads the draft into fields and widgets, builds the option lists the
 * pickers read, and attaches listeners only at the end, so loading text does not fire them. Picker
 * callbacks, text watchers and onActivityResult write shared fields such as the counts,
 * orientation, buildYear and propertyType, and re-check the same eight required views to decide
 * whether Next is enabled.
 */
package com.caldazo.yymw.biz.mine.house_auth.params;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.google.gson.Gson;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AuthInfoBean;
import com.caldazo.yymw.bean.SexCategory;
import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.biz.AuthInfoHelper;
import com.caldazo.yymw.biz.mine.auth.HouseAuthThirdActivity;
import com.caldazo.yymw.biz.mine.house_auth.select_address.SelectCommunityActivity;
import com.caldazo.yymw.manager.PickerDialogs;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.TextStyleUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.OptionPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view, which only needs showMessage2. All form state lives in the fields
 * below rather than in the presenter.
 */
public class HouseAuthParamsActivity extends MvpActivity implements HouseAuthParamsContract.View2 {
    @BindView(R.id.rl_address)
    LinearLayout mRlAddress;
    @BindView(R.id.rl_door)
    LinearLayout mRlDoor;
    @BindView(R.id.rl_toward)
    LinearLayout mRlToward;
    @BindView(R.id.rl_build_s)
    LinearLayout mRlBuildS;
    @BindView(R.id.rl_elevator)
    LinearLayout mRlElevator;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.tv_door_model)
    TextView mTvDoorModel;
    @BindView(R.id.tv_area_unit)
    TextView mTvAreaUnit;
    @BindView(R.id.tv_toward)
    TextView mTvToward;
    @BindView(R.id.tv_build_s)
    TextView mTvBuildS;
    @BindView(R.id.et_floor)
    EditText mEtFloor;
    @BindView(R.id.et_floor_total)
    EditText mEtFloorTotal;
    @BindView(R.id.et_ld)
    EditText mEtLd;
    @BindView(R.id.rb_elevator1)
    RadioButton mRbElevator1;
    @BindView(R.id.rb_elevator2)
    RadioButton mRbElevator2;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.rl_area)
    LinearLayout mRlArea;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_elevator1)
    TextView mTvElevator1;
    @BindView(R.id.tv_elevator2)
    TextView mTvElevator2;
    @BindView(R.id.toolbar_btn_back)
    ImageView mToolbarBtnBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_title_last)
    TextView mToolbarTitleLast;
    @BindView(R.id.toolbar_btn_save)
    TextView mToolbarBtnSave;
    @BindView(R.id.rg_elevator)
    RadioGroup mRgElevator;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_property)
    LinearLayout mRlProperty;
    @BindView(R.id.rl_build)
    LinearLayout mRlBuild;
    @BindView(R.id.rl_equity)
    LinearLayout mRlEquity;
    @BindView(R.id.rl_green)
    LinearLayout mRlGreen;
    @BindView(R.id.rl_volume)
    LinearLayout mRlVolume;
    @BindView(R.id.rl_delivery)
    LinearLayout mRlDelivery;
    @BindView(R.id.rl_develope)
    LinearLayout mRlDevelope;
    @BindView(R.id.rl_general)
    LinearLayout mRlGeneral;
    @BindView(R.id.tv_property)
    TextView mTvProperty;
    @BindView(R.id.tv_build)
    TextView mTvBuild;
    @BindView(R.id.tv_equity)
    TextView mTvEquity;
    @BindView(R.id.et_green)
    EditText mEtGreen;
    @BindView(R.id.et_volume)
    EditText mEtVolume;
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    @BindView(R.id.et_develope)
    EditText mEtDevelope;
    @BindView(R.id.tv_general)
    TextView mTvGeneral;
    @BindView(R.id.et_fee)
    EditText mEtFee;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.rl_floor)
    LinearLayout mRlFloor;

    /**
     * These are picker labels. The door-model callback reads each label's first character back as
     * a number, so every label must start with a one-digit count.
     */
    private List<String> roomOptions = new ArrayList<>();
    private List<String> hallOptions = new ArrayList<>();
    private List<String> toiletOptions = new ArrayList<>();
    /**
     * Built in initData. The ids "1" to "10" are what orientation stores, and the names are what
     * mTvToward shows.
     */
    private List<SexCategory> towardOptions = null;
    /**
     * Holds one entry per year from 1950 to the current year, so index i is year 1950 + i.
     * buildYearIndex depends on that layout.
     */
    private List<SexCategory> yearOptions = null;

    /**
     * roomOptions starts at 1 but hall and toilet options start at 0. So the door picker opens at
     * index roomCount - 1 for rooms and at hallCount and toiletCount for the other two columns.
     */
    private int roomCount;
    private int hallCount;
    private int toiletCount;
    /**
     * Only the toward picker callback sets this, so the first open starts at the first entry
     * whatever orientation the draft holds.
     */
    private int towardIndex;
    private int buildYearIndex;
    /**
     * Set to "1" when the first elevator radio is checked and "0" for the second. initData
     * replaces this default with the draft's value.
     */
    private String elevator = "1";
    private String village;
    private String villageId;
    private String orientation;
    private String buildYear;
    private String houseId;
    private VillageBean villageBean;

    private List<String> propertyOptions = new ArrayList<>();
    private List<String> extraOptions = new ArrayList<>();
    private String propertyType;
    /**
     * buildingTypes and floorTypes are the two picker columns. buildingType stores the chosen pair
     * joined by a full-width comma, for example "塔楼，多层".
     */
    private ArrayList<String> buildingTypes;
    private String buildingType;
    private int buildingTypeIndex;
    private ArrayList<String> floorTypes;
    private int floorTypeIndex;

    private ArrayList<String> equityOptions = new ArrayList<>();
    private String propertyYears;
    private int propertyYearsIndex;
    /**
     * These hold the values loaded from the draft or from the chosen community for display.
     * buildExtraInfo reads the live EditText text for greening, volume, developers, fee and
     * company, not these fields.
     */
    private String greenRate;
    private String volumeRate;
    private String deliveryDate;
    private String developers;
    private String description;
    private String propertyFee;
    private String propertyCompany;
    /**
     * Today's date with the month made 1-based. It is the default for build year and delivery and
     * is handed to the date picker.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The property picker opens at this index when propertyType matches no entry in
     * propertyOptions; 1 is 住宅.
     */
    private int propertyIndexValue = 1;

    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegates to providePresenter so the presenter type is chosen in one place.
        return providePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_auth_params;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitleAndSubtitleRes(R.string.publish, 0);

        mTvTitle1.setText("房屋信息(必填项)");
        TextStyleUtils.setColorSpan(mTvTitle1, 4, 9, 13, R.color.color_ff4543);
        mTvTitle2.setText("小区信息(选填项)");
        TextStyleUtils.setColorSpan(mTvTitle2, 4, 9, 13, R.color.color_1893F1);
        // The checked option's label is disabled and the other label is enabled, so only the
        // unselected label reacts as a tap target. The same rule is kept by the radio listener in
        // setListeners.
        elevator = AuthInfoHelper.getElevator();
        if ("1".equals(elevator)) {
            mTvElevator1.setEnabled(false);
            mTvElevator2.setEnabled(true);
            mRbElevator1.setChecked(true);
        } else {
            mTvElevator2.setEnabled(false);
            mTvElevator1.setEnabled(true);
            mRbElevator2.setChecked(true);
        }

        village = AuthInfoHelper.getVillage();
        mTvAddress.setText(village);
        villageId = AuthInfoHelper.getVillageId();
        Calendar calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // An empty draft year falls back to the current year, so the text and the picker index
        // always have a year to work from.
        if (!TextUtils.isEmpty(AuthInfoHelper.getBuildYear())) {
            buildYear = AuthInfoHelper.getBuildYear();
        } else {
            buildYear = String.valueOf(currentYear);
        }
        mTvBuildS.setText(buildYear + "年");
        // Turns the year into a position in yearOptions, which starts at 1950. For example, 2005
        // gives index 55.
        buildYearIndex = Integer.valueOf(buildYear) - 1950;

        // Parses the stored counts; Integer.valueOf throws on a value that is not a number.
        roomCount = Integer.valueOf(AuthInfoHelper.getRoomPos());
        hallCount = Integer.valueOf(AuthInfoHelper.getHallPos());
        toiletCount = Integer.valueOf(AuthInfoHelper.getToiletPos());
        // Builds the door-model label from the counts. With rooms 3, halls 2 and toilets 0 it
        // gives "3房2厅". With rooms 3 and halls and toilets 0 it gives "3房". With any toilets it
        // gives the full "3房2厅1卫". If rooms is 0 the label stays empty, which keeps Next disabled.
        String str = "";
        if (roomCount != 0) {
            if (toiletCount == 0) {
                if (hallCount != 0 && roomCount != 0) {
                    str = roomCount + "房" + hallCount + "厅";
                } else if (hallCount == 0 && roomCount >= 1) {
                    str = roomCount + "房";
                } else {
                    str = roomCount + "房" + hallCount + "厅" + toiletCount + "卫";
                }
            } else {
                str = roomCount + "房" + hallCount + "厅" + toiletCount + "卫";
            }
        }

        mEtArea.setText(AuthInfoHelper.getAcreage());
        orientation = AuthInfoHelper.getOrientation();
        mEtFloor.setText(AuthInfoHelper.getFloor());
        mEtFloorTotal.setText(AuthInfoHelper.getTotalFloor());
        mEtLd.setText(AuthInfoHelper.getUnit());
        mTvDoorModel.setText(str);
        mTvElevator1.setEnabled(!"1".equals(elevator));
        // Next starts disabled even when the draft fills every required field. It turns on only
        // after one of the listeners or picker callbacks re-checks the fields.
        mBtnNext.setEnabled(false);

        // Creates hall and toilet labels for 0 to 2 and room labels for 1 to 5, all single digits,
        // which the door callback's one-character parse needs.
        for (int i = 0; i < 3; i++) {
            toiletOptions.add(i + "卫");
            hallOptions.add(i + "厅");
        }

        for (int i = 1; i <= 5; i++) {
            roomOptions.add(i + "房");
        }
        towardOptions = new ArrayList<SexCategory>();
        towardOptions.add(new SexCategory("1", "东"));
        towardOptions.add(new SexCategory("2", "南"));
        towardOptions.add(new SexCategory("3", "西"));
        towardOptions.add(new SexCategory("4", "北"));
        towardOptions.add(new SexCategory("5", "东南"));
        towardOptions.add(new SexCategory("6", "西南"));
        towardOptions.add(new SexCategory("7", "东北"));
        towardOptions.add(new SexCategory("8", "西北"));
        towardOptions.add(new SexCategory("9", "南北"));
        towardOptions.add(new SexCategory("10", "东西"));

        // Shows the name whose id matches the stored orientation. If nothing matches, mTvToward
        // keeps its layout text.
        for (int i = 0; i < towardOptions.size(); i++) {
            if (orientation.equals(towardOptions.get(i).getId())) {
                mTvToward.setText(towardOptions.get(i).getName());
            }
        }
        yearOptions = new ArrayList<SexCategory>();
        for (int i = 1950; i <= currentYear; i++) {
            yearOptions.add(new SexCategory(i + "", String.valueOf(i + "年")));
        }
        propertyOptions.add("商铺");
        propertyOptions.add("住宅");
        propertyOptions.add("公寓");
        propertyOptions.add("别墅");
        propertyOptions.add("写字楼");

        // propertyType is shown exactly as stored. The property picker later looks up its index by
        // matching this text against propertyOptions.
        propertyType = AuthInfoHelper.getPropertyType();
        mTvProperty.setText(propertyType);

        buildingTypes = new ArrayList<>();
        buildingTypes.add("板楼");
        buildingTypes.add("塔楼");
        floorTypes = new ArrayList<>();
        floorTypes.add("单层");
        floorTypes.add("多层");
        buildingType = AuthInfoHelper.getBuildingType();
        mTvBuild.setText(buildingType);

        // Order matters here: updateEquityByProperty reads these entries by position, with 0 as
        // 40年, 1 as 50年 and 2 as 70年.
        equityOptions.add("40年");
        equityOptions.add("50年");
        equityOptions.add("70年");
        propertyYears = AuthInfoHelper.getPropertyYears();
        mTvEquity.setText(propertyYears);

        greenRate = AuthInfoHelper.getGreeningRate();
        mEtGreen.setText(greenRate);

        volumeRate = AuthInfoHelper.getVolumetricRate();
        mEtVolume.setText(volumeRate);

        // An empty stored delivery becomes today as year-month-day without zero padding. The
        // delivery click handler splits this on "-" and expects exactly three parts.
        String delivery = AuthInfoHelper.getDelivery();
        if ("".equals(delivery)) {
            deliveryDate = currentYear + "-" + currentMonth + "-" + currentDay;
        } else {
            deliveryDate = delivery;
        }
        mTvDelivery.setText(deliveryDate);

        developers = AuthInfoHelper.getDevelopers();
        mEtDevelope.setText(developers);
        description = AuthInfoHelper.getDesc();
        mTvGeneral.setText(description);
        propertyFee = AuthInfoHelper.getPropertyFee();
        mEtFee.setText(propertyFee);
        propertyCompany = AuthInfoHelper.getPropertyCompany();
        mEtCompany.setText(propertyCompany);

        // Attached last, so the setText calls above do not trigger the watchers or the decimal
        // trimming.
        setListeners();
    }

    @Override
    protected void onSaveClick(View v) {
        // Collects the form into an AuthInfoBean and stores it as the draft that initData reads
        // back. EditText values are read live, and picker-backed values come from the fields.
        AuthInfoBean infoBean = new AuthInfoBean();
        infoBean.setVillage(village);
        infoBean.setVillage_id(villageId);
        infoBean.setAcreage(mEtArea.getText().toString());
        infoBean.setBuild_year(buildYear);
        infoBean.setElevator(elevator);
        infoBean.setFloor(mEtFloor.getText().toString());
        infoBean.setTotal_floor(mEtFloorTotal.getText().toString());
        infoBean.setHallPos(String.valueOf(hallCount));
        infoBean.setRoomPos(String.valueOf(roomCount));
        infoBean.setToiletPos(String.valueOf(toiletCount));
        infoBean.setOrientation(orientation);
        infoBean.setUnit(mEtLd.getText().toString());
        // Photos saved on step 3 stay in the draft.
        infoBean.img = AuthInfoHelper.getImg();

        // Uses the same extra-info builder as Next, so a saved draft and the data sent forward
        // match.
        VillageBean.ExtraInfoBean extraInfoBean = buildExtraInfo();
        infoBean.setExtraInfoBean(extraInfoBean);

        AuthInfoHelper.saveAuthInfo(infoBean);

        ToastUtils2.showToastString("保存成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setListeners() {
        // Keeps elevator and the two labels in step with the radio group. Both radio changes and
        // label taps, which check a radio in onViewClicked, pass through here.
        mRgElevator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_elevator1:
                        mTvElevator1.setEnabled(false);
                        mTvElevator2.setEnabled(true);
                        elevator = "1";
                        break;
                    case R.id.rb_elevator2:
                        mTvElevator2.setEnabled(false);
                        mTvElevator1.setEnabled(true);
                        elevator = "0";
                        break;
                }
            }
        });

        // Each of the four required EditTexts gets a watcher that re-checks all eight required
        // views. It uses its own Editable s in place of reading its own field, so the check sees
        // the text just typed.
        mEtArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(s.length() > 0 && mTvAddress.getText().toString().length() > 0 &&
                        mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                        && mEtFloor.getText().toString().length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                        && mTvBuildS.getText().toString().length() > 0
                        && mEtLd.getText().toString().length() > 0);
            }
        });
        mEtLd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(s.length() > 0 && mTvAddress.getText().toString().length() > 0
                        && mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                        && mEtFloor.getText().toString().length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                        && mTvBuildS.getText().toString().length() > 0
                        && mEtArea.getText().toString().length() > 0);
            }
        });
        mEtFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0
                        && mTvAddress.getText().toString().length() > 0
                        && mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                        && s.length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                        && mTvBuildS.getText().toString().length() > 0
                        && mEtLd.getText().toString().length() > 0);
            }
        });
        mEtFloorTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0
                        && mTvAddress.getText().toString().length() > 0
                        && mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                        && mEtFloor.getText().toString().length() > 0 && s.length() > 0
                        && mTvBuildS.getText().toString().length() > 0
                        && mEtLd.getText().toString().length() > 0);
            }
        });

        mEtVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Allows at most two digits after the first dot. For "1.234" posDot is 1 and 5 - 1
                // - 1 = 3, so delete(4, 5) leaves "1.23". The edit calls this watcher again until
                // two or fewer digits remain. Text with no dot or a leading dot is left alone.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Same two-decimal rule as the volume field.
        mEtGreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Same two-decimal rule, applied to the property fee.
        mEtFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void showMessage2(String message) {
        // Shows presenter messages as a toast.
        ToastUtils2.showToastString(message);
    }

    @NonNull
    protected HouseAuthParamsContract.Presenter providePresenter() {
        return new HouseAuthParamsPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for the form rows, the two elevator labels and Next. Each case opens a picker or
     * another screen, or moves the flow on.
     */
    @OnClick({2131689741, 2131689745, 2131689747, 2131689728, 2131689732, 2131689734, 2131689746, 2131689748,
            2131689724, 2131689750, 2131689752, 2131689761, 2131689754, 2131689769})
    public void onViewClicked(View view) {
        String str;
        switch (view.getId()) {
            case R.id.rl_address:
                // Passes the currently chosen community, which is null until one is picked, and
                // waits for the result under request code 101, handled in onActivityResult.
                startActivityForResult(new Intent(this, SelectCommunityActivity.class).putExtra("address",
                        villageBean), 101);
                break;

            // Tapping a label checks its radio, and the group listener then updates elevator.
            case R.id.tv_elevator1:
                mRbElevator1.setChecked(true);
                break;
            case R.id.tv_elevator2:
                mRbElevator2.setChecked(true);
                break;

            case R.id.rl_door:
                // Opens with the current counts preselected. Rooms are shifted by one because
                // roomOptions starts at "1房".
                PickerDialogs.showThreeLevelPicker(this, roomOptions, hallOptions, toiletOptions, roomCount - 1,
                        hallCount, toiletCount, new LinkagePicker.OnStringPickListener() {
                            @Override
                            public void onPicked(String r, String h, String t) {
                                String result;
                                // Reads the count from the first character of each label, for
                                // example "3房" gives 3.
                                int r2 = Integer.valueOf(r.substring(0, 1));
                                int h2 = Integer.valueOf(h.substring(0, 1));
                                int t2 = Integer.valueOf(t.substring(0, 1));
                                // Rejects one room with two toilets. A toast is shown, and counts,
                                // label and Next state stay unchanged.
                                if (r2 == 1 && t2 == 2) {
                                    ToastUtils2.showToastString("请选择合适户型");
                                    return;
                                }
                                // Uses the same label rules as initData, built from the picked
                                // labels. For example, 2房, 1厅 and 0卫 show as "2房1厅".
                                if (t2 == 0) {//卫生间数量为0
                                    if (h2 != 0 & r2 != 0) {//厅数量不为0,并且房间数量不为0
                                        result = r + h;
                                    } else if (h2 == 0 & r2 >= 1) {
                                        result = r;
                                    } else
                                        result = r + h + t;
                                } else {
                                    result = r + h + t;
                                }

                                // Counts are saved only after the check passes, so the next open
                                // of the picker starts from the last accepted choice.
                                roomCount = r2;
                                hallCount = h2;
                                toiletCount = t2;
                                mTvDoorModel.setText(result);
                                // Re-checks Next because the door-model label may have gone from
                                // empty to filled.
                                mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0 &&
                                        mTvAddress.getText().toString().length() > 0 &&
                                        mTvDoorModel.getText().toString().length() > 0 &&
                                        mTvToward.getText().toString().length() > 0 &&
                                        mEtFloor.getText().toString().length() > 0 &&
                                        mEtFloorTotal.getText().toString().length() > 0 &&
                                        mTvBuildS.getText().toString().length() > 0 &&
                                        mEtLd.getText().toString().length() > 0);
                            }
                        });
                break;

            case R.id.rl_toward:
                // Opens at towardIndex and stores the picked id in orientation, which is what the
                // save and Next paths send, while the name is shown.
                PickerDialogs.showItemPicker(this, towardOptions, towardIndex, new OptionPicker
                        .OnItemPickedListener<SexCategory>() {
                    @Override
                    public void onItemPicked(int index, SexCategory item) {
                        towardIndex = index;
                        orientation = item.getId();
                        mTvToward.setText(item.getName());

                        mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0 && mTvAddress.getText().toString().length() > 0 &&
                                mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                                && mEtFloor.getText().toString().length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                                && mTvBuildS.getText().toString().length() > 0
                                && mEtLd.getText().toString().length() > 0);
                    }
                });
                break;
            case R.id.rl_build_s:
                // Opens at buildYearIndex, and the picked entry's id becomes buildYear, for
                // example "2005" at index 55.
                PickerDialogs.showItemPicker(this, yearOptions, buildYearIndex, new OptionPicker
                        .OnItemPickedListener<SexCategory>() {
                    @Override
                    public void onItemPicked(int index, SexCategory item) {
                        buildYearIndex = index;
                        buildYear = item.getId();
                        mTvBuildS.setText(item.getName());

                        mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0 && mTvAddress.getText().toString().length() > 0 &&
                                mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                                && mEtFloor.getText().toString().length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                                && mTvBuildS.getText().toString().length() > 0
                                && mEtLd.getText().toString().length() > 0);


                    }
                });
                break;
            case R.id.rl_property://物业类型
                // Finds the stored property type in the list to use as the start index. If nothing
                // matches, the previous index, or 1 at first, is kept.
                for (int i = 0; i < propertyOptions.size(); i++) {
                    if (propertyOptions.get(i).equals(propertyType)) {
                        propertyIndexValue = i;
                    }
                }

                PickerDialogs.showItemPicker(this, propertyOptions, propertyIndexValue,
                        new OptionPicker.OnItemPickedListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                propertyType = item;
                                mTvProperty.setText(item);
                                // A new property type also resets the property years and may lock
                                // the equity row.
                                updateEquityByProperty(item);
                            }
                        });
                break;
            case R.id.rl_build:
                // Preselects both columns from the stored pair split on the full-width comma.
                // "塔楼，多层" gives indices 1 and 1. With no stored type the last indices are reused.
                if (!TextUtils.isEmpty(buildingType)) {
                    String[] betifuls = buildingType.split("，");
                    for (int i = 0; i < buildingTypes.size(); i++) {
                        if (buildingTypes.get(i).equals(betifuls[0])) {
                            buildingTypeIndex = i;
                        }
                    }
                    for (int i = 0; i < floorTypes.size(); i++) {
                        if (floorTypes.get(i).equals(betifuls[1])) {
                            floorTypeIndex = i;
                        }
                    }
                }
                PickerDialogs.showTwoLevelPicker(this, buildingTypes, floorTypes, buildingTypeIndex, floorTypeIndex, new LinkagePicker
                        .OnStringPickListener() {
                    @Override
                    public void onPicked(String buildType, String level, String item) {
                        // Joins the two picked columns with the same full-width comma the
                        // preselection above splits on. The third callback value is not used.
                        buildingType = buildType + "，" + level;
                        mTvBuild.setText(buildingType);
                    }
                });
                break;
            case R.id.rl_equity:
                // Starts the equity picker at the stored years if they match an option, otherwise
                // at the last used index.
                for (int i = 0; i < equityOptions.size(); i++) {
                    if (equityOptions.get(i).equals(propertyYears)) {
                        propertyYearsIndex = i;
                    }
                }

                PickerDialogs.showItemPicker(this, equityOptions, propertyYearsIndex, new OptionPicker
                        .OnItemPickedListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        propertyYears = item;
                        mTvEquity.setText(item);

                    }
                });
                break;

            case R.id.rl_delivery:
                // Opens the date picker only when deliveryDate has exactly three "-" separated
                // parts, with today's date passed as a bound. Otherwise the tap does nothing.
                String[] datePiecies = deliveryDate.split("-");
                if (datePiecies.length == 3) {
                    Integer selectYear = Integer.valueOf(datePiecies[0]);
                    Integer selectMonth = Integer.valueOf(datePiecies[1]);
                    Integer selectDay = Integer.valueOf(datePiecies[2]);
                    PickerDialogs.showDatePicker(this, selectYear, selectMonth, selectDay,
                            currentYear, currentMonth, currentDay, 1948, new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
                                @Override
                                public void onDatePicked(String year, String month, String day) {
                                    // Stores the date in the same dash-separated form the split
                                    // above reads back.
                                    deliveryDate = year + "-" + month + "-" + day;
                                    mTvDelivery.setText(deliveryDate);

                                }
                            });
                }

                break;

            case R.id.rl_general:
                // The edited description comes back through onActivityResult under
                // ShareConstants.requestCodeFirst.
                ActivityNavigator.startGeneralEdit(this, ShareConstants.requestCodeFirst, description);
                break;

            case R.id.btn_next://下一步

                String acreage = mEtArea.getText().toString();
                // Encodes the door model as "room,hall,toilet", for example "3,2,1", which is a
                // different form from the displayed label.
                str = roomCount + "," + hallCount + "," + toiletCount;
                String unit = mEtLd.getText().toString();
                String floor = mEtFloor.getText().toString();//楼层数
                String totalFloors = mEtFloorTotal.getText().toString();//总楼层

                VillageBean.ExtraInfoBean extraInfoBean = buildExtraInfo();
                // The optional community data is passed on as a single Gson JSON string.
                String extraJson = new Gson().toJson(extraInfoBean);
                HouseAuthThirdActivity.start(this, villageId, village, houseId, acreage, str, orientation,
                        totalFloors, floor, buildYear, elevator, extraJson, unit);
                break;
        }

    }

    /**
     * 根据物业的变化更新产权年限选择
     *
     * @param type
     */
    public void updateEquityByProperty(String type) {
        // A shop is set to 40年 and the equity row is disabled so the years can't be changed. 住宅,
        // 公寓 and 别墅 get 70年 and 写字楼 gets 50年, each with the row enabled. Any other value keeps the
        // current years and only re-enables the row.
        switch (type) {
            case "商铺":
                mTvEquity.setText(equityOptions.get(0)); //40年
                propertyYears = equityOptions.get(0);
                mRlEquity.setEnabled(false);
                break;
            case "住宅":
            case "公寓":
            case "别墅":
                mTvEquity.setText(equityOptions.get(2));//70年
                propertyYears = equityOptions.get(2);
                mRlEquity.setEnabled(true);
                break;
            case "写字楼":
                mTvEquity.setText(equityOptions.get(1));//50年
                propertyYears = equityOptions.get(1);
                mRlEquity.setEnabled(true);
                break;
            default:
                mRlEquity.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing, since only RESULT_OK results are read.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Keeps the returned community so the next open of the selector receives it, and
                // takes the displayed name and the id from it.
                villageBean = (VillageBean) data.getSerializableExtra("address");
                mTvAddress.setText(villageBean.getName());
                village = villageBean.getName();
                villageId = villageBean.getId();

                mBtnNext.setEnabled(mEtArea.getText().toString().length() > 0 && mTvAddress.getText().toString().length() > 0 &&
                        mTvDoorModel.getText().toString().length() > 0 && mTvToward.getText().toString().length() > 0
                        && mEtFloor.getText().toString().length() > 0 && mEtFloorTotal.getText().toString().length() > 0
                        && mTvBuildS.getText().toString().length() > 0
                        && mEtLd.getText().toString().length() > 0);

                // A community with extra info overwrites every optional field, both the stored
                // value and the shown text. Without extra info the optional fields keep what the
                // user entered.
                VillageBean.ExtraInfoBean extraInfoBean = villageBean.getExtra_info();
                if (extraInfoBean != null) {
                    propertyType = extraInfoBean.getProperty_type();
                    mTvProperty.setText(extraInfoBean.getProperty_type());
                    // The equity row's lock follows the property type, but the years are then
                    // replaced by the community's own property_years.
                    updateEquityByProperty(extraInfoBean.getProperty_type());


                    buildingType = extraInfoBean.getBuilding_type();
                    mTvBuild.setText(buildingType);

                    propertyYears = extraInfoBean.getProperty_years();
                    mTvEquity.setText(propertyYears);

                    greenRate = extraInfoBean.getGreening_rate();
                    mEtGreen.setText(greenRate);

                    volumeRate = extraInfoBean.getVolumetric_rate();
                    mEtVolume.setText(volumeRate);

                    deliveryDate = extraInfoBean.getDelivery();
                    mTvDelivery.setText(deliveryDate);

                    developers = extraInfoBean.getDevelopers();
                    mEtDevelope.setText(developers);

                    description = extraInfoBean.getDesc();
                    mTvGeneral.setText(description);

                    propertyFee = extraInfoBean.getProperty_fee();
                    mEtFee.setText(propertyFee);

                    propertyCompany = extraInfoBean.getProperty_company();
                    mEtCompany.setText(propertyCompany);

                }
            } else if (requestCode == ShareConstants.requestCodeFirst) {
                // The description editor returns its text in the "general" extra, and
                // buildExtraInfo later sends it as desc.
                description = data.getStringExtra("general");
                mTvGeneral.setText(description);
            }
        }
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        // Closes this step when a later step in the flow posts "room_auth_done".
        if (message.isNameEqual("room_auth_done")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Hands null to saveAuthInfo before leaving, so going back does not store the current form
        // the way the toolbar save does.
        AuthInfoHelper.saveAuthInfo(null);
        super.onBackPressed();
    }

    public VillageBean.ExtraInfoBean buildExtraInfo() {
        // Builds the optional community data. Picker-backed values come from fields, and free-text
        // values are read from their EditTexts at call time.
        VillageBean.ExtraInfoBean extraInfoBean = new VillageBean.ExtraInfoBean();
        extraInfoBean.setProperty_type(propertyType);//物业
        extraInfoBean.setBuilding_type(buildingType);//楼栋型号
        extraInfoBean.setProperty_years(propertyYears);//产权年限
        extraInfoBean.setGreening_rate(mEtGreen.getText().toString());//绿化率
        extraInfoBean.setVolumetric_rate(mEtVolume.getText().toString());//容积率
        extraInfoBean.setDelivery(deliveryDate);//交付日期
        extraInfoBean.setDevelopers(mEtDevelope.getText().toString());//开发商名称
        extraInfoBean.setDesc(description);//简介
        extraInfoBean.setProperty_fee(mEtFee.getText().toString());//物业费
        extraInfoBean.setProperty_company(mEtCompany.getText().toString());//物业公司名称
        return extraInfoBean;
    }
}

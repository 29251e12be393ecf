/*
 * Collects a viewing appointment for one house and submits it. initData reads the house bean and
 * id from the intent built by newIntent, fills in the house summary and today's date, and starts
 * watching the sex radio group. Submitting checks name and phone, reads the checkbox and the date
 * text, and calls presenter.submitBooking. On success, showBookResult posts a refresh event and
 * moves to SeeOrderActivity.
 */
package com.caldazo.yymw.biz.home.house_detail.seeapart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.biz.home.house_detail.see_order.SeeOrderActivity;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.DateUtils;
import com.caldazo.yymw.widget.RoundImageView;

import java.util.Calendar;

/**
 * @description:预约看房
 **/

public class SeeApartActivity extends MvpActivity<SeeApartContract.Presenter> implements SeeApartContract.View2 {
	@BindView(R.id.toolbar_title)
	TextView     mToolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar      mToolbar;
	@BindView(R.id.iv_img)
	RoundImageView mIvImg;
	@BindView(R.id.tv_title)
	TextView     mTvTitle;
	@BindView(R.id.tv_size)
	TextView     mTvSize;
	@BindView(R.id.tv_price)
	TextView     mTvPrice;
	@BindView(R.id.ll_bg)
	LinearLayout mLlBg;
	@BindView(R.id.tv_time)
	TextView     mTvTime;
	@BindView(R.id.btn_enter)
	TextView     mBtnEnter;
	@BindView(R.id.et_name)
	EditText     mEtName;
	@BindView(R.id.rg)
	RadioGroup   mRg;
	@BindView(R.id.cb_any)
	CheckBox     mCbAny;
	@BindView(R.id.rb_1)
	RadioButton  mRb1;
	@BindView(R.id.rb_2)
	RadioButton  mRb2;
	@BindView(R.id.et_phone)
	EditText     mEtPhone;
	@BindView(R.id.tv_unit)
	TextView     mTvUnit;
	
	private HouseDetailBean houseDetail;
	/**
	 * These hold today's date with a 1-based month. fillData sets them once and the picker never
	 * changes them, so the picker reopens on today whatever was picked before.
	 */
	private int             year;
	private int             month;
	private int             day;
	
	/**
	 * These are the form codes sent with the booking. sex follows the radio group, "1" for rb_1
	 * and "2" otherwise, and stays "1" until the group reports a change. anyFlag is taken from the
	 * checkbox at submit time.
	 */
	private String sex = "1";
	private String anyFlag  = "0";
	private String houseId;
	private String dateText = "请选择时间";
	
	@NonNull
	@Override
	protected SeeApartContract.Presenter createPresenter() {
		return newPresenter();
	}
	
	/**
	 * initData reads these extras back with getSerializableExtra and getStringExtra, so the keys
	 * "bean" and "id" must stay the same in both places.
	 */
	public static Intent newIntent(Context context, HouseDetailBean bean, String houseId) {
		Intent intent = new Intent(context, SeeApartActivity.class);
		intent.putExtra("bean", bean);
		intent.putExtra("id", houseId);
		return intent;
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_see_apart;
	}
	
	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		// Either extra may be absent. A null bean only skips the house summary in fillData, while
		// a null id is passed on to the booking as is.
		houseDetail = (HouseDetailBean) getIntent().getSerializableExtra("bean");
		houseId = getIntent().getStringExtra("id");
		setToolbarTitleRes(R.id.toolbar, R.string.see_apart);
		fillData();
		setupRadioGroup();
	}
	
	private void setupRadioGroup() {
		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
				// Any id other than rb_1 maps to "2", including -1 when the group is cleared.
				if (id == R.id.rb_1) {
					sex = "1";
				} else {
					sex = "2";
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void fillData() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added: a value of 2 from Calendar becomes 3.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// The numbers are joined without zero padding, giving text like Y-3-5 rather than Y-03-05;
		// submission later reformats this text.
		dateText = year + "-" + month + "-" + day;
		mTvTime.setText(dateText);
		
		if (houseDetail != null) {
			mTvTitle.setText(houseDetail.getTitle());
			// Only the first image of the bean's image list is shown.
			ImageLoader.displayOtherPlain(mIvImg, houseDetail.getImg().get(0));
			HouseInfoBinder.bindHouseInfo(mTvSize, houseDetail);
			mTvPrice.setText(houseDetail.getRent());
			// rent_type picks the unit suffix. "4" and "5" each get their own unit, and any other
			// non-null value gets the default one. A null type leaves whatever unit the layout
			// already shows.
			String type = houseDetail.getRent_type();
			if (type != null) {
				switch (type) {
					case "4":
						mTvUnit.setText("元/m²");
						break;
					case "5":
						mTvUnit.setText("万");
						break;
					default:
						mTvUnit.setText("元/月");
						break;
				}
			}
		}
	}
	
	@NonNull
	protected SeeApartContract.Presenter newPresenter() {
		return new SeeApartPresenter(this);
	}
	
	@OnClick({R.id.btn_enter, R.id.ll_time, R.id.tv_any})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_time:
				// date picker
				onYearMonthDayPicker(view);
				break;
			case R.id.btn_enter:
				// 姓名
				String name = mEtName.getText().toString();
				if (TextUtils.isEmpty(name)) {
					ToastUtils2.showToastString("姓名不能为空");
					break;
				}
				// 电话
				String phone = mEtPhone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils2.showToastString("电话不能为空");
					break;
				}
				
				// anyFlag is recomputed from the checkbox on every submit, so only the checkbox
				// state at that moment counts.
				if (mCbAny.isChecked()) {
					anyFlag = "1";
				} else {
					anyFlag = "0";
				}
				// The date comes from the time text, which is either today's unpadded date from
				// fillData or the picker's result. It is reformatted with the yyyy-MM-dd pattern
				// before it reaches the presenter.
				String date = DateUtils.formatDate(mTvTime.getText().toString(), "yyyy-MM-dd");
				presenter.submitBooking(houseId, name, phone, sex, anyFlag, date);
				break;
			case R.id.tv_any:
				// Tapping tv_any flips the checkbox, so the label works as a second tap target for
				// it.
				if (mCbAny.isChecked()) {
					mCbAny.setChecked(false);
				} else {
					mCbAny.setChecked(true);
				}
				break;
			default:
				break;
		}
	}
	
	public void onYearMonthDayPicker(View view) {
		// Configure the date picker, starting at today's date, and show it
		cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
		picker.setSubmitTextSize(18);
		picker.setCancelTextSize(18);
		picker.setTextSize(18);
		picker.setTopHeight(25);
		picker.setLineSpaceMultiplier(2.5f);
		picker.setHeight(DensityUtils.dp2px(this, 200));
		picker.setTextPadding(49);
		picker.setTopLineColor(ResourceUtils.getColor(R.color.line_e6e6e6));
		picker.setTopLineHeight(2);
		picker.setSubmitTextColor(ResourceUtils.getColor(R.color.themeColor));
		picker.setCancelTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
		picker.setDividerColor(ResourceUtils.getColor(R.color.themeColor));
		picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.white));
		picker.setTextColor(ContextCompat.getColor(this, R.color.textColor_1a1a1a));
		picker.setLabel(null, null, null);
		picker.setCanceledOnTouchOutside(true);
		picker.setUseWeight(true);
		picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
		
		// The selectable range runs from today to the last day of next year, and the wheel starts
		// on today; both depend on fillData having set year, month and day.
		picker.setRangeEnd(year + 1, 12, 31);
		picker.setRangeStart(year, month, day);
		picker.setSelectedItem(year, month, day);
		picker.setResetWhileWheel(false);
		
		picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
			@Override
			public void onDatePicked(String year, String month, String day) {
				// The picked strings are joined with dashes like fillData's text, and this text is
				// what submission later reads.
				mTvTime.setText(year + "-" + month + "-" + day);
			}
		});
		picker.show();
		
	}
	
	@Override
	public void showBookResult(BookBean data) {
		// The event name "upHouseDetail" is posted through EventBusUtils before this screen opens
		// SeeOrderActivity.
		ToastUtils2.showToastString("操作成功");
		EventBusUtils.postEventName("upHouseDetail");
		openActivity(SeeOrderActivity.class, true);
	}
}

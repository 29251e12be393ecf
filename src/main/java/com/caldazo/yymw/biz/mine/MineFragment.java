/*
 * Shows the user's profile page: avatar, name, signature, integral, a sign-in button and entries
 * that open other screens. It asks MinePresenter to load, and the presenter pushes results back
 * through the MineView show methods. A full reload through loadAll runs on loadData and on an
 * upUserInfo event, while the first time the page becomes visible it scrolls to the top and loads
 * only account info. Every entry except recommend and cooperate sends a logged-out user to login
 * first.
 */
package com.caldazo.yymw.biz.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.base.LazyLoadFragment;
import com.caldazo.yymw.bean.MyInfoBean;
import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.biz.mine.collections.CollectionActivity;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity;
import com.caldazo.yymw.biz.mine.my_orders.OrderActivity;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.biz.mine.my_wallet.WalletActivity;
import com.caldazo.yymw.biz.mine.repair.LineRepairActivity;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.manager.ShareHelper;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.materialcalendar.MaterialCalendarDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineFragment extends LazyLoadFragment<MinePresenter>
		implements MineContract.MineView {
	@BindView(R.id.sv)
	ScrollView mSv;
	@BindView(R.id.iv_avatar)
	CircleImageView mIvAvatar;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_sign)
	TextView mTvSign;
	@BindView(R.id.tv_integral)
	TextView mTvIntegral;
	@BindView(R.id.sign_in)
	TextView mTvSignIn;

	@Override @NonNull
	protected MinePresenter createPresenter(){
		return newPresenter();
	}

	@Override
	protected View createView(LayoutInflater inflater,
	                          ViewGroup container,
	                          Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mine, container, false);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onUserVisible(boolean isFirst) {
		// Only the first visibility scrolls and loads; later returns to this tab keep the current
		// scroll and data.
		if (isFirst) {
			// 滚动到顶部
			mSv.scrollTo(0, 0);
			presenter.loadMyInfo();
		}
	}

	@Override public void onMessageEvent(@NonNull EventMessage event) {
		// Any other event name is ignored.
		if (event.isNameEqual("upUserInfo")) {
			presenter.loadAll();
		}
	}

	@Override
	protected void loadData() {
		presenter.loadAll();
	}

	@Override
	public void showMessage2(String message) {
		// A refused sign-in says why and lets the user tap again.
		ToastUtils2.showToast(message);
		mTvSignIn.setEnabled(true);
	}

	@Override
	public void showProgressMessage(String message) {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showAvatar(String url) {
		ImageLoader.displayHead(mIvAvatar, url);
	}

	@Override
	public void showUserName(String name) {
		// An empty or null name shows the log-in prompt; the integral view is shown only while a
		// session token exists, so with an empty token after logout the integral is hidden.
		mTvName.setText(TextUtils.isEmpty(name) ? "请登录" : name);
		final String token = UserSession.getToken();
		mTvIntegral.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void showSign(String sign) {
		// A null or empty signature shows the edit prompt text.
		if (TextUtils.isEmpty(sign)) {
			mTvSign.setText("编辑您的个性签名");
		} else {
			mTvSign.setText(sign);
		}
	}

	@Override
	public void showIntegral(String integral) {
		mTvIntegral.setText(integral);
	}

	@Override
	public void showSignResult(SignBean bean) {
		// Shows the sign-in calendar with the recorded days and earned integral, re-enables the
		// button, then reloads account info so the integral text picks up the new total.
		List<String> days = bean.getRecord();
		MaterialCalendarDialog.newInstance(hostContext, days, bean.getIntegral())
				.show(activity.getSupportFragmentManager(), "ContentValues");
		mTvSignIn.setEnabled(true);
		presenter.loadMyInfo();
	}

	@Override
	public void showMyInfo(MyInfoBean bean) {
		// Writes the same view as showIntegral, so whichever call arrives last wins.
		mTvIntegral.setText(bean.getIntegral());
	}

	@NonNull
	protected MinePresenter newPresenter() {
		return new MinePresenter(this);
	}

	@OnClick({R.id.fl_collect, R.id.sign_in, R.id.ll_userinfo,
			R.id.fl_line_repair, R.id.rl_setting, R.id.rl_publish, R.id.rl_rec,
			R.id.fl_reservation, R.id.fl_orders, R.id.fl_wallet, R.id.iv_cooperate})
	public void onViewClicked(View view) {
		// Recommend and cooperate work without login; every other view needs a token and otherwise
		// opens login with the application context and stops.
		if (!(view.getId() == R.id.rl_rec | view.getId() == R.id.iv_cooperate)) {
			final String token = UserSession.getToken();
			if (TextUtils.isEmpty(token)) {
				ActivityNavigator.openLogin(App.getInstance(), true);
				return;
			}
		}
		switch (view.getId()) {
			//合作
			case R.id.iv_cooperate:
				ActivityNavigator.openWeb(hostContext, "/api.php/Public/cooperation");
				break;
			//用户信息
			case R.id.ll_userinfo:
				openActivity(UserInfoActivity.class, false);
				break;
			//线下保修
			case R.id.fl_line_repair:
				openActivity(LineRepairActivity.class, false);
				break;
			//我的收藏
			case R.id.fl_collect:
				CollectionActivity.launch(getActivity());
				break;
			//签到
			case R.id.sign_in:
				// Disabled until showSignResult (or showMessage2 on a refusal), so repeated taps
				// cannot send a second sign request.
				mTvSignIn.setEnabled(false);
				presenter.loadSign();
				break;
			//我的预约
			case R.id.fl_reservation:
				openActivity(ReservationActivity.class, false);
				break;
			//我的订单
			case R.id.fl_orders:
				openActivity(OrderActivity.class, false);
				break;
			//我的发布
			case R.id.rl_publish:
				openActivity(MyHouseActivity.class, false);
				break;
			//推荐好友
			case R.id.rl_rec:
				ShareHelper.shareFromContext(hostContext);
				break;
			//我的钱包
			case R.id.fl_wallet:
				openActivity(WalletActivity.class, false);
				break;
			//系统设置
			case R.id.rl_setting:
				openActivity(SettingActivity.class, false);
				break;
		}
	}
}

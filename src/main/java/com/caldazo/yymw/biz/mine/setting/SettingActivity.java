/*
 * Settings screen that shows the user's nickname, phone number and cache size, and turns taps on
 * its rows into either a new screen or a presenter action. The presenter answers through the View2
 * callbacks. showAuthStatus picks a screen from the auth status, onCacheCleared refreshes the size
 * and shows a toast, and onLogoutSuccess opens the login screen. The companion binding class fills
 * the fields and sends every row click to onViewClicked.
 */
package com.caldazo.yymw.biz.mine.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.biz.mine.about_ours.AboutOursActivity;
import com.caldazo.yymw.biz.mine.house_auth.params.HouseAuthParamsActivity;
import com.caldazo.yymw.biz.mine.real_auth.RealAuthActivity;
import com.caldazo.yymw.biz.mine.reset_phone.ResetPhoneActivity;
import com.caldazo.yymw.biz.mine.reset_pwd.ResetPwdActivity;
import com.caldazo.yymw.biz.mine.step_line.AuthFailedActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.CacheManager;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.ToastUtils2;

public class SettingActivity
    extends MvpActivity<SettingContract.Presenter>
    implements SettingContract.View2 {

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.rl_phone)
  RelativeLayout mRlPhone;
  @BindView(R.id.rl_pwd)
  RelativeLayout mRlPwd;
  @BindView(R.id.rl_ours)
  RelativeLayout mRlOurs;
  @BindView(R.id.cacheSizeTextView)
  TextView mCacheSizeTextView;
  @BindView(R.id.rl_clear)
  RelativeLayout mRlClear;
  @BindView(R.id.rl_advice)
  RelativeLayout mRlAdvice;
  @BindView(R.id.btn_unlogin)
  Button mBtnUnlogin;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.iv_info_go)
  ImageView mIvInfoGo;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.rl_info)
  RelativeLayout mRlInfo;
  @BindView(R.id.rl_name)
  RelativeLayout mRlName;
  @BindView(R.id.rl_house)
  RelativeLayout mRlHouse;
  @BindView(R.id.iv_phone_go)
  ImageView mIvPhoneGo;

  @NonNull
  @Override
  protected SettingContract.Presenter createPresenter() {
    // The activity passes itself as the View2 that receives the presenter's results.
    return new SettingPresenter(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    setToolbarTitleRes(R.id.toolbar, R.string.sys_setting);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, not only on creation, so values re-read from UserSession appear
    // again when the user returns from another screen. An empty nickname or phone leaves the text
    // already shown.
    if (!TextUtils.isEmpty(UserSession.getNickname())) {
      mTvName.setText(UserSession.getNickname());
    }
    if (!TextUtils.isEmpty(UserSession.getCellphone())) {
      mTvPhone.setText(UserSession.getCellphone());
    }
    // The cache size is recomputed each time, so it reflects anything cleared or added while the
    // screen was hidden.
    mCacheSizeTextView.setText(CacheManager.getCacheSize());
  }

  private void initViews() {
  }

  @OnClick({R.id.rl_info, R.id.rl_name, R.id.rl_house, R.id.rl_phone, R.id.rl_pwd, R.id.rl_clear,
      R.id
          .rl_advice, R.id.rl_ours, R.id.btn_unlogin})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_info:
        openActivity(UserInfoActivity.class, false);
        break;
      case R.id.rl_name:
        // This row does not open a screen directly. It fetches the auth info first, and
        // showAuthStatus then picks the screen from the returned status.
        presenter.loadAuthInfo();
        break;
      case R.id.rl_house:
        openActivity(HouseAuthParamsActivity.class, false);
        break;
      case R.id.rl_phone:
        openActivity(ResetPhoneActivity.class, false);
        break;
      case R.id.rl_pwd:
        openActivity(ResetPwdActivity.class, false);
        break;
      case R.id.rl_clear:
        // 弹出提示框否要清除缓存
        showClearCacheDialog();
        break;
      case R.id.rl_advice:
        ActivityNavigator.startGeneralEdit(this, ShareConstants.requestCodeSecond, null);
        break;
      case R.id.rl_ours:
        openActivity(AboutOursActivity.class, false);
        break;
      case R.id.btn_unlogin:
        // The login screen opens only from onLogoutSuccess, after the logout request succeeds. On
        // failure the user stays here and the error goes to ErrorHandler.
        presenter.logout();
        break;
    }
  }

  private void showClearCacheDialog() {
    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(R.string.is_clear_app_cache)
        .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Only the positive button triggers clearing. The negative button just cancels the
            // dialog.
            presenter.clearCache();
          }
        })
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        }).create();
    alertDialog.show();
  }

  @Override
  public void showMessage2(String msg) {
    ToastUtils2.showToastString(msg);
  }

  @Override
  public void showAuthStatus(AuthIdBean authIdBean) {
    // A null bean does nothing. Status "-1" opens RealAuthActivity, and "3" opens
    // AuthFailedActivity with the remarks. Any other value, including a null status, opens the
    // auth page with "2" and true.
    if (authIdBean != null) {
      if ("-1".equals(authIdBean.getStatus())) {
        openActivity(RealAuthActivity.class, false);
      } else if ("3".equals(authIdBean.getStatus())) {
        startActivity(AuthFailedActivity.newIntent(this, authIdBean.getRemarks()));
      } else {
        ActivityNavigator.openAuthPage(this, "2", true);
      }
    }
  }

  @Override
  public void onCacheCleared() {
    // The size is read again after clearing so the label shows what remains, and then a
    // confirmation toast is shown.
    mCacheSizeTextView.setText(CacheManager.getCacheSize());
    showMessage2(ResourceUtils.getString(R.string.clear_cache_done));
  }

  @Override
  public void onLogoutSuccess() {
    // The true flag is passed to ActivityNavigator.openLogin together with this activity.
    ActivityNavigator.openLogin(this, true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}

/*
 * Callbacks MineFragment implements for its presenter: profile fields, integral, the sign-in
 * result and account info, with progress and toast methods inherited from ProgressView and
 * ToastView.
 */
package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.bean.MyInfoBean;
import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

public class MineContract {
	interface MineView extends ProgressView, ToastView {

		void showAvatar(String url);
		void showUserName(String name);
		void showSign(String sign);
		void showIntegral(String integral);
		void showSignResult(SignBean bean);
		void showMyInfo(MyInfoBean bean);
	}
}

/*
 * Connects MineFragment to its layout: six views are found by id into the fragment's fields, and
 * eleven clickable views get a listener that forwards to onViewClicked, matching the ids in its
 * @OnClick list. The sign_in view is both the mTvSignIn field and a click target, so it is found
 * once and cast. Each click view is also kept in a private field so unbind can detach its
 * listener. unbind is meant to run once after the view is gone; it nulls the fields, removes every
 * listener and throws on a second call.
 */
package com.caldazo.yymw.biz.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can clear the listeners; there is one field per id bound to
	 * onViewClicked.
	 */
	private View signInView;
	private View lineRepairView;
	private View publishView;
	private View userInfoView;
	private View collectView;
	private View reservationView;
	private View walletView;
	private View ordersView;
	private View settingView;
	private View cooperateView;
	private View recView;

	@UiThread
	public MineFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an exception naming the field when the id is missing from
		// the layout or the view has another type.
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
		target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
		target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
		// Found untyped first because the same view also gets a click listener; castView then
		// checks that it is a TextView.
		view = Utils.findRequiredView(source, R.id.sign_in, "field 'mTvSignIn' and method 'onViewClicked'");
		target.mTvSignIn = Utils.castView(view, R.id.sign_in, "field 'mTvSignIn'", TextView.class);
		signInView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous debounced
		// click's re-enable has run on the main thread; the flag is shared by all such listeners,
		// so a tap on one entry also blocks a simultaneous tap on another.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the clicked view, whose id onViewClicked switches on.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_line_repair, "method 'onViewClicked'");
		lineRepairView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_publish, "method 'onViewClicked'");
		publishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'onViewClicked'");
		userInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onViewClicked'");
		collectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_reservation, "method 'onViewClicked'");
		reservationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_wallet, "method 'onViewClicked'");
		walletView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_orders, "method 'onViewClicked'");
		ordersView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
		settingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_cooperate, "method 'onViewClicked'");
		cooperateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_rec, "method 'onViewClicked'");
		recView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, after which target is already null.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mIvAvatar = null;
		target.mTvName = null;
		target.mTvSign = null;
		target.mSv = null;
		target.mTvIntegral = null;
		target.mTvSignIn = null;
		// Removing each listener drops the anonymous class's reference to the fragment, so a
		// detached view cannot call back into it.
		signInView.setOnClickListener(null);
		signInView = null;
		lineRepairView.setOnClickListener(null);
		lineRepairView = null;
		publishView.setOnClickListener(null);
		publishView = null;
		userInfoView.setOnClickListener(null);
		userInfoView = null;
		collectView.setOnClickListener(null);
		collectView = null;
		reservationView.setOnClickListener(null);
		reservationView = null;
		walletView.setOnClickListener(null);
		walletView = null;
		ordersView.setOnClickListener(null);
		ordersView = null;
		settingView.setOnClickListener(null);
		settingView = null;
		cooperateView.setOnClickListener(null);
		cooperateView = null;
		recView.setOnClickListener(null);
		recView = null;

		this.target = null;
	}
}

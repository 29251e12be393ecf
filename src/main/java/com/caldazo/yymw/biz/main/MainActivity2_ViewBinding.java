/*
 * ButterKnife binder that finds the ViewPager and LinearLayout by id in the source view and stores
 * them in the activity's fields; findRequiredViewAsType fails when a view is missing or of another
 * type. unbind nulls both fields and throws if called a second time.
 */
package com.caldazo.yymw.biz.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MainActivity2_ViewBinding<T extends MainActivity2> implements Unbinder {
	protected T target;

	@UiThread
	public MainActivity2_ViewBinding(T target, View source) {
		this.target = target;

		target.vpFragments = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vpFragments'", ViewPager.class);
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.vpFragments = null;
		target.mContainer = null;

		this.target = null;
	}
}

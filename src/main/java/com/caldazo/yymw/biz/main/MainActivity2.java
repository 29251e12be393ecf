/*
 * Hosts the four-page ViewPager and its row of tab views, keeping the shown page and the disabled
 * tab in step through selectTab, which intents, tab clicks and state restore all go through. On
 * start it checks for updates and asks for storage and coarse-location permission; depending on
 * what is granted it loads the boot image through MainPresenter and starts LocationService, which
 * onDestroy stops. It also forwards an Intent or routes a room Uri passed in the extra_open extra,
 * sets the push alias for a logged-in user on each resume, and exits only on two back presses
 * within two seconds.
 */
package com.caldazo.yymw.biz.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.location.LocationService;
import com.caldazo.yymw.manager.ImageSaver;
import com.caldazo.yymw.manager.UnreadCounter;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.tool.app_update.AppCheckUpdateService;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.PhotoSaver;
import com.caldazo.yymw.utils.ToastUtils2;

import java.io.File;
import java.util.Set;

/**
 * 主页面，App首屏。<p/>
 * 应用更新、检测、地理定位均由此入口。
 */
public class MainActivity2 extends MvpActivity<MainPresenter> implements MainContract.MainView {

	@BindView(R.id.view_pager)
	ViewPager vpFragments;
	@BindView(R.id.container)
	LinearLayout mContainer;

	private static final String[] PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Logs the push alias result: 0 is success, 6002 is logged as a timeout to retry later, and
	 * any other code is logged as an error.
	 */
	private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
				case 0:
					Log.i("MainActivity", "Set tag and alias success");
					break;
				case 6002:
					Log.i("MainActivity",
							"Failed to set alias and tags due to timeout. Try again after 60s.");
					break;
				default:
					Log.e("MainActivity", "Failed with errorCode = " + code);
			}
		}
	};

	/**
	 * Created on first need in showUpdateDialog and reused for later downloads.
	 */
	private ImageSaver downloadManager;

	@NonNull
	@Override
	protected MainPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent so the getIntent call below reads the new pos
		// extra; without it a reused activity would stay on the tab from its first start.
		setIntent(intent);
		selectTab(getIntent().getIntExtra("pos", 0));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main3;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		initViews();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// extra_open may hold an Intent to forward or a Uri to route; any other type, or no extra,
		// does nothing.
		Parcelable extra = getIntent().getParcelableExtra("extra_open");
		if (extra instanceof Intent) {
			Intent target = (Intent) extra;
			ComponentName component = target.resolveActivity(getPackageManager());
			// Only an Intent that resolves to an activity in this app's own package is started;
			// one resolving elsewhere or to nothing is dropped.
			if (component != null && getPackageName().equals(component.getPackageName())) {
				// Clears the read and write URI grant flags so the forwarded Intent does not pass
				// URI permissions on to the started activity.
				target.setFlags(target.getFlags()
						& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
				startActivity(target);
			}
		} else if (extra instanceof Uri){
			handleUri(this, (Uri) extra);
		}
	}

	private void initViews(){
		AppCheckUpdateService.start(this);
		FragmentPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
		vpFragments.setAdapter(adapter);
		// Keeps every page alive: with four fragments the limit is 4, so switching tabs never
		// destroys a page.
		vpFragments.setOffscreenPageLimit(adapter.getCount());
		bindClickListeners();
		// Runs after the adapter is set so setCurrentItem has pages to move to; a missing pos
		// extra means tab 0.
		selectTab(getIntent().getIntExtra("pos", 0));
		// The grant and denial callbacks below do not look at request code 206.
		requestPermission(206, PERMISSIONS);
	}

	/**
	 * Routes a deep-link Uri by its path; only /room is known, and it opens room detail with the
	 * id query parameter, which is null when absent. Returns true only when the path matched, so a
	 * null or other path gives false. For example, path /room with ?id=12 opens room 12.
	 */
	public static boolean handleUri(Context context, Uri uri) {
		boolean handled = false;
		Logger.logDebugMessage("ABC", "uri = " + uri);
		String path = uri.getPath();
		if (path != null) {
			switch (path) {
				case "/room":
					ActivityNavigator.openRoomDetail(context, uri.getQueryParameter("id"));
					handled = true;
					break;
			}
		}
		return handled;
	}

	/**
	 * Set when the base class reports location permission as pending; onResume uses it to start
	 * loading once the permission shows up as granted.
	 */
	private boolean locationPending = false;

	@Override
	protected void onLocationPermissionPending() {
		locationPending = true;
	}

	@Override
	protected void requestPermissionGrantedCustom(int rpCode) {
		// rpCode is ignored: the first grant and the onResume retry with code 0 both load the boot
		// image and start location.
		presenter.loadBootImage();
		LocationService.getInstance().start();
	}

	@Override
	protected void requestPermissionDenied(final int rpCode) {
		String title;
		String msg;
		// Each branch starts what its granted permission allows, then names the permission still
		// missing: location granted means storage is missing, storage granted means location is
		// missing, and neither names both.
		if (hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})){
			LocationService.getInstance().start();
			title = "存储";
			msg = "可以帮您节省流量";
		} else if (hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
			presenter.loadBootImage();
			title = "定位";
			msg = "可以为您推荐附近房源";
		} else {
			title = "存储、定位";
			msg = "可以帮您节省流量、可以为您推荐附近房源";
		}
		showPermissionDialog(getPermissionDialog(), buildPermissionMessage(title, msg));
	}

	private void bindClickListeners() {
		final int childCount = mContainer.getChildCount();
		// Each child's index in the container is the pager position it selects, so the container's
		// child order must match MainPagerAdapter's page order.
		for (int i = 0; i < childCount; i++) {
			View view = mContainer.getChildAt(i);
			view.setOnClickListener(ChildClickListener.create(this, view));
		}
	}

	// 切换到被点击的底部标签对应的页面
	static void onTabClicked(MainActivity2 activity, View tab) {
		// indexOfChild returns -1 for a view not in the container, which leaves every tab enabled.
		activity.selectTab(activity.mContainer.indexOfChild(tab));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The alias is set again on every resume while logged in, using the user's uid.
		if (UserSession.isLoggedIn()) {
			JPushInterface.setAlias(this, UserSession.getUid(),
					tagAliasCallback);
		}
		// Covers a permission granted outside the dialog, such as in system settings; the flag is
		// cleared first so the start runs only once.
		if (locationPending && hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})){
			locationPending = false;
			requestPermissionGrantedCustom(0);
		}
		UnreadCounter.fetchUnreadCount();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private int currentPosition = 0;

	private void selectTab(int pagerPosition) {
		int childCount = mContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// The selected tab is disabled and the rest enabled; position 2 disables child 2 and
			// enables 0, 1 and 3, so the current tab cannot be clicked again.
			mContainer.getChildAt(i).setEnabled(i != pagerPosition);
		}
		// Saved by onSaveInstanceState and reapplied in onRestoreInstanceState.
		currentPosition = pagerPosition;
		// false switches pages without the scroll animation.
		vpFragments.setCurrentItem(pagerPosition, false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", currentPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getInt returns 0 when no position was saved, falling back to the first tab.
		selectTab(savedInstanceState.getInt("position"));
	}

	@NonNull
	protected MainPresenter newPresenter() {
		return new MainPresenter(this);
	}

	public static Intent newIntent(Context from, int position) {
		Intent intent = new Intent(from, MainActivity2.class);
		intent.putExtra("pos", position);
		return intent;
	}

	/**
	 * Adds the extra_open extra that onCreate forwards as an Intent or routes as a Uri.
	 */
	public static Intent newIntent(Context from, int position, Parcelable extra) {
		Intent intent = newIntent(from, position);
		intent.putExtra("extra_open", extra);
		return intent;
	}

	/**
	 * True during the two seconds after a first back press; package-private so BackPressResetTask
	 * can clear it.
	 */
	boolean exitPending = false;

	private final Runnable exitResetTask = BackPressResetTask.create(this);

	@Override public void onBackPressed() {
		// The first press arms the flag and posts one reset 2000 ms later; a press before that
		// runs finishes through super. Presses at 0 s and 1.5 s exit, while presses at 0 s and 3 s
		// only show the toast twice. Because the reset is posted only while the flag is false, at
		// most one is pending.
		if (!exitPending) {
			exitPending = true;
			ToastUtils2.showToast("再按一次退出~");
			mContainer.postDelayed(exitResetTask, 2000L);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the location service that the permission callbacks start.
		LocationService.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public Resources getResources() {
		// Overwrites the configuration with defaults on every call, so fontScale stays 1 and text
		// size ignores the system font-size setting.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public void showUpdateDialog(String url) {
		// Shows no dialog: the image at url is downloaded only when no file exists yet at the boot
		// image path, so a saved image is never replaced.
		String imagePath = PhotoSaver.getBootImagePath();
		File file = new File(imagePath);
		if (!file.exists()) {
			if (downloadManager == null) {
				downloadManager = new ImageSaver(this);
			}
			downloadManager.saveImage(url, true);
		}
	}
}

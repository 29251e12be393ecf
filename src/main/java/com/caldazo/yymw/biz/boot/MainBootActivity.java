/*
 * Boot screen that shows the splash and then opens the main screen or the guide, or hands an
 * incoming link straight to an app that is already running. onPostCreate works out whether the
 * launch carries a link, drops duplicate launcher starts, and asks the presenter for a splash with
 * or without the ad image. The presenter later calls reload, onBootStatus or navigateToHome, and
 * each of these starts the next screen and finishes this one.
 */
package com.caldazo.yymw.biz.boot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.BootStatBean;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.AppUtils;
import com.caldazo.yymw.utils.PhotoSaver;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.io.File;

public class MainBootActivity extends MvpActivity implements BootContract.BootView, Runnable {
    @BindView(R.id.splashImageView)
    ImageView splashImageView;
    @BindView(R.id.btn_skip)
    Button mBtnSkip;
    /**
     * True when the launch carries a link, either as a data URI or as the extra_intent set by
     * start; reload then passes that link on to the main screen.
     */
    private boolean fromIntent = false;

    @NonNull
    @Override
    protected Object createPresenter() {
        return providePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreenUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_boot;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // An extra_intent that is an Intent marks a forwarded launch. Otherwise a data URI does,
        // and if the app is running and MainActivity2 handles that URI, the splash is skipped and
        // this screen closes at once.
        if (getIntent().getParcelableExtra("extra_intent") instanceof Intent) {
            fromIntent = true;
        } else if (getIntent().getData() != null) {
            fromIntent = true;
            if (AppUtils.isAppRunning() && MainActivity2.handleUri(this, getIntent().getData())) {
                fromIntent = false;
                finish();
                return;
            }
        }
        // When this activity is not the root of its task and was started as MAIN with the launcher
        // category, the app's task already exists, so this extra copy closes instead of showing
        // the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (null != intent) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The ad splash runs only when the ad is enabled and the saved image file exists.
        // Otherwise a plain splash runs with a null file and isboot false, so the presenter never
        // loads that null file.
        if (PrefsUtils.isBootAdEnabled()) {
            Log.d("boot", "onPostCreate: " + PrefsUtils.isBootAdEnabled() + "1");
            String bootImagePath = PhotoSaver.getBootImagePath();
            Log.d("boot", "initViews: " + bootImagePath);
            File file = new File(bootImagePath);
            if (file.exists()) {
                ((BootContract.BootPresenter) presenter).showSplash(splashImageView, mBtnSkip, file, PrefsUtils.isBootAdEnabled());
            } else {
                ((BootContract.BootPresenter) presenter).showSplash(splashImageView, mBtnSkip, null, false);
            }
        } else {
            ((BootContract.BootPresenter) presenter).showSplash(splashImageView, mBtnSkip, null, false);
        }
    }

    @NonNull
    protected BootContract.BootPresenter providePresenter() {
        return new BootPresenterImpl(this);
    }

    @Override
    public void reload() {
        // A data URI takes precedence over the extra_intent value, and extra_pos defaults to 0
        // when it is absent.
        if (fromIntent) {
            Parcelable dataUri = getIntent().getData();
            if (dataUri == null) {
                dataUri = getIntent().getParcelableExtra("extra_intent");
            }
            ActivityNavigator.startMainWithData(MainBootActivity.this, getIntent().getIntExtra("extra_pos", 0), dataUri);
        } else {
            ActivityNavigator.startMain(MainBootActivity.this, 0);
        }
        finish();
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastOnView(findViewById(android.R.id.content), message);
    }

    @Override
    public void navigateToHome() {
        ActivityNavigator.startGuide(this);
        finish();
    }

    @Override
    public void onBootStatus(BootStatBean bootStatBean) {
        // A status of "1" opens the guide; any other value, null included, goes to the main
        // screen.
        if ("1".equals(bootStatBean.getBoot_page_status())) {
            navigateToHome();
        } else {
            reload();
        }
    }


    /**
     * Fetches the boot status at once through run; unlike skipAd, it does not cancel the splash
     * countdown.
     */
    public void skip(View view) {
        run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts the tab index and the link on the intent, and onPostCreate and reload read them back.
     */
    public static void start(Context context, int index, Parcelable dataUri) {
        Intent intent = new Intent(context, MainBootActivity.class);
        intent.putExtra("extra_pos", index);
        intent.putExtra("extra_intent", dataUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // the push receiver starts it, outside any activity
        context.startActivity(intent);
    }

    @Override
    public void run() {
        // No fetch is made once the activity is finishing, so a closing screen does not start
        // another one.
        if (!isFinishing()) {
            ((BootContract.BootPresenter) presenter).loadBootStatus();
        }
    }

    @OnClick({R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                ((BootContract.BootPresenter) presenter).skipAd();
                break;
        }
    }
}

/*
 * Base screen for the app's activities. onCreate registers the activity with AppUtils, subscribes
 * to EventBus when isImmersiveEnabled allows it, inflates and binds the layout from getLayoutId,
 * styles the status bar and then hands off to the subclass's initData. The lifecycle overrides
 * keep lifecycleState current and forward resume and pause to the analytics and push SDKs, and
 * onDestroy undoes the onCreate registrations. The toolbar helpers wire whichever buttons a
 * toolbar layout contains to the overridable hooks navigateBack, onSaveClick, onShareClick and
 * canOpenMessage. A tap outside the focused EditText hides the soft keyboard, and the dialog
 * helpers route a confirm click to onDialogConfirmed with the caller's id.
 */
package com.caldazo.yymw.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.msg.MsgActivity;
import com.caldazo.yymw.bean.ShareAppBean;
import com.caldazo.yymw.biz.mine.my_message.MessageActivity;
import com.caldazo.yymw.manager.ShareHelper;
import com.caldazo.yymw.utils.AppUtils;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.widget.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends MsgActivity {
    /**
     * Points at this instance from onCreate on, so subclasses and their anonymous listeners can
     * reach the activity without writing the outer-class this.
     */
    protected BaseActivity currentActivity;

    /**
     * Written by each lifecycle override below and read by isScreenResumed; it holds the last
     * callback that ran, not a value the system provides.
     */
    public int lifecycleState = STATE_CREATED;
    public static int STATE_CREATED = 1;
    public static int STATE_STARTED = 2;
    public static int STATE_RESUMED = 3;
    public static int STATE_PAUSED = 4;
    public static int STATE_STOPPED = 5;
    public static int STATE_DESTROYED = 6;
    public static int STATE_RESTORED = 7;
    /**
     * Built on the first showShareDialog call and reused for every later share from this activity.
     */
    private ShareHelper shareManager;

    /**
     * True only from onResume until the next onPause, which sets STATE_PAUSED even though the
     * window may still be partly visible then.
     */
    public boolean isScreenResumed() {
        return lifecycleState == STATE_RESUMED;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stays null when getLayoutId returns 0 or less, because the bind in onCreate is skipped;
     * onDestroy checks for that.
     */
    private Unbinder butterKnifeUnbinder;

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleState = STATE_STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = STATE_STOPPED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK resume calls here pair with the pause calls in onPause, so both SDKs see the
        // same foreground span as the activity.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        lifecycleState = STATE_RESUMED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        lifecycleState = STATE_PAUSED;
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife view bindings before super.onDestroy tears the views down.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        super.onDestroy();
        EventBusUtils.unregisterSubscriber(this);
        lifecycleState = STATE_DESTROYED;
        // Removes the entry that onCreate added with AppUtils.addActivity.
        AppUtils.removeActivity(this);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 创建时是否注册 EventBus 订阅，子类可重写
     *
     * @return 是否注册
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reset before super.onCreate so the state reads as created during the rest of creation.
        lifecycleState = STATE_CREATED;
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        // With the default true, every subclass receives the @Subscribe callbacks below; a
        // subclass returning false gets no EventBus delivery at all.
        if (isImmersiveEnabled())
            EventBusUtils.registerSubscriber(this);
        currentActivity = this;
        Logger.logDebugMessage(BaseActivity.class.getSimpleName(), getClass().getSimpleName());
        // A layout id of 0 or less skips setContentView and the ButterKnife bind, leaving the
        // subclass to set its own content in initData.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            butterKnifeUnbinder = ButterKnife.bind(this);
        }
        // The status bar is styled after the content view is set, so it applies to the window the
        // layout now fills.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, -1);
        // Called last, so the subclass sees the layout and the bound views already in place.
        initData(savedInstanceState);
    }

    /**
     * Ignores a null toolbar. The navigation icon goes to navigateBack, and the default title is
     * hidden because setupToolbar writes the title into its own TextView.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            super.setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
            //隐藏默认title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 用字符串资源设置Toolbar标题.
     *
     * @param titleRes 标题字符串资源
     */
    public void setTitleRes(@StringRes int titleRes) {
        setupToolbar(R.id.toolbar, getString(titleRes), null);
    }

    public void setToolbarTitle(String title) {
        setupToolbar(R.id.toolbar, title, null);
    }

    public void setToolbarTitles(String title, String subtitle) {
        setupToolbar(R.id.toolbar, title, subtitle);
    }

    public void setToolbarTitleRes(@IdRes int toolbarId, @StringRes int titleRes) {
        setupToolbar(toolbarId, getString(titleRes), null);
    }

    public void setTitleAndSubtitleRes(@StringRes int titleRes, @StringRes int subtitleRes) {
        // A subtitle resource id of 0 gives a null subtitle, which setupToolbar writes as empty
        // text, clearing any earlier subtitle.
        String subtitle = subtitleRes > 0 ? getString(subtitleRes) : null;
        setToolbarTitles(getString(titleRes), subtitle);
    }

    /**
     * Does nothing when no view has toolbarId. Each child view is optional: only those present get
     * text or a listener. Calling it again replaces the earlier listeners. When the view is a
     * support Toolbar it also becomes the action bar through the override above.
     */
    public void setupToolbar(@IdRes int toolbarId, String title, String subtitle) {
        View toolbar = findViewById(toolbarId);
        if (toolbar != null) {
            TextView subtitleView = (TextView) toolbar.findViewById(R.id.toolbar_title_last);
            if (subtitleView != null) {
                // The subtitle view also acts as a back button, so a tap on the subtitle text goes
                // to navigateBack.
                subtitleView.setText(subtitle);
                subtitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateBack();
                    }
                });
            }
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if (titleView != null) {
                titleView.setText(title);
            }
            View msgButton = toolbar.findViewById(R.id.toolbar_btn_msg);
            if (msgButton != null) {
                msgButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subclasses return false from canOpenMessage to stop the message screen
                        // from opening on this tap.
                        if (canOpenMessage(v)) {
                            // Passing false keeps this screen on the back stack under the message
                            // screen.
                            openActivity(MessageActivity.class, false);
                        }

                    }
                });
            }
            View saveButton = toolbar.findViewById(R.id.toolbar_btn_save);
            if (saveButton != null) {
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSaveClick(v);
                    }
                });
            }
            View backButton = toolbar.findViewById(R.id.toolbar_btn_back);
            if (backButton != null) {
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateBack();
                    }
                });
            }
            if (toolbar instanceof Toolbar) {
                setSupportActionBar((Toolbar) toolbar);
            }
            View share = toolbar.findViewById(R.id.toolbar_btn_share);
            if (share != null) {
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClick(v);
                    }
                });
            }
        }
    }

    /**
     * Default hooks: messages always open, and save and share taps do nothing until a subclass
     * overrides them.
     */
    protected boolean canOpenMessage(View v) {
        return true;
    }

    protected void onSaveClick(View v) {
    }

    protected void onShareClick(View v) {
    }

    /**
     * Every toolbar back action funnels through here into onBackPressed, so overriding either
     * method changes all of them.
     */
    protected void navigateBack() {
        onBackPressed();
    }

    /**
     * When isFinsh is true this screen finishes right after starting the new one, so Back from the
     * new screen skips it.
     */
    protected void openActivity(Class viewClass, boolean isFinsh) {
        startActivity(new Intent(this, viewClass));
        if (isFinsh)
            finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. The event still goes on to super in every case,
        // so the touched view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEditText returns true only for a non-null EditText, so v is never null
            // when its window token is read.
            if (isTouchOutsideEditText(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch against the focused EditText's bounds in window coordinates, with strict
     * inequalities. Example: an EditText at (40, 200) sized 300x60 spans x 40–340 and y 200–260; a
     * touch at (100, 230) returns false, while a touch at (100, 300), or one exactly on an edge,
     * returns true.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventMessage msg) {
    }

    /**
     * A sticky subscriber also receives the most recent sticky EventMessage at the moment of
     * registration in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageStickyEvent(@NonNull EventMessage msg) {
    }

    public void showShareDialog(ShareAppBean b) {
        if (shareManager == null)
            shareManager = new ShareHelper(this);
        shareManager.share(b);

    }


    /**
     * The dialog has a single confirm button that only dismisses it. Its width is set on the
     * window attributes before show.
     */
    protected void showMessageDialog(String title) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        ConfirmDialog commmonDialog = builder.build();

        Window dialogWindow = commmonDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dp2px(this, 245.0F); //定义宽度
        dialogWindow.setAttributes(lp);
        commmonDialog.show();
    }

    /**
     * dialogId comes back unchanged in onDialogConfirmed, so one override can tell several dialogs
     * apart. Cancel only dismisses, with no callback.
     */
    protected void showConfirmDialog(String title, String message, final int dialogId) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onDialogConfirmed(dialogId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        ConfirmDialog commmonDialog = builder.build();
        Window dialogWindow = commmonDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dp2px(this, 245.0F); //定义宽度
        dialogWindow.setAttributes(lp);
        commmonDialog.show();
    }

    /**
     * Same as showConfirmDialog, with a fixed title.
     */
    protected void showPromptDialog(String message, final int dialogId) {
        showConfirmDialog("提示", message, dialogId);
    }

    protected void onDialogConfirmed(int dialogId) {
    }

    /**
     * Return 0 or less to skip inflation and view binding in onCreate.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Receives the same bundle that onCreate got, which is null on a fresh start.
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected void setFullscreenUi() {
        // API levels above HONEYCOMB and below KITKAT get plain fullscreen with hidden navigation,
        // 19 and up get sticky immersive fullscreen, and HONEYCOMB and below get nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Without the sticky immersive flag, the system clears the hide-navigation flag on the
            // next user touch and brings the bars back.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }
}

/*
 * Base fragment that mirrors BaseActivity. onAttach keeps the host as a BaseActivity, and onCreate
 * records the context and subscribes to EventBus. onCreateView hands layout creation to
 * createView, onViewCreated binds ButterKnife and calls onViewBound, and onActivityCreated runs
 * initViews and then initData. onDestroyView unbinds the views and onDestroy unsubscribes. The
 * dialog helpers match the activity's, except that a confirm has no dialog id.
 */
package com.caldazo.yymw.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.widget.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends SimpleLoadingFragment {
    /**
     * Set in onCreate from the host activity; the dialogs and list subclasses use it as their
     * Context.
     */
    public Context hostContext;
    protected BaseActivity activity;
    private Unbinder unbinder;

    /**
     * The host is cast to BaseActivity here, so attaching to any other kind of activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        //得到宿主activity引用
        activity = (BaseActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostContext = getActivity();
        // Every fragment subscribes; the empty @Subscribe methods below make sure EventBus finds a
        // subscriber method on each one.
        EventBusUtils.registerSubscriber(this);
    }

    /**
     * Returns null before the view exists or after it has been destroyed; the result type is
     * inferred from the assignment, with no cast at the call site.
     */
    public final <T extends View> T findView(@IdRes int rid) {
        return getView() != null ? getView().findViewById(rid) : null;
    }

    /**
     * 视图绑定完成后回调
     */
    protected void onViewBound() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The super result is ignored; the view from createView is the one the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds after the view exists. The unbinder is released in onDestroyView, so a fragment on
        // the back stack keeps no stale views.
        unbinder = ButterKnife.bind(this, view);
        onViewBound();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before initData, so data loading finds the views already set up.
        initViews();
        initData();
    }


    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes in onDestroy rather than onDestroyView, so events still arrive while the
        // view is gone but the fragment is alive.
        EventBusUtils.unregisterSubscriber(this);
        super.onDestroy();
    }

    /**
     * 加载view层
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * isFinsh finishes the host activity, not just this fragment.
     */
    protected void openActivity(Class viewClass, boolean isFinsh) {
        startActivity(new Intent(getActivity(), viewClass));
        if (isFinsh)
            getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventMessage msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageStickyEvent(@NonNull EventMessage msg) {

    }

    protected void showMessageDialog(String title) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(hostContext);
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
        lp.width = DensityUtils.dp2px(hostContext, 245.0F); //定义宽度
        dialogWindow.setAttributes(lp);
        commmonDialog.show();
    }

    /**
     * Confirm calls onDialogConfirmed with no id, so a fragment with several confirm dialogs gets
     * the same callback for each.
     */
    protected void showConfirmDialog(String title, String message) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(hostContext);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onDialogConfirmed();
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
        lp.width = DensityUtils.dp2px(hostContext, 245.0F); //定义宽度
        dialogWindow.setAttributes(lp);
        commmonDialog.show();
    }

    protected void showPromptDialog(String message) {
        showConfirmDialog("提示", message);
    }

    protected void onDialogConfirmed() {
    }
}

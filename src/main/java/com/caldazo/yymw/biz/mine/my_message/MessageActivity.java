/*
 * Shows the message centre screen, which uses the system-message presenter to load system
 * notifications and shows only the title of one as a preview under the system-message entry.
 * initData starts the request. SysMsgListCallback hands the first page to appendList, which passes
 * the title to setSysDes. Tapping the system entry opens the full list screen. The other
 * paged-view callbacks are required by the interface but leave this screen as it is.
 */
package com.caldazo.yymw.biz.mine.my_message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgActivity;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgContract;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgPresenter;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.mvp.view.ViewContracts;
import com.caldazo.yymw.ui.activity.NoOpenActivity;

import java.util.List;

public class MessageActivity extends MvpActivity<SysMsgPresenter> implements SysMsgContract.View2, ViewContracts.PagedView<SysMsgBean> {
    @BindView(R.id.tv_sys_des)
    TextView mTvSysdes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @NonNull
    @Override
    protected SysMsgPresenter createPresenter() {
        return new SysMsgPresenter(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.message);
        // Requests page 1 of system notifications. The presenter passes the same int as the
        // request's page and as the list callback's page.
        presenter.onSelected(1);
    }

    @OnClick(R.id.ll_sys)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sys:
                openActivity(SysMsgActivity.class, false);
                break;
            case R.id.ll_serve:
                openActivity(NoOpenActivity.class, false);
                break;
        }
    }

    /**
     * Keeps the previous text when the title is null or empty, so a blank title never clears the
     * preview.
     */
    public void setSysDes(String des) {
        if (!TextUtils.isEmpty(des)) {
            mTvSysdes.setText(des);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }

    @Override
    public void appendList(List<SysMsgBean> list, int page, boolean hasNext) {
        // Only element 0 supplies the preview text. A null or empty list leaves the preview
        // unchanged.
        if (list != null && !list.isEmpty()) {
            SysMsgBean bean = list.get(0);
            setSysDes(bean.getTitle());
        }
    }

    @Override
    public void refreshList(List<SysMsgBean> list, int page, boolean hasNext) {

    }

    // The preview has no list, so the page states below leave the screen as it is.
    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshEnd() {
    }

    @Override
    public void onRefreshError(int code, String message) {
    }

    @Override
    public void onPageError(int code, String message) {
    }
}

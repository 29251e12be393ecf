/*
 * Shows the paged list of system notifications on top of BaseListActivity. A tap on a row leads to
 * two steps: a mark-as-read request through the presenter, then navigation chosen by the row's
 * redirect type. createAdapter builds the adapter and keeps it in a field so that initData can
 * attach the click listener after the base class has set up the list. The adapter updates the
 * row's read badge itself; this screen only sends the request and routes.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

public class SysMsgActivity extends BaseListActivity<SysMsgPresenter, SysMsgBean> implements SysMsgContract.View2 {
    private SysMsgAdapter messageAdapter;
    /**
     * Holds the redirect of the most recently tapped row. Each tap that carries a redirect
     * overwrites it.
     */
    private SysMsgBean.RedirectParamBean redirectParam;

    @NonNull
    @Override
    protected SysMsgPresenter createPresenter() {
        return new SysMsgPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "系统消息";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        messageAdapter = new SysMsgAdapter();
        return messageAdapter;
    }

    @Override
    protected void addItemDividers(RecyclerView target) {
        // 禁用分割线
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // messageAdapter is non-null here only if createAdapter has already run.
        messageAdapter.setOnItemClickListener(new SysMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SysMsgBean.RedirectParamBean redirect_param, String id) {
                // 将消息标为已读
                presenter.markMessageRead(id);

                // The read request above is sent even when the row has no redirect. Only the
                // navigation depends on the redirect.
                if (redirect_param != null) {
                    redirectParam = redirect_param;
                    String type = redirectParam.getType();
                    if (type != null) {
                        SysMsgBean.RedirectParamBean.ParamBean param = redirectParam.getParam();
                        // An unknown or unlisted type falls to default, so the tap only marks the
                        // message read. Every case except user and auth_identity reads its target
                        // from param, so param must be non-null for those types.
                        switch (type) {
                            case "user":
                                // 用户信息完成
                                startActivity(UserInfoActivity.newIntent(SysMsgActivity.this));
                                break;
                            case "news":
                                // 新闻
                                String[] newsParam = param.getNewsParam();
                                // Only the first element of the news parameter array is passed on,
                                // so the array must hold at least one element.
                                ActivityNavigator.openNews(SysMsgActivity.this, newsParam[0]);
                                break;
                            case "activity":
                                // 活动
                                ActivityNavigator.openActivityDetail(SysMsgActivity.this, param.getContent());
                                break;
                            case "room":
                                // 房间
                                ActivityNavigator.openRoomDetail(SysMsgActivity.this, param.getContent());
                                break;
                            case "booking":
                                // booking
                                ActivityNavigator.openBooking(SysMsgActivity.this, param.getContent(), 0);
                                break;
                            case "service":
                                // 服务
                                ActivityNavigator.openServeDetail(SysMsgActivity.this, param.getContent());
                                break;
                            case "auth_identity":
                                // 认证身份
                                ActivityNavigator.openAuthPage(SysMsgActivity.this, "2", true);
                                break;
                            case "url":
                                // 跳转指定网页
                                ActivityNavigator.openWeb(SysMsgActivity.this, param.getContent());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }
}

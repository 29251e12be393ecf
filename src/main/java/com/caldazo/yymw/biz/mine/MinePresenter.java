/*
 * Fills the mine screen. loadAll pushes the nickname, avatar, sign and integral cached in
 * UserSession to the view at once, with no request. loadSign and loadMyInfo each start a request,
 * and its result reaches the view later through a handler.
 */
package com.caldazo.yymw.biz.mine;

import android.support.annotation.NonNull;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.MyInfoBean;
import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.ModelService;

/**
 * 我的页面的MVP的Presenter类
 */

public class MinePresenter extends BasePresenter<MineContract.MineView> {
    public MinePresenter(@NonNull MineContract.MineView view) {
        super(view);
    }

    public void loadAll() {
        view.showUserName(UserSession.getNickname());
        view.showAvatar(UserSession.getHeader());
        view.showSign(UserSession.getSign());
        view.showIntegral(UserSession.getIntegral());
    }

    public void loadSign() {
        ModelService.MethodCallback signCallback = SignCallback.getInstance();
        // SignCallback picks the Api call and SignBean names the result type; SignCallbackHandler
        // then passes the outcome on to this presenter's view.
        requestEntity(signCallback, SignBean.class).subscribe(new SignCallbackHandler(this));
    }

    public void loadMyInfo() {
        ModelService.MethodCallback myInfoCallback = MyInfoCallback.getInstance();
        requestEntity(myInfoCallback, MyInfoBean.class).subscribe(new MyInfoCallbackHandler(this));
    }
}

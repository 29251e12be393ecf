/*
 * Groups the contract types. The presenter reacts to an index selection, and the view is a paged
 * list of system messages.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.mvp.view.ViewContracts;

public class SysMsgContract {
    interface Presenter extends ViewContracts.IndexCallback {
    }

    public interface View2 extends ViewContracts.PagedView<SysMsgBean> {
    }
}

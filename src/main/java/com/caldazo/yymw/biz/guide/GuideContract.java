/*
 * Groups the contract for the guide screen, where View2 combines toast and reload capabilities for
 * MainGuideActivity.
 */
package com.caldazo.yymw.biz.guide;

import com.caldazo.yymw.mvp.Reloadable;
import com.caldazo.yymw.mvp.view.ToastView;

public interface GuideContract {

  interface View2 extends ToastView, Reloadable {

  }

}

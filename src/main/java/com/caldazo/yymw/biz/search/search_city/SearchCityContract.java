/*
 * Declares the view side of the city search screen, which needs only progress display and toast
 * messages.
 */
package com.caldazo.yymw.biz.search.search_city;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

public interface SearchCityContract {
    interface View2 extends ProgressView, ToastView {

    }
}

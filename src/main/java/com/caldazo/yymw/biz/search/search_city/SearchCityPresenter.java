/*
 * Presenter for the city search screen; it adds nothing to DefaultPresenter and only hands the
 * non-null View2 it is given to the superclass constructor.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.DefaultPresenter;

public class SearchCityPresenter extends DefaultPresenter<SearchCityContract.View2> {
    public SearchCityPresenter(@NonNull SearchCityContract.View2 view) {
        super(view);
    }
}

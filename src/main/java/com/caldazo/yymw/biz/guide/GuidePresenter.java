/*
 * On finishing the guide, stores the guide version 12 through PrefsUtils and asks the view to
 * reload. MainGuideActivity handles that reload by opening the main screen.
 */
package com.caldazo.yymw.biz.guide;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.DefaultPresenter;
import com.caldazo.yymw.utils.PrefsUtils;

class GuidePresenter extends DefaultPresenter<GuideContract.View2> {

  GuidePresenter(@NonNull GuideContract.View2 view) {
    super(view);
  }

  public void onFinishClicked() {
    PrefsUtils.saveGuideVersion(12);
    view.reload();
  }
}

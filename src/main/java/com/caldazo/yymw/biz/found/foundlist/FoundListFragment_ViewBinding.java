package com.caldazo.yymw.biz.found.foundlist;

import android.support.annotation.UiThread;
import android.view.View;

import com.caldazo.yymw.base.BaseListFragment_ViewBinding;

/**
 * Binds the found list. The recycler, refresh layout and state layout are the base list
 * fragment's own, so only the base bindings run here.
 */
public class FoundListFragment_ViewBinding<T extends FoundListFragment> extends BaseListFragment_ViewBinding<T> {

  @UiThread
  public FoundListFragment_ViewBinding(T target, View source) {
    super(target, source);
  }
}

package com.caldazo.yymw.base.lifecycle;

import com.trello.a.a.b_2;
import com.trello.rxlifecycle2.navi.NaviLifecycle;
import com.trello.navi2.component.support.NaviFragment;

/**
 * Fragment counterpart of LifecycleActivity. Its subject is created once per instance and returned
 * unchanged.
 */
public abstract class LifecycleFragment extends NaviFragment implements
        LifecycleProvider<b_2> {

    protected final com.trello.a.b_2<b_2> lifecycleSubject = NaviLifecycle.createFragmentLifecycleProvider(this);

    @Override
    public com.trello.a.b_2<b_2> getLifecycleProvider() {
        return lifecycleSubject;
    }

}

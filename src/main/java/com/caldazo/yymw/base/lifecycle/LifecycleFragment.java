/*
 * Abstract fragment base with the same getLifecycleProvider contract as LifecycleActivity. Its
 * provider is typed by FragmentEvent and is created once per instance in the field initializer
 * from this Navi fragment.
 */
package com.caldazo.yymw.base.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;
import com.trello.navi2.component.support.NaviFragment;

public abstract class LifecycleFragment extends NaviFragment implements
        LifecycleProvider<FragmentEvent> {

    protected final com.trello.rxlifecycle2.LifecycleProvider<FragmentEvent> lifecycleSubject = NaviLifecycle.createFragmentLifecycleProvider(this);

    @Override
    public com.trello.rxlifecycle2.LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return lifecycleSubject;
    }

}

package com.caldazo.yymw.base.lifecycle;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.a.a.a_2;
import com.trello.a.b_2;
import com.trello.rxlifecycle2.navi.NaviLifecycle;
import com.caldazo.yymw.base.NaviAppCompatActivity;
import com.caldazo.yymw.utils.Logger;

/**
 * Activity base that exposes one lifecycle subject through LifecycleProvider. Every callback below
 * calls super first and only then may log.
 */
public class LifecycleActivity extends NaviAppCompatActivity implements LifecycleProvider<a_2> {

    /**
     * Static and false, so the lifecycle log lines are skipped in every instance unless this value
     * is changed in code.
     */
    private static boolean logEnabled = false;

    /**
     * Built once per instance in the field initializer, so getLifecycleProvider always returns the
     * same object for this activity.
     */
    protected final b_2<a_2> lifecycleSubject = NaviLifecycle.createActivityLifecycleProvider(this);

    @Override
    public b_2<a_2> getLifecycleProvider() {
        return lifecycleSubject;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (logEnabled) Logger.logErrorFormat("onCreate");
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (logEnabled) Logger.logErrorFormat("onPostCreate");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (logEnabled) Logger.logErrorFormat("onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (logEnabled) Logger.logErrorFormat("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logEnabled) Logger.logErrorFormat("onResume");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (logEnabled) Logger.logErrorFormat("onPostResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (logEnabled) Logger.logErrorFormat("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (logEnabled) Logger.logErrorFormat("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logEnabled) Logger.logErrorFormat("onDestroy");
    }
}

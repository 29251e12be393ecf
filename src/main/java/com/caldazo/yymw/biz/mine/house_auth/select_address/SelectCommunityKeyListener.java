/*
 * Routes every key event of the view it is set on to SelectCommunityActivity.onNameKey, so key
 * handling stays in the activity.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends every key event from the bound view to the activity's onNameKey.
 */
final class SelectCommunityKeyListener implements View.OnKeyListener {
    private final SelectCommunityActivity activity;

    private SelectCommunityKeyListener(SelectCommunityActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(SelectCommunityActivity activity) {
        return new SelectCommunityKeyListener(activity);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The activity's return value decides whether the event counts as consumed.
        return activity.onNameKey(view, keyCode, event);
    }
}

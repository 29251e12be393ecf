package com.caldazo.yymw.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab for the Flyco tab layouts: a title and no icons.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

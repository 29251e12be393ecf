package com.caldazo.yymw.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab for the job fair and login tab bars. The title may hold a line break (day name
 * over date).
 */
public class TabItem implements CustomTabEntity {

    private final String title;

    public TabItem(String title) {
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

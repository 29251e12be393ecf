// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served here): one tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown when the tab is selected, or 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown when the tab is not selected, or 0 for none. */
    int getTabUnselectedIcon();
}

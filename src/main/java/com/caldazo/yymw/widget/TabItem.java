package com.caldazo.yymw.widget;

/**
 * A text-only tab for the job fair and login tab bars. The title may hold a line break (day name
 * over date). The same tab as TabEntity under the name these callers use.
 */
public class TabItem extends TabEntity {

    public TabItem(String title) {
        super(title);
    }
}

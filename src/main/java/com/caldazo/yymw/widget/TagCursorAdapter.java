package com.caldazo.yymw.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The search history tags: one tag view (layout) per row of the cursor, with the columns in
 * "from" put into the views with the ids in "to". For {@link FlowTagLayout}.
 */
public class TagCursorAdapter extends SimpleCursorAdapter {

    public TagCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
    }
}

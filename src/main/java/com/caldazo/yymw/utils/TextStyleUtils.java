package com.caldazo.yymw.utils;

import android.support.annotation.ColorRes;
import android.support.v4.util.SparseArrayCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Sets a text with parts of it in another size (sp) and colour.
 */
public class TextStyleUtils {

    /**
     * Styles the first occurrence of part within full.
     */
    public static void setSpanText(TextView tv, String full, String part, int sp, @ColorRes int color) {
        int start = full.indexOf(part);
        SparseArrayCompat<Integer> ranges = new SparseArrayCompat<>();
        if (start >= 0) {
            ranges.put(start, start + part.length());
        }
        setSpanRanges(tv, ranges, full, sp, color);
    }

    /**
     * Styles the view's current text from start to end.
     */
    public static void setColorSpan(TextView tv, int start, int end, int sp, @ColorRes int color) {
        SparseArrayCompat<Integer> ranges = new SparseArrayCompat<>();
        ranges.put(start, end);
        setSpanRanges(tv, ranges, tv.getText().toString(), sp, color);
    }

    /**
     * Sizes the view's current text from start to its end.
     */
    public static void applyStyle(TextView tv, int start, int sp) {
        String text = tv.getText().toString();
        SpannableString span = new SpannableString(text);
        if (start >= 0 && start < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(sp, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }

    /**
     * Each entry of ranges is a start index with its end index.
     */
    public static void setSpanRanges(TextView tv, SparseArrayCompat<Integer> ranges, String text, int sp, @ColorRes int color) {
        SpannableString span = new SpannableString(text);
        int colorValue = ResourceUtils.getColor(color);
        for (int i = 0; i < ranges.size(); i++) {
            int start = ranges.keyAt(i);
            int end = Math.min(ranges.valueAt(i), text.length());
            if (start < 0 || start >= end) {
                continue;
            }
            span.setSpan(new AbsoluteSizeSpan(sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(colorValue), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }
}

/*
 * Builds and shows bottom picker dialogs with one shared look: a single-list OptionPicker, two-
 * and three-column LinkagePickers and a year/month/day DatePicker. Each method creates a fresh
 * picker and applies the same text size (18), top bar height (25), line spacing (2.5), 200dp
 * height, padding 49, theme colours and Chinese confirm/cancel labels. It then wires the listener
 * and calls show last, so every setting is in place before the dialog appears. Nothing is kept
 * between calls.
 */
package com.caldazo.yymw.manager;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.widget.OptionPicker;

import java.util.List;

public class PickerDialogs {

    /**
     * Convenience overload that passes noCycle as true, so the list does not wrap around.
     */
    public static <T> void showItemPicker(Activity activity, List<T> data,
                                          int initialSelected,
                                          OptionPicker.OnItemPickedListener<T> listener) {
        showItemPicker(activity, data, initialSelected, true, listener);
    }

    /**
     * data is handed straight to OptionPicker; initialSelected is an index into data, and the
     * picked item of type T is delivered to listener.
     */
    public static <T> void showItemPicker(Activity activity, List<T> data,
                                          int initialSelected,
                                          boolean noCycle,
                                          OptionPicker.OnItemPickedListener<T> listener) {
        // OptionPicker comes from this app's widget package, unlike the linkage and date pickers,
        // which come from cn.qqtheme.framework.
        OptionPicker<T> optionPicker = new OptionPicker<>(activity, data);
        optionPicker.setTextSize(18);
        optionPicker.setSubmitTextSize(18);
        optionPicker.setCancelTextSize(18);
        optionPicker.setSubmitText("确定");
        optionPicker.setCancelText("取消");
        optionPicker.setTopHeight(25);
        optionPicker.setLineSpaceMultiplier((float) 2.5);
        // Only the height goes through DensityUtils.dp2px. Text sizes, top height, padding and
        // line height are passed as plain numbers and left to the picker to interpret.
        optionPicker.setHeight(DensityUtils.dp2px(activity, 200.0F));
        optionPicker.setTopBackgroundColor(ResourceUtils.getColor(R.color.white));
        optionPicker.setTextPadding(49);
        optionPicker.setTopLineColor(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.setTopLineHeight(2);
        optionPicker.setTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setSubmitTextColor(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.setCancelTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setDividerColor(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.setSelectedIndex(initialSelected);//设置初始位置
        // noCycle is used directly as the disable flag: true stops the wheel from wrapping from
        // the last entry back to the first.
        optionPicker.setCycleDisable(noCycle);//循环滚动
        optionPicker.setOnItemPickListener(listener);
        optionPicker.setAnimationStyle(R.style.popwindow_anim_style);
        optionPicker.show();
    }

    /**
     * The second column is data2 whatever the first-column index is, so the two columns are
     * independent lists; data1pos and data2pos pick the initial rows.
     */
    public static void showTwoLevelPicker(Activity activity, final List<String> data1, final List<String> data2, int data1pos, int data2pos, cn.qqtheme.framework.picker.LinkagePicker.OnStringPickListener listener) {
        cn.qqtheme.framework.picker.LinkagePicker optionPicker
                = new cn.qqtheme.framework.picker.LinkagePicker<>(activity, new cn.qqtheme.framework.picker.LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                // true limits LinkagePicker to two columns, which is why provideThirdData may
                // return null here.
                return true;
            }

            @Override
            @NonNull
            public List<String> provideFirstData() {
                return data1;
            }

            @Override
            @NonNull
            public List<String> provideSecondData(int first) {
                return data2;
            }

            @Override
            @Nullable
            public List<String> provideThirdData(int first, int second) {
                return null;
            }
        });
        // Tapping outside the dialog cancels it; cyclic scrolling is switched off further down for
        // both columns.
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setSelectedIndex(data1pos, data2pos);
        optionPicker.setTextSize(18);
        optionPicker.setTopHeight(25);
        optionPicker.setTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setLineSpaceMultiplier((float) 2.5);
        optionPicker.setTopLineColor(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.setTopLineHeight(2);
        optionPicker.setTextPadding(49);
        optionPicker.setHeight(DensityUtils.dp2px(activity, 200.0F));

        optionPicker.setSubmitTextColor(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.setCancelTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setDividerColor(ResourceUtils.getColor(R.color.themeColor));

        optionPicker.setSubmitTextSize(18);
        optionPicker.setCancelTextSize(18);
        optionPicker.setTopBackgroundColor(ResourceUtils.getColor(R.color.white));
        optionPicker.setAnimationStyle(R.style.popwindow_anim_style);

        optionPicker.setSubmitText("确定");
        optionPicker.setCancelText("取消");

        optionPicker.setCycleDisable(true);
        optionPicker.setOnStringPickListener(listener);
        optionPicker.show();
    }

    /**
     * Same construction as the two-level picker plus a third column. data2 and data3 are returned
     * for every parent index, so no column filters by the one before it.
     */
    public static void showThreeLevelPicker(Activity activity, final List<String> data1, final List<String> data2, final List<String> data3, int data1pos, int data2pos, int data3pos, cn.qqtheme.framework.picker.LinkagePicker.OnStringPickListener listener) {
        cn.qqtheme.framework.picker.LinkagePicker optionPicker
                = new cn.qqtheme.framework.picker.LinkagePicker<>(activity, new cn.qqtheme.framework.picker.LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                // false makes LinkagePicker request a third column from provideThirdData.
                return false;
            }

            @Override
            @NonNull
            public List<String> provideFirstData() {
                return data1;
            }

            @Override
            @NonNull
            public List<String> provideSecondData(int first) {
                return data2;
            }

            @Override
            @Nullable
            public List<String> provideThirdData(int first, int second) {
                return data3;
            }
        });
        optionPicker.setCanceledOnTouchOutside(true);
        // Three initial indices, one per column, each into its own list.
        optionPicker.setSelectedIndex(data1pos, data2pos, data3pos);
        optionPicker.setTextSize(18);
        optionPicker.setTopHeight(25);
        optionPicker.setTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setLineSpaceMultiplier((float) 2.5);
        optionPicker.setTopLineColor(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.setTopLineHeight(2);
        optionPicker.setTextPadding(49);
        optionPicker.setHeight(DensityUtils.dp2px(activity, 200.0F));

        optionPicker.setSubmitTextColor(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.setCancelTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.setDividerColor(ResourceUtils.getColor(R.color.themeColor));

        optionPicker.setSubmitTextSize(18);
        optionPicker.setCancelTextSize(18);
        optionPicker.setTopBackgroundColor(ResourceUtils.getColor(R.color.white));
        optionPicker.setAnimationStyle(R.style.popwindow_anim_style);

        optionPicker.setSubmitText("确定");
        optionPicker.setCancelText("取消");

        optionPicker.setCycleDisable(true);
        optionPicker.setOnStringPickListener(listener);
        optionPicker.show();
    }

    /**
     * select_year, select_month and select_day choose the date shown first. year, month and day
     * set the last selectable date, and endYear sets the first, starting at January 1 of that
     * year.
     */
    public static void showDatePicker(Activity activity,
                                            int select_year,
                                            int select_month,
                                            int select_day,
                                            int year,
                                            int month,
                                            int day,
                                            int endYear,
                                            final cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener listener) {
        // This picker takes only the activity; the wheels are bounded by the range set further
        // down.
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(activity);

        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setTextSize(18);
        picker.setTopHeight(25);
        picker.setLineSpaceMultiplier((float) 2.5);
        picker.setHeight(DensityUtils.dp2px(activity, 200.0F));
        picker.setTextPadding(49);
        picker.setTopLineColor(ResourceUtils.getColor(R.color.line_e6e6e6));
        picker.setTopLineHeight(2);
        picker.setSubmitTextColor(ResourceUtils.getColor(R.color.themeColor));
        picker.setCancelTextColor(ResourceUtils.getColor(R.color.color_1a1a1a));
        picker.setDividerColor(ResourceUtils.getColor(R.color.themeColor));

        // These two colours are resolved with ContextCompat against the activity, while the rest
        // come from ResourceUtils. The text colour here is textColor_1a1a1a rather than
        // color_1a1a1a.
        picker.setTopBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        picker.setTextColor(ContextCompat.getColor(activity, R.color.textColor_1a1a1a));

        picker.setLabel(null, null, null);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        // The top padding of 10 is converted with the picker library's own ConvertUtils rather
        // than DensityUtils.
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(activity, 10.0F));

        picker.setRangeEnd(year, month, day);
        picker.setRangeStart(endYear, 1, 1);
        picker.setSelectedItem(select_year, select_month, select_day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(listener);
        picker.show();
    }
}

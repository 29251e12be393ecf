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

    public static <T> void showItemPicker(Activity activity, List<T> data,
                                          int initialSelected,
                                          OptionPicker.OnItemPickedListener<T> listener) {
        showItemPicker(activity, data, initialSelected, false, listener);
    }

    public static <T> void showItemPicker(Activity activity, List<T> data,
                                          int initialSelected,
                                          boolean noCycle,
                                          OptionPicker.OnItemPickedListener<T> listener) {
        OptionPicker<T> optionPicker = new OptionPicker<>(activity, data);
        optionPicker.b(18);
        optionPicker.o(18);
        optionPicker.n(18);
        optionPicker.b("确定");
        optionPicker.a("取消");
        optionPicker.a(25);
        optionPicker.a((float) 2.5);
        optionPicker.f(DensityUtils.dp2px(activity, 200.0F));
        optionPicker.d(ResourceUtils.getColor(R.color.white));
        optionPicker.i(49);
        optionPicker.g(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.h(2);
        optionPicker.c(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.l(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.k(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.m(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.setSelectedIndex(initialSelected);//设置初始位置
        optionPicker.b(!noCycle);//循环滚动
        optionPicker.setOnItemPickListener(listener);
        optionPicker.e(R.style.popwindow_anim_style);
        optionPicker.l();
    }

    public static void showTwoLevelPicker(Activity activity, final List<String> data1, final List<String> data2, int data1pos, int data2pos, cn.qqtheme.framework.b.c.d listener) {
        cn.qqtheme.framework.b.c optionPicker
                = new cn.qqtheme.framework.b.c<>(activity, new cn.qqtheme.framework.b.c.a_2() {
            @Override
            public boolean c() {
                return true;
            }

            @Override
            @NonNull
            public List<String> a() {
                return data1;
            }

            @Override
            @NonNull
            public List<String> a(int first) {
                return data2;
            }

            @Override
            @Nullable
            public List<String> a(int first, int second) {
                return null;
            }
        });
        optionPicker.d(true);
        optionPicker.a(data1pos, data2pos);
        optionPicker.b(18);
        optionPicker.a(25);
        optionPicker.c(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.a((float) 2.5);
        optionPicker.g(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.h(2);
        optionPicker.i(49);
        optionPicker.f(DensityUtils.dp2px(activity, 200.0F));

        optionPicker.l(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.k(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.m(ResourceUtils.getColor(R.color.themeColor));

        optionPicker.o(18);
        optionPicker.n(18);
        optionPicker.d(ResourceUtils.getColor(R.color.white));
        optionPicker.e(R.style.popwindow_anim_style);

        optionPicker.b("确定");
        optionPicker.a("取消");

        optionPicker.b(true);
        optionPicker.setOnStringPickListener(listener);
        optionPicker.l();
    }

    public static void showThreeLevelPicker(Activity activity, final List<String> data1, final List<String> data2, final List<String> data3, int data1pos, int data2pos, int data3pos, cn.qqtheme.framework.b.c.d listener) {
        cn.qqtheme.framework.b.c optionPicker
                = new cn.qqtheme.framework.b.c<>(activity, new cn.qqtheme.framework.b.c.a_2() {
            @Override
            public boolean c() {
                return false;
            }

            @Override
            @NonNull
            public List<String> a() {
                return data1;
            }

            @Override
            @NonNull
            public List<String> a(int first) {
                return data2;
            }

            @Override
            @Nullable
            public List<String> a(int first, int second) {
                return data3;
            }
        });
        optionPicker.d(true);
        optionPicker.a(data1pos, data2pos, data3pos);
        optionPicker.b(18);
        optionPicker.a(25);
        optionPicker.c(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.a((float) 2.5);
        optionPicker.g(ResourceUtils.getColor(R.color.line_e6e6e6));
        optionPicker.h(2);
        optionPicker.i(49);
        optionPicker.f(DensityUtils.dp2px(activity, 200.0F));

        optionPicker.l(ResourceUtils.getColor(R.color.themeColor));
        optionPicker.k(ResourceUtils.getColor(R.color.color_1a1a1a));
        optionPicker.m(ResourceUtils.getColor(R.color.themeColor));

        optionPicker.o(18);
        optionPicker.n(18);
        optionPicker.d(ResourceUtils.getColor(R.color.white));
        optionPicker.e(R.style.popwindow_anim_style);

        optionPicker.b("确定");
        optionPicker.a("取消");

        optionPicker.b(true);
        optionPicker.setOnStringPickListener(listener);
        optionPicker.l();
    }

    public static void showDatePicker(Activity activity,
                                            int select_year,
                                            int select_month,
                                            int select_day,
                                            int year,
                                            int month,
                                            int day,
                                            int endYear,
                                            final cn.qqtheme.framework.b.a_2.d listener) {
        cn.qqtheme.framework.b.a_2 picker = new cn.qqtheme.framework.b.a_2(activity);

        picker.o(18);
        picker.n(18);
        picker.b(18);
        picker.a(25);
        picker.a((float) 2.5);
        picker.f(DensityUtils.dp2px(activity, 200.0F));
        picker.i(49);
        picker.g(ResourceUtils.getColor(R.color.line_e6e6e6));
        picker.h(2);
        picker.l(ResourceUtils.getColor(R.color.themeColor));
        picker.k(ResourceUtils.getColor(R.color.color_1a1a1a));
        picker.m(ResourceUtils.getColor(R.color.themeColor));

        picker.d(ContextCompat.getColor(activity, R.color.white));
        picker.c(ContextCompat.getColor(activity, R.color.textColor_1a1a1a));

        picker.a(null, null, null);
        picker.d(true);
        picker.c(true);
        picker.j(cn.qqtheme.framework.d.a_2.a(activity, 10.0F));

        picker.d(year, month, day);
        picker.c(endYear, 1, 1);
        picker.e(select_year, select_month, select_day);
        picker.a(false);
        picker.setOnDatePickListener(listener);
        picker.l();
    }
}

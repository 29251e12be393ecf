package com.caldazo.yymw.widget;

import android.app.Activity;

import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SexCategory;

import java.util.List;

import cn.qqtheme.framework.picker.SinglePicker;

/**
 * The app's single-option picker: AndroidPicker's SinglePicker, showing a SexCategory by its name
 * and a SelectBean2 by its degree.
 */
public class OptionPicker<T> extends SinglePicker<T> {

    public interface OnItemPickedListener<T> extends OnItemPickListener<T> {
    }

    public OptionPicker(Activity activity, List<T> items) {
        super(activity, items);
    }

    @Override
    protected String formatItem(T item) {
        if (item instanceof SexCategory) {
            return ((SexCategory) item).getName();
        }
        if (item instanceof SelectBean2) {
            return ((SelectBean2) item).getDegree();
        }
        return super.formatItem(item);
    }
}

// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): a picker with one
// wheel of items; submit reports the chosen index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> itemPickListener;
    private OnWheelListener<T> wheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.itemPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        this.wheelListener = listener;
    }

    /** The text shown for an item. */
    protected String formatItem(T item) {
        return String.valueOf(item);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeWheelRow();
        NumberPicker wheel = addWheel(row);
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(formatItem(item));
        }
        fillWheel(wheel, names, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
                if (wheelListener != null && newVal < items.size()) {
                    wheelListener.onWheeled(newVal, items.get(newVal));
                }
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (itemPickListener != null && !items.isEmpty()) {
            itemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}

// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): the base of the
// pickers, a ConfirmPopup whose centre holds one or more scrolling wheels (NumberPickers here).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.util.ConvertUtils;

public abstract class WheelPicker extends ConfirmPopup<View> {

    protected int textSize = 16;
    protected int textColor = 0xff0288ce;
    protected int dividerColor = 0xff83cde6;
    protected float lineSpaceMultiplier = 2.0f;
    protected int textPadding = -1;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** Text size of the wheel items in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /** Spacing of the wheel items: the item height is this many times the text height. */
    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    /** Left and right padding of each wheel in pixels. */
    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    /** true: a wheel stops at its ends; false: it wraps around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** true: the wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** A row to put wheels in, with addWheel. */
    protected LinearLayout makeWheelRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER);
        row.setBackgroundColor(backgroundColor);
        return row;
    }

    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        int pad = textPadding >= 0 ? textPadding : ConvertUtils.toPx(activity, 5);
        wheel.setPadding(pad, 0, pad, 0);
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, lp);
        return wheel;
    }

    /** Shows items on the wheel with the given one selected (clamped); an empty list hides it. */
    protected void fillWheel(NumberPicker wheel, List<String> items, int selected) {
        int count = items == null ? 0 : items.size();
        wheel.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        String[] values = count == 0 ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(values.length - 1, selected)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}

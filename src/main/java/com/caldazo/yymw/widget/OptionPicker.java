package com.caldazo.yymw.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A single-option picker sheet at the bottom of the screen: a top bar (cancel, title, submit),
 * a thin line, and a wheel of the items with the chosen one in the middle between two divider
 * lines. Submit reports the item under the middle to the OnItemPickedListener and closes; every
 * settled turn of the wheel is reported to the OnWheelListener.
 * <p>
 * An item is shown by its public getName(), else getDegree(), else toString().
 * <p>
 * Besides the readable setters, this class keeps the short setter names the app's callers use
 * (PickerDialogs); each is the readable setter named in its comment.
 * The root layout (getRootLayout) holds the top bar as child 0 (its child 0 is the cancel
 * button), the top line as child 1 and the wheel as child 2.
 */
public class OptionPicker<T> {

    public interface OnItemPickedListener<T> {
        void onItemPicked(int index, T item);
    }

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private final float density;
    private final float scaledDensity;
    private final LinearLayout rootLayout;
    private final LinearLayout topBar;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView submitView;
    private final View topLine;
    private final WheelView wheelView;
    private Dialog dialog;

    private OnItemPickedListener<T> onItemPickedListener;
    private OnWheelListener<T> onWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private int selectedIndex;
    private boolean cycleDisable;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int topHeightDp = 40;
    private int topLineHeightPx = 1;
    private int animationStyle;

    public OptionPicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<T>() : items;
        density = activity.getResources().getDisplayMetrics().density;
        scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;

        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(Color.WHITE);
        int padding = (int) (10 * density);
        topBar.setPadding(padding, 0, padding, 0);
        cancelView = makeTopText("取消", 0xFF666666);
        titleView = makeTopText("", 0xFF1A1A1A);
        submitView = makeTopText("确定", 0xFF1893F1);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int index = wheelView.getSelectedIndex();
                if (onItemPickedListener != null && index >= 0 && index < OptionPicker.this.items.size()) {
                    onItemPickedListener.onItemPicked(index, OptionPicker.this.items.get(index));
                }
            }
        });
        topBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView.setGravity(Gravity.CENTER);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        topBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(topBar);

        topLine = new View(activity);
        topLine.setBackgroundColor(0xFFE6E6E6);
        rootLayout.addView(topLine);

        wheelView = new WheelView(activity);
        rootLayout.addView(wheelView);
        layoutParts();
    }

    private TextView makeTopText(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (5 * density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private void layoutParts() {
        topBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeightDp * density)));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeightPx));
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
        if (rootParams == null) {
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            // Already in the dialog: keep the container's own LayoutParams type.
            rootParams.height = height;
            rootLayout.setLayoutParams(rootParams);
        }
    }

    // ---- readable setters ----

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            wheelView.setSelected(index);
        }
    }

    public void setOnItemPickListener(OnItemPickedListener<T> listener) {
        this.onItemPickedListener = listener;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        this.onWheelListener = listener;
    }

    /**
     * true stops the wheel at its first and last items; false lets it run round.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        wheelView.invalidate();
    }

    /**
     * Wheel text size in sp.
     */
    public void setTextSize(int sp) {
        wheelView.textSizePx = sp * scaledDensity;
        wheelView.requestLayout();
    }

    /**
     * Top bar height in dp.
     */
    public void setTopHeight(int dp) {
        topHeightDp = dp;
        layoutParts();
    }

    /**
     * Row height as a multiple of the text size.
     */
    public void setLineSpaceMultiplier(float multiplier) {
        wheelView.lineSpaceMultiplier = Math.max(1.2f, multiplier);
        wheelView.requestLayout();
    }

    /**
     * Height of the whole sheet in px.
     */
    public void setHeight(int px) {
        height = px;
        layoutParts();
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    /**
     * Colour of the item in the middle.
     */
    public void setTextColor(int color) {
        wheelView.selectedColor = color;
        wheelView.invalidate();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(rootLayout, rootLayout.getLayoutParams());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
        }
        dialog.setOnDismissListener(onDismissListener);
        wheelView.setSelected(selectedIndex);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // ---- short names used by the app's callers ----

    /**
     * setTextSize(sp) of the wheel.
     */
    public void b(int sp) {
        setTextSize(sp);
    }

    /**
     * Submit button text size, sp.
     */
    public void o(int sp) {
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Cancel button text size, sp.
     */
    public void n(int sp) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Submit button text.
     */
    public void b(String text) {
        submitView.setText(text);
    }

    /**
     * Cancel button text.
     */
    public void a(String text) {
        cancelView.setText(text);
    }

    /**
     * setTopHeight(dp).
     */
    public void a(int dp) {
        setTopHeight(dp);
    }

    /**
     * setLineSpaceMultiplier.
     */
    public void a(float multiplier) {
        setLineSpaceMultiplier(multiplier);
    }

    /**
     * setHeight(px).
     */
    public void f(int px) {
        setHeight(px);
    }

    /**
     * setTopBackgroundColor.
     */
    public void d(int color) {
        setTopBackgroundColor(color);
    }

    /**
     * Horizontal padding of the top bar, px.
     */
    public void i(int px) {
        topBar.setPadding(px, 0, px, 0);
    }

    /**
     * Colour of the line under the top bar.
     */
    public void g(int color) {
        topLine.setBackgroundColor(color);
    }

    /**
     * Height of the line under the top bar, px.
     */
    public void h(int px) {
        topLineHeightPx = px;
        layoutParts();
    }

    /**
     * Cancel button text colour.
     */
    public void c(int color) {
        cancelView.setTextColor(color);
    }

    /**
     * Submit button text colour.
     */
    public void l(int color) {
        submitView.setTextColor(color);
    }

    /**
     * Colour of the items off the middle.
     */
    public void k(int color) {
        wheelView.normalColor = color;
        wheelView.invalidate();
    }

    /**
     * setTextColor: colour of the item in the middle.
     */
    public void m(int color) {
        setTextColor(color);
    }

    /**
     * true lets the wheel run round (setCycleDisable(false)); false stops it at the ends.
     */
    public void b(boolean cycle) {
        setCycleDisable(!cycle);
    }

    /**
     * Window animation style of the sheet.
     */
    public void e(int style) {
        animationStyle = style;
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(style);
        }
    }

    /**
     * show().
     */
    public void l() {
        show();
    }

    private String labelOf(T item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        for (String name : new String[]{"getName", "getDegree"}) {
            try {
                Method method = item.getClass().getMethod(name);
                Object value = method.invoke(item);
                if (value != null) {
                    return value.toString();
                }
            } catch (Exception ignored) {
                // no such getter: try the next
            }
        }
        return item.toString();
    }

    private void onWheelSettled(int index) {
        selectedIndex = index;
        if (onWheelListener != null && index >= 0 && index < items.size()) {
            onWheelListener.onWheeled(index, items.get(index));
        }
    }

    /**
     * The wheel: rows of lineSpaceMultiplier x text size, the middle row between two lines.
     * Dragging moves it; on release it settles on the nearest row, with a short fling.
     */
    private class WheelView extends View {
        float textSizePx;
        float lineSpaceMultiplier = 2.5f;
        int selectedColor = 0xFF1A1A1A;
        int normalColor = 0xFFAAAAAA;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Scroll position in rows: 2.0 puts item 2 in the middle.
         */
        private float position;
        private float lastY;
        private VelocityTracker velocityTracker;
        private ValueAnimator animator;

        WheelView(Context context) {
            super(context);
            textSizePx = 16 * scaledDensity;
            textPaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setColor(0xFFE6E6E6);
            linePaint.setStrokeWidth(Math.max(1f, density));
        }

        float rowHeight() {
            return textSizePx * lineSpaceMultiplier;
        }

        void setSelected(int index) {
            if (animator != null) {
                animator.cancel();
            }
            position = index;
            invalidate();
        }

        int getSelectedIndex() {
            return normalize(Math.round(position));
        }

        private int normalize(int index) {
            int size = items.size();
            if (size == 0) {
                return -1;
            }
            if (cycleDisable) {
                return Math.max(0, Math.min(size - 1, index));
            }
            return ((index % size) + size) % size;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int desired = (int) (rowHeight() * 5);
            setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = items.size();
            float row = rowHeight();
            float centerY = getHeight() / 2f;
            float centerX = getWidth() / 2f;
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
            if (size == 0) {
                return;
            }
            int visibleHalf = (int) Math.ceil(centerY / row) + 1;
            int base = (int) Math.floor(position);
            textPaint.setTextSize(textSizePx);
            float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
            for (int i = base - visibleHalf; i <= base + visibleHalf + 1; i++) {
                int index;
                if (cycleDisable) {
                    if (i < 0 || i >= size) {
                        continue;
                    }
                    index = i;
                } else {
                    index = ((i % size) + size) % size;
                }
                float y = centerY + (i - position) * row;
                float distance = Math.abs(y - centerY);
                textPaint.setColor(distance < row / 2 ? selectedColor : normalColor);
                canvas.drawText(labelOf(items.get(index)), centerX, y - textOffset, textPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (items.isEmpty()) {
                return false;
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) {
                        animator.cancel();
                    }
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    position -= dy / rowHeight();
                    if (cycleDisable) {
                        position = Math.max(-0.5f, Math.min(items.size() - 0.5f, position));
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    // A fling carries on for about a fifth of a second's travel.
                    float target = Math.round(position - velocity * 0.2f / rowHeight());
                    if (cycleDisable) {
                        target = Math.max(0, Math.min(items.size() - 1, target));
                    }
                    settleTo(target);
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private void settleTo(final float target) {
            animator = ValueAnimator.ofFloat(position, target);
            animator.setDuration((long) Math.min(600, 120 + Math.abs(target - position) * 60));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    position = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    int index = normalize(Math.round(target));
                    position = index;
                    invalidate();
                    onWheelSettled(index);
                }
            });
            animator.start();
        }
    }
}

/*
 * The focus listener and the text watcher both decide whether the icon shows, and the touch
 * handler treats a tap inside the right drawable's area as a clear. While hidden, the icon is kept
 * in clearDrawable and the right slot holds null, so it can be put back. A right drawable given in
 * XML is used as the icon instead of the drawn one.
 */
package com.caldazo.yymw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An EditText with a clear icon on the right. The icon shows while the field has focus and is
 * not empty; tapping it empties the field. The icon is drawn in code (a grey circle with a white
 * cross), so the widget needs no resources.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            // 18 dp in pixels, for example 54 at density 3.
            right = new ClearIconDrawable((int) (18 * getResources().getDisplayMetrics().density));
        }
        clearDrawable = right;
        // setCompoundDrawables draws with the bounds the drawable already has, so they must be set
        // here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The field has no focus yet, so the icon starts hidden.
        setClearIconVisible(false);
        // The view is its own focus listener; another OnFocusChangeListener set later would
        // replace it, and the icon would stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon can only be tapped while it shows, that is while the right slot is not null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding (padding, drawable and gap) and the
            // plain right padding; width 300, total 60 and padding 10 give x strictly between 240
            // and 290.
            int iconStart = getWidth() - getTotalPaddingRight();
            int iconEnd = getWidth() - getPaddingRight();
            if (event.getX() > iconStart && event.getX() < iconEnd) {
                // setText fires onTextChanged, which hides the icon now the text is empty;
                // returning true keeps this up event from the normal EditText handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept because onTextChanged only updates the icon while the field has focus.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while unfocused, such as setText from code, leaves the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The clear icon: a grey disc with a white cross.
     */
    private static class ClearIconDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearIconDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // Half the smaller side keeps the disc inside non-square bounds; 54×54 gives r 27,
            // stroke 5.4 and arms reaching 10.8 px from the centre.
            float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the disc stays transparent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Draws a ProgressBar as a line with the current progress number and suffix written at the
 * progress point, with the reached part before the label and the unreached part after it, either
 * horizontally or vertically. Construction reads styled attributes into fields and sets up one
 * shared Paint. onMeasure sizes the cross axis from the bar heights and text extent, and stores
 * the usable track length. onDraw then picks a horizontal, bottom-up or top-down routine from
 * orientation and reverse. Every draw routine reuses the same paint, resetting its colour and
 * stroke width before each line or text, and relies on the trackLength stored by the latest
 * measure pass.
 */
package com.caldazo.yymw.widget.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.caldazo.yymw.R;

public class NumberProgressBar extends ProgressBar {
    /**
     * 标记进度条是正向显示还是逆向显示
     */
    private int reverse;
    /**
     * 控件显示方向
     */
    private int orientation;
    /**
     * 已达到部分的颜色
     */
    private int reachedColor = 0xFF3498D8;
    /**
     * 未达到部分的颜色
     */
    private int unreachedColor = 0xFFDDDDDD;
    /**
     * 已达到的进度条高
     */
    private int reachedBarHeight = dipToPx(4.0f);
    /**
     * 未达到的进度条高
     */
    private int unreachedBarHeight = dipToPx(3.0f);
    /**
     * 是否显示未达到的进度条
     */
    private boolean unreachedBarVisible = true;
    /**
     * 文字颜色
     */
    private int textColor = 0xFF3498D8;
    /**
     * 文字和已达到进度条之间的距离
     */
    private int reachedBarPadding;
    /**
     * 文字和未达到进度条之间的距离
     */
    private int unreachedBarPadding;
    /**
     * 文字大小
     */
    private int textSize = spToPx(10);
    /**
     * 进度条长度
     */
    private int trackLength;
    /**
     * 文字是否可见
     */
    private boolean textVisible = true;
    /**
     * The single paint used both for measuring and for every draw step. Text size and typeface are
     * set once in initAttributes. The draw routines overwrite its colour and stroke width each
     * time, which is why they set textColor again before drawing text.
     */
    private final Paint paint = new Paint();
    /**
     * Extra pixels added to the text height. In horizontal mode it raises the measured height and
     * pushes the text baseline down.
     */
    private int topOffset = 3;
    /**
     * 后缀名
     */
    private String suffix = "%";

    public NumberProgressBar(Context context) {
        this(context,null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * The paddings default to 5dp, and reverse and orientation default to 0, which means
     * horizontal, and bottom-up when vertical. The XML attributes may then override these
     * defaults. The field initializers for the bar heights and text size have already run before
     * this body.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedBarPadding = dipToPx(5);
        unreachedBarPadding = dipToPx(5);
        reverse = 0;
        orientation = 0;
        initAttributes(context,attrs);
    }

    /**
     * 加载自定义属性（下标为 R.styleable.NumberProgressBar 中的属性顺序）
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Any attribute missing from XML keeps the field value passed as its fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar);
        reachedColor = typedArray.getColor(R.styleable.NumberProgressBar_npb_a_reached_color,reachedColor);
        unreachedColor = typedArray.getColor(R.styleable.NumberProgressBar_npb_b_unreached_color,unreachedColor);
        reachedBarHeight = typedArray.getDimensionPixelSize(R.styleable.NumberProgressBar_npb_c_reached_bar_height,reachedBarHeight);
        unreachedBarHeight = typedArray.getDimensionPixelSize(R.styleable.NumberProgressBar_npb_d_unreached_bar_height,unreachedBarHeight);
        unreachedBarVisible = typedArray.getBoolean(R.styleable.NumberProgressBar_npb_i_unreached_bar_visible,unreachedBarVisible);
        // The text color follows the reached color, including one set in XML, unless
        // npb_e_text_color is given explicitly.
        textColor = reachedColor;
        if(typedArray.hasValue(R.styleable.NumberProgressBar_npb_e_text_color)){
            textColor = typedArray.getColor(R.styleable.NumberProgressBar_npb_e_text_color,textColor);
        }
        textSize = typedArray.getDimensionPixelSize(R.styleable.NumberProgressBar_npb_f_text_size,textSize);
        reachedBarPadding = typedArray.getDimensionPixelSize(R.styleable.NumberProgressBar_npb_g_reached_bar_padding,reachedBarPadding);
        unreachedBarPadding = typedArray.getDimensionPixelSize(R.styleable.NumberProgressBar_npb_h_unreached_bar_padding,unreachedBarPadding);
        textVisible = typedArray.getBoolean(R.styleable.NumberProgressBar_npb_j_text_visible,textVisible);
        // Text style defaults to Typeface.NORMAL, which setTextStyle leaves as the paint's default
        // typeface.
        int style = typedArray.getInt(R.styleable.NumberProgressBar_npb_n_text_style, Typeface.NORMAL);
        // onMeasure and onDraw treat any non-zero orientation as vertical, and onDraw uses any
        // non-zero reverse to choose top-down vertical drawing.
        orientation = typedArray.getInt(R.styleable.NumberProgressBar_npb_l_orientation,orientation);
        reverse = typedArray.getInt(R.styleable.NumberProgressBar_npb_m_reverse,reverse);
        String string = typedArray.getString(R.styleable.NumberProgressBar_npb_k_suffix);
        if(string != null){
            suffix = string;
        }
        // The typed array is recycled here, and no attribute is read after this point.
        typedArray.recycle();
        // Text size and typeface are never changed after this, so text measured in onMeasure
        // matches the text drawn in onDraw.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        setTextStyle(paint,style);
    }

    /**
     * Maps a Typeface style constant to a sans-serif typeface. NORMAL and any unknown value fall
     * through without touching the paint.
     */
    private void setTextStyle(Paint paint, int style) {
        switch (style){
            case Typeface.BOLD:
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
                break;
            case Typeface.BOLD_ITALIC:
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD_ITALIC));
                break;
            case Typeface.ITALIC:
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.ITALIC));
                break;
        }
    }

    /**
     * The main axis always takes the full spec size whatever its mode, while the cross axis is
     * measured from the content. trackLength is the main-axis size minus the padding at both ends;
     * for example, a width of 300 with 10px padding on each side gives 280.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(orientation == 0){
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),measureHeight(heightMeasureSpec));
            // 剪掉左右padding
            trackLength = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        }else{
            setMeasuredDimension(measureWidth(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
            // 剪掉上下padding
            trackLength = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        }
    }

    /**
     * Used only for vertical bars. The desired width is the left and right padding plus the larger
     * of the thicker bar and the width of the label "100" plus the suffix, rounded by adding 0.5
     * before truncating. AT_MOST caps this at the spec size, and UNSPECIFIED returns it as is.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        //当宽度模式为准确宽度值时,表示父控件要求指定宽度,无需测量,否则需自己测量值
        if(mode != MeasureSpec.EXACTLY){
            float textWidth = measureTextWidth("100" + suffix);
            int desired = (int) (getPaddingRight() + getPaddingLeft() + Math.max(Math.max(reachedBarHeight,unreachedBarHeight),textWidth) + 0.5f);

            if(mode == MeasureSpec.AT_MOST){
                width = Math.min(width,desired);
            }else{
                width = desired;
            }
        }
        return width;
    }

    /**
     * 当高度模式不为准确模式时,测量高度值（测量值为padding值加上高度最大值）.
     *
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        // Used only for horizontal bars, and the text term includes topOffset. For example, bars
        // of 4 and 3 px with a text height of 12 and a topOffset of 3 give max(4, 15) = 15, plus
        // the vertical padding.
        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = getTextHeight();
            int desired = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), textHeight + topOffset) + 0.5f);
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, desired);
            } else {
                height = desired;
            }
        }
        return height;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if(orientation == 0){
            drawHorizontal(canvas);
        }else{
            if(reverse == 0){
                drawVerticalBottom(canvas);
            }else{
                drawVerticalTop(canvas);
            }
        }
    }

    /**
     * 测量文字宽度
     *
     * @param text
     * @return
     */
    private float measureTextWidth(String text) {
        // Hidden text occupies no width, so neither measuring nor drawing reserves space for it.
        return textVisible ? paint.measureText(text) : 0.f;
    }

    /**
     * 测量文字高度
     *
     * @return
     */
    private float getTextHeight() {
        // ascent is negative and descent is positive, so the absolute value of their sum is the
        // magnitude of ascent minus descent. Hidden text gives 0.
        return Math.abs(textVisible ? ((paint.descent() + paint.ascent())) : 0.f);
    }

    /**
     * 绘制横向进度条.
     *
     * @param canvas Canvas.
     */
    private void drawHorizontal(Canvas canvas) {
        // Only the x axis is shifted, by the left padding. The bars are drawn along y = 0, and the
        // text baseline sits at topOffset + textHeight below them.
        canvas.save();
        canvas.translate(getPaddingLeft(), 0.f);
        // The reached length in pixels, truncated to an int: progress 30 of max 100 on a 280px
        // track gives 84.
        float progressX = (int) (getProgress() * 1.0f / getMax() * trackLength);
        String str = getProgress() + suffix;
        float textWidth = measureTextWidth(str);
        float textHeight = getTextHeight();
        // The gaps beside the label apply only while the text is shown, so with hidden text both
        // bars meet at progressX.
        int reachedAnimatorRestLength = textVisible ? reachedBarPadding : 0;
        int unreachedAnimatorRestLength = textVisible ? unreachedBarPadding : 0;
        boolean isEnd = false;
        // If the label would overrun the track, it is pinned so its right edge meets trackLength,
        // and the unreached bar is skipped. For example, a 280px track with a 30px label at full
        // progress gives progressX 250.
        if (progressX + textWidth > trackLength) {
            progressX = trackLength - textWidth;
            isEnd = true;
        }
        // The reached bar ends reachedBarPadding before the label, and it is omitted when that
        // leaves no positive length, as happens at small progress.
        if (progressX - reachedAnimatorRestLength > 0.f) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, progressX - reachedAnimatorRestLength, 0, paint);
        }
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(str, progressX, topOffset + textHeight, paint);
        }
        if (unreachedBarVisible && !isEnd) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            // The unreached bar starts after the label width and its padding, and runs to the
            // track end.
            canvas.drawLine(progressX + textWidth + unreachedAnimatorRestLength, 0, trackLength, 0, paint);
        }
        canvas.restore();
    }


    /**
     * 绘制顶向底的垂直进度条.
     *
     * @param canvas Canvas.
     */
    private void drawVerticalTop(Canvas canvas) {
        // Top-down vertical layout, mirroring drawHorizontal with y as the track axis. The bars
        // are centred at half the measured width, and the label height, not its width, is used for
        // spacing and end pinning.
        canvas.save();
        canvas.translate(0, getPaddingTop());
        float progressX = (int) (getProgress() * 1.0f / getMax() * (trackLength));
        String str = getProgress() + suffix;
        float textWidth = measureTextWidth(str);
        float textHeight = getTextHeight();
        int reachedAnimatorRestLength = textVisible ? reachedBarPadding : 0;
        int unreachedAnimatorRestLength = textVisible ? unreachedBarPadding : 0;
        int measuredWidth = getMeasuredWidth();
        int center = measuredWidth / 2;
        boolean isEnd = false;
        if (progressX + textHeight > trackLength) {
            progressX = trackLength - textHeight;
            isEnd = true;
        }
        if (progressX - reachedAnimatorRestLength > 0.f) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(center, 0, center, progressX - reachedAnimatorRestLength, paint);
        }
        if (textVisible) {
            paint.setColor(textColor);
            // The label is centred horizontally, and its baseline sits textHeight below progressX
            // so the text fills the slot between the two bars.
            canvas.drawText(str, (measuredWidth - textWidth) / 2.f, progressX + textHeight, paint);
        }
        if (unreachedBarVisible && !isEnd) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(center, progressX + unreachedAnimatorRestLength + textHeight, center, trackLength, paint);
        }
        canvas.restore();
    }

    /**
     * 绘制底向顶的垂直进度条.
     *
     * @param canvas Canvas.
     */
    private void drawVerticalBottom(Canvas canvas) {
        canvas.save();
        canvas.translate(0, getPaddingTop());
        // progressX is the y coordinate of the progress point measured from the top, so it shrinks
        // as progress grows. For example, 30 of 100 on a 280px track gives (1 - 0.3) * 280 = 196.
        float progressX = (int) ((1.f - getProgress() * 1.0f / getMax()) * (trackLength));
        String str = getProgress() + suffix;
        float textWidth = measureTextWidth(str);
        float textHeight = getTextHeight();
        int reachedAnimatorRestLength = textVisible ? reachedBarPadding : 0;
        int unreachedAnimatorRestLength = textVisible ? unreachedBarPadding : 0;
        int measuredWidth = getMeasuredWidth();
        int center = measuredWidth / 2;
        boolean isEnd = false;
        // Near full progress the label would cross the top edge, so progressX moves down by one
        // text height and the unreached bar is skipped. For example, 5 with a text height of 12
        // becomes 17.
        if (progressX - textHeight < 0) {
            progressX += textHeight;
            isEnd = true;
        }
        // The reached bar runs from the bottom up to just below the label baseline, and only when
        // that length, less the padding, is positive.
        if (trackLength - progressX - reachedAnimatorRestLength > 0.f) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(center,trackLength, center, progressX + reachedAnimatorRestLength, paint);
        }
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(str, (measuredWidth - textWidth) / 2.f, progressX + 0, paint);
        }
        if (unreachedBarVisible && !isEnd) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            // The unreached bar starts one text height plus padding above the baseline and runs to
            // the top.
            canvas.drawLine(center, progressX - unreachedAnimatorRestLength - textHeight, center, 0, paint);
        }
        canvas.restore();
    }

    /**
     * Only stores the value. Nothing here requests a new layout or redraw, so it takes effect at
     * the next measure and draw.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Converts using the system display metrics, not the view's context, and rounds to the nearest
     * pixel by adding 0.5 before truncating. It is static so the field initializers can call it.
     */
    private static int dipToPx(float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Same rounding for sp units, so the system font scale applies to the default text size.
     */
    private static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}

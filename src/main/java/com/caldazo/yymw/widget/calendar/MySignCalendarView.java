package com.caldazo.yymw.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.caldazo.yymw.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sign-in calendar: a week header (日 to 六) over the days of one month, starting with the
 * current month. Signed days are drawn white on a theme-coloured disc, today in the theme
 * colour. A horizontal swipe moves one month back or forth; every month shown is reported to the
 * DateSelectListener (month 1 to 12).
 * Sign records may be "yyyy-MM-dd" (padding optional), Unix seconds, or a bare day number of the
 * current month.
 */
public class MySignCalendarView extends View {

    public interface DateSelectListener {
        void onDateChanged(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Set<String> signedDays = new HashSet<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int themeColor;
    private final float density;
    private final int touchSlop;
    private DateSelectListener dateListener;
    private int year;
    private int month; // 0-based, as Calendar
    private float downX;
    private float downY;

    public MySignCalendarView(Context context) {
        this(context, null);
    }

    public MySignCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySignCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        themeColor = ContextCompat.getColor(context, R.color.themeColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setColor(themeColor);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
    }

    /**
     * Replaces the signed days and redraws.
     */
    public void setSignRecords(List<String> records) {
        signedDays.clear();
        if (records != null) {
            Calendar now = Calendar.getInstance();
            for (String record : records) {
                String key = toKey(record, now);
                if (key != null) {
                    signedDays.add(key);
                }
            }
        }
        invalidate();
    }

    /**
     * Sets the listener and reports the month shown now.
     */
    public void setDateListener(DateSelectListener listener) {
        this.dateListener = listener;
        notifyMonth();
    }

    private static String key(int year, int month0, int day) {
        return year + "-" + (month0 + 1) + "-" + day;
    }

    private static String toKey(String record, Calendar now) {
        if (record == null) {
            return null;
        }
        String text = record.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            if (text.matches("\\d+")) {
                long value = Long.parseLong(text);
                if (value <= 31) {
                    return key(now.get(Calendar.YEAR), now.get(Calendar.MONTH), (int) value);
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(value * 1000L);
                return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            String[] parts = text.split("[-./\\s]");
            if (parts.length >= 3) {
                return key(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private void notifyMonth() {
        if (dateListener != null) {
            dateListener.onDateChanged(year, month + 1);
        }
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, delta);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        invalidate();
        notifyMonth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int desired = (int) (7 * 40 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / 7f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 7f;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cellWidth * (i + 0.5f), top + cellHeight / 2f - textOffset, textPaint);
        }

        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(year, month, 1);
        int firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float discRadius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int index = firstColumn + day - 1;
            int row = index / 7 + 1;
            int column = index % 7;
            float cx = left + cellWidth * (column + 0.5f);
            float cy = top + cellHeight * (row + 0.5f);
            boolean signed = signedDays.contains(key(year, month, day));
            boolean isToday = year == todayYear && month == todayMonth && day == today;
            if (signed) {
                canvas.drawCircle(cx, cy, discRadius, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(isToday ? themeColor : Color.parseColor("#1a1a1a"));
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    moveMonth(dx < 0 ? 1 : -1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): a year / month / day
// picker within a date range. Submit reports the date as strings, month and day padded to two
// digits ("2018", "03", "09").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends WheelPicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private int[] start;
    private int[] end;
    private int[] selected;
    private boolean resetWhileWheel = true;
    private OnDatePickListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        selected = new int[]{year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        start = new int[]{year - 10, 1, 1};
        end = new int[]{year + 10, 12, 31};
    }

    /** Texts shown after the year, month and day (null shows none). */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel == null ? "" : yearLabel;
        this.monthLabel = monthLabel == null ? "" : monthLabel;
        this.dayLabel = dayLabel == null ? "" : dayLabel;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        start = new int[]{startYear, startMonth, startDay};
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        end = new int[]{endYear, endMonth, endDay};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** true: turning the year or month wheel moves the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int firstMonth(int year) {
        return year == start[0] ? start[1] : 1;
    }

    private int lastMonth(int year) {
        return year == end[0] ? end[1] : 12;
    }

    private int firstDay(int year, int month) {
        return year == start[0] && month == start[1] ? start[2] : 1;
    }

    private int lastDay(int year, int month) {
        int last = daysIn(year, month);
        return year == end[0] && month == end[1] ? Math.min(last, end[2]) : last;
    }

    private void clampSelected() {
        if (compare(end, start) < 0) {
            int[] swap = start;
            start = end;
            end = swap;
        }
        if (compare(selected, start) < 0) {
            selected = start.clone();
        } else if (compare(selected, end) > 0) {
            selected = end.clone();
        }
        selected[1] = Math.max(firstMonth(selected[0]), Math.min(lastMonth(selected[0]), selected[1]));
        selected[2] = Math.max(firstDay(selected[0], selected[1]), Math.min(lastDay(selected[0], selected[1]), selected[2]));
    }

    private List<String> numbers(int from, int to, String label, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((pad ? fill(i) : String.valueOf(i)) + label);
        }
        return list;
    }

    private static String fill(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected View makeCenterView() {
        clampSelected();
        LinearLayout row = makeWheelRow();
        // Each wheel in this stub is a platform NumberPicker made by addWheel, unlike
        // AndroidPicker, which draws its own WheelView, so the wheels take the text colour and
        // size only from API 29 on.
        yearWheel = addWheel(row);
        monthWheel = addWheel(row);
        dayWheel = addWheel(row);
        fillWheel(yearWheel, numbers(start[0], end[0], yearLabel, false), selected[0] - start[0]);
        fillMonths();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected[0] = start[0] + newVal;
                if (resetWhileWheel) {
                    selected[1] = firstMonth(selected[0]);
                    selected[2] = firstDay(selected[0], selected[1]);
                }
                fillMonths();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected[1] = firstMonth(selected[0]) + newVal;
                if (resetWhileWheel) {
                    selected[2] = firstDay(selected[0], selected[1]);
                }
                fillDays();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected[2] = firstDay(selected[0], selected[1]) + newVal;
            }
        });
        return row;
    }

    private void fillMonths() {
        int from = firstMonth(selected[0]);
        int to = lastMonth(selected[0]);
        selected[1] = Math.max(from, Math.min(to, selected[1]));
        fillWheel(monthWheel, numbers(from, to, monthLabel, true), selected[1] - from);
        fillDays();
    }

    private void fillDays() {
        int from = firstDay(selected[0], selected[1]);
        int to = lastDay(selected[0], selected[1]);
        selected[2] = Math.max(from, Math.min(to, selected[2]));
        fillWheel(dayWheel, numbers(from, to, dayLabel, true), selected[2] - from);
    }

    @Override
    protected void onSubmit() {
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(
                    String.valueOf(selected[0]), fill(selected[1]), fill(selected[2]));
        }
    }
}

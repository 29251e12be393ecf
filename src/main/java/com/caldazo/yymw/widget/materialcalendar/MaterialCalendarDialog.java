/*
 * Shows a full-screen dialog fragment with a sign-in calendar, a year and month caption and an
 * integral value. newInstance puts the context, record list and integral string straight into
 * fields, not into fragment arguments. onCreateView inflates the layout into rootView, and
 * onActivityCreated then finds the child views, hands the records to the calendar and wires the
 * listeners. onStart sizes the window and anchors it at the bottom of the screen. Tapping the
 * cancel icon or the background dismisses the dialog, and each month change from the calendar
 * rewrites the caption.
 */
package com.caldazo.yymw.widget.materialcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.calendar.MySignCalendarView;

import java.util.List;

public class MaterialCalendarDialog extends DialogFragment {

    private RelativeLayout background;
    private MySignCalendarView calendarView;
    private ImageView cancelButton;
    private List<String> records;
    private TextView yearText;
    private TextView integralText;
    private String integral;

    private View rootView;
    private Context context;

    /**
     * The values live only in this object's fields, so a fragment the system re-creates through
     * the default constructor starts with records, integral and context set to null.
     */
    public static MaterialCalendarDialog newInstance(Context context, List<String> list, String integral) {
        MaterialCalendarDialog dialogFragment = new MaterialCalendarDialog();
        dialogFragment.context = context;
        dialogFragment.records = list;
        dialogFragment.integral = integral;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for the no-title
        // full-screen theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the view is returned because requestWindowFeature must run
        // before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.dialog_material_calendar, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews fills the view fields that setupCalendar and bindListeners
        // dereference, and it reads rootView from onCreateView.
        initViews();
        setupCalendar();
        bindListeners();
    }

    /**
     * 设置大小和位置
     */
    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        // The height leaves out the status bar. For example, a 1920 px screen with a 72 px status
        // bar gives a 1848 px window, which the bottom gravity places just under the bar.
        window.setLayout(dm.widthPixels, dm.heightPixels - getStatusBarHeight(getActivity()));
        window.setGravity(Gravity.BOTTOM);

    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name and returns its size in pixels for
        // this device.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    private void initViews() {
        calendarView = (MySignCalendarView) rootView.findViewById(R.id.calendarView2);
        background = (RelativeLayout) rootView.findViewById(R.id.rl_bg);
        cancelButton = (ImageView) rootView.findViewById(R.id.iv_cancel);
        yearText = (TextView) rootView.findViewById(R.id.tv_year);
        integralText = (TextView) rootView.findViewById(R.id.tv_integral);
    }

    /**
     * Passes the sign-in date strings to the calendar exactly as they came into newInstance.
     */
    private void setupCalendar() {
//        set records
        calendarView.setSignRecords(records);
    }

    /**
     * Also fills the integral label, prefixed with a plus sign, so "20" shows as "+20".
     */
    private void bindListeners() {
//        set integral
        integralText.setText("+"+ integral);
//        cancel dialog
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
//        set date listener
        calendarView.setDateListener(new MySignCalendarView.DateSelectListener() {
            @Override
            public void onDateChanged(int y, int m) {
                // %s prints the ints as plain decimals, so the month appears exactly as the
                // listener passes it, with no padding.
                yearText.setText(String.format("%s 年 %s 月", y, m));
            }
        });
        // A tap on the outer layout closes the dialog, the same as the cancel icon.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

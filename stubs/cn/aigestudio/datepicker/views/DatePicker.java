/*
 * Stand-in for the DatePicker library's month view (not served by the registries): only what this
 * app calls, handing on to android.widget.CalendarView.
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Shows one month; a picked day is reported as unpadded "yyyy-M-d".
 */
public class DatePicker extends FrameLayout implements CalendarView.OnDateChangeListener {
    private final CalendarView calendarView;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Context context) {
        super(context);
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(this);
        addView(calendarView);
    }

    /**
     * @param month 1 to 12
     */
    public void setDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendarView.setDate(calendar.getTimeInMillis(), false, true);
    }

    /**
     * Only single days are picked.
     */
    public void setMode(DPMode mode) {
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}

/*
 * Stand-in for the Android-PickerView library's time picker (not served by the registries): only
 * what this app calls, handing on to android.app.DatePickerDialog.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView implements DatePickerDialog.OnDateSetListener {
    private final DatePickerDialog dialog;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * Only YEAR_MONTH_DAY is offered: the picked day is reported at its start.
     */
    public TimePickerView(Context context, Type type) {
        // The type argument is ignored and a platform date dialog is built, unlike the library,
        // whose wheels follow the chosen type.
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The platform's picker decides whether its wheels wrap.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (onTimeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            // Clearing first zeroes the time fields, so the date reported is midnight of the
            // picked day.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            onTimeSelectListener.onTimeSelect(calendar.getTime());
        }
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

/*
 * A process-wide singleton that shows one system DatePickerDialog at a time and reports the chosen
 * date through a pickerview OnTimeSelectListener. showDatePicker first dismisses any dialog still
 * open. It then builds a new one preset to selectedDate, which must not be null, and limits it to
 * the optional start and end dates. dismissDatePicker closes the dialog and drops the reference to
 * it.
 */
package com.zenlavo.mvp.Utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 日期选择（系统 DatePickerDialog）
 */
public class DatePickerUtil {
    private static DatePickerUtil instance;
    private DatePickerDialog dialog;

    private DatePickerUtil() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DatePickerUtil getInstance() {
        if (instance == null) {
            instance = new DatePickerUtil();
        }
        return instance;
    }

    /**
     * 显示日期选择框，可选范围为 [startDate, endDate]，初始为 selectedDate
     */
    public void showDatePicker(Context context, Calendar startDate, Calendar endDate, Calendar selectedDate,
                               final OnTimeSelectListener listener) {
        dismissDatePicker();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes every field, so the reported Date is midnight of the chosen day
                // in the default time zone.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                // The listener's second argument, a View, is passed as null.
                listener.onTimeSelect(calendar.getTime(), null);
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.show();
    }

    public void dismissDatePicker() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the old dialog and its
        // context are not kept here.
        dialog = null;
    }
}

/*
 * Builds an AlertDialog holding a DatePicker and, when enabled, a 24-hour TimePicker, both
 * starting from a parsed current time. The start and end strings limit the selectable dates. On
 * confirm the chosen values become a Calendar, which is raised to the start time if it is earlier
 * and then formatted back with the same pattern.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择对话框：可选范围 startTime 到 endTime（yyyy-MM-dd HH:mm），
 * 点"确定"后把选中的时间按同样格式交给 ResultHandler。
 */
public class CustomDatePicker {

    private final Activity mActivity;
    private final ResultHandler mHandler;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private boolean mShowTime;
    private boolean mLoop;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Activity activity, ResultHandler handler, String startTime, String endTime) {
        mActivity = activity;
        mHandler = handler;
        mStart.setTime(parse(startTime));
        mEnd.setTime(parse(endTime));
    }

    private Date parse(String time) {
        try {
            return mFormat.parse(time);
        } catch (ParseException e) {
            // Any string that does not match yyyy-MM-dd HH:mm falls back to the present moment,
            // for the range limits and the initial value alike.
            return new Date();
        }
    }

    /** 是否同时选时和分；不选时时间按 00:00 */
    public void showSpecificTime(boolean show) {
        mShowTime = show;
    }

    /** 是否允许循环滚动 */
    public void setIsLoop(boolean isLoop) {
        mLoop = isLoop;
    }

    public boolean isLoop() {
        return mLoop;
    }

    /** 以 currentTime 为初值弹出 */
    public void show(String currentTime) {
        Calendar current = Calendar.getInstance();
        current.setTime(parse(currentTime));
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mActivity);
        // These bounds limit only the date part; the time picker itself has no range.
        datePicker.setMinDate(mStart.getTimeInMillis() - 1000);
        datePicker.setMaxDate(mEnd.getTimeInMillis());
        datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        // Created and set even when hidden, but its values are read only when mShowTime is true.
        final TimePicker timePicker = new TimePicker(mActivity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(current.get(Calendar.MINUTE));
        if (mShowTime) {
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(mActivity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                mShowTime ? timePicker.getCurrentHour() : 0,
                                mShowTime ? timePicker.getCurrentMinute() : 0, 0);
                        // 早于起始时间的按起始时间
                        if (c.before(mStart)) {
                            // For example, with a start of 09:30 on some day and times hidden,
                            // picking that day yields 00:00, which is before the start, so 09:30
                            // is returned.
                            c.setTime(mStart.getTime());
                        }
                        // The handler runs on the UI thread from the dialog click, and nothing is
                        // reported when the user cancels.
                        mHandler.handle(mFormat.format(c.getTime()));
                    }
                })
                .show();
    }
}

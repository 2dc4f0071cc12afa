/*
 * Builds the page in onNewInit, keeps mSelectedDate in step with the calendar, and on the confirm
 * button hands that string back and finishes. The extras read at start decide both the earliest
 * day that can be selected and how the result leaves: as an activity result or as an event bus
 * post.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * 日历选日期（yyyy-MM-dd）。
 * 带 "start" 或 "end" 打开时按 RESULT_OK 返回，日期放在 "start" 和 "end" 中；
 * 否则把日期发到 "current tag" 指定的 tag，没有时发到 "CalendarActivity" 和 "CalendarUtil"。
 * "after today" 为 1 时只能选今天及以后的日期。
 */
public class CalendarActivity extends SubcriberActivity {
    public static final String TAG = "CalendarActivity";
    public static final String TAG_CALENDAR_UTIL = "CalendarUtil";

    private CalendarView mCalendarView;
    private TextView mTvSelectedDate;
    private String mSelectedDate;
    private Bundle mExtras;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calendar);
        initTitle("选择日期", true, this);
        mExtras = getIntent().getExtras();
        // An empty Bundle is used when there are no extras, so the getInt, containsKey and
        // getString calls need no null checks.
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mCalendarView = findViewById(R.id.calendar_view, CalendarView.class);
        mTvSelectedDate = findViewById(R.id.tv_calendar_selected_date, TextView.class);
        // 只能选今天及以后
        if (mExtras.getInt("after today", 0) == 1) {
            // The time is cut to midnight, so the limit is the start of today rather than the
            // current moment.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            mCalendarView.setMinDate(today.getTimeInMillis());
        }
        // Until the user taps a day, confirming returns this initial value.
        mSelectedDate = MyDateUtils.getCurrentYMD();
        mTvSelectedDate.setText(mSelectedDate);
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // The listener's month is zero-based, so month 0 and day 5 are written as "01" and
                // "05".
                mSelectedDate = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                mTvSelectedDate.setText(mSelectedDate);
            }
        });
        addClickListener(R.id.btn_calendar_confirm);
    }

    @Override
    protected void onClick(View view) {
        // The base class handles its clicks first; only the confirm button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_calendar_confirm:
                returnDate();
                break;
        }
    }

    /**
     * 交回选中的日期并关闭
     */
    private void returnDate() {
        // Either key selects the result path, and both extras carry the same single date.
        if (mExtras.containsKey("start") || mExtras.containsKey("end")) {
            Intent data = new Intent();
            data.putExtra("start", mSelectedDate);
            data.putExtra("end", mSelectedDate);
            setResult(RESULT_OK, data);
        } else {
            String tag = mExtras.getString("current tag");
            if (tag != null) {
                // A tag given by the caller receives the date alone; the two default tags are used
                // only when no tag is given.
                EventBus.getDefault().post(mSelectedDate, tag);
            } else {
                EventBus.getDefault().post(mSelectedDate, TAG);
                EventBus.getDefault().post(mSelectedDate, TAG_CALENDAR_UTIL);
            }
        }
        // Finishes on every path, after the result is set or the event is posted.
        finish();
    }
}

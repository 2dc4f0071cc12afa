/*
 * A Builder gathers button texts, sizes, colors, the year range and a start date, rejects a
 * reversed range in build, and hands itself to the private constructor. That constructor inflates
 * the layout, styles both buttons, optionally reorders the wheels, then calls initPickers to set
 * ranges and values from the start date. initPickers links year and month changes to updateDays,
 * which recomputes how many days the chosen month has so the day wheel never offers an invalid
 * day. After showPopWin anchors the popup to the window bottom, either button dismisses it, and
 * only confirm reads the three wheels for the listener.
 */
package com.ixdarel.userdvehiclemerchant.customer.pop.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixdarel.userdvehiclemerchant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的年、月、日滚轮选择窗，用 Builder 配置；确定后把日期交给 OnDatePickedListener
 * （month 从 1 起，dateDesc 为 yyyy-MM-dd）
 */
public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * Called at most once per confirm click, before the popup dismisses itself.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private Context mContext;
    private OnDatePickedListener mListener;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private NumberPicker mNpYear;
    private NumberPicker mNpMonth;
    private NumberPicker mNpDay;
    /**
     * Year wheel bounds copied from the Builder; initPickers also clamps the start year into them.
     */
    private int mMinYear;
    private int mMaxYear;

    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 20;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        /**
         * The default upper year is the year after the current one, taken when the Builder is
         * created.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private boolean showDayMonthYear = false;
        /**
         * Defaults to today's date as text; initPickers parses it back with the same pattern.
         */
        private String dateChose = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * true 时按 日、月、年 排列滚轮
         */
        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        /**
         * 初始选中的日期，格式 yyyy-MM-dd
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            // Equal bounds are allowed and give a one-year wheel; only a reversed range is
            // rejected, before any view is inflated.
            if (minYear > maxYear) {
                throw new IllegalArgumentException("minYear 不能大于 maxYear");
            }
            return new DatePickerPopWin(this);
        }
    }

    private DatePickerPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mMinYear = builder.minYear;
        mMaxYear = builder.maxYear;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_date_picker, null);
        mBtnCancel = (Button) view.findViewById(R.id.btn_date_picker_cancel);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_date_picker_confirm);
        mNpYear = (NumberPicker) view.findViewById(R.id.np_date_picker_year);
        mNpMonth = (NumberPicker) view.findViewById(R.id.np_date_picker_month);
        mNpDay = (NumberPicker) view.findViewById(R.id.np_date_picker_day);
        mBtnCancel.setText(builder.textCancel);
        mBtnConfirm.setText(builder.textConfirm);
        mBtnCancel.setTextSize(builder.btnTextSize);
        mBtnConfirm.setTextSize(builder.btnTextSize);
        mBtnCancel.setTextColor(builder.colorCancel);
        mBtnConfirm.setTextColor(builder.colorConfirm);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // Reordering relies on the three pickers being direct children of ll_date_picker_wheels,
        // since removeAllViews clears every child there and addView fails for a view that still
        // has another parent.
        if (builder.showDayMonthYear) {
            // 日、月、年
            LinearLayout wheels = (LinearLayout) view.findViewById(R.id.ll_date_picker_wheels);
            wheels.removeAllViews();
            wheels.addView(mNpDay);
            wheels.addView(mNpMonth);
            wheels.addView(mNpYear);
        }
        // Blocking descendant focus keeps each picker's inner text field from taking focus and
        // raising the soft keyboard, so values change only by scrolling.
        mNpYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Must run after the pickers are looked up, since it sets their ranges, values and change
        // listeners.
        initPickers(builder.dateChose);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup;
        // PopupWindow needs a background for outside touches to dismiss it, hence the transparent
        // one.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initPickers(String dateChose) {
        Calendar calendar = Calendar.getInstance();
        // A null dateChose, or one that fails to parse, leaves the calendar at the current time.
        if (dateChose != null) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day such as 31 in
                // month 4 rolls into the next month instead of failing.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateChose));
            } catch (ParseException e) {
                // 格式不对时用今天
            }
        }
        // Clamp into the wheel range: with the default minimum 1900, a parsed year 1850 shows as
        // 1900, and a year above mMaxYear shows as mMaxYear.
        int year = Math.min(Math.max(calendar.get(Calendar.YEAR), mMinYear), mMaxYear);
        mNpYear.setMinValue(mMinYear);
        mNpYear.setMaxValue(mMaxYear);
        mNpYear.setValue(year);
        // Only the year wheel is kept from wrapping; month and day keep the NumberPicker default.
        mNpYear.setWrapSelectorWheel(false);
        mNpMonth.setMinValue(1);
        mNpMonth.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 matches the 1 to 12 wheel.
        mNpMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        mNpDay.setMinValue(1);
        // The day range must follow the chosen year and month before the day is set, otherwise
        // setValue would clamp against the picker's old maximum.
        updateDays();
        // The year may have been clamped, so e.g. day 29 of month 2 landing on a non-leap year
        // becomes 28.
        mNpDay.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH), mNpDay.getMaxValue()));
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        // The day wheel gets no listener because changing the day never changes the month length.
        mNpYear.setOnValueChangedListener(changeListener);
        mNpMonth.setOnValueChangedListener(changeListener);
    }

    /**
     * 按选中的年、月更新天数
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Without clear, the current day of month, say 31, plus month 2 would roll over into month
        // 3 and report 31 days.
        calendar.clear();
        calendar.set(Calendar.YEAR, mNpYear.getValue());
        calendar.set(Calendar.MONTH, mNpMonth.getValue() - 1);
        // NumberPicker lowers its current value when the new maximum is below it, so day 31
        // becomes 30 after switching to a 30-day month.
        mNpDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 在页面底部弹出
     */
    public void showPopWin(Activity activity) {
        // A null activity shows nothing.
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view, the cancel button included, only dismisses.
        if (v == mBtnConfirm) {
            int year = mNpYear.getValue();
            int month = mNpMonth.getValue();
            int day = mNpDay.getValue();
            if (mListener != null) {
                // Zero-padded, so month 3 and day 7 appear as 03 and 07.
                mListener.onDatePickCompleted(year, month, day,
                        String.format("%04d-%02d-%02d", year, month, day));
            }
        }
        dismiss();
    }
}

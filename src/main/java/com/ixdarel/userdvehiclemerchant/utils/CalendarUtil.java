/*
 * Drives a date bar whose four views are found by id, either in an Activity or in a fragment's
 * root View, and keeps the shown date as a yyyy-MM-dd string. The back button moves the date one
 * day earlier, shows it and posts it on the default EventBus under GET_DATE, while tapping the bar
 * opens CalendarActivity. A date posted to the bus under TAG is applied the same way and re-posted
 * under GET_DATE, so listeners need only that one tag. Both constructors register with the bus
 * before the views are bound.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CalendarUtil  implements View.OnClickListener{
    /**
     * Tag of the String events this class posts with the current date; listeners subscribe with
     * it.
     */
    public static final String GET_DATE = "get date";
    private TextView mTitleDate;
    private ImageButton mPreBtn;
    private ImageButton mAfteBtn;
    private LinearLayout mBar;
    private String mCurrentDate;
    private Activity mActivity;
    private Context mContext;
    /**
     * Selects which of mActivity or mContext starts CalendarActivity; the constructor that runs
     * leaves the other one null.
     */
    private boolean mIsFragment = false;
    private String mFlag;
    private View mView;

    /**
     *
     * @param activity
     * @param flag
     * @param time  绑定时需要时间格式为 格式 yyyy-MM-dd
     */
    public CalendarUtil(Activity activity, String flag, String time) {
        // Must be in yyyy-MM-dd form, since the day steps parse it with MyDateUtils.date_format;
        // null makes initView start at today.
        this.mCurrentDate = time;
        this.mFlag = flag;
        EventBus.getDefault().register(this);
        mActivity = activity;
        initView();
    }

    public CalendarUtil(View view, Context context, String flag) {
        // This constructor sets no date, so mCurrentDate is always null in initViewFragment and
        // the bar starts at today.
        mIsFragment = true;
        EventBus.getDefault().register(this);
        mFlag =flag;
        this.mView = view;
        mContext =context;
        initViewFragment();
    }


    private void initViewFragment() {
        // All four ids must exist in mView, because listeners are set on the lookups without null
        // checks.
        mPreBtn = (ImageButton) mView.findViewById(R.id.bar_back_button);
        mAfteBtn = (ImageButton) mView.findViewById(R.id.bar_next_imgbtn);
        mBar = (LinearLayout) mView.findViewById(R.id.bar);
        mTitleDate = (TextView) mView.findViewById(R.id.bar_title_name);
        if (mCurrentDate == null) {
            mTitleDate.setText(MyDateUtils.getCurrentYMD());
            mCurrentDate = MyDateUtils.getCurrentYMD();
        } else {
            mTitleDate.setText(mCurrentDate);
        }
        mPreBtn.setOnClickListener(this);
        mAfteBtn.setOnClickListener(this);
        mBar.setOnClickListener(this);
    }

    /**
     * 初始化 Activity 布局
     */
    private void initView() {
        mPreBtn = (ImageButton) mActivity.findViewById(R.id.bar_back_button);
        mAfteBtn = (ImageButton) mActivity.findViewById(R.id.bar_next_imgbtn);
        mBar = (LinearLayout) mActivity.findViewById(R.id.bar);
        mTitleDate = (TextView) mActivity.findViewById(R.id.bar_title_name);
        if (mCurrentDate == null) {
            mTitleDate.setText(MyDateUtils.getCurrentYMD());
            mCurrentDate = MyDateUtils.getCurrentYMD();
        } else {
            mTitleDate.setText(mCurrentDate);
        }
        mPreBtn.setOnClickListener(this);
        mAfteBtn.setOnClickListener(this);
        mBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_button:
                // Calendar arithmetic crosses month and year edges, so the first of a month steps
                // back to the last day of the previous month.
                String preDate = MyDateUtils.getPreYMD(mCurrentDate);
                mCurrentDate = preDate;
                mAfteBtn.setBackgroundResource(R.mipmap.ic_next_data);
                mTitleDate.setText(mCurrentDate);
                EventBus.getDefault().post(mCurrentDate, GET_DATE);
                break;
            case R.id.bar_next_imgbtn:
                MyDateUtils.getAfteYMD(mCurrentDate);
                break;


            // An empty Bundle is attached; choiceDate handles any date posted back under TAG.
            case R.id.bar:
                if (!mIsFragment) {
                    Bundle mbundle = new Bundle();
                    Intent resultIntent = new Intent(mActivity, CalendarActivity.class);
                    resultIntent.putExtras(mbundle);
                    mActivity.startActivity(resultIntent);
                } else {
                    Bundle mbundle = new Bundle();
                    Intent resultIntent = new Intent(mContext, CalendarActivity.class);
                    resultIntent.putExtras(mbundle);
                    mContext.startActivity(resultIntent);
                }
                break;

            default:
                break;
        }
    }

    public String getTheDate() {
        return mCurrentDate;
    }

    public final static String TAG = "CalendarUtil";

    /**
     * Called by the bus for String events posted with tag TAG. It re-posts under GET_DATE, a
     * different tag, so it does not receive its own post.
     */
    @Subscriber(tag = TAG)
    private void choiceDate(String date) {
        mCurrentDate = date;
        mTitleDate.setText(mCurrentDate);
        EventBus.getDefault().post(mCurrentDate, GET_DATE);
    }

    public static long getdaytime(String date){
        // Parses a yyyy-MM-dd string and returns midnight of that day in the default time zone, in
        // milliseconds since the epoch.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        Date dt2 = null;
        try {
            dt2 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt2.getTime();

    }
}

/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (the chart has a left and a right one). Its range starts at the set minimum,
 * else at zero or the lowest value, and ends at the set maximum, else at the highest value plus
 * the top space.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private boolean mMinimumSet = false;
    private float mMinimum;
    private boolean mMaximumSet = false;
    private float mMaximum;

    /**
     * Labels are drawn beside the chart area.
     */
    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    /**
     * Room above the highest value, in percent of the range.
     */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public boolean isAxisMinimumSet() {
        return mMinimumSet;
    }

    public float getAxisMinimum() {
        return mMinimum;
    }

    public void setAxisMinimum(float min) {
        mMinimumSet = true;
        mMinimum = min;
    }

    public boolean isAxisMaximumSet() {
        return mMaximumSet;
    }

    public float getAxisMaximum() {
        return mMaximum;
    }

    public void setAxisMaximum(float max) {
        mMaximumSet = true;
        mMaximum = max;
    }

    /**
     * The maximum follows the data again.
     */
    public void resetAxisMaximum() {
        mMaximumSet = false;
    }
}

/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of bars with its colours.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mValues;
    private String mLabel;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        mLabel = label;
        setValues(values);
    }

    /**
     * Replaces the bars; BarData.notifyDataChanged must follow so the chart sees the new range.
     */
    public void setValues(List<BarEntry> values) {
        mValues = values != null ? values : new ArrayList<BarEntry>();
    }

    /**
     * Bar i takes colors[i % colors.length].
     */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
        }
    }

    /**
     * Whether each bar's value is written above it.
     */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}

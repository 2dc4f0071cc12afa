/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bar series a BarChart shows, with the bar width and the x and y range of all their bars.
 */
public class BarData {

    private List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private float mValueTextSize = 10f;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private int mEntryCount;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Bar width in x units: 1 fills the space between two bars.
     */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * Size of the value text, in dp.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /**
     * Works out the range again after a set's bars changed.
     */
    public void notifyDataChanged() {
        mEntryCount = 0;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, entry.getX());
                mXMax = Math.max(mXMax, entry.getX());
                mYMin = Math.min(mYMin, entry.getY());
                mYMax = Math.max(mYMax, entry.getY());
                mEntryCount++;
            }
        }
        // 没有数据时范围为0
        if (mEntryCount == 0) {
            mXMin = 0;
            mXMax = 0;
            mYMin = 0;
            mYMax = 0;
        }
    }

    public int getEntryCount() {
        return mEntryCount;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}

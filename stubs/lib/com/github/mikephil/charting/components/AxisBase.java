/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * What the x and y axes share: labels, colours and grid lines. The chart reads these when it
 * draws.
 */
public class AxisBase {

    private boolean mEnabled = true;
    private IAxisValueFormatter mValueFormatter;
    private int mTextColor = Color.BLACK;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private boolean mDrawGridLines = true;
    private DashPathEffect mGridDashEffect;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * A disabled axis draws no line, labels or grid.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The label for value: from the formatter if one is set, else the number itself.
     */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /**
     * Grid lines drawn dashed: lineLength on, spaceLength off, starting at phase.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /**
     * Null while grid lines are solid.
     */
    public DashPathEffect getGridDashEffect() {
        return mGridDashEffect;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * force is kept only: labels are always spread evenly from the axis minimum to its maximum.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }
}

/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart: each entry of each set is a plain bar from zero to its value, in the set's
 * colours, centred on its x.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mShadowPaint = new Paint();
    private Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBar = new RectF();

    public BarChart(Context context) {
        super(context);
        initPaints();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        mBarPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * Whether a grey column is drawn behind each bar, up to the top of the chart.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected float getDataXMin() {
        return mData.getXMin();
    }

    @Override
    protected float getDataXMax() {
        return mData.getXMax();
    }

    @Override
    protected float getDataYMin() {
        return mData.getYMin();
    }

    @Override
    protected float getDataYMax() {
        return mData.getYMax();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float halfWidth = mData.getBarWidth() / 2f;
        float zero = Math.max(content.top, Math.min(content.bottom, toPixelY(0f)));
        boolean drawValues = mData.getEntryCount() <= getMaxVisibleCount();
        mValuePaint.setTextSize(dp(mData.getValueTextSize()));
        mValuePaint.setColor(getAxisLeft().getTextColor());

        canvas.save();
        canvas.clipRect(content);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = toPixelX(entry.getX() - halfWidth);
                float right = toPixelX(entry.getX() + halfWidth);
                if (mDrawBarShadow) {
                    canvas.drawRect(left, content.top, right, content.bottom, mShadowPaint);
                }
                float top = toPixelY(entry.getY() * mPhaseY);
                mBar.set(left, Math.min(top, zero), right, Math.max(top, zero));
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(mBar, mBarPaint);
            }
        }
        canvas.restore();

        // 数值写在柱子上方
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            if (!drawValues || !set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float y = toPixelY(entry.getY() * mPhaseY) - dp(2f);
                canvas.drawText(formatValue(entry.getY()), toPixelX(entry.getX()), y, mValuePaint);
            }
        }
    }

    /**
     * Values are printed as whole numbers when integral and otherwise with Float.toString;
     * MPAndroidChart formats them through the data set's ValueFormatter, which this stub never
     * consults.
     */
    private static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}

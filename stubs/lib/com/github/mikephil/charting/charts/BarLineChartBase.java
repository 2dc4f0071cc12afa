/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * A chart with an x axis under its data and a y axis on each side. It draws the axes, their
 * labels and grid lines with a Canvas; the subclass gives the data range and draws the data.
 *
 * @param <T> the data the chart shows
 */
public abstract class BarLineChartBase<T> extends View {

    private static final float LABEL_TEXT_SP = 10f;
    private static final float GAP_DP = 4f;

    protected T mData;

    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private Legend mLegend = new Legend();
    private Description mDescription = new Description();

    private boolean mTouchEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private int mMaxVisibleCount = 100;

    /**
     * How much of each value is drawn, 0..1, while animateY runs.
     */
    protected float mPhaseY = 1f;

    private Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridBackgroundPaint = new Paint();

    // 本次绘制的数据区域和坐标范围
    private RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP,
                getResources().getDisplayMetrics()));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Redraws after the data changed (call the data's notifyDataChanged first).
     */
    public void notifyDataSetChanged() {
        // Only invalidates here; MPAndroidChart's notifyDataSetChanged also recomputes axis ranges
        // and the legend, while this stub recomputes its ranges in every onDraw instead.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The legend and description are kept, but onDraw never draws them, unlike MPAndroidChart,
     * which draws both when they are enabled.
     */
    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * Kept only: this chart does not scroll or zoom.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored and never read; in MPAndroidChart it makes a pinch zoom both axes together.
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    protected int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /**
     * Values are written on the data only while it has no more entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * Grows the data up from the bottom over durationMillis.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    protected abstract boolean hasEntries();

    protected abstract float getDataXMin();

    protected abstract float getDataXMax();

    protected abstract float getDataYMin();

    protected abstract float getDataYMax();

    /**
     * Draws the data inside the content area; toPixelX / toPixelY place values.
     */
    protected abstract void drawData(Canvas canvas, RectF content);

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mLabelPaint.setColor(Color.GRAY);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            // The empty-chart text is fixed here, whereas MPAndroidChart draws its no-data text,
            // which setNoDataText can change; this stub has no such setter.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            return;
        }
        computeRange();
        float gap = dp(GAP_DP);
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        // 左右留出y轴标签的宽度，下方留出x轴标签的高度
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        if (mAxisLeft.isEnabled()) {
            left += widestLabel(mAxisLeft) + gap;
        }
        if (mAxisRight.isEnabled()) {
            right -= widestLabel(mAxisRight) + gap;
        }
        float top = getPaddingTop() + textHeight / 2f;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (mXAxis.isEnabled()) {
            bottom -= textHeight + gap;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mContent.set(left, top, right, bottom);

        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, true, gap);
        drawYAxis(canvas, mAxisRight, false, gap);
        drawXAxis(canvas, gap, textHeight);
        drawData(canvas, mContent);
    }

    /**
     * The x range leaves half a step on each side of the outer entries; the y range follows
     * the left axis settings.
     */
    private void computeRange() {
        if (hasEntries()) {
            mXMin = getDataXMin() - 0.5f;
            mXMax = getDataXMax() + 0.5f;
        } else {
            mXMin = -0.5f;
            mXMax = 0.5f;
        }
        float dataMin = hasEntries() ? getDataYMin() : 0f;
        float dataMax = hasEntries() ? getDataYMax() : 0f;
        mYMin = mAxisLeft.isAxisMinimumSet() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        if (mAxisLeft.isAxisMaximumSet()) {
            mYMax = mAxisLeft.getAxisMaximum();
        } else {
            mYMax = Math.max(dataMax, mYMin);
            mYMax += (mYMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private float labelValue(YAxis axis, int index) {
        return mYMin + index * (mYMax - mYMin) / (axis.getLabelCount() - 1);
    }

    private float widestLabel(YAxis axis) {
        float widest = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            widest = Math.max(widest, mLabelPaint.measureText(axis.getFormattedLabel(labelValue(axis, i))));
        }
        return widest;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = isLeft ? mContent.left - gap : mContent.right + gap;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = labelValue(axis, i);
            float y = toPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setPathEffect(axis.getGridDashEffect());
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            canvas.drawText(axis.getFormattedLabel(value), textX, y - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2f,
                    mLabelPaint);
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(axis.getAxisLineColor());
        float x = isLeft ? mContent.left : mContent.right;
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
    }

    /**
     * One label under each whole x the data covers, stepping by the granularity.
     */
    private void drawXAxis(Canvas canvas, float gap, float textHeight) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float step = Math.max(1f, mXAxis.getGranularity());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float textY = mContent.bottom + gap - mLabelPaint.ascent();
        if (hasEntries()) {
            for (float x = (float) Math.ceil(getDataXMin()); x <= getDataXMax(); x += step) {
                float px = toPixelX(x);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mLinePaint.setColor(mXAxis.getGridColor());
                    mLinePaint.setPathEffect(mXAxis.getGridDashEffect());
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
                }
                canvas.drawText(mXAxis.getFormattedLabel(x), px, textY, mLabelPaint);
            }
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mLinePaint);
    }
}

/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis. Its labels sit under the bars, one at each whole x the data covers.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}

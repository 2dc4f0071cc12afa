/*
 * Turns an MPAndroidChart axis position into a text label taken from the mDesc array, so the axis
 * shows names instead of numbers; setmDesc replaces the labels.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;
    private int i;
    private String[] mDesc= new String[]{"一月","二月","三月"};

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }
    public String[] getmDesc() {
        return mDesc;
    }

    public void setmDesc(String[] mDesc) {
        this.mDesc = mDesc;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        if(value<mDesc.length){
         return mDesc[(int) value];
        }
        return "";
    }



}

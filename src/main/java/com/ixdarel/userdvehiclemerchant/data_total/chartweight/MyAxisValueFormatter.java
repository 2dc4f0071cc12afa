/*
 * Formats axis values as whole numbers with thousands grouping; with an English locale, 1234567.8
 * comes out as "1,234,568".
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;
    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);

    }
}

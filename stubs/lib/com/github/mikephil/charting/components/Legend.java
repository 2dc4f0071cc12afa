/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. Written from this project's callers (data_total/Data_TotalActivity and
 * data_total/chartweight/DayAxisValueFormatter, MyAxisValueFormatter), not from the library's
 * source.
 */
package com.github.mikephil.charting.components;

/**
 * The legend's settings. This chart draws no legend; the form is kept only.
 */
public class Legend {

    public enum LegendForm {
        NONE
    }

    private LegendForm mForm;

    public void setForm(LegendForm form) {
        mForm = form;
    }
}

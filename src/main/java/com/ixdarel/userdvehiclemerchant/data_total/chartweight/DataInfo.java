/*
 * Holds the counts behind several charts together with their axis labels, and turns them into
 * ordered lists of CoordData points plus the largest value in each list. getIntents gives six
 * status points with fixed labels, getWeeks seven day points, getMonths four to six week points,
 * getQuartars three month points and getYears twelve calendar-month points. Each list method
 * builds a fresh list from the current fields on every call, and each max method calls its own
 * list method and scans the result. Fields are filled through setters, so they must be set before
 * the lists or maxima are read.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DataInfo {
    /**
     * Labels for the seven getWeeks points in the order dateA to dateF, then dateI; each pairs
     * with the day field of the same letter.
     */
    private String dateA;
    private String dateB;
    private String dateC;
    private String dateD;
    private String dateE;
    private String dateF;
    private String dateI;
    /**
     * Labels for the three getQuartars points, paired with monthA, monthB and monthC.
     */
    private String monthDateA;
    private String monthDateB;
    private String monthDateC;
    /**
     * Labels for the getMonths points, paired with weekA to weekF; weekDateE and weekDateF also
     * decide whether the fifth and sixth points exist at all.
     */
    private String weekDateA;
    private String weekDateB;
    private String weekDateC;
    private String weekDateD;
    private String weekDateE;
    private String weekDateF;
    /**
     * Stored and returned only through its getter and setter; no list or max method reads it.
     */
    private int count;
    /**
     * Count for each getWeeks point, matched to its date label by letter.
     */
    private int dayA;
    private int dayB;
    private int dayC;
    private int dayI;
    private int dayD;
    private int dayE;
    private int dayF;
    /**
     * Counts for the getMonths points, matched by letter to weekDateA to weekDateF; weekE and
     * weekF are left out of the list whenever their label is empty.
     */
    private int weekE;
    private int weekD;
    private int weekA;
    /**
     * monthA, with monthB and monthC below, are the three getQuartars counts and are separate from
     * monthOne to monthTwelve.
     */
    private int monthA;
    private int weekB;
    private int weekC;
    private int weekF;
    private int monthB;
    private int monthC;
    /**
     * One count per calendar month for getYears, which always emits them in month order from one
     * to twelve, whatever the order of these declarations.
     */
    private int monthOne;
    private int monthTwelve;
    private int monthFive;
    private int monthTwo;
    private int monthEight;
    private int monthFour;
    private int monthNine;
    private int monthThree;
    private int monthEleven;
    private int monthTen;
    private int monthSeven;
    private int monthSix;

    /**
     * statusA to statusF feed getIntents in that order; statusG and statusH are reached only
     * through their own getters and setters.
     */
    private int statusA;
    private int statusB;
    private int statusC;
    private int statusD;
    private int statusE;
    private int statusF;
    private int statusG;
    private int statusH;

    /**
     * Read by getMonths: a null or empty value removes the sixth point from that list.
     */
    public String getWeekDateF() {
        return weekDateF;
    }

    public void setWeekDateF(String weekDateF) {
        this.weekDateF = weekDateF;
    }

    public int getWeekF() {
        return weekF;
    }

    public void setWeekF(int weekF) {
        this.weekF = weekF;
    }


    /**
     * Builds six points whose labels are fixed in code, taking the counts statusA to statusF in
     * order.
     */
    public List<CoordData> getIntents() {
        List<CoordData> mDatas = new ArrayList<>();
        mDatas.add(new CoordData("待跟踪", statusA));
        mDatas.add(new CoordData("跟踪中", statusB));
        mDatas.add(new CoordData("已预约", statusC));
        mDatas.add(new CoordData("已成交", statusD));
        mDatas.add(new CoordData("已战败", statusE));
        mDatas.add(new CoordData("已失效", statusF));
        return mDatas;
    }

    public int getIntentsMax() {
        // Because max starts at -1, the result is never below -1: counts 3, 7 and 2 give 7, all
        // zeros give 0, and counts all below -1 still give -1.
        int max = -1;
        List<CoordData> mDatas = getIntents();
        for (CoordData data : mDatas) {
            if (max < data.getValue()) {
                max = data.getValue();
            }
        }
        return max;
    }

    /**
     * Always seven points, with dateI last after dateF; a null label is passed into CoordData as
     * is rather than dropped.
     */
    public List<CoordData> getWeeks() {
        List<CoordData> mDatas = new ArrayList<>();
        mDatas.add(new CoordData(dateA, dayA));
        mDatas.add(new CoordData(dateB, dayB));
        mDatas.add(new CoordData(dateC, dayC));
        mDatas.add(new CoordData(dateD, dayD));
        mDatas.add(new CoordData(dateE, dayE));
        mDatas.add(new CoordData(dateF, dayF));
        mDatas.add(new CoordData(dateI, dayI));
        return mDatas;
    }

    public int getWeeksMax() {
        // Same scan as getIntentsMax but over the seven day counts, rebuilding the list on each
        // call.
        int max = -1;
        List<CoordData> mDatas = getWeeks();
        for (CoordData data : mDatas) {
            if (max < data.getValue()) {
                max = data.getValue();
            }
        }
        return max;
    }

    /**
     * Always includes the first four week points; the fifth and sixth are added only when
     * weekDateE or weekDateF is non-empty, and TextUtils.isEmpty counts both null and "" as empty.
     * With weekDateE "x" and weekDateF null the list has five points, and weekF is ignored even
     * when non-zero.
     */
    public List<CoordData> getMonths() {
        List<CoordData> mDatas = new ArrayList<>();
        mDatas.add(new CoordData(weekDateA, weekA));
        mDatas.add(new CoordData(weekDateB, weekB));
        mDatas.add(new CoordData(weekDateC, weekC));
        mDatas.add(new CoordData(weekDateD, weekD));
        if (!TextUtils.isEmpty(getWeekDateE())) {
            mDatas.add(new CoordData(weekDateE, weekE));
        }
        // Checked on its own, so the sixth point can appear without the fifth when weekDateE is
        // empty but weekDateF is not.
        if (!TextUtils.isEmpty(getWeekDateF())) {
            mDatas.add(new CoordData(weekDateF, weekF));
        }
        return mDatas;
    }

    /**
     * Scans only the points getMonths kept, so a count whose label is empty never raises the
     * maximum.
     */
    public int getMonthMax() {
        int max = -1;
        List<CoordData> mDatas = getMonths();
        for (CoordData data : mDatas) {
            if (max < data.getValue()) {
                max = data.getValue();
            }
        }
        return max;
    }

    /**
     * Always three points in the order monthA, monthB, monthC, labelled by monthDateA to
     * monthDateC.
     */
    public List<CoordData> getQuartars() {
        List<CoordData> mDatas = new ArrayList<>();
        mDatas.add(new CoordData(monthDateA, monthA));
        mDatas.add(new CoordData(monthDateB, monthB));
        mDatas.add(new CoordData(monthDateC, monthC));
        return mDatas;
    }

    /**
     * Same -1 floor as the other max methods, applied to the three getQuartars counts.
     */
    public int getQuartarMax() {
        int max = -1;
        List<CoordData> mDatas = getQuartars();
        for (CoordData data : mDatas) {
            if (max < data.getValue()) {
                max = data.getValue();
            }
        }
        return max;
    }

    /**
     * Labels are month names built in code, so only the twelve counts come from fields and the
     * list always has twelve points.
     */
    public List<CoordData> getYears() {
        List<CoordData> mDatas = new ArrayList<>();
        mDatas.add(new CoordData("1月", monthOne));
        mDatas.add(new CoordData("2月", monthTwo));
        mDatas.add(new CoordData("3月", monthThree));
        mDatas.add(new CoordData("4月", monthFour));
        mDatas.add(new CoordData("5月", monthFive));
        mDatas.add(new CoordData("6月", monthSix));
        mDatas.add(new CoordData("7月", monthSeven));
        mDatas.add(new CoordData("8月", monthEight));
        mDatas.add(new CoordData("9月", monthNine));
        mDatas.add(new CoordData("10月", monthTen));
        mDatas.add(new CoordData("11月", monthEleven));
        mDatas.add(new CoordData("12月", monthTwelve));
        return mDatas;
    }

    /**
     * Same scan over the twelve monthly counts; with only monthSix set to 4 and the rest 0 the
     * result is 4.
     */
    public int getYearMax() {
        int max = -1;
        List<CoordData> mDatas = getYears();
        for (CoordData data : mDatas) {
            if (max < data.getValue()) {
                max = data.getValue();
            }
        }
        return max;
    }

    public int getStatusH() {
        return statusH;
    }

    public void setStatusH(int statusH) {
        this.statusH = statusH;
    }

    public int getStatusF() {
        return statusF;
    }

    public void setStatusF(int statusF) {
        this.statusF = statusF;
    }

    public int getStatusG() {
        return statusG;
    }

    public void setStatusG(int statusG) {
        this.statusG = statusG;
    }

    public int getStatusD() {
        return statusD;
    }

    public void setStatusD(int statusD) {
        this.statusD = statusD;
    }

    public int getStatusE() {
        return statusE;
    }

    public void setStatusE(int statusE) {
        this.statusE = statusE;
    }

    public int getStatusB() {
        return statusB;
    }

    public void setStatusB(int statusB) {
        this.statusB = statusB;
    }

    public int getStatusC() {
        return statusC;
    }

    public void setStatusC(int statusC) {
        this.statusC = statusC;
    }

    public int getStatusA() {
        return statusA;
    }

    public void setStatusA(int statusA) {
        this.statusA = statusA;
    }

    public int getDayA() {
        return dayA;
    }

    public void setDayA(int dayA) {
        this.dayA = dayA;
    }

    public int getDayB() {
        return dayB;
    }

    public void setDayB(int dayB) {
        this.dayB = dayB;
    }

    public int getDayC() {
        return dayC;
    }

    public void setDayC(int dayC) {
        this.dayC = dayC;
    }

    public String getDateF() {
        return dateF;
    }

    public void setDateF(String dateF) {
        this.dateF = dateF;
    }

    public String getDateI() {
        return dateI;
    }

    public void setDateI(String dateI) {
        this.dateI = dateI;
    }

    public String getDateB() {
        return dateB;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    public int getDayI() {
        return dayI;
    }

    public void setDayI(int dayI) {
        this.dayI = dayI;
    }

    public String getDateC() {
        return dateC;
    }

    public void setDateC(String dateC) {
        this.dateC = dateC;
    }

    public String getDateD() {
        return dateD;
    }

    public void setDateD(String dateD) {
        this.dateD = dateD;
    }

    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public int getDayD() {
        return dayD;
    }

    public void setDayD(int dayD) {
        this.dayD = dayD;
    }

    public int getDayE() {
        return dayE;
    }

    public void setDayE(int dayE) {
        this.dayE = dayE;
    }

    public int getDayF() {
        return dayF;
    }

    public void setDayF(int dayF) {
        this.dayF = dayF;
    }

    public String getDateA() {
        return dateA;
    }

    public void setDateA(String dateA) {
        this.dateA = dateA;
    }

    public int getWeekE() {
        return weekE;
    }

    public void setWeekE(int weekE) {
        this.weekE = weekE;
    }

    public int getWeekD() {
        return weekD;
    }

    public void setWeekD(int weekD) {
        this.weekD = weekD;
    }

    public String getWeekDateA() {
        return weekDateA;
    }

    public void setWeekDateA(String weekDateA) {
        this.weekDateA = weekDateA;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Also read by getMonths to decide whether the fifth point is included.
     */
    public String getWeekDateE() {
        return weekDateE;
    }

    public void setWeekDateE(String weekDateE) {
        this.weekDateE = weekDateE;
    }

    public String getWeekDateD() {
        return weekDateD;
    }

    public void setWeekDateD(String weekDateD) {
        this.weekDateD = weekDateD;
    }

    public String getWeekDateC() {
        return weekDateC;
    }

    public void setWeekDateC(String weekDateC) {
        this.weekDateC = weekDateC;
    }

    public String getWeekDateB() {
        return weekDateB;
    }

    public void setWeekDateB(String weekDateB) {
        this.weekDateB = weekDateB;
    }

    public int getWeekB() {
        return weekB;
    }

    public void setWeekB(int weekB) {
        this.weekB = weekB;
    }

    public int getWeekC() {
        return weekC;
    }

    public void setWeekC(int weekC) {
        this.weekC = weekC;
    }

    public int getWeekA() {
        return weekA;
    }

    public void setWeekA(int weekA) {
        this.weekA = weekA;
    }

    public int getMonthB() {
        return monthB;
    }

    public void setMonthB(int monthB) {
        this.monthB = monthB;
    }

    public int getMonthC() {
        return monthC;
    }

    public void setMonthC(int monthC) {
        this.monthC = monthC;
    }

    public int getMonthA() {
        return monthA;
    }

    public void setMonthA(int monthA) {
        this.monthA = monthA;
    }

    public String getMonthDateA() {
        return monthDateA;
    }

    public void setMonthDateA(String monthDateA) {
        this.monthDateA = monthDateA;
    }

    public String getMonthDateB() {
        return monthDateB;
    }

    public void setMonthDateB(String monthDateB) {
        this.monthDateB = monthDateB;
    }

    public String getMonthDateC() {
        return monthDateC;
    }

    public void setMonthDateC(String monthDateC) {
        this.monthDateC = monthDateC;
    }

    public int getMonthOne() {
        return monthOne;
    }

    public void setMonthOne(int monthOne) {
        this.monthOne = monthOne;
    }

    public int getMonthTwelve() {
        return monthTwelve;
    }

    public void setMonthTwelve(int monthTwelve) {
        this.monthTwelve = monthTwelve;
    }

    public int getMonthFive() {
        return monthFive;
    }

    public void setMonthFive(int monthFive) {
        this.monthFive = monthFive;
    }

    public int getMonthTwo() {
        return monthTwo;
    }

    public void setMonthTwo(int monthTwo) {
        this.monthTwo = monthTwo;
    }

    public int getMonthEight() {
        return monthEight;
    }

    public void setMonthEight(int monthEight) {
        this.monthEight = monthEight;
    }

    public int getMonthFour() {
        return monthFour;
    }

    public void setMonthFour(int monthFour) {
        this.monthFour = monthFour;
    }

    public int getMonthNine() {
        return monthNine;
    }

    public void setMonthNine(int monthNine) {
        this.monthNine = monthNine;
    }

    public int getMonthThree() {
        return monthThree;
    }

    public void setMonthThree(int monthThree) {
        this.monthThree = monthThree;
    }

    public int getMonthEleven() {
        return monthEleven;
    }

    public void setMonthEleven(int monthEleven) {
        this.monthEleven = monthEleven;
    }

    public int getMonthTen() {
        return monthTen;
    }

    public void setMonthTen(int monthTen) {
        this.monthTen = monthTen;
    }

    public int getMonthSeven() {
        return monthSeven;
    }

    public void setMonthSeven(int monthSeven) {
        this.monthSeven = monthSeven;
    }

    public int getMonthSix() {
        return monthSix;
    }

    public void setMonthSix(int monthSix) {
        this.monthSix = monthSix;
    }
}

/*
 * Shows a vehicle dealer's statistics screen: today's counters plus a bar chart of car or customer
 * counts over a chosen period. onNewInit sends every request, and each reply comes back to a
 * method marked @Subscriber whose tag matches the request. The today-data reply fills eight
 * counters. The multi-data reply picks one list from the parsed DataInfo, sets the y-axis range
 * and bar width, and redraws the shared chart. The period radio buttons set mSelectCode and the
 * status rows set mStatus; each click re-requests the chart and retitles it. The inventory-warning
 * reply starts the stock request, so that count always arrives last.
 */
package com.ixdarel.userdvehiclemerchant.data_total;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.CoordData;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.DataInfo;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.DayAxisValueFormatter;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.DividerAdapter;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.DividerDecoration;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.LineView;
import com.ixdarel.userdvehiclemerchant.data_total.chartweight.MyAxisValueFormatter;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * mUserInfo, mProvider, toastMsg, loadStart/loadFinish and the two-argument findViewById are not
 * declared here and come from SubcriberActivity.
 */
public class Data_TotalActivity extends SubcriberActivity {
    private View view;
    /**
     * Chart period code, sent as "seletcode": 1 week, 2 month, 3 quarter, 4 year. It starts at 1
     * to match rb_week, which initView checks.
     */
    private int mSelectCode = 1;
    private BarChart mChart;
    private TextView mInStore, mOutStorre, mToBeTracked, mTracking, mOrdered, mSuccessed, mFailed, mExpired;
    private RadioButton[] mTime;
    private RadioButton[] mStatusButton;
    /**
     * Chart subject sent as "status": 0 in store, 1 out of store, 2 customer intent. It starts at
     * 0 to match the in-store button, which initView checks.
     */
    private int mStatus;
    private YAxis leftAxis;
    private XAxis xAxis;
    private TitleBar mTitleBar;

    private DataInfo todayDataInfo;
    private TextView mTodaySell;
    private TextView mStockWarn;
    private TextView mTodayCust;
    private String carInNum;
    private String days = "";
    private int ison = 0;

    private DayAxisValueFormatter mFormat;

    private TextView mTableTitle;

    private LineView mDails;

    private List<DataInfo> mInfo;

    private DividerDecoration mDecoration;
    private RecyclerView mDividerRv;
    private RecyclerView.LayoutManager mLayoutManager;
    private DividerAdapter mAdapter;

    private TextView mUit;

    private static final String MULTI_DATA = "multi data";
    private static final String TODAY_DATA = "today data";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        this.setContentView(R.layout.fragment_data_total);
        initTitle("统计", true, this);
        // Only requests are sent before initView. Every reply handler writes to views that
        // initView looks up, so initView has to finish before any reply is handled.
        initTodayData();
        getTodayData();
        initView();
        initMultiData();
    }

    private void initView() {
        mInfo = new ArrayList<>();
        mChart = findViewById(R.id.chart1, BarChart.class);
        // With touch turned off the chart is display-only, and the period and status controls are
        // the only way to change it.
        mChart.setTouchEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        // Each later data change calls animateY again, so every redraw replays the same rise-up
        // animation.
        mChart.animateY(1000);

        // The formatter is kept in a field because getMultiData hands it a new label array for
        // every reply.
        mFormat = new DayAxisValueFormatter(mChart);
        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);// 设置最小间隔，防止当放大时出现重复标签。
        xAxis.setValueFormatter(mFormat);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.WHITE);

        IAxisValueFormatter custom = new MyAxisValueFormatter();

        leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);// 设置顶部留白比例
        leftAxis.enableGridDashedLine(4, 2, 1);
        leftAxis.setGridColor(Color.WHITE);
        // The axis is pinned at 0 at the bottom; setLeftAxis only adjusts the top and the label
        // count.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        // Array order matches mSelectCode minus one, for example mTime[2] is the quarter button,
        // code 3.
        mTime = new RadioButton[4];
        mTime[0] = findViewById(R.id.rb_week, RadioButton.class);
        mTime[1] = findViewById(R.id.rb_month, RadioButton.class);
        mTime[2] = findViewById(R.id.rb_quarter, RadioButton.class);
        mTime[3] = findViewById(R.id.rb_year, RadioButton.class);
        mTime[0].setChecked(true);
        addClickListener(mTime);

        mStatusButton = new RadioButton[3];
        mStatusButton[0] = findViewById(R.id.rb_in_store, RadioButton.class);
        mStatusButton[1] = findViewById(R.id.rb_out_store, RadioButton.class);
        mStatusButton[2] = findViewById(R.id.rb_intent, RadioButton.class);
        mStatusButton[0].setChecked(true);
        // The status radio buttons cannot be clicked. Clicks go to their surrounding rows, and
        // onClick checks exactly one button by hand.
        mStatusButton[0].setClickable(false);
        mStatusButton[1].setClickable(false);
        mStatusButton[2].setClickable(false);
        addClickListener(R.id.rl_in_store);
        addClickListener(R.id.rl_out_store);
        addClickListener(R.id.rl_intent);


        mInStore = (TextView) findViewById(R.id.tv_data_instore);
        mOutStorre = (TextView) findViewById(R.id.tv_data_outstore);
        mToBeTracked = (TextView) findViewById(R.id.tv_data_to_be_tracked);
        mTracking = (TextView) findViewById(R.id.tv_data_tracking);
        mOrdered = (TextView) findViewById(R.id.tv_data_ordered);
        mSuccessed = (TextView) findViewById(R.id.tv_data_successed);
        mFailed = (TextView) findViewById(R.id.tv_data_failed);
        mExpired = (TextView) findViewById(R.id.tv_data_expired);
        mTodaySell = (TextView) findViewById(R.id.tv_today_sell);
        mStockWarn = (TextView) findViewById(R.id.tv_stock_warn);
        mTodayCust = (TextView) findViewById(R.id.tv_today_cust);
        mTableTitle = findViewById(R.id.tv_chart_title, TextView.class);
        mUit = findViewById(R.id.tv_unit,TextView.class);
        if(mDecoration!=null) {
            mDividerRv.removeItemDecoration(mDecoration);
        }
    }

    /**
     * position is the largest value from the server. 0 fixes the top at 0 and 1 fixes it at 2,
     * each with two labels. For 2 or more the library computes the top and the label count follows
     * the maximum, capped at 6. For example, a maximum of 4 gives four labels and a maximum of 9
     * gives six. A negative value matches no branch and leaves the axis unchanged.
     */
    private void setLeftAxis(int position) {
        if (position == 0) {
            leftAxis.setAxisMaximum(0f);
            leftAxis.setLabelCount(2,false);
        } else if (position == 1) {
            leftAxis.setAxisMaximum(2f);
            leftAxis.setLabelCount(2, false);
        } else if (position == 2) {
            leftAxis.resetAxisMaximum();
            leftAxis.setLabelCount(2, false);
        } else if (position == 3) {
            leftAxis.resetAxisMaximum();
            leftAxis.setLabelCount(3, false);
        } else if (position == 4) {
            leftAxis.resetAxisMaximum();
            leftAxis.setLabelCount(4, false);
        } else if (position == 5) {
            leftAxis.resetAxisMaximum();
            leftAxis.setLabelCount(5, false);
        } else if(position >= 6){
            leftAxis.resetAxisMaximum();
            leftAxis.setLabelCount(6, false);
        }
    }

    /**
     * Each point's x is its index in datas and its y is its value. For example, values 3, 0, 5
     * become entries (0,3), (1,0), (2,5), and the x-axis formatter maps those indexes to the
     * labels.
     */
    private void setData(List<CoordData> datas, String[] descLabel) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            int val = datas.get(i).getValue();
            yVals1.add(new BarEntry(i, val));
        }
        // Once the chart holds data, the first dataset is refilled in place instead of being
        // rebuilt. Both notify calls are needed so the data and the chart recompute their bounds.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            setBarWith(mChart.getBarData() ,descLabel);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // Only the first reply goes through here; it creates the single colour-only dataset
            // with value text turned off.
            BarDataSet set1;
            // create a dataset and give it a type
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{getResources().getColor(R.color.transplant)});
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(set1);
            setBarWith(data, descLabel);
            data.setValueTextSize(10f);
            mChart.setData(data);
        }
    }

    /**
     * Bar width is a fraction of the one-unit gap between x indexes and depends on how many labels
     * there are. 12 gives 0.3, 6 or 7 give 0.15, 5 gives 0.12 and 3 gives 0.08. Any other count
     * keeps the current width.
     */
    private void setBarWith(BarData data, String[] descLabel) {
        if (descLabel.length == 12) {
            data.setBarWidth(0.3f);
        }
        if (descLabel.length == 5) {
            data.setBarWidth(0.12f);
        }
        if (descLabel.length == 3) {
            data.setBarWidth(0.08f);
        }
        if (descLabel.length == 6) {
            data.setBarWidth(0.15f);
        }
        if (descLabel.length == 7) {
            data.setBarWidth(0.15f);
        }

    }

    /**
     * The title combines the period (week, month, quarter, year) with the subject. Status 2 counts
     * people and uses the person unit; statuses 0 and 1 count cars and use the vehicle unit. A
     * pair outside 1–4 and 0–2 matches no branch and leaves the texts unchanged.
     */
    private void setTableTile() {
        if (mSelectCode == 1 && mStatus == 0) {
            mTableTitle.setText("本周在库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 1 && mStatus == 1) {
            mTableTitle.setText("本周出库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 1 && mStatus == 2) {
            mTableTitle.setText("本周跟进客户意向状态柱形图");
            mUit.setText("数量(人)");
        }
        if (mSelectCode == 2 && mStatus == 0) {
            mTableTitle.setText("本月在库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 2 && mStatus == 1) {
            mTableTitle.setText("本月出库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 2 && mStatus == 2) {
            mTableTitle.setText("本月跟进客户意向状态柱形图");
            mUit.setText("数量(人)");
        }
        if (mSelectCode == 3 && mStatus == 0) {
            mTableTitle.setText("本季度在库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 3 && mStatus == 1) {
            mTableTitle.setText("本季度出库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 3 && mStatus == 2) {
            mTableTitle.setText("本季度跟进客户意向状态柱形图");
            mUit.setText("数量(人)");
        }
        if (mSelectCode == 4 && mStatus == 0) {
            mTableTitle.setText("本年在库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 4 && mStatus == 1) {
            mTableTitle.setText("本年出库统计柱形图");
            mUit.setText("数量(台)");
        }
        if (mSelectCode == 4 && mStatus == 2) {
            mTableTitle.setText("本年跟进客户意向状态柱形图");
            mUit.setText("数量(人)");
        }
    }


    /**
     * getMultiData compares its reply against these two parameters, so they must stay in
     * String.valueOf form: code 3 goes out as "3".
     */
    private void initMultiData() {
        Map<String, String> map = new HashMap<>();
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("seletcode", mSelectCode + "");
        map.put("status", mStatus + "");
        mProvider.datarequest(map, MULTI_DATA);
    }

    /**
     * 初始化今日数据
     */
    private void initTodayData() {
        // Code "0" asks for today's figures instead of a chart period; the reply reaches
        // dataRespose.
        Map<String, String> map = new HashMap<>();
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("seletcode", "0");
        mProvider.datarequest(map, TODAY_DATA);
    }

    /**
     * todayDataInfo must already be parsed. The status letters map to the eight counter views in
     * the order shown, not alphabetically by view.
     */
    private void fillData() {
        mInStore.setText(todayDataInfo.getStatusH() + "");
        mOutStorre.setText(todayDataInfo.getStatusG() + "");
        mToBeTracked.setText(todayDataInfo.getStatusA() + "");
        mTracking.setText(todayDataInfo.getStatusB() + "");
        mOrdered.setText(todayDataInfo.getStatusC() + "");
        mSuccessed.setText(todayDataInfo.getStatusD() + "");
        mFailed.setText(todayDataInfo.getStatusE() + "");
        mExpired.setText(todayDataInfo.getStatusF() + "");
    }


    /**
     * The period buttons change only mSelectCode and keep the current subject; the status rows
     * change only mStatus and keep the current period. Both kinds of click re-request the chart.
     */
    @Override
    protected void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.rb_week:
                mSelectCode = 1;
                initMultiData();
                mChart.animateY(1000);
                break;
            case R.id.rb_month:
                mSelectCode = 2;
                initMultiData();
                mChart.animateY(1000);
                break;
            case R.id.rb_quarter:
                mSelectCode = 3;
                initMultiData();
                mChart.animateY(1000);
                break;
            case R.id.rb_year:
                mSelectCode = 4;
                initMultiData();
                mChart.animateY(1000);
                break;
            // The title is cleared at once so the old title is not shown while the new request is
            // pending; setTableTile below then writes the new one.
            case R.id.rl_in_store:
                mStatus = 0;
                mStatusButton[0].setChecked(true);
                mStatusButton[1].setChecked(false);
                mStatusButton[2].setChecked(false);
                mTableTitle.setText("");
                initMultiData();
                mChart.animateY(1000);
                break;
            case R.id.rl_out_store:
                mStatus = 1;
                mStatusButton[0].setChecked(false);
                mStatusButton[1].setChecked(true);
                mStatusButton[2].setChecked(false);
                mTableTitle.setText("");
                initMultiData();
                mChart.animateY(1000);
                break;
            case R.id.rl_intent:
                mStatus = 2;
                mStatusButton[0].setChecked(false);
                mStatusButton[1].setChecked(false);
                mStatusButton[2].setChecked(true);
                mTableTitle.setText("");
                initMultiData();
                mChart.animateY(1000);
                break;

            default:
                break;
        }
        // This runs after every click, including clicks that reach the default branch, so the
        // title always matches the current pair.
        setTableTile();
    }

    /**
     * A "DataFragment" event reloads the eight counters and the chart; the three side counts and
     * the stock warning are not requested again.
     */
    @Subscriber(tag = "DataFragment")
    private void refreshData(String msg) {
        initTodayData();
        initMultiData();
    }

    /**
     * On errCode "0" the first element of the "entity" array becomes todayDataInfo. Any other code
     * only shows the server message.
     */
    @Subscriber(tag = TODAY_DATA)
    public void dataRespose(HttpMethod method) {
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            // The reply has to hold at least one element in "entity", because getJSONObject(0) is
            // read without checking.
            todayDataInfo = JSON.parseObject(method.data().getJSONArray("entity").getJSONObject(0).toJSONString(), DataInfo.class);
            fillData();
        } else {
            toastMsg(msg);
        }
    }

    /**
     * Only the first element of "entity" is read. A reply whose request carried another seletcode
     * or status than the current mSelectCode and mStatus is skipped, so an older reply is never
     * drawn under a newer selection, whatever order the replies arrive in.
     */
    @Subscriber(tag = MULTI_DATA)
    public void getMultiData(HttpMethod method) {
        if (!String.valueOf(mSelectCode).equals(method.getParam().get("seletcode"))
                || !String.valueOf(mStatus).equals(method.getParam().get("status"))) {
            return;
        }
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            // All four periods parse the same DataInfo shape; the switch only chooses which list
            // and which maximum to read.
            JSONArray jsonOarray = method.data().getJSONArray("entity");
            DataInfo info = JSON.parseObject(jsonOarray.getJSONObject(0).toJSONString(), DataInfo.class);
            // Status 2 reads getIntents and getIntentsMax for every period, because the server
            // already limited that list to the "seletcode" sent. Statuses 0 and 1 read the list
            // for the period itself.
            switch (mSelectCode) {
                case 1:
                    if (mStatus == 2) {
                        List<CoordData> intents_week = info.getIntents();
                        setLeftAxis(info.getIntentsMax());
                        String[] desc = new String[intents_week.size()];
                        for (int i = 0; i < desc.length; i++) {
                            desc[i] = intents_week.get(i).getDesc();
                        }
                        // The labels go to the x-axis formatter before setData, so the index
                        // labels and the bar width come from the same array.
                        mFormat.setmDesc(desc);
                        setData(intents_week, desc);
                        mChart.invalidate();
                    } else {
                        List<CoordData> weeks = info.getWeeks();
                        setLeftAxis(info.getWeeksMax());
                        String[] desc = new String[weeks.size()];
                        for (int i = 0; i < desc.length; i++) {
                            desc[i] = weeks.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc);
                        setData(weeks, desc);
                        mChart.invalidate();
                    }
                    break;
                case 2:
                    if (mStatus == 2) {
                        List<CoordData> intents_month = info.getIntents();
                        setLeftAxis(info.getIntentsMax());
                        String[] desc_month = new String[intents_month.size()];
                        for (int i = 0; i < desc_month.length; i++) {
                            desc_month[i] = intents_month.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_month);
                        setData(intents_month, desc_month);
                        mChart.invalidate();
                    } else {
                        List<CoordData> months = info.getMonths();
                        setLeftAxis(info.getMonthMax());
                        String[] desc_month = new String[months.size()];
                        for (int i = 0; i < desc_month.length; i++) {
                            desc_month[i] = months.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_month);
                        setData(months, desc_month);
                        mChart.invalidate();

                    }
                    break;
                case 3:
                    if (mStatus == 2) {
                        List<CoordData> intents_quartor = info.getIntents();
                        setLeftAxis(info.getIntentsMax());
                        String[] desc_quartor = new String[intents_quartor.size()];
                        for (int i = 0; i < desc_quartor.length; i++) {
                            desc_quartor[i] = intents_quartor.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_quartor);
                        setData(intents_quartor, desc_quartor);
                        mChart.invalidate();
                    } else {
                        List<CoordData> quartor = info.getQuartars();
                        setLeftAxis(info.getQuartarMax());
                        String[] desc_quator = new String[quartor.size()];
                        for (int i = 0; i < desc_quator.length; i++) {
                            desc_quator[i] = quartor.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_quator);
                        setData(quartor, desc_quator);
                        mChart.invalidate();
                    }
                    break;
                case 4:
                    if(mStatus==2){
                        List<CoordData> intents_years = info.getIntents();
                        setLeftAxis(info.getIntentsMax());
                        String[] desc_year = new String[intents_years.size()];
                        for (int i = 0; i < desc_year.length; i++) {
                            desc_year[i] = intents_years.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_year);
                        setData(intents_years, desc_year);
                        mChart.invalidate();
                    }else {
                        List<CoordData> years = info.getYears();
                        setLeftAxis(info.getYearMax());
                        String[] desc_year = new String[years.size()];
                        for (int i = 0; i < desc_year.length; i++) {
                            desc_year[i] = years.get(i).getDesc();
                        }
                        mFormat.setmDesc(desc_year);
                        setData(years, desc_year);
                        // No other path sets this label count, so the shared x-axis keeps 12
                        // labels for charts drawn after a year view.
                        xAxis.setLabelCount(12);
                        mChart.invalidate();
                    }
                    break;
                default:
                    break;
            }
        } else {
            toastMsg(msg);
        }
    }

    /**
     * 当天出库统计
     */
    private void TodayOutLibray() {
        // Each of the side requests calls loadStart, and its reply handler calls loadFinish, so
        // the two calls always come in pairs.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryCarOutDate");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());

        mProvider.TodayOutLibray(map);
    }

    @Subscriber(tag = "query Car OutDate")
    private void TodayOutLibray(HttpMethod method) {
        // A reply with errCode "0" shows carOutNum as today's sales. "4369" logs a network hint
        // and any other code logs the message; both of those show 0.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        String carOutNum = method.data().getString("carOutNum");
        if ("0".equals(errCode)) {
            mTodaySell.setText(carOutNum);
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
            mTodaySell.setText("0");
        } else {
            Log.d("d", message);
            mTodaySell.setText("0");
        }
    }

    /**
     * 当天客户统计
     */
    private void TodayCustomer() {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryClientDate");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());

        mProvider.TodayCustomer(map);
    }

    @Subscriber(tag = "query Client Date")
    private void TodayCustomer(HttpMethod method) {
        // Same pattern as the sales reply, using clientNum for the count of today's customers.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        String clientNum = method.data().getString("clientNum");
        if ("0".equals(errCode)) {
            mTodayCust.setText(clientNum);
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
            mTodayCust.setText("0");
        } else {
            Log.d("d", message);
            mTodayCust.setText("0");
        }
    }

    /**
     * 当天入库统计
     */
    private void StockWarn(String flag, String days) {
        // flag and days come from the inventory-warning reply, so this request is only sent after
        // that reply succeeds.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryCarInDate");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("flag", flag);
        if ("1".equals(flag)) {

        }
        map.put("days", days);
        mProvider.StockWarn(map);
    }

    @Subscriber(tag = "query Car InDate")
    private void StockWarn(HttpMethod method) {
        // Besides being shown, the stock count is kept in carInNum. errCode "3" shows 0 without
        // logging, unlike the other failure codes.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            carInNum = method.data().getString("carInNum");
            mStockWarn.setText(method.data().getString("carInNum"));
        } else if ("3".equals(errCode)) {
            mStockWarn.setText("0");
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
            mStockWarn.setText("0");
        } else {
            Log.d("d", message);
            mStockWarn.setText("0");
        }
    }

    /**
     * 查询警报开关默认天数
     */
    private void queryInventoryWarning() {
        // Runs as the third step of getTodayData; its reply sends the stock request.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryInventoryWarning");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));

        mProvider.queryInventoryWarning(map);
    }

    @Subscriber(tag = "query Inventory Warning")
    private void queryInventoryWarning(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            JSONObject object = method.data().getJSONObject("entity");
            // f_ison has to be a decimal integer string, because Integer.valueOf throws otherwise.
            // Parsing also normalises it, so "01" is sent on as flag "1".
            ison = Integer.valueOf(object.getString("f_ison"));
            days = object.getString("f_days");
            // Chaining here guarantees the stock request uses the switch value and day count just
            // read. A failed reply sends no stock request, and the stock counter keeps its old
            // text.
            StockWarn(ison + "", days + "");
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
        } else {
            Log.d("d", message);
        }
    }

    /**
     * 今日统计界面整合
     */
    private void getTodayData() {
        // Sends three independent requests with no order among their replies. Only the third leads
        // to a fourth, the stock request.
        TodayOutLibray();
        TodayCustomer();
        queryInventoryWarning();
    }

}

/*
 * Screen for adding one follow-up record to the sale given by the "f_seid" extra. The user picks a
 * follow date, a follow type and a status, and writes remarks. The type and status come back as
 * "get type" and "get status" events after the rows open SetFollowActivity and SetStatusActivity.
 * A toggle turns on a reminder with its own time and text. Choosing the status "已成交" starts a
 * sold-car lookup, and its "get_car" reply fills the date and sets isGetDealCar. The title bar's
 * save action runs VeriData, then saveFollowData sends the request map, and the "add follow" event
 * reports the server result.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.adapter.CustomDatePicker;
import com.ixdarel.userdvehiclemerchant.customer.pop.popwindow.DatePickerPopWin;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetFollowActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetStatusActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ForderActivity extends SubcriberActivity implements TextWatcher{

    /**
     * Current status code of the record, from the "status" extra. VeriData parses it as an integer
     * and rejects any chosen status whose getFollowStatu code is lower.
     */
    private String status;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tx_time)
    RelativeLayout rl_tx_time;

    @BindView(R.id.tv_tx_time)
    TextView txxTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.et_txmarks)
    EditText ettxmarks;
    @BindView(R.id.tv_num_follow)
    TextView tvNumFollow;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_statu)
    RelativeLayout rlStatu;
    @BindView(R.id.tv_num)
    TextView tvNun;
    @BindView(R.id.isHasChildCompy)
    ToggleButton togbtn;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.isreachach)
    ToggleButton isreachach;


    /**
     * Sale id from the intent. It is sent with the save request and used as the key of the
     * sold-car lookup.
     */
    private String f_seid;
    /**
     * Set only by get_car from a non-empty result. f_brand and f_carset are sent with the save
     * only while the status is "已成交" and isGetDealCar is true.
     */
    private String f_dealdate;
    private String f_brand;
    private String f_carset;
    /**
     * Follow date sent as f_followdate. It is set either by the day picker as year-month-day or by
     * get_car from f_dealdate.
     */
    private String followTime;
    /**
     * Live character counts of etRemarks and ettxmarks, recomputed in afterTextChanged.
     */
    private int num;
    private int numFollow;
    /**
     * Reminder flag sent as f_warn. It is 0 while togbtn is checked (reminder on) and 1 otherwise,
     * and starts at 1.
     */
    private int f_warn = 1;
    private CustomDatePicker customDatePicker1;


    private boolean isFirst = true;
    private boolean isFirst_1 = true;
    /**
     * Guards the save: while the status is "已成交", saving is refused until get_car has found the
     * sold car.
     */
    private boolean isGetDealCar = false;// 是否获取到了成交车型

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_follow);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the intent extras and wires the title bar save action. It also registers this activity
     * as the watcher of both text fields, so one afterTextChanged serves both counters.
     */
    private void initView() {
        f_seid = getIntent().getStringExtra("f_seid");
        status = getIntent().getStringExtra("status");
        initTitle("添加跟进信息", true, this);
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("完成");
        mTitleBar.setSaveTextColor(Color.WHITE);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first. A "已成交" status without a found sold car only shows a
                // toast, and nothing is sent.
                if (VeriData()) {
                    if(tvStatu.getText().toString().equals("已成交") && !isGetDealCar){
                        toastMsg("请确认到售出管理中核实是否已经成交,若没有成交请到在售车辆管理标记已售!");
                    }else {
                        saveFollowData();
                    }
                }
            }
        });
        tvName.setText(mUserInfo.getUsername() + "");
        etRemarks.addTextChangedListener(this);
        ettxmarks.addTextChangedListener(this);

        // The ids of these rows are the cases handled in onClick.
        addClickListener(rlTime);
        addClickListener(rlType);
        addClickListener(rlStatu);
        addClickListener(rl_tx_time);
        togbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    f_warn = 0;
                } else {
                    f_warn = 1;
                }
            }
        });

    }


    /**
     * Opens the reminder date-time picker. The label is first reset to "请输入", the text VeriData
     * treats as no reminder time, so the reminder time counts as unset until the picker's handle
     * callback writes the chosen time. The range runs from MyDateUtils.getLateTime() to the fixed
     * end given here, and the picker opens at that start.
     */
    private void initDatePickerr() {
        txxTime.setText("请输入");
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                txxTime.setText(time);
            }
        }, MyDateUtils.getLateTime(), "2300-12-29 23:59"); // 日期格式：yyyy-MM-dd HH:mm

        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
        customDatePicker1.show(MyDateUtils.getLateTime());
    }

    /**
     * Shows a day picker preset to today. On confirm it stores the date in followTime for the
     * request and a display form in the given view. It also switches the view's text color away
     * from the hint color so VeriData accepts it.
     */
    private void initDatePicker(TextView view) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String currentTime = df.format(date);// new Date()为获取当前系统时间
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
                new DatePickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month, int day,
                            String dateDesc) {
                        // The numbers are joined without padding, so single-digit months and days
                        // stay one digit.
                        followTime = year + "-" + month + "-" + day;
                        view.setText(year + "年" + month + "月" + day + "日");
                        view.setTextColor(getResources().getColor(R.color.gray_333333));

                    }
                }).textConfirm("确定") // text of confirm button
                .textCancel("取消") // text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#169BD5")) // color of cancel button
                .colorConfirm(Color.parseColor("#169BD5"))// color of confirm button
                .minYear(1950) // min year in loop
                .maxYear(2550) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(currentTime) // date chose when init popwindow
                .build();

        pickerPopWin.showPopWin(this);
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                initDatePicker(tvTime);
                break;
            case R.id.rl_type:
                Bundle bundleType = new Bundle();
                // The text color tells a real choice from the hint. Only a chosen value is passed
                // as "set type"; otherwise an empty string is passed.
                if (tvType.getCurrentTextColor() != getResources().getColor(R.color.gray_b2b2b2)) {
                    bundleType.putString("set type",
                            "" + tvType.getText().toString());
                } else {
                    bundleType.putString("set type", "");
                }
                ActivitySkipUtil.skipActivity(ForderActivity.this,
                        SetFollowActivity.class, bundleType);
                break;
            case R.id.rl_statu:

                Bundle bundleStatus = new Bundle();
                // Same hint-color test as for the type row.
                if (tvStatu.getCurrentTextColor() != getResources().getColor(R.color.gray_b2b2b2)) {
                    bundleStatus.putString("set status",
                            "" + tvStatu.getText().toString());
                } else {
                    bundleStatus.putString("set status", "");
                }

                ActivitySkipUtil.skipActivity(ForderActivity.this,
                        SetStatusActivity.class, bundleStatus);
                break;
            case R.id.tx_time:
                initDatePickerr();
                break;
        }
    }

    /**
     * Receives the follow type posted under "get type"; getFollow later maps this text to a code.
     */
    @Subscriber(tag = "get type")
    private void getType(String type) {
        tvType.setText(type);
    }

    /**
     * Receives the chosen status. The red color marks it as chosen for the color test in onClick.
     * Picking "已成交" starts the sold-car lookup, whose reply arrives in get_car.
     */
    @Subscriber(tag = "get status")
    private void getStatu(String statu) {
        tvStatu.setText(statu);
        tvStatu.setTextColor(getResources().getColor(R.color.red_FF5A5F));
        Log.i("gg",statu+"------");
        if(statu.equals("已成交")) {
            query_cjCar(f_seid);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called for either field because both share this watcher, so both counts are recomputed every
     * time. A count of exactly 100 turns its label red; any other count uses the gray color.
     */
    @Override
    public void afterTextChanged(Editable s) {
        num = etRemarks.getText().toString().length();
        tvNun.setText("" + num);

        numFollow = ettxmarks.getText().toString().length();
        tvNumFollow.setText("" + numFollow);
        if (numFollow == 100) {
            tvNumFollow.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvNumFollow.setTextColor(getResources().getColor(R.color.gray_b2b2b2));
        }
        if (num == 100) {
            tvNun.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvNun.setTextColor(getResources().getColor(R.color.gray_b2b2b2));
        }
    }

    /**
     * 保存添加跟进记录
     */
    private void saveFollowData() {
        // Shows the progress indicator that the "add follow" handler closes with loadFinish.
        loadStart("保存中...", 0);
        final Map<String, String> map = new HashMap<>();
        map.put("reqCode", "saveFollowRecord");
        map.put("f_seid", f_seid);
        map.put("f_userid", mUserInfo.getF_id());
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("f_followman", mProvider.getUserInfo().getUsername());
        // Brand and series of the sold car go along only when get_car found one for the "已成交"
        // status.
        if(tvStatu.getText().toString().equals("已成交") && isGetDealCar){
            map.put("follow_brand", f_brand);
            map.put("follow_carset",f_carset);
        }
        // Status and type are sent as numeric codes; see getFollowStatu and getFollow.
        map.put("f_followstatu", getFollowStatu(tvStatu.getText().toString()) + "");
        map.put("loginusername", mUserInfo.getUsername());
        map.put("f_followtype", getFollow(tvType.getText().toString()) + "");
        map.put("f_followdate", followTime);
        map.put("f_saleman", mUserInfo.getUsername());
        map.put("f_followdesc", etRemarks.getText().toString());
        // isreach is "0" while the toggle is checked and "1" otherwise, the same encoding as
        // f_warn.
        if (isreachach.isChecked()) {
            map.put("isreach", "0");
        } else {
            map.put("isreach", "1");
        }
        // Reminder fields are sent only when the reminder is on. Validation has already required a
        // picked time and trimmed text of 1 to 99 characters.
        if (f_warn == 0) {
            if (ettxmarks.getText().toString().trim().length() > 0) {
                map.put("f_warncontent", ettxmarks.getText().toString());
            }
            map.put("f_warntime", txxTime.getText().toString());
            map.put("f_warn", "0");
        } else {
            map.put("f_warn", "1");
        }
        // The reply comes back later as the "add follow" event.
        mProvider.saveFollowData(map);
    }

    @Subscriber(tag = "add follow")
    private void saveFollowData(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        loadFinish();
        if ("0".equals(errCode)) {
            toastMsg("添加成功");
            finish();
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(errMsg);
        }
    }

    /**
     * Maps the follow type label to its code: 电话联系 1, 到店沟通 2, 邮件联系 3, 微信联系 4, 其他方式 5. Any other
     * text, such as the "请选择" hint, also yields 5.
     */
    private int getFollow(String type) {
        int ty = 5;
        switch (type) {
            case "其他方式":
                ty = 5;
                break;
            case "电话联系":
                ty = 1;
                break;
            case "邮件联系":
                ty = 3;
                break;
            case "微信联系":
                ty = 4;
                break;
            case "到店沟通":
                ty = 2;
                break;
        }
        return ty;
    }
    /**
     * Maps the status label to an ordered code from 1 (跟进中) to 5 (已失效); unknown text yields 1. The
     * order matters because VeriData forbids a code lower than the current status.
     */
    private int getFollowStatu(String str) {
        int ty = 1;
        switch (str) {
            case "跟进中":
                ty = 1;
                break;
            case "已预约":
                ty = 2;
                break;
            case "已成交":
                ty = 3;
                break;
            case "已战败":
                ty = 4;
                break;
            case "已失效":
                ty = 5;
                break;
        }
        return ty;
    }

    /**
     * 数据验证
     */
    private boolean VeriData() {
        // Checks run in order and only the first failure is toasted. flag turns true only when
        // every check passes.
        boolean flag = false;
        // The time counts as empty while it still has the hint color. get_car changes both the
        // text and the color.
        if (tvTime.getCurrentTextColor() == getResources().getColor(R.color.gray_b2b2b2)) {
            toastMsg("跟进时间不能为空");
        } else if ("请选择".equals(tvType.getText().toString())) {
            toastMsg("跟进方式不能为空");
        } else if ("请选择".equals(tvStatu.getText().toString())) {
            toastMsg("跟进状态不能为空");
        } else if (getFollowStatu(tvStatu.getText().toString()) < Integer.valueOf(status)){
            toastMsg("跟进状态不能递减");
        } else if (TextUtils.isEmpty(etRemarks.getText().toString().trim())) {
            toastMsg("跟进内容不能为空");
        } else if (f_warn == 0) {
            if (!txxTime.getText().toString().equals("请输入")) {
                if (ettxmarks.getText().toString().trim().length() > 0 && ettxmarks.getText().toString().trim().length() < 100) {
                    flag = true;
                } else {
                    toastMsg("提醒内容文字不能为空,并且小于100");
                }
            } else {
                toastMsg("跟进提醒时间不能为空");
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 查询成交车辆信息
     */
    private void query_cjCar(String id) {
        // The matching loadFinish is in get_car.
        loadStart();
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryoutCatInfo");
        map.put("f_seid", id);
        mProvider.get_cjCar(map);
    }

    /**
     * 成交车辆信息查询结果
     *
     * @param method 请求结果
     */
    @Subscriber(tag = "get_car")
    public void get_car(HttpMethod method) {
        loadFinish();

        String errCode = method.data().getString("errCode");
        method.data().getString("message");
        if ("0".equals(errCode)) {
            String data1 = method.data().getString("data");
            // An empty data string changes nothing. "[]" means no sold car was found, so the
            // dialog asks the user to check and isGetDealCar stays false, which keeps saving
            // blocked. Any other value is parsed as one object.
            if (!TextUtils.isEmpty(data1)) {
                if ("[]".equals(data1)) {
                    showdialog();
                    isGetDealCar = false;
                } else {
                    JSONObject data = method.data().getJSONObject("data");
                    f_dealdate = data.getString("f_dealdate");
                    f_brand = data.getString("f_brand");
                    f_carset =data.getString("f_carset");
                    isGetDealCar = true;
                    // The deal date replaces any follow date chosen earlier with the day picker.
                    followTime = f_dealdate;
                    tvTime.setText(f_dealdate);
                    tvTime.setTextColor(getResources().getColor(R.color.gray_333333));
                }
            }
        } else if ("4369".equals(errCode)) {
            // Neither failure code is shown to the user; both are only logged.
            Log.i("===ForderActivity", "参数错误");
        } else {
            Log.i("===ForderActivity", "服务器错误");
        }
    }

    /**
     * Shows the same text as the save-time toast, and its only button just closes the dialog.
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForderActivity.this);
        builder.setTitle("提醒")
                .setMessage("请确认到售出管理中核实是否已经成交,若没有成交请到在售车辆管理标记已售!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}

/*
 * Collects the missing plate number and engine number for an order and sends them to the server as
 * one of two report requests. The intent extras give the order id, the VIN and a flag. The flag
 * picks which request is built. Two checkboxes open a drop-down list of provinces or letters, and
 * the choice becomes the plate prefix. Typed text updates the plate and engine fields, and the
 * finish button checks them before sending. Event-bus subscribers handle each reply, show its
 * message and close the screen on success.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre.other;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class BackTrackingInfoActivity extends SubcriberActivity {


    private CheckBox ck_brand_name;
    private CheckBox ck_brand_id;
    private EditText edt_brand_num;
    private EditText edt_engine_num;
    private Button btn_finish;
    private String F_cid;
    /**
     * Starts empty rather than null, so a plate is always sent even when the plate field was never
     * edited.
     */
    private String F_vehiclenum = "";
    private String F_engine;
    private ArrayList<OutputMethod> mOutputMethodArrayList = new ArrayList<>();
    /**
     * The order matters: the popup's click handler indexes this array by the clicked row position,
     * so it must match the list built in onClick.
     */
    private String[] mVehicleBrand = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "使", "领"};
    private String[] mVehicleBrandLetter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private View view_bottom;
    private String F_flag;
    private String VIN;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_backtrackinginfo);
        initTitle("补录信息", true, this);
        // Each extra is read only when present, so a missing key leaves its field null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("f_cid") != null) {
            F_cid = getIntent().getExtras().getString("f_cid");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("f_vin") != null) {
            VIN = getIntent().getExtras().getString("f_vin");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("f_flag") != null) {
            F_flag = getIntent().getExtras().getString("f_flag");
        }
        initView();
    }

    private void initView() {
        ck_brand_name = (CheckBox) findViewById(R.id.ck_brand_name);
        ck_brand_id = (CheckBox) findViewById(R.id.ck_brand_id);
        edt_brand_num = (EditText) findViewById(R.id.edt_brand_num);
        edt_engine_num = (EditText) findViewById(R.id.edt_engine_num);
        view_bottom = findViewById(R.id.view_bottom);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        // These three ids are handled in onClick; the edit texts instead report through their text
        // watchers below.
        addClickListener(R.id.btn_finish);
        addClickListener(R.id.ck_brand_name);
        addClickListener(R.id.ck_brand_id);
        edt_brand_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The plate string is the chosen province plus the chosen letter plus the typed
                // text, e.g. "京" + "A" + "12345" gives "京A12345". It is rebuilt when this
                // field changes and again on finish while the field is non-empty.
                F_vehiclenum = ck_brand_name.getText().toString() + ck_brand_id.getText().toString() + s.toString();
            }
        });
        edt_engine_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Engine number is kept only here, so finish reads it from this field and not from
                // the view.
                F_engine = s.toString();
            }
        });
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ck_brand_name:
                // The same list is shared by both pickers, so it is emptied and refilled with one
                // full array on each click.
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int i = 0; i < mVehicleBrand.length; i++) {
                    OutputMethod mOutputMethod = new OutputMethod();
                    mOutputMethod.setOutputMethodTitle(mVehicleBrand[i]);
                    mOutputMethodArrayList.add(mOutputMethod);
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                break;
            case R.id.ck_brand_id:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int i = 0; i < mVehicleBrandLetter.length; i++) {
                    OutputMethod mOutputMethod = new OutputMethod();
                    mOutputMethod.setOutputMethodTitle(mVehicleBrandLetter[i]);
                    mOutputMethodArrayList.add(mOutputMethod);
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                break;
            case R.id.btn_finish:
                // The plate is rebuilt here from the current checkbox texts, because a prefix
                // picked after typing would not fire the text watcher.
                if (!"".equals(edt_brand_num.getText().toString())) {
                    F_vehiclenum = ck_brand_name.getText().toString() + ck_brand_id.getText().toString() + edt_brand_num.getText().toString();
                }
                // Validation runs only when plate text was typed; with an empty field no plate
                // check is done and F_vehiclenum is sent as it stands.
                if (!checkVehicleNumber(F_vehiclenum) && !"".equals(edt_brand_num.getText().toString())) {
                    toastMsg("车牌号输入错误，请重新输入");
                    return;
                }
                // The engine number is required in every case, so a null or empty value stops the
                // send.
                if (F_engine == null || "".equals(F_engine)) {
                    toastMsg("请输入发动机号");
                    return;
                }
                sendBackTracking(F_cid, F_flag, F_engine, F_vehiclenum, VIN);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     *
     * @param mOutputMethodArrayList
     */

    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> mOutputMethodArrayList) {
        // A new popup is built on every checkbox click, so the listeners below are attached to
        // that instance.
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this, mOutputMethodArrayList);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(mOutputMethodArrayList);

    }

    /**
     * 展示车牌归属地/字母选择弹窗
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> mOutputMethodArrayList) {
        // The popup spans the display width and wraps its height, and is shown below view_bottom.
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {

            @Override
            public void onListClick(int position) {
                // The list's first title tells which picker is open. For example, after the letter
                // checkbox the list starts with "A", so tapping row 3 sets that checkbox to "D".
                if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("京")) {
                    ck_brand_name.setText(mVehicleBrand[position]);
                } else if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("A")) {
                    ck_brand_id.setText(mVehicleBrandLetter[position]);
                }
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        // Closing the popup by any means restores full background alpha, unchecks both boxes and
        // hides the mask if one is showing.
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                ck_brand_name.setChecked(false);
                ck_brand_id.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });
        // The mask is dimmed to the same 0.55 alpha as the window background only when that other
        // popup is already showing.
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
        mSpinnerPopWindowMessage.showAsDropDown(view_bottom, 0, 0);
        backgroundAlpha(0.55f);
    }

    /**
     * Handles replies posted under this tag. It stops the loading state, shows the server message
     * and closes the screen only when that message equals the exact success text.
     */
    @Subscriber(tag = "carid identify app")
    private void obtainButPriceRecordListCar(HttpMethod e) {
        loadFinish();
        String msg = e.data().getString("msg");
        toastMsg(msg);
        if (msg.equals("购买报告成功")) {
            finish();
        }
    }

    /**
     * 补录信息请求
     *
     * @param f_cid
     * @param f_flag
     * @param f_engine
     * @param f_vehiclenum
     */
    private void sendBackTracking(String f_cid, String f_flag, String f_engine, String f_vehiclenum, String VIN) {
        Map<String, String> map = new HashMap<>();
        // A flag of "1" builds a getBuyReportAgain request without a user id. "- -" builds a
        // getReport request that adds the current user id. Any other flag sends nothing.
        if (f_flag.equals("1")) {
            map.put("reqCode", "getBuyReportAgain");
            map.put("f_cid", f_cid);
            map.put("f_engine", f_engine);
            map.put("f_vin", VIN);
            map.put("f_licensePlate", f_vehiclenum);
            mProvider.sendBuyReportAgain(map);
        } else if (f_flag.equals("- -")) {
            map.put("reqCode", "getReport");
            map.put("f_uid", mUserInfo.getUserid());
            map.put("f_vin", VIN);
            map.put("f_cid", f_cid);
            map.put("f_licensePlate", f_vehiclenum);
            map.put("f_engine", f_engine);
            mProvider.sendCarIdentyfy(map);
        }
    }

    /**
     * Handles replies posted under this tag. On the same exact success text it also posts true
     * under "dis_cashier" before closing, so subscribers to that tag can react.
     */
    @Subscriber(tag = "buy report again")
    private void obtainChabsList(HttpMethod e) {
        loadFinish();
        String msg = e.data().getString("msg");
        // The error code is read but not used; only the message decides the outcome.
        e.data().getString("errCode");
        toastMsg(msg);
        if (msg.equals("购买报告成功")) {
            getEventBus().post(true, "dis_cashier");
            finish();
        }
    }
}

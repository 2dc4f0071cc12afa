/*
 * Shows the merchant's wallet bills and lets the user filter them by kind, by status or by month.
 * Every filter ends in getData, which queries the account endpoint with only the non-empty filters
 * and replaces the adapter's list with the returned entity array. Tapping an item opens
 * WalletBillDetail with that item's tag. The kind and status buttons both refill the shared
 * mOutputMethodArrayList with three titled entries and show a SpinnerPopWindowMessage below
 * mDivider_bottom, and its click handler tells the two lists apart by their first title. The three
 * check boxes record which filter is open, and the dimming, the popup's dismiss and touch
 * handling, and the back key all follow that state.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.customer.pop.popwindow.DatePickerPopWin;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.wallet.Adapter.WalletBillAdapter;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletBillItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

public class WalletBill extends SubcriberActivity implements View.OnClickListener {
    private CheckBox kind_ck, time_ck, status_ck;
    private View mDivider_bottom;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    /**
     * Indexed by popup row position 0 to 2; the value picks which busi_type or charge_state code
     * is sent.
     */
    private String[] mF_status = {"1", "2", "3"};
    private String[] mSort = {"asc", "desc"};
    private String[] mResource = {"0", "1"};
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private RecyclerView list_recy;
    private List<WalletBillItem> items;
    private WalletBillAdapter adapter;
    /**
     * Last month picked in the date picker, kept as year, a hyphen and the month.
     */
    private String followTime;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_bill);
        mDivider_bottom = findViewById(R.id.divider_bottom, View.class);
        kind_ck = (CheckBox) findViewById(R.id.kind_radio);
        time_ck = (CheckBox) findViewById(R.id.time_radio);
        status_ck = (CheckBox) findViewById(R.id.status_radio);
        mOutputMethodArrayList = new ArrayList<>();
        addClickListener(R.id.kind_radio);
        addClickListener(R.id.time_radio);
        addClickListener(R.id.status_radio);
        initTitle("账单", true, this);
        initview();
    }

    private void initview() {
        items = new ArrayList<>();
        list_recy = (RecyclerView) findViewById(R.id.recy_list_bill);
        list_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletBillAdapter(this);
        list_recy.setAdapter(adapter);
        // The first load applies no filter: getData drops the three empty strings, so only reqCode
        // and user_id are sent.
        getData(mUserInfo.getF_id(), "", "", "");
    }

    /**
     * Builds a new popup over the given list on every kind or status click, then configures and
     * shows it.
     */
    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> mOutputMethodArrayList) {
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(WalletBill.this, mOutputMethodArrayList);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(mOutputMethodArrayList);
    }

    private void showSpinWindowReceiveVehicleType(ArrayList<OutputMethod> mOutputMethodArrayList) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        // Row clicks map position i through mF_status to a request. In the list titled "类型", rows
        // 0, 1 and 2 send busi_type 1, 2 and 3. In the list titled "状态", they send charge_state 4,
        // 5 and 8. The list is recognised by its first entry's title, "类型0" or "状态0", as built in
        // onClick.
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int i) {
                if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("类型" + 0)) {
                    if (mF_status[i].equals("1")) {
                        getData(mUserInfo.getF_id(), "", "1", "");
                    } else if (mF_status[i].equals("2")) {
                        getData(mUserInfo.getF_id(), "", "2", "");

                    } else if (mF_status[i].equals("3")) {
                        getData(mUserInfo.getF_id(), "", "3", "");
                    }
                }
                // Both checks run, but only one can match, because the first title carries one
                // prefix or the other.
                if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("状态" + 0)) {
                    if (mF_status[i].equals("1")) {
                        getData(mUserInfo.getF_id(), "4", "", "");
                    } else if (mF_status[i].equals("2")) {
                        getData(mUserInfo.getF_id(), "5", "", "");
                    } else if (mF_status[i].equals("3")) {
                        getData(mUserInfo.getF_id(), "8", "", "");
                    }
                }
                // Dismissing after each row click fires the dismiss listener below, which undoes
                // the dimming and unchecks the boxes.
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        // Restores full alpha, clears the kind and status boxes and lifts the no-data mask.
        // However the popup closes, the screen ends up in its idle state.
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1.0f);
                kind_ck.setChecked(false);
                status_ck.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1.0f);
                }
            }
        });
        // A touch reaching the popup clears the kind and status boxes. Returning false lets the
        // popup still handle that touch in its normal way.
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (kind_ck.isChecked()) {
                    kind_ck.setChecked(false);
                }
                if (status_ck.isChecked()) {
                    status_ck.setChecked(false);
                }
                return false;
            }
        });
        // The inherited no-data popup, when showing, gets the same 0.55 mask so it matches the
        // window dimming done in closeArrow.
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    /**
     * Makes one box the only checked one (1 kind, 2 time, 3 status) and dims the window to 0.55
     * alpha. Any other value changes no box but still dims.
     */
    private void closeArrow(int one) {
        if (one == 1) {
            kind_ck.setChecked(true);
            time_ck.setChecked(false);
            status_ck.setChecked(false);
        } else if (one == 2) {
            kind_ck.setChecked(false);
            time_ck.setChecked(true);
            status_ck.setChecked(false);
        } else if (one == 3) {
            kind_ck.setChecked(false);
            time_ck.setChecked(false);
            status_ck.setChecked(true);
        }
        backgroundAlpha(0.55f);
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (kind_ck.isChecked()) {
                kind_ck.setChecked(false);
            } else if (time_ck.isChecked()) {
                time_ck.setChecked(false);
            } else if (status_ck.isChecked()) {
                status_ck.setChecked(false);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parameters are, in order, user id, charge_state, busi_type and charge_date. Empty or null
     * filters are left out of the request, so callers pass "" for unused ones; for example
     * getData(id, "", "2", "") sends only reqCode, user_id and busi_type=2.
     */
    private void getData(String f_id, String charge_state, String busi_type, String charge_date) {
        loadStart();
        RequestParam param = new RequestParam();
        param.add("reqCode", "queryZdList");
        param.add("user_id", f_id);
        if (!TextUtils.isEmpty(charge_state)) {
            param.add("charge_state", charge_state);
        }
        if (!TextUtils.isEmpty(busi_type)) {
            param.add("busi_type", busi_type);
        }
        if (!TextUtils.isEmpty(charge_date)) {
            param.add("charge_date", charge_date);
        }
        mMyWalletVerify.get("http://api.example/app/account.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String json) {
                loadFinish();
                JSONObject jsonObject = (JSONObject) JSONObject.parse(json);
                String errCode = jsonObject.getString("errCode");
                // Only errCode "0" updates the list. Any other code leaves the current items on
                // screen and shows a toast.
                if (errCode.equals("0")) {
                    // The entity field is parsed again on its own as a JSON array of
                    // WalletBillItem.
                    List<WalletBillItem> items = JSONObject.parseObject(jsonObject.getString("entity"), new TypeReference<List<WalletBillItem>>() {
                    });
                    adapter.updateList(items);
                    // The listener is set again on every successful load. Each tap passes the
                    // adapter's tag string to the detail screen under the "tag" key.
                    adapter.setLister(new WalletBillAdapter.clickContentLister() {
                        @Override
                        public void click(String tag) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tag", tag);
                            ActivitySkipUtil.skipActivity(WalletBill.this, WalletBillDetail.class, bundle);
                        }
                    });
                } else {
                    toastMsg("查询失败");
                }
            }

            @Override
            public void onFailure(int code) {
                loadFinish();
                toastMsg("网络错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kind_radio:
                // Clearing first keeps the list at exactly three entries however often the button
                // is pressed.
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                // The titles "类型0" to "类型2" let onListClick recognise this list later.
                for (int i = 0; i < 3; i++) {
                    OutputMethod mOutput = new OutputMethod();
                    mOutput.setOutputMethodTitle("类型" + i);
                    mOutputMethodArrayList.add(mOutput);
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(1);
                break;
            case R.id.time_radio:
                // The time filter uses a date picker instead of the popup list, so it does not go
                // through closeArrow.
                initDatePicker();
                break;
            case R.id.status_radio:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int i = 0; i < 3; i++) {
                    OutputMethod mOutput = new OutputMethod();
                    mOutput.setOutputMethodTitle("状态" + i);
                    mOutputMethodArrayList.add(mOutput);
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(3);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a picker preset to today's date, formatted yyyy-MM-dd. On confirm, year and month are
     * joined as year + "-" + month with no zero padding, so month 3 gives a one-digit month part.
     * The bills are then reloaded with that value as charge_date.
     */
    private void initDatePicker() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(date);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                followTime = year + "-" + month;
                getData(mUserInfo.getF_id(), "", "", followTime);
            }
        }).textConfirm("确定")
                .textCancel("取消")
                .btnTextSize(16)
                .viewTextSize(20)
                .colorCancel(Color.parseColor("#169BD5"))
                .colorConfirm(Color.parseColor("#169BD5"))
                .minYear(1950)
                .maxYear(2550)
                .showDayMonthYear(false)
                .dateChose(currentDate)// 初始化时间
                .build();
        pickerPopWin.showPopWin(this);
        // time_ck is cleared right after the picker opens, so the time box does not stay checked
        // while the picker is up.
        time_ck.setChecked(false);
    }
}

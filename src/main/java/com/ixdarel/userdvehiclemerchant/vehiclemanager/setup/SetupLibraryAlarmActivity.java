/*
 * Lets the user switch the stock-age warning on or off, set its day count and save the result
 * through the provider. onNewInit copies the incoming StockInfoBean into string fields, seeds the
 * checkbox and the day label, and wires the listeners. The checkbox updates libraryWarn, the day
 * dialog updates libraryDays, and the title bar's save item calls sendInventory. The save request
 * disables that item until the tagged EventBus handler gets the reply; the handler then re-enables
 * it and closes the screen on success.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.setup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.WarnSetupModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.bean.StockInfoBean;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 库龄设置
 */
public class SetupLibraryAlarmActivity extends SubcriberActivity {

    public static final String TAG = "SetupLibraryAlarmActivi";

    /**
     * The launching screen must put a serializable StockInfoBean under this extra key; onNewInit
     * reads it with no null check.
     */
    public static final String TAG_STOCK_INFO = "stock information";

    private ConfirmCancleDialog mConfirmCancleDialog;

    private StockInfoBean stockInfoBean;

    private CheckBox mCkLibraryalarm;

    private TextView mTvAlarmDay;

    private WarnSetupModel warnSetupModel;

    private String libraryID;

    private String libraryWarn;

    private String libraryDays;


    private String flag = "1";

    /**
     * Holds the latest text typed in the day dialog. Its TextWatcher writes it and the confirm
     * button reads it.
     */
    private String days;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_library_alarm_setup);
        initTitle("设置", true, this);
        stockInfoBean = (StockInfoBean) getIntent().getExtras().getSerializable(TAG_STOCK_INFO);
        // String concatenation turns a null getter result into the text "null", so these three
        // fields are never null. For example, a null f_ison becomes "null" and leaves the checkbox
        // unchecked.
        libraryID = "" + stockInfoBean.getF_waid();
        libraryWarn = "" + stockInfoBean.getF_ison();
        libraryDays = "" + stockInfoBean.getF_days();
        mCkLibraryalarm = (CheckBox) findViewById(R.id.ck_libraryalarm);
        mTvAlarmDay = (TextView) findViewById(R.id.tv_alarm_day);
        if (libraryWarn.equals("1")) {
            mCkLibraryalarm.setChecked(true);
        } else {
            mCkLibraryalarm.setChecked(false);
        }
        if (libraryDays == null || libraryDays.equals("") || libraryDays.isEmpty()) {
            mTvAlarmDay.setText(indentifyEmptyText("0", "天"));
        } else {
            mTvAlarmDay.setText(indentifyEmptyText(libraryDays, "天"));
        }

        warnSetupModel = new WarnSetupModel();

        // The listener is attached after the initial setChecked, so seeding the checkbox shows no
        // toast and changes no state.
        mCkLibraryalarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    libraryWarn = "1";
                    mTvAlarmDay.setEnabled(true);
                    toastMsg("库存预警开启");
                } else {
                    // Switching off only resets the label to zero days. libraryDays keeps its
                    // value, so switching back on and saving submits the earlier day count.
                    libraryWarn = "0";
                    mTvAlarmDay.setEnabled(false);
                    mTvAlarmDay.setText("0天");
                    toastMsg("库存预警关闭");
                }
            }
        });


        mTvAlarmDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveCommitDialog(0, null);
            }
        });

        initSetup();
    }

    private void sendInventory() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "saveInventoryWarning");
        map.put("f_waid", libraryID);
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("f_ison", libraryWarn);
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        // If the warning is on and there is no day count, the method shows a toast and returns
        // before loadStart, which leaves the save item enabled. If the warning is off, f_days is
        // sent as an empty string.
        if (libraryWarn.equals("1")) {
            if (libraryDays == null || libraryDays.isEmpty()) {
                toastMsg("当前开启预警状态，请您设置预警天数");
                return;
            } else {
                map.put("f_days", libraryDays);
            }
        } else if (libraryWarn.equals("0")) {
            map.put("f_days", "");
        }

        loadStart();
        mProvider.inventoryWarningInfoSave(map);
        // The save item stays grey and disabled until the reply handler re-enables it, so it
        // cannot be pressed again while a request is pending.
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_text));
        mTitleBar.getmNextTv().setEnabled(false);
    }

    /**
     * Handles the save reply posted under this tag. Only errCode "0" counts as success and closes
     * the screen. Every other code, including "4369", shows the same network toast and keeps the
     * screen open for another try.
     */
    @Subscriber(tag = "inventorywarning_info_save")
    private void obtainVehiclePromissionManager(HttpMethod httpMethod) {

        loadFinish();
        mTitleBar.getmNextTv().setEnabled(true);
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_333333));
        String message = httpMethod.data().getString("message");
        String errCode = httpMethod.data().getString("errCode");

        if (errCode.equals("0")) {
            if (libraryWarn.equals("1")) {
                toastMsg("库存预警已设置");
            } else if (libraryWarn.equals("0")) {
                toastMsg("库存预警已取消");
            }
            finish();
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    /**
     * Builds and shows the day-count dialog. The edit field's input filter and TextWatcher are
     * attached after show, and confirming commits the typed value to libraryDays and to the label.
     */
    private void ReceiveCommitDialog(final int delectPosition, final String bitmap) {
        mConfirmCancleDialog = ConfirmCancleDialog.getInstance(this, 0);
        mConfirmCancleDialog.setWarnVisible(0);
        mConfirmCancleDialog.setTvTitleText("库龄天数设置");
        mConfirmCancleDialog.setButtonText("删除", "天数填写范围为1-180之间的整数", "取消", "确定");

        mConfirmCancleDialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Trace: empty input asks for a number. "200" parses to 200, fails the 1-180 check
                // and keeps the dialog open. Text that fails to parse becomes 0 and is rejected
                // the same way. "30" is accepted.
                if (days == null || days.isEmpty()) {
                    toastMsg("请输入天数");
                } else {
                    int value;
                    try {
                        value = Integer.parseInt(days);
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    if (value > 180 || value < 1) {
                        toastMsg("请您输入范围内的天数");
                        return;
                    }
                    mTvAlarmDay.setText(indentifyEmptyText(days, "天"));
                    // Hides the keyboard for the dialog's edit field, stores the accepted text as
                    // libraryDays for the next save, and only then dismisses the dialog.
                    InputMethodUtil.hiddenInputMethod(SetupLibraryAlarmActivity.this, mConfirmCancleDialog.getEdt_days());
                    libraryDays = days;
                    mConfirmCancleDialog.dismiss();
                }
            }
        });
        mConfirmCancleDialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mConfirmCancleDialog.dismiss();
            }
        });
        mConfirmCancleDialog.show();

        mConfirmCancleDialog.getEdt_days().setFilters(new InputFilter[]{getInputFilterForSpace()});

        mConfirmCancleDialog.getEdt_days().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because days is a field, it keeps the last text typed even after the dialog
                // closes.
                days = s.toString();
            }
        });
    }

    private void initSetup() {
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTitle("保存");
        mTitleBar.getmNextTv().setTextColor(Color.BLACK);
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendInventory();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus before the base teardown, so the tagged reply
        // handler is no longer called on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

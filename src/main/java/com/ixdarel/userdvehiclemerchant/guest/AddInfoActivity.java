/*
 * Runs a form screen for a customer's purchase intention: name, phone, province and city, a budget
 * range and one brand and series choice, which it submits to the server. Province, city, brand and
 * series arrive as event-bus messages handled by the subscriber methods, which fill fields that
 * getAddinfo reads later. The commit button runs six checks in order and stops at the first
 * failure, so at most one toast appears. A reply tagged "add info" with errCode "0" shows a
 * success dialog and closes the screen after two seconds. Back asks for confirmation before
 * leaving.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.database.City;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowBrand;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowType;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.wheelcity.citydialog.CityAddressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AddInfoActivity extends SubcriberActivity {
    private EditText mName;
    private EditText mPhone;
    private EditText mEtAddress;
    private EditText lowPrice;
    private EditText upPrice;
    private TextView mChoicecar;
    private TextView mTVaddress;
    private Button mCommit;
    private ConfirmCancleDialog dialog;
    private LinearLayout mLlytChoice;
    private SpinnerPopWindowBrand mSpinnerPopWindowBrand;
    private SpinnerPopWindowType mSpinnerPopWindowType;
    /**
     * These are set only by the subscriber methods, and getAddinfo sends them as they stand, so
     * any value never picked goes out as null.
     */
    private String Brand, BrandId;
    private String Type, TypeId;
    private String Privince,PrivinceId;
    private String City,CityId;
    private ImageView mDivider;
    /**
     * These are the toast texts used by the check methods, one for each required field.
     */
    private static final String NAME_ADDINFO_EMPTY = "姓名不能为空，请您输入姓名";
    private static final String PHONE_ADDINFO_EMPTY = "手机号码不能为空，请您输入手机号码";
    private static final String ADDRESS_ADDINFO_EMPTY = "地址不能为空，请您选择地址";
    private static final String LOWPRICE_ADDINFO_EMPTY = "最低预算不能为空，请您输入最低预算";
    private static final String UPPRICE_ADDINFO_EMPTY = "最高预算不能为空，请您输入最高预算";
    private static final String CAR_ADDINFO_EMPTY = "车牌车系不能为空，请您进行选择";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The content view must be set before InItView, because InItView looks up every form view
        // by id.
        setContentView(R.layout.activity_addinfo);
        initTitle("新增客户意向信息", true, this);
        InItView();
    }

    private void InItView() {
        mName = (EditText) findViewById(R.id.et_name_addinfo);
        mPhone = (EditText) findViewById(R.id.et_phone_addinfo);
        mEtAddress = (EditText) findViewById(R.id.et_city_addinfo);
        lowPrice = (EditText) findViewById(R.id.et_budgetlowest);
        upPrice = (EditText) findViewById(R.id.et_budgettallest);
        mChoicecar = (TextView) findViewById(R.id.tv_depart);
        mTVaddress = (TextView) findViewById(R.id.tv_province);
        mCommit = (Button) findViewById(R.id.btn_commit_addinfo);
        mDivider = (ImageView)findViewById(R.id.divider);
        // The three views registered here are the ids that the onClick switch below handles.
        addClickListener(mCommit);
        addClickListener(mTVaddress);
        addClickListener(mChoicecar);
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_province:
                selectCity();
                break;
            case R.id.tv_depart:
                // Opens the brand pop-up with a null list. The brand choice reaches this screen
                // through obtainBrandName.
                initDataBrand(null);
                break;
            case R.id.btn_commit_addinfo:
                // && stops at the first false check, so the user sees only the first missing
                // field's message and no request is sent.
                if (checkName() && checkPhone() && checkAddress() && checkLowPrice() && checkUpPrice() && checkCar()) {
                    getAddinfo();
                }
                break;
        }
    }

    /**
     * Builds the success dialog. Besides the dialog, the screen closes through the delayed task
     * below.
     */
    private void DialogContent() {
        dialog = new ConfirmCancleDialog(this, R.style.dialog_entry);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setTvContentText("提交成功！");
        dialog.dismiss();
        // After 2000 ms this dismisses the dialog and finishes the activity, whatever the user
        // does in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                AddInfoActivity.this.finish();
            }
        }, 2000);
        dialog.setRadioGroup(false);
        dialog.show();
    }

    /**
     * Builds the leave-confirmation dialog: confirm finishes the activity, and cancel only closes
     * the dialog so the entered data stays.
     */
    private void Dialog() {
        dialog = new ConfirmCancleDialog(this, R.style.dialog_entry);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setTvContentText("您有内容未保存，确认离开？");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddInfoActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both button listeners here do nothing. The chosen address reaches this screen only through
     * obtainAddress.
     */
    private void selectCity() {
        CityAddressDialog cityAddressDialog = new CityAddressDialog(this);

        View view = cityAddressDialog.dialogm();
        cityAddressDialog.builder()
                .setView(view)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        cityAddressDialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cityAddressDialog.show();
    }


    /**
     * 选择车牌
     */
    private void initDataBrand(final ArrayList<OutputMethod> list) {
        mSpinnerPopWindowBrand = new SpinnerPopWindowBrand(AddInfoActivity.this, list, mDivider,null,null);

    }
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo")
    private void obtainBrandName(ObtainVehicleInfos obtainVehicleInfos) {
        Brand = obtainVehicleInfos.getBrandname();
        BrandId = obtainVehicleInfos.getBrandid();
        // Java concatenation turns a null Type into the text null; for example brand A with no
        // series yet shows "A/null".
        mChoicecar.setText(Brand+"/"+Type);
    }
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo")
    private void obtainTypeName(SortModel type) {
        Type = type.getName();
        TypeId = type.getBrandId();
        // mSpinnerPopWindowBrand is assigned in initDataBrand, so a series event is expected only
        // after the brand pop-up has been opened.
        if (mSpinnerPopWindowBrand.isShowing()){
            mSpinnerPopWindowBrand.dismiss();
        }
        mChoicecar.setText(Brand+"/"+Type);
    }

    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.citydialog.CityAddressDialog")
    private void obtainAddress(List<City> list){
        City province = list.get(0);
        City city = list.get(1);
        City area = list.get(2);
        Privince = province.getName();
        City = city.getName();
        // The ids are turned into strings by appending "", because the request map takes only
        // String values.
        PrivinceId = province.getId()+"";
        CityId = city.getId()+"";
        if (city == null) {
            mTVaddress.setText(province.getName());
        } else if (area == null) {
            mTVaddress.setText(province.getName() + city.getName());
        } else {
            mTVaddress.setText(province.getName() + city.getName() + area.getName());
        }
    }

    /**
     * Each check fails only on an exactly empty string, so text made only of spaces passes.
     */
    protected boolean checkName(){
        boolean nameaddinfo = true;

        if (mName.getText().toString() == null || mName.getText().toString().equals("")) {
            nameaddinfo = false;
            toastMsg(NAME_ADDINFO_EMPTY);
        }

        return nameaddinfo;
    }

    protected boolean checkPhone(){
        boolean phoneaddinfo = true;

        if (mPhone.getText().toString() == null || mPhone.getText().toString().equals("")) {
            phoneaddinfo = false;
            toastMsg(PHONE_ADDINFO_EMPTY);
        }

        return phoneaddinfo;
    }

    protected boolean checkAddress(){
        boolean addressaddinfo = true;

        // Checks the address label rather than the id fields, so it passes as soon as
        // obtainAddress has written any text.
        if (mTVaddress.getText().toString() == null || mTVaddress.getText().toString().equals("")) {
            addressaddinfo = false;
            toastMsg(ADDRESS_ADDINFO_EMPTY);
        }

        return addressaddinfo;
    }

    protected boolean checkLowPrice(){
        boolean lowpriceaddinfo = true;

        if (lowPrice.getText().toString() == null || lowPrice.getText().toString().equals("")) {
            lowpriceaddinfo = false;
            toastMsg(LOWPRICE_ADDINFO_EMPTY);
        }

        return lowpriceaddinfo;
    }

    protected boolean checkUpPrice(){
        boolean uppriceaddinfo = true;

        if (upPrice.getText().toString() == null || upPrice.getText().toString().equals("")) {
            uppriceaddinfo = false;
            toastMsg(UPPRICE_ADDINFO_EMPTY);
        }

        return uppriceaddinfo;
    }

    protected boolean checkCar(){
        boolean caraddinfo = true;

        // Checks the label text only, so it passes once obtainBrandName has set "Brand/Type", even
        // before a series is chosen.
        if (mChoicecar.getText().toString() == null || mChoicecar.getText().toString().equals("")) {
            caraddinfo = false;
            toastMsg(CAR_ADDINFO_EMPTY);
        }

        return caraddinfo;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back is handled, and returning true consumes it, so the activity
        // stays open until the dialog's confirm button finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a flat string map of form fields plus a carData JSON array holding one object, for
     * example [{"f_brand":"A","f_carbrandid":"1","f_carset":"B","f_carsetid":"2"}], and passes it
     * to mProvider.addInfo. The result comes back through addinfo.
     */
    private void getAddinfo(){
        Map<String,String> params = new HashMap<>();
        params.put("reqCode","addSendOrderInfo");
        params.put("f_remark","");
        params.put("f_org_id",mUserInfo.getF_org_id());
        params.put("f_mcid",mUserInfo.getUserid());
        params.put("loginusername",mUserInfo.getUsername());
        params.put("f_orderman",mName.getText().toString());
        params.put("f_phone",mPhone.getText().toString());
        params.put("f_lowerprice",lowPrice.getText().toString());
        params.put("f_upperprice",upPrice.getText().toString());
        params.put("f_city",CityId);
        params.put("f_province",PrivinceId);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("f_brand",Brand);
        jsonObject.put("f_carbrandid",BrandId);
        jsonObject.put("f_carset",Type);
        jsonObject.put("f_carsetid",TypeId);
        jsonArray.add(jsonObject);
        // The car list is sent as a single serialized string value, because the map holds only
        // strings.
        params.put("carData",jsonArray.toJSONString());
        mProvider.addInfo(params);
    }

    @Subscriber(tag = "add info")
    private void addinfo(HttpMethod method){
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            DialogContent();
        } else {
            toastMsg("提交失败，请重试");
        }
    }
}

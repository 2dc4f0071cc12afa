/*
 * Drives the screen for editing a vehicle's sale-out record, from loading the record to saving it.
 * It is registered for sticky events, and a pending OutputWareHouse event supplies the vehicle id
 * and starts the "queryVehicleSales" request. The reply is parsed into mEditingOutInfo and written
 * into the form by setText, which also turns the stored province, city and district names into
 * local database ids. The region dialog and CalendarActivity hand their results back through
 * event-bus subscribers that update shared fields. On commit, the form is copied into
 * mEditingOutInfo, checked field by field and sent as "saveVehicleSales", and the reply opens a
 * result dialog. mEditingOutInfo must be loaded before a commit or a date pick, because both write
 * into it.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.database.City;
import com.ixdarel.userdvehiclemerchant.database.SqlLiteDao;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.utils.IDCardValidate;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.editwrap.ExtendTextWatcher;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.EditingOutInfo;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
import com.ixdarel.userdvehiclemerchant.wheelcity.citydialog.CityAddressDialog;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 车辆管理 -- 出库编辑
 */
public class VehicleOutputEditingActivity extends SubcriberActivity implements TextWatcher {
    private EditText mEditTextShowVehicleName;
    private EditText mEditTextShowCost;
    private EditText mEditTextShowReleasePrice;
    private EditText mEditTextShowTransferFee;
    private EditText mEditTextShowOtherFee;
    private EditText mEditTextShowMoney;
    private EditText mEditTextShowRemark;
    private EditText mEditTextCustomerName;
    private EditText mEditTextCardId;
    private EditText mEditTextAddress;
    private TextView mTextViewShowDecisionDate;
    private TextView mTextViewShowArea;
    private TextView mTvMoneyUnit;
    private TextView mTvOtherFeeUnit;
    private TextView mTvShowTransferFee;
    private TextView mTvfinishpriceunit;
    private Button mButtonCommit;
    /**
     * Payload of the sticky "output_edit_status_info" event, kept only to read the vehicle id from
     * it.
     */
    private OutputWareHouse mOutputWareHouse;
    /**
     * Record returned by the query. obtainInfo and obtainDate write into it, and saveOutputInfo
     * reads from it, so it must already be set when those run.
     */
    private EditingOutInfo mEditingOutInfo;
    /**
     * Vehicle id taken from the sticky event and sent in both the query and the save request.
     */
    private String f_dvid;
    /**
     * These three start as region names from the server and become database id strings once
     * setText finds a name match, or are set directly by obtainAddress. They are sent as
     * location_p, location_c and location_a.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * mCountries is the top-level list loaded in onNewInit; mCities and mCcities are the children
     * found in setText by parent id.
     */
    private List<City> mCountries;
    private List<City> mCities;
    private List<City> mCcities;
    private SqlLiteDao mSqlDao;
    private ConfirmCancleDialog mDialog;
    /**
     * Set when the picked province name contains 澳门 and no city was chosen; saveOutputInfo then
     * leaves out the city and district keys.
     */
    private boolean isAoMen = false;
    private String finishPrice;//成交价格
    /**
     * Fraction part of the deal price, dot included, e.g. "12.34" gives ".34"; setUnit uses its
     * length to decide whether to show the price unit.
     */
    private String mDotPrice;//小数部分
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // Views, the database helper and mCountries are set up before registerSticky, because the
        // sticky event starts the chain that ends in setText, and setText reads all of them.
        setContentView(R.layout.activity_vehicle_manage_output_editing);
        initTitle("出库编辑", true, this);
        mSqlDao = SqlLiteDao.getInstance(this);
        // Top-level regions are loaded with parent key "0", the same lookup setText repeats with a
        // province or city id to go one level down.
        mCountries = mSqlDao.find("0");
        initView();
        EventBus.getDefault().registerSticky(this);
        addClickListener(R.id.ll_show_output_editing_select_area_vehicle_manage);
        addClickListener(R.id.btn_commit);
        addClickListener(R.id.img_show_output_editing_decision_date_vehicle_manage);
    }

    /**
     * 出库车辆信息核对
     *
     * @param f_dvid 车辆唯一id
     */
    private void sendOutVehicleInfo(String f_dvid) {
        // The org id falls back to "001" when the user has none. loadStart shows a loading state
        // that obtainOutVehiceInfo ends with loadFinish.
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "queryVehicleSales");
        if (mUserInfo.getF_org_id() != null)
            paramMaps.put("f_org_id", mUserInfo.getF_org_id());
        else paramMaps.put("f_org_id", "001");
        paramMaps.put("f_dvid", f_dvid);
        mProvider.outVehicleInfoCheck(paramMaps);
        loadStart();
    }

    /**
     * 出库车辆信息核对
     *
     * @param method 后台返回信息
     */
    @Subscriber(tag = "queryVehicleSales")
    private void obtainOutVehiceInfo(HttpMethod method) {
        loadFinish();
        method.data().getString("errCode");
        method.data().getString("msg");
        // The whole data object is turned back into text and mapped onto EditingOutInfo, then
        // shown through setText.
        JSONObject object = method.data();
        mEditingOutInfo = JSONObject.parseObject(object.toString(), EditingOutInfo.class);
        setText(mEditingOutInfo);
    }

    private void initView() {
        mEditTextShowVehicleName = findViewById(R.id.edt_show_output_editing_name_vehicle_manage, EditText.class);
        // setFilters replaces the field's whole filter array, so each field keeps only the space
        // filter and no filters set elsewhere.
        mEditTextShowVehicleName.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextShowCost = findViewById(R.id.edt_show_output_editing_cost_vehicle_manage, EditText.class);
        mEditTextShowCost.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextShowReleasePrice = findViewById(R.id.edt_show_output_editing_release_price_vehicle_manage, EditText.class);
        mEditTextShowReleasePrice.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextShowReleasePrice.setInputType(8194);
        mEditTextShowTransferFee = findViewById(R.id.edt_show_output_editing_transfer_fee_vehicle_manage, EditText.class);
        mEditTextShowTransferFee.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextShowOtherFee = findViewById(R.id.edt_show_output_editing_other_fee_vehicle_manage, EditText.class);
        mEditTextShowOtherFee.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mTextViewShowDecisionDate = findViewById(R.id.tv_show_output_editing_decision_date_vehicle_manage, TextView.class);
        mEditTextShowMoney = findViewById(R.id.edt_show_output_editing_money_vehicle_manage, EditText.class);
        mEditTextShowMoney.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextShowRemark = findViewById(R.id.edt_show_output_edting_remark_vehicle_manage, EditText.class);
        mEditTextShowRemark.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextCustomerName = findViewById(R.id.edt_show_output_edting_customer_name_vehicle_manage, EditText.class);
        mEditTextCustomerName.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextCustomerName.addTextChangedListener(new ExtendTextWatcher(20, mEditTextCustomerName));
        mEditTextCardId = findViewById(R.id.edt_show_output_edting_card_id_vehicle_manage, EditText.class);
        mEditTextCardId.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mTextViewShowArea = findViewById(R.id.tv_show_output_editing_select_area_vehicle_manage, TextView.class);
        mEditTextAddress = findViewById(R.id.edt_show_output_editing_customer_address_vehicle_manage, EditText.class);
        mEditTextAddress.setFilters(new InputFilter[]{getInputFilterForSpace()});
        mEditTextAddress.addTextChangedListener(new ExtendTextWatcher(199, mEditTextAddress));
        mButtonCommit = findViewById(R.id.btn_commit, Button.class);
        mTvfinishpriceunit = findViewById(R.id.tv_finish_price_unit,TextView.class);
        mTvShowTransferFee = findViewById(R.id.tv_transfer_fee_unit,TextView.class);
        mTvOtherFeeUnit = findViewById(R.id.tv_other_fee_unit,TextView.class);
        mTvMoneyUnit = findViewById(R.id.tv_money_unit,TextView.class);
        // One watcher, this activity, serves all four money fields, so the callbacks below cannot
        // tell which field fired except by comparing the Editable they get.
        mEditTextShowReleasePrice.addTextChangedListener(this);
        setPricePoint(mEditTextShowReleasePrice);
        mEditTextShowTransferFee.addTextChangedListener(this);
        mEditTextShowOtherFee.addTextChangedListener(this);
        mEditTextShowMoney.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Always reads the deal-price field, whichever field fired. The fraction is stored only
        // while that field is focused and has at least two digits after the dot: "8.5" gives ".5"
        // (length 2, not stored), "8.55" gives ".55" (stored). mDotPrice is never cleared here.
        finishPrice = mEditTextShowReleasePrice.getText().toString();
        if(finishPrice.contains(".") && finishPrice.substring(finishPrice.indexOf("."),finishPrice.length()).length()>2 && mEditTextShowReleasePrice.isFocused()){//小数位数
            mDotPrice = finishPrice.substring(finishPrice.indexOf("."),finishPrice.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same Editable goes to all four calls, and each call acts only on its own field or on
        // the focused one.
        setUnit(mEditTextShowReleasePrice,mTvfinishpriceunit, s);
        setUnit(mEditTextShowTransferFee,mTvShowTransferFee, s);
        setUnit(mEditTextShowOtherFee,mTvOtherFeeUnit,s);
        setUnit(mEditTextShowMoney,mTvMoneyUnit,s);
    }
    /**
     * A unit label becomes visible when the changed text belongs to its field and is not empty.
     * Otherwise unfocused fields are left alone, and the focused field hides its label once its
     * text is empty. Example: typing "5" in the transfer fee shows its unit; deleting it back to
     * "" hides it. A stored fraction of three or fewer characters, e.g. ".34", also shows the
     * focused field's unit before the empty check runs.
     */
    private void setUnit(EditText mEditText,View mTextView, Editable s){
        if(s.toString().equals("")||s != mEditText.getEditableText()){
            if(mEditText.isFocused()==false){
                return;
            }else{
                if(mDotPrice != null){
                    if(mDotPrice.length() <=3) {
                        mTextView.setVisibility(View.VISIBLE);
                    }
                }
                if(mEditText.getText().toString().length() == 0||mEditText.getText().toString() == null){
                    mTextView.setVisibility(View.GONE);
                }
            }

        }else{
            mTextView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_show_output_editing_select_area_vehicle_manage:
                selectCity();

                break;
            case R.id.btn_commit:
                // The form is copied into mEditingOutInfo before validation, so the model holds
                // the edited values even when checkFullBlank fails.
                obtainInfo();
                if (checkFullBlank()) {
                    saveOutputInfo();
                }
                // The button is disabled for 3 seconds after every tap, valid or not. The Handler
                // is bound to the looper of the thread running onClick.
                mButtonCommit.setEnabled(false);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mButtonCommit.setEnabled(true);
                    }
                }, 3000);
                break;
            case R.id.img_show_output_editing_decision_date_vehicle_manage:
                // The picked date comes back through the "CalendarActivity" event to obtainDate.
                ActivitySkipUtil.skipActivity(this, CalendarActivity.class);
                break;
        }
    }

    /**
     * 检测必填信息
     *
     * @return 必填信息是否完整
     */
    private Boolean checkFullBlank() {
        // Checks run in screen order and stop at the first gap, so each tap shows at most one
        // toast. matches("") is true only for an empty string, and the remark field is not
        // checked.
        Boolean isFull = false;
        if (mEditTextShowReleasePrice.getText().toString() == null ||
                mEditTextShowReleasePrice.getText().toString().matches("")) {
            toastMsg("成交价格未填写");
            isFull = false;
        } else if (mEditTextShowTransferFee.getText().toString() == null ||
                mEditTextShowTransferFee.getText().toString().matches("")) {
            toastMsg("过户费用未填写");
            isFull = false;
        } else if (mEditTextShowOtherFee.getText().toString() == null ||
                mEditTextShowOtherFee.getText().toString().matches("")) {
            toastMsg("其他费用未填写");
            isFull = false;
        } else if (mTextViewShowDecisionDate.getText().toString() == null ||
                mTextViewShowDecisionDate.getText().toString().matches("")) {
            toastMsg("成交日期未选择");
            isFull = false;
        } else if (mEditTextShowMoney.getText().toString() == null ||
                mEditTextShowMoney.getText().toString().matches("")) {
            toastMsg("佣金未填写");
            isFull = false;
        } else if (mEditTextCustomerName.getText().toString() == null ||
                mEditTextCustomerName.getText().toString().matches("")) {
            toastMsg("客户姓名未填写");
            isFull = false;
        } else if (mEditTextCardId.getText().toString() == null ||
                mEditTextCardId.getText().toString().matches("")) {
            toastMsg("证件号未填写");
            isFull = false;
        } else if (!IDCardValidate.IDCardValidate(mEditTextCardId.getText().toString()).matches("")) {
            toastMsg("证件号填写错误");
            isFull = false;
        } else if (mTextViewShowArea.getText().toString() == null ||
                mTextViewShowArea.getText().toString().matches("")) {
            // The region is checked through its display text, which obtainAddress or setText fills
            // in.
            toastMsg("客户地址未填写");
            isFull = false;
        } else if (mEditTextAddress.getText().toString() == null ||
                mEditTextAddress.getText().toString().matches("")) {
            toastMsg("详细地址未填写");
            isFull = false;
        } else {
            isFull = true;
        }
        return isFull;
    }

    /**
     * 获取用户输入信息 保存
     */
    private void obtainInfo() {

        // The deal date is not copied here; obtainDate sets it. Region ids live in their own
        // fields and are sent directly by saveOutputInfo.
        mEditingOutInfo.setF_dealprice(mEditTextShowReleasePrice.getText().toString());
        mEditingOutInfo.setF_transfercost(mEditTextShowTransferFee.getText().toString());
        mEditingOutInfo.setF_othercost(mEditTextShowOtherFee.getText().toString());
        mEditingOutInfo.setF_commission(mEditTextShowMoney.getText().toString());
        mEditingOutInfo.setF_desc(mEditTextShowRemark.getText().toString());
        mEditingOutInfo.setF_customername(mEditTextCustomerName.getText().toString());
        mEditingOutInfo.setF_idcard(mEditTextCardId.getText().toString());
        mEditingOutInfo.setF_customeraddress(mEditTextAddress.getText().toString());
    }

    /**
     * 城市选择器
     */
    private void selectCity() {
        // Both button listeners are empty; the picked region is handled by obtainAddress, which
        // subscribes under a tag naming CityAddressDialog.
        CityAddressDialog cityAddressDialog = new CityAddressDialog(this);
        View mView = cityAddressDialog.dialogm();
        cityAddressDialog.builder().setView(mView).setNegativeButton("取消",
                new View.OnClickListener() {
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
     * 获取地址
     *
     * @param city 选中的省、市、县
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.citydialog.CityAddressDialog")
    private void obtainAddress(List<City> city) {
        // Index 0 is the province, 1 the city and 2 the district. provinceId is updated first, so
        // it already holds the new id even when the method returns early below.
        provinceId = String.valueOf(city.get(0).getId());
        // The city is taken when present and not the "未选择" placeholder. With no city, only a
        // province containing 澳门 is accepted; anything else shows a toast and returns without
        // changing the display.
        if (city.get(1) != null && city.get(1).getName() != "未选择") {
            cityId = String.valueOf(city.get(1).getId());
            isAoMen = false;
        } else if (city.get(0).getName().contains("澳门")) {
            isAoMen = true;
        } else {
            toastMsg("请选择城市或地区");
            isAoMen = false;
            return;
        }
        // A district is required unless the province name contains one of the listed names; for
        // those, districtId keeps its earlier value.
        if (city.get(2) != null && city.get(2).getName() != "未选择") {
            districtId = String.valueOf(city.get(2).getId());
        } else if (!(city.get(0).getName().contains("北京") ||
                city.get(0).getName().contains("上海") ||
                city.get(0).getName().contains("天津") ||
                city.get(0).getName().contains("重庆") ||
                city.get(0).getName().contains("香港") ||
                city.get(0).getName().contains("澳门") ||
                city.get(0).getName().contains("台湾"))) {

            toastMsg("请选择县级地址");
            return;
        }
        // The display shows as many names as are non-null, e.g. province plus city when the
        // district entry is null.
        if (city.get(1) != null && city.get(2) != null) {
            mTextViewShowArea.setText(city.get(0).getName() + city.get(1).getName() + city.get(2).getName());
        } else if (city.get(1) != null) {
            mTextViewShowArea.setText(city.get(0).getName() + city.get(1).getName());
        } else {
            mTextViewShowArea.setText(city.get(0).getName());
        }
    }

    /**
     * 获取出库车辆信息
     *
     * @param outputware 出库车辆信息
     */
    @Subscriber(tag = "output_edit_status_info")
    private void obtainOutputInfo(OutputWareHouse outputware) {
        // Removing the sticky event after use keeps a later registration from receiving the same
        // vehicle again.
        mOutputWareHouse = outputware;
        f_dvid = mOutputWareHouse.getF_dvid();
        sendOutVehicleInfo(f_dvid);
        EventBus.getDefault().removeStickyEvent(OutputWareHouse.class, "output_edit_status_info");
    }

    private void setText(EditingOutInfo mEditingOutInfo) {
        mEditTextShowVehicleName.setText(emptyText(mEditingOutInfo.getF_brand() + mEditingOutInfo.getF_cartype()
                + mEditingOutInfo.getF_carset()));
        mEditTextShowCost.setText(emptyText(mEditingOutInfo.getF_price(), "万"));
        // An empty deal price is passed to emptyText as null instead of the empty string.
        if(mEditingOutInfo.getF_dealprice().equals("")){
            mEditTextShowReleasePrice.setText(emptyText(null));
        }else {
            mEditTextShowReleasePrice.setText(emptyText(mEditingOutInfo.getF_dealprice()));
        }
        mEditTextShowTransferFee.setText(emptyText(mEditingOutInfo.getF_transfercost()));
        mEditTextShowOtherFee.setText(emptyText(mEditingOutInfo.getF_othercost()));
        mTextViewShowDecisionDate.setText(indentifyEmptyText(mEditingOutInfo.getF_dealdate()));
        mEditTextShowMoney.setText(emptyText(mEditingOutInfo.getF_commission()));
        mEditTextShowRemark.setText(emptyText(mEditingOutInfo.getF_desc()));
        mEditTextCustomerName.setText(emptyText(mEditingOutInfo.getF_customername()));
        mEditTextCardId.setText(emptyText(mEditingOutInfo.getF_idcard()));
        mTextViewShowArea.setText(emptyText(mEditingOutInfo.getLocation_p())
                + emptyText(mEditingOutInfo.getLocation_c()) + emptyText(mEditingOutInfo.getLocation_a()));
        mEditTextAddress.setText(emptyText(mEditingOutInfo.getLocation_d()));

        // Name-to-id lookup: when a top-level name fully matches provinceId, provinceId becomes
        // that row's id and its children are loaded; the city and district levels repeat this. If
        // a name never matches, that field keeps the name text and the levels below it are not
        // resolved.
        provinceId = emptyText(mEditingOutInfo.getLocation_p());
        cityId = emptyText(mEditingOutInfo.getLocation_c());
        districtId = emptyText(mEditingOutInfo.getLocation_a());
        for (int i = 0; i < mCountries.size(); i++) {
            if (mCountries.get(i).getName().matches(provinceId)) {
                provinceId = "" + mCountries.get(i).getId();
                mCities = mSqlDao.find("" + provinceId);
            }
        }
        if (mCities != null) {
            for (int i = 0; i < mCities.size(); i++) {
                if (mCities.get(i).getName().matches(cityId)) {
                    cityId = "" + mCities.get(i).getId();
                    mCcities = mSqlDao.find("" + cityId);
                }
            }
        }
        if (mCcities != null) {
            for (int i = 0; i < mCcities.size(); i++) {
                if (mCcities.get(i).getName().matches(districtId)) {
                    districtId = "" + mCcities.get(i).getId();
                }
            }
        }
    }
    @Subscriber(tag = "CalendarActivity")
    private  void obtainDate(String mString){
        mTextViewShowDecisionDate.setText(mString);
        mEditingOutInfo.setF_dealdate(mString);
    }

    /**
     * 出库信息编辑
     */
    private void saveOutputInfo() {
        // Money, date, customer and id-card values come from mEditingOutInfo, while region ids
        // come from the fields. The username falls back to "示例车商" when the user has none.
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "saveVehicleSales");
        if (mUserInfo.getF_org_id() != null)
            paramMaps.put("f_org_id", mUserInfo.getF_org_id());
        else paramMaps.put("f_org_id", "001");
        paramMaps.put("f_dvid", f_dvid);
        if (mUserInfo.getUsername() != null)
            paramMaps.put("loginusername", mUserInfo.getUsername());
        else paramMaps.put("loginusername", "示例车商");
        paramMaps.put("f_vsid", mEditingOutInfo.getF_vsid());
        paramMaps.put("f_dealprice", mEditingOutInfo.getF_dealprice());
        paramMaps.put("f_transfercost", mEditingOutInfo.getF_transfercost());
        paramMaps.put("f_othercost", mEditingOutInfo.getF_othercost());
        paramMaps.put("f_dealdate", mEditingOutInfo.getF_dealdate());
        paramMaps.put("f_commission",mEditingOutInfo.getF_commission());
        paramMaps.put("f_desc", mEditingOutInfo.getF_desc());
        paramMaps.put("f_customername", mEditingOutInfo.getF_customername());
        paramMaps.put("f_idcard",mEditingOutInfo.getF_idcard());
        paramMaps.put("location_p", emptyText(provinceId));
        // When isAoMen is set, location_c and location_a are left out of the request entirely.
        if (!isAoMen) {
            paramMaps.put("location_c", emptyText(cityId));
        }
        if (!isAoMen) {
            paramMaps.put("location_a", emptyText(districtId));
        }
        // The detailed address is read from the view here, not from the model.
        paramMaps.put("location_d", emptyText(mEditTextAddress.getText().toString()));
        mProvider.saveOutput(paramMaps);
        loadStart();
    }

    /**
     * 出库信息保存结果
     *
     * @param method 后台返回信息
     */
    @Subscriber(tag = "save outputinfo")
    private void SaveOutPutInfo(HttpMethod method) {
        loadFinish();
        // Only errCode "0" counts as success; "0".equals also handles a null code, which goes to
        // the failure dialog.
        String code = method.data().getString("errCode");
        method.data().getString("message");
        UserProvider provider = mProvider;
        if ("0".equals(code)) {
            DialogContent(true);
            EventBus.getDefault().register(this);
            // Posts true under "successOutputInfoCommit" for any subscriber of that tag.
            EventBus.getDefault().post(true,  "successOutputInfoCommit");
        } else {
            DialogContent(false);
        }
    }

    /**
     * 显示 dialog 窗口
     *
     * @param success 是否提交成功
     */
    private void DialogContent(Boolean success) {
        // On success, the dialog closes and the screen finishes after 2 seconds, or sooner if
        // confirm is tapped. On failure, the dialog only shows a message and the form stays open
        // for a retry.
        mDialog = new ConfirmCancleDialog(this, R.style.dialog_entry);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        if (success) {
            mDialog.setTvContentText("提交成功！");
            Handler mHandler = new Handler(Looper.myLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    finish();
                }
            }, 2000);
            mDialog.setmComfrimListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mDialog.setRadioGroup(false);
            mDialog.show();
        } else {
            mDialog.setTvContentText("提交失败，请重试");
            mDialog.setRadioGroup(false);
            mDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops event-bus callbacks from reaching views that
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private  class DotTextWatcher implements  TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

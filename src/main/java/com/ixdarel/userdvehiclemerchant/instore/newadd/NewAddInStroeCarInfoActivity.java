/*
 * Collects the details of a vehicle being added to stock, checks them and sends them to the
 * server. Start-up asks for the dictionary lists first. Only their response builds the 15-row grid
 * form, whose rows are typed fields, date pickers, dictionary drop-downs and a brand chooser. Row
 * values end up in the f_ string fields from three sources: the BASICINFO event, item-click
 * handlers and event-bus subscribers that receive dates and brand choices from other screens. The
 * commit button validates those fields, sends one request and waits for the tagged result, with
 * isCommit blocking repeat sends meanwhile.
 */
package com.ixdarel.userdvehiclemerchant.instore.newadd;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.SpinnerPopWindowInStore;
import com.ixdarel.userdvehiclemerchant.instore.bean.DropDownInfo;
import com.ixdarel.userdvehiclemerchant.instore.bean.Person;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowBrand;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowType;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.PlateInputUtil;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The two adapter listener interfaces are implemented with empty bodies below, so form values
 * reach this screen only through the BASICINFO subscriber, the item-click handler and the tagged
 * subscribers.
 */
public class NewAddInStroeCarInfoActivity extends SubcriberActivity implements NewAddAdapterBasicInfo.SaveEditListene, NewAddAdapterBasicInfo.mapListener {

    /**
     * Sent to CalendarActivity as "current tag"; the same string is the tag of the inspectiondat
     * subscriber at the end, which writes the chosen date into et_expiry_date.
     */
    private static final String INSPECTIONDAT = "inspectiondat";
    private GridLayoutManager layoutManager;
    private NewAddAdapterBasicInfo mAdapter;
    private RecyclerView mBasicInfoNewAdd;
    private TextView mRegisterdate;
    private TextView mProductiondate;
    private TextView et_expiry_date;
    private EditText mDesc;
    /**
     * Brand, series (Type) and model (CarModel) names and ids are set by three separate
     * subscribers, in that order as the user drills down, and are sent as-is by requestCommit.
     */
    private String Brand;
    private String Type;
    private int TypeId;
    private String CarModel;
    private int CarModelId;
    private SpinnerPopWindowInStore mSpinnerPopWindowMessage;
    private PopWindowType mPopWindowType;
    private EditText mPrice;
    private View v_bottom;
    private TextView mBrand;
    /**
     * Row labels read from a string array in initData and handed to the adapter, so they must be
     * loaded before initRecycleData runs.
     */
    private String[] mInfoName;
    /**
     * Dictionary entries filled by dropDownData; each list backs one of rows 7 to 13, and a
     * popup's selected index is looked up in the same list.
     */
    private List<DropDownInfo> usepropertyList;
    private List<DropDownInfo> platecolorList;
    private List<DropDownInfo> gearmodeList;
    private List<DropDownInfo> colorList;
    private List<DropDownInfo> envstandardList;
    private List<DropDownInfo> vehicletypeList;
    private List<DropDownInfo> countryList;
    private PopWindowBrand mSpinnerPopWindowBrand;
    /**
     * True when a commit may be sent; cleared just before requestCommit and set back in every
     * branch of detailsInfo, so a failed request still lets the user retry.
     */
    private boolean isCommit = true;
    private int BrandId;
    /**
     * Handed unchanged to the brand popup on each click of row 14.
     */
    private ArrayList<OutputMethod> outputMethods = new ArrayList<>();
    /**
     * One Person per form row, appended by initRecycleData and shared with the adapter.
     */
    private ArrayList<Person> data = new ArrayList<>();
    private static final String REGISTERDATE = "registerdate";
    private static final String PRODUCTIONDATE = "productiondate";
    /**
     * Form values start as empty strings, which InputDataCheck treats as missing; the drop-down
     * fields hold the dictionary code of the choice, not the text shown in the row.
     */
    private String f_identify_number = "";
    private String f_plate_number = "";
    private String f_mileage = "";
    private String f_emission = "";
    private String f_newprice = "";
    private String f_country = "";
    private String f_useproperty = "";
    private String f_color = "";
    private String f_plate_color = "";
    private String f_env_standards = "";
    private String f_gear_mode = "";
    private String f_vehicletype = "";
    private String f_price = "";
    private String f_desc = "";
    private String f_registerdate = "";
    private String f_inspectiondate = "";
    private String f_productiondate = "";
    private String f_brand = "";

    /**
     * Copies only the keys present in the map into the matching field, so a map holding just key 1
     * updates the plate number and leaves every other value as it was; keys other than 0 to 6 are
     * ignored.
     */
    @Subscriber(tag = "BASICINFO")
    public void basicInfo(Map<Integer, String> map) {
        Set<Integer> s = map.keySet();
        Iterator<Integer> it = s.iterator();
        while (it.hasNext()) {
            switch (it.next().intValue()) {
                case 0:
                    f_identify_number = map.get(0);
                    break;
                case 1:
                    f_plate_number = map.get(1);
                    break;
                case 2:
                    f_registerdate = map.get(2);
                    break;
                case 3:
                    f_productiondate = map.get(3);
                    break;
                case 4:
                    f_mileage = map.get(4);
                    break;
                case 5:
                    f_emission = map.get(5);
                    break;
                case 6:
                    f_newprice = map.get(6);
                    break;
            }
        }
    }


    /**
     * Views are not looked up here because initView runs only once the dictionary response
     * arrives; the seven lists are created first so dropDownData has somewhere to append entries.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_add_in_store_car_info);
        initTitleBar();
        usepropertyList = new ArrayList<>();
        platecolorList = new ArrayList<>();
        gearmodeList = new ArrayList<>();
        colorList = new ArrayList<>();
        envstandardList = new ArrayList<>();
        vehicletypeList = new ArrayList<>();
        countryList = new ArrayList<>();

        // Clicks on these ids are delivered to onClick below.
        addClickListener(R.id.btn_instore_new_add_commit);
        addClickListener(R.id.ib_new_add_inspectiondat);
        addClickListener(R.id.et_advance_sale_price);
        addClickListener(R.id.et_expiry_date);
        initData();
    }

    private void initTitleBar() {
        TitleBar mTitleBar = new TitleBar(this, R.id.default_titlebar);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setTitle("新增在库车辆信息");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(true);
    }

    /**
     * Routes the expiry field and its button to the same date picker, and the commit button
     * through validation and the isCommit gate.
     */
    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Both ids pass identical extras, so the text field and the icon behave the same; the
            // picked date returns through the inspectiondat subscriber.
            case R.id.et_expiry_date:
                Bundle bundle5 = new Bundle();
                bundle5.putString("current tag", INSPECTIONDAT);
                bundle5.putInt("after today", 1);
                ActivitySkipUtil.skipActivity(this, CalendarActivity.class, bundle5);

                break;
            case R.id.ib_new_add_inspectiondat:
                Bundle bundle6 = new Bundle();
                bundle6.putString("current tag", INSPECTIONDAT);
                bundle6.putInt("after today", 1);
                ActivitySkipUtil.skipActivity(this, CalendarActivity.class, bundle6);

                break;
            case R.id.btn_instore_new_add_commit:
                // The first tap validates, clears the flag and sends; later taps before
                // detailsInfo runs only show a progress message instead of sending twice.
                if (isCommit) {
                    if (InputDataCheck()) {
                        isCommit = false;
                        requestCommit();
                    }
                } else {
                    toastMsg("正在提交新增。。。");
                }
                break;
        }
    }

    /**
     * Reads the three values held in plain views into their fields, then tests every field in a
     * fixed order; only the first failing rule is toasted and false is returned, and true comes
     * back only when all pass.
     */
    private boolean InputDataCheck() {
        boolean result = false;
        f_price = mPrice.getText().toString().trim();
        f_desc = mDesc.getText().toString().trim();
        f_inspectiondate = et_expiry_date.getText().toString().trim();
        mDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                int length = temp.length();
                if (length > 200) {
                }
            }
        });
        if (f_identify_number.equals("")) {
            toastMsg("车架号不能为空！");
        } else if (f_plate_number.equals("")) {
            toastMsg("车牌号不能为空！");
        } else if (!PlateInputUtil.isCar(f_plate_number)) {
            toastMsg("车牌号格式不正确");
        } else if (f_registerdate.equals("")) {
            toastMsg("上牌时间不能为空！");
        } else if (f_productiondate.equals("")) {
            toastMsg("出厂日期不能为空！");
        } else if (f_mileage.equals("")) {
            toastMsg("表显里程不能为空");
        } else if (Double.parseDouble(f_mileage) > 100) {
            toastMsg("表显里程最高值为100！");
        } else if (f_emission.equals("")) {
            toastMsg("排量不能为空！");
        } else if (f_newprice.equals("")) {
            toastMsg("新车价格不能为空！");
        } else if (f_country.equals("")) {
            toastMsg("国别不能为空！");
        } else if (f_productiondate.equals("")) {
            toastMsg("出厂日期不能为空！");
        } else if (f_useproperty.equals("")) {
            toastMsg("使用性质不能为空！");
        } else if (f_color.equals("")) {
            toastMsg("车体颜色不能为空！");
        } else if (f_plate_color.equals("")) {
            toastMsg("车牌颜色不能为空！");
        } else if (f_gear_mode.equals("")) {
            toastMsg("变速类型不能为空！");
        } else if (f_env_standards.equals("")) {
            toastMsg("环保标准不能为空！");
        } else if (f_vehicletype.equals("")) {
            toastMsg("车辆类型不能为空！");
        } else if (f_brand.equals("")) {
            toastMsg("车辆品牌不能为空！");
        } else if (f_price.equals("")) {
            toastMsg("预售价不能为空！");
        } else if (f_inspectiondate.equals("")) {
            toastMsg("年检有效期不能为空！");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Builds the save request from the validated fields plus the organisation and user ids from
     * mUserInfo; the second argument to inStoreVehicle is the same string as the tag of
     * detailsInfo, which receives the result.
     */
    public void requestCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "saveInstockVehicle");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_identify_number", f_identify_number);
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("f_dvid", "");
        map.put("f_plate_number", f_plate_number);
        map.put("f_registerdate", f_registerdate);
        map.put("f_price", f_price);
        map.put("f_inspectiondate", f_inspectiondate);
        map.put("f_brand", f_brand);
        // Ids and names for brand, series and model come from the carBrand, carset and carModel
        // subscribers rather than from any f_ field.
        map.put("f_carbrandid", BrandId);
        map.put("f_carset", Type);
        map.put("f_carsetid", TypeId);
        map.put("f_cartype", CarModel);
        map.put("f_cartypeid", CarModelId);
        map.put("f_productiondate", f_productiondate);
        map.put("f_mileage", f_mileage);
        map.put("f_emission", f_emission);
        map.put("f_newprice", f_newprice);
        map.put("f_country", f_country);
        map.put("f_useproperty", f_useproperty);
        map.put("f_color", f_color);
        map.put("f_plate_color", f_plate_color);
        map.put("f_env_standards", f_env_standards);
        map.put("f_gear_mode", f_gear_mode);
        map.put("f_vehicletype", f_vehicletype);
        // The description is read from the view again here, not taken from f_desc.
        map.put("f_desc", mDesc.getText().toString().toString());
        mProvider.inStoreVehicle(map, "tenants new add");
    }

    /**
     * 初始化下拉数据
     */
    public void initData() {
        // Labels are loaded before the request so they are ready when the response triggers
        // initRecycleData; the reply is delivered to dropDownData by its "drop down data" tag.
        mInfoName = getResources().getStringArray(R.array.in_store_newadd_basic_info);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("reqCode", "queryDictionaryApp");
        map1.put("f_org_id", mUserInfo.getF_org_id());
        mProvider.dropDownData(map1);
    }


    /**
     * Handles the save result: errCode "0" shows success, publishes a sticky event and closes the
     * screen; either of two specific codes shows a network message; any other code shows the
     * server's message.
     */
    @Subscriber(tag = "tenants new add")
    public void detailsInfo(HttpMethod method) {
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            isCommit = true;
            toastMsg("新增成功！");
            // Posted sticky so a subscriber registered after this screen closes still receives it.
            EventBus.getDefault().postSticky("NEWADDCARSUCCESS", "true");
            mAdapter.notifyDataSetChanged();
            finish();
        } else if (code.equals("4369") || code.equals("4353")) {
            toastMsg("网络异常，请稍候重试");
            isCommit = true;
        } else {
            toastMsg(msg);
            isCommit = true;
        }
    }

    /**
     * 处理下拉回来的数据
     */

    @Subscriber(tag = "drop down data")
    public void dropDownData(HttpMethod method) {
        // On success each of the seven entity arrays is turned element by element into
        // DropDownInfo objects (each element is serialised back to a JSON string and parsed into
        // the class) and appended in server order to its list.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            JSONArray usepropertyarr = jsonObject.getJSONArray("useproperty");
            JSONArray platecolorarr = jsonObject.getJSONArray("platecolor");
            JSONArray gearmodearr = jsonObject.getJSONArray("gearmode");
            JSONArray colorarr = jsonObject.getJSONArray("color");
            JSONArray envstandardarr = jsonObject.getJSONArray("envstandard");
            JSONArray vehicletypearr = jsonObject.getJSONArray("vehicletype");
            JSONArray countryarr = jsonObject.getJSONArray("country");

            // Appending keeps server order, so popup index i always refers to element i of the
            // same list.
            for (int i = 0; i < usepropertyarr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(usepropertyarr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                usepropertyList.add(dropDownInfo);
            }
            for (int i = 0; i < platecolorarr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(platecolorarr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                platecolorList.add(dropDownInfo);
            }
            for (int i = 0; i < gearmodearr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(gearmodearr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                gearmodeList.add(dropDownInfo);
            }
            for (int i = 0; i < colorarr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(colorarr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                colorList.add(dropDownInfo);
            }
            for (int i = 0; i < envstandardarr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(envstandardarr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                envstandardList.add(dropDownInfo);
            }
            for (int i = 0; i < vehicletypearr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(vehicletypearr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                vehicletypeList.add(dropDownInfo);
            }
            for (int i = 0; i < countryarr.size(); i++) {
                DropDownInfo dropDownInfo = JSON.parseObject(countryarr.getJSONObject(i).toJSONString(), DropDownInfo.class);
                countryList.add(dropDownInfo);
            }
            // The form views and the list are built only after the dictionary request succeeds, so
            // the adapter starts with the drop-down lists already filled. On an error code only
            // the form views are looked up, and the list stays empty.
            initView();
            initRecycleData();
        } else {
            initView();
            toastMsg(msg);
        }
    }

    /**
     * Looks up the form views; the description box is switched to wrap-content height, and the
     * list gets a two-column grid whose row widths are set later in initRecycleData.
     */
    public void initView() {
        mPrice = (EditText) findViewById(R.id.et_advance_sale_price);
        mDesc = (EditText) findViewById(R.id.et_remark);
        ViewGroup.LayoutParams descparam = mDesc.getLayoutParams();
        descparam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDesc.setLayoutParams(descparam);
        v_bottom = findViewById(R.id.v_bottom);
        et_expiry_date = (TextView) findViewById(R.id.et_expiry_date);
        mBasicInfoNewAdd = (RecyclerView) findViewById(R.id.rv_newadd_instore_basic_info);
        layoutManager = new GridLayoutManager(this, 2);//网格布局
        mBasicInfoNewAdd.setLayoutManager(layoutManager);
        mBasicInfoNewAdd.setHasFixedSize(true);
    }

    /**
     * Builds the 15 rows with a type per position: 2 for rows 0, 1 and 4 to 6, whose text is read
     * on click; 1 for rows 2, 3 and 14, which open a date picker or the brand popup; 0 for the
     * dictionary rows 7 to 13.
     */
    private void initRecycleData() {
        for (int i = 0; i < 15; i++) {
            Person person = new Person();
            switch (i) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 6:
                    person.setType(2);
                    break;
                case 2:
                case 3:
                case 14:
                    person.setType(1);
                    break;
                default:
                    person.setType(0);
                    break;
            }
            data.add(person);
        }
        mAdapter = new NewAddAdapterBasicInfo(this, data, mInfoName);
        mBasicInfoNewAdd.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new NewAddAdapterBasicInfo.OnItemClickListener() {

            // Text rows read the current text of their EditText at click time; picker rows
            // remember their view so a later subscriber can write the result into it.
            @Override
            public void OnClick(View view, int position, String data) {
                switch (position) {
                    case 0:
                        EditText identify_number = (EditText) view.findViewById(R.id.et_instore_info_content);
                        f_identify_number = identify_number.getText().toString().trim();
                        break;
                    case 1:
                        EditText plate_number = (EditText) view.findViewById(R.id.et_instore_info_content);
                        f_plate_number = plate_number.getText().toString().trim();
                        break;

                    // mRegisterdate stays null until this row is clicked, and the registerdate
                    // subscriber writes into it; f_registerdate gets the text present before the
                    // picker opens.
                    case 2: // 上牌时间
                        mRegisterdate = (TextView) view.findViewById(R.id.et_instore_info_content);
                        f_registerdate = mRegisterdate.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putString("current tag", REGISTERDATE);
                        ActivitySkipUtil.skipActivity(NewAddInStroeCarInfoActivity.this, CalendarActivity.class, bundle);
                        break;
                    // Keeps the row view so the productiondate subscriber can show the picked date
                    // there.
                    case 3: //出厂日期
                        mProductiondate = (TextView) view.findViewById(R.id.et_instore_info_content);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("current tag", PRODUCTIONDATE);
                        ActivitySkipUtil.skipActivity(NewAddInStroeCarInfoActivity.this, CalendarActivity.class, bundle3);
                        break;
                    case 4:
                        EditText mileage = (EditText) view.findViewById(R.id.et_instore_info_content);
                        // The input type is applied on click, so it limits typing only after the
                        // row has been tapped once.
                        mileage.setInputType(InputType.TYPE_CLASS_NUMBER);
                        f_mileage = mileage.getText().toString().trim();
                        break;
                    case 5:
                        EditText emission = (EditText) view.findViewById(R.id.et_instore_info_content);
                        emission.setInputType(InputType.TYPE_CLASS_NUMBER);
                        f_emission = emission.getText().toString().trim();
                        break;
                    case 6:
                        EditText newprice = (EditText) view.findViewById(R.id.et_instore_info_content);
                        // The decimal flag allows a fractional price such as 12.5, unlike the
                        // integer-only mileage and emission rows.
                        newprice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        f_newprice = newprice.getText().toString().trim();
                        break;

                    // Rows 7 to 13 each open a popup over their own dictionary list; the position
                    // is passed on so the selection handler knows which field to fill.
                    case 7:
                        initDataReceiveVehicleType(countryList, view, position);
                        break;
                    case 8:
                        initDataReceiveVehicleType(usepropertyList, view, position);
                        break;
                    case 9:
                        // 颜色
                        initDataReceiveVehicleType(colorList, view, position);
                        break;
                    case 10:
                        //车牌颜色
                        initDataReceiveVehicleType(platecolorList, view, position);
                        break;
                    case 11:
                        // 变速箱
                        initDataReceiveVehicleType(gearmodeList, view, position);
                        break;
                    case 12:
                        //环保
                        initDataReceiveVehicleType(envstandardList, view, position);
                        break;
                    case 13:
                        // 车辆类型
                        initDataReceiveVehicleType(vehicletypeList, view, position);
                        break;
                    case 14:
                        //车辆品牌
                        mBrand = (TextView) view.findViewById(R.id.et_instore_info_content);
                        initDataBrand(outputMethods);
                        // Dims the window behind the brand popup to 55% opacity.
                        backgroundAlpha(0.55f);
                        break;

                }
            }

        });
        mBasicInfoNewAdd.setItemAnimator(new DefaultItemAnimator());
        // With two columns, rows 7 to 12 take one span each and sit in pairs (7 with 8, 9 with 10,
        // 11 with 12); every other row, including 13 and 14, takes the full width, e.g. position
        // 13 returns 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position >= 7 && position <= 12) ? 1 : 2;
            }
        });

    }


    /**
     * Keeps the popup in mSpinnerPopWindowBrand so carModel can dismiss it after a model is
     * chosen.
     */
    private void initDataBrand(ArrayList<OutputMethod> mOutputMethods) {
        mSpinnerPopWindowBrand = new PopWindowBrand(this, mOutputMethods, v_bottom, null, null, 1);

    }

    private void initDataType(SortModel sortModel) {
    }

    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo")
    private void carBrand(ObtainVehicleInfos mObtainVehicleInfos) {
        Brand = mObtainVehicleInfos.getBrandname();
        BrandId = Integer.valueOf(mObtainVehicleInfos.getBrandid());
    }

    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo")
    private void carset(SortModel mSortModel) {
        Type = mSortModel.getName();
        TypeId = Integer.valueOf(mSortModel.getBrandId());
    }

    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel")
    private void carModel(SortModel mSortModel) {
        CarModel = mSortModel.getName();
        CarModelId = Integer.valueOf(mSortModel.getBrandId());

        mBrand.setText(Brand + " " + Type + " " + CarModel);
        f_brand = Brand;
        if (mSpinnerPopWindowBrand.isShowing()) {
            mSpinnerPopWindowBrand.dismiss();
        }
        if (mPopWindowType.isShowing()) {
            mPopWindowType.dismiss();
        }

    }

    @Subscriber(tag = "mSpinnerPopWindowType")
    public void mSpinnerPopWindowType(PopWindowType mPopWindowType) {
        this.mPopWindowType = mPopWindowType;
    }

    /**
     * A new popup is built on every click from the given list, using the TopFade animation.
     */
    private void initDataReceiveVehicleType(final List<DropDownInfo> methods, final View view, final int position) {
        mSpinnerPopWindowMessage = new SpinnerPopWindowInStore(this, methods);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methods, view, position);
    }


    private void showSpinWindowReceiveVehicleType(final List<DropDownInfo> methods, final View view, final int position) {
        // The popup is as wide as the clicked row and anchored below it; the later BitmapDrawable
        // replaces the null background, and a non-null background is what lets an outside tap
        // close a PopupWindow.
        mSpinnerPopWindowMessage.setWidth(view.getMeasuredWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(null);
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOutsideTouchable(true);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowInStore.listClickListener() {
            @Override
            public void onListClick(int index) {
                EditText editText = (EditText) view.findViewById(R.id.et_instore_info_content);
                editText.setText(methods.get(index).getDbname());
                String dropDownCode = methods.get(index).getDbcode();
                switch (position) {
                    case 7:
                        f_country = dropDownCode;
                        break;
                    case 8:
                        f_useproperty = dropDownCode;
                        break;
                    case 9:
                        f_color = dropDownCode;
                        break;
                    case 10:
                        f_plate_color = dropDownCode;
                        break;
                    case 11:
                        f_gear_mode = dropDownCode;
                        break;
                    case 12:
                        f_env_standards = dropDownCode;
                        break;
                    case 13:
                        f_vehicletype = dropDownCode;
                        break;
                }
                // Closed after each selection, so one tap both fills the row and returns to the
                // form.
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        mSpinnerPopWindowMessage.showAsDropDown(view, 0, 0);
    }


    /**
     * Adapter callback kept empty; edits arrive through BASICINFO instead.
     */
    @Override
    public void SaveEdit(int i, String value) {

    }


    /**
     * Writes the picked date only into the row's view; f_registerdate itself is updated through
     * the BASICINFO event.
     */
    @Subscriber(tag = "registerdate")
    private void registerdate(String date) {
        mRegisterdate.setText(date);
    }

    /**
     * Adapter map callback kept empty; the BASICINFO subscriber handles the same kind of map.
     */
    @Override
    public void savedata(Map<Integer, String> map) {

    }

    /**
     * Shows the picked production date in the row saved by the row 3 click.
     */
    @Subscriber(tag = "productiondate")
    private void productiondate(String m) {
        mProductiondate.setText(m);
    }

    /**
     * Shows the picked expiry date; InputDataCheck reads it back from et_expiry_date into
     * f_inspectiondate.
     */
    @Subscriber(tag = "inspectiondat")
    private void inspectiondat(String m) {
        et_expiry_date.setText(m);
    }

}

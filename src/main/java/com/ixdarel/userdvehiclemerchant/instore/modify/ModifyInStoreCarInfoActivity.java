/*
 * Loads one stocked vehicle, lets the user edit it, and saves it through the same request used to
 * create vehicles. onNewInit sends two requests: the dictionary for six drop-down fields, stored
 * in mDropDown, and the vehicle details, which fill data, mValues and mCodes and then build both
 * RecyclerViews. Edits come back through SaveEdit for typed rows, the drop-down popup for codes,
 * calendar events for dates, and StrengthsAdapter's callback for highlights. Commit reads these by
 * fixed row index, and isCommit blocks a second submit until the reply arrives.
 */
package com.ixdarel.userdvehiclemerchant.instore.modify;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdarel.userdvehiclemerchant.instore.bean.VehicleDeatilsInfo;
import com.ixdarel.userdvehiclemerchant.instore.strengthsInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.HightLightsUtil;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 修改在库车辆信息：按 f_dvid 读出车辆，改基本信息、车辆亮点、预售价和描述后保存
 */
public class ModifyInStoreCarInfoActivity extends SubcriberActivity implements MultiItemAdapter.SaveEditListene {
    /**
     * Each tag is passed to CalendarActivity as the "current tag" extra and also used as the
     * subscriber tag of the matching date handler below.
     */
    private static final String REGISTERDATE = "modify registerdate";
    private static final String INSPECTIONDATE = "modify inspectiondate";
    /** 行号：0 车架号 1 车辆编号 2 车牌号 3 上牌时间 4 年检有效期 5~10 下拉项 11 表显里程 12 排量 */
    private static final String[] DROP_DOWN_KEYS = {"f_useproperty", "f_color", "f_plate_color", "f_gear_mode", "f_env_standards", "f_vehicletype"};

    private String mDvid;
    private String mPlateNumber;
    private String mSource;
    private String[] mInfoName;
    private String[] mStrengsName;
    private ArrayList<Person> data = new ArrayList<>();
    /**
     * Maps row index to current text. It starts from the loaded vehicle, SaveEdit overwrites it,
     * and requestCommit reads indexes 0, 2, 3, 4, 11 and 12.
     */
    private Map<Integer, String> mValues = new HashMap<>();
    /**
     * Maps drop-down key to the selected dictionary code; requestCommit submits these codes rather
     * than the displayed names.
     */
    private Map<String, String> mCodes = new HashMap<>();
    /**
     * One entry per highlight, matched by position to strengthsInfo's instance fields; only "on"
     * counts as checked.
     */
    private List<String> mCheckStatus = new ArrayList<>();
    private Map<String, List<DropDownInfo>> mDropDown = new HashMap<>();
    private MultiItemAdapter mAdapter;
    private RecyclerView mBasicInfo;
    private RecyclerView mStrengths;
    private EditText mPrice;
    private EditText mDesc;
    private TextView mDateView;
    private SpinnerPopWindowInStore mSpinnerPopWindow;
    /**
     * False while a save request is outstanding.
     */
    private boolean isCommit = true;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_in_store_car_info);
        TitleBar mTitleBar = new TitleBar(this, R.id.default_titlebar);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setTitle("修改在库车辆信息");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(true);
        mBasicInfo = (RecyclerView) findViewById(R.id.rv_modify_instore_basic_info);
        mStrengths = (RecyclerView) findViewById(R.id.rv_modify_instore_strengths);
        mPrice = (EditText) findViewById(R.id.et_advance_sale_price);
        mDesc = (EditText) findViewById(R.id.et_remark);
        addClickListener(R.id.btn_instore_modify_commit);
        mInfoName = getResources().getStringArray(R.array.in_store_modify_basic_info);
        mStrengsName = getResources().getStringArray(R.array.in_store_details_Strengths_info);
        mDvid = getIntent().getStringExtra("f_dvid");
        mPlateNumber = getIntent().getStringExtra("f_plate_number");
        mSource = getIntent().getStringExtra("f_source");

        Map<String, Object> map1 = new HashMap<>();
        map1.put("reqCode", "queryDictionaryApp");
        map1.put("f_org_id", mUserInfo.getF_org_id());
        mProvider.dropDownData(map1);

        // The loading dialog is closed by loadFinish in detailsInfo, on success and on error
        // alike.
        loadStart("数据加载中", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "queryInVechicleDetail");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dvid", mDvid);
        map.put("f_plate_number", mPlateNumber);
        map.put("f_messid", "");
        mProvider.inStoreVehicle(map, "modify in store vehicle details");
    }

    /**
     * 下拉字典：使用性质、颜色、车牌颜色、变速箱、环保标准、车辆类型
     */
    @Subscriber(tag = "drop down data")
    public void dropDownData(HttpMethod method) {
        // On an error or a missing entity, mDropDown stays as it was and showDropDown falls back
        // to empty lists.
        if (!"0".equals(method.data().getString("errCode"))) {
            return;
        }
        JSONObject entity = method.data().getJSONObject("entity");
        if (entity == null) {
            return;
        }
        // names[i] is the server key for DROP_DOWN_KEYS[i], so both arrays must stay in the same
        // order.
        String[] names = {"useproperty", "color", "platecolor", "gearmode", "envstandard", "vehicletype"};
        for (int i = 0; i < names.length; i++) {
            List<DropDownInfo> list = new ArrayList<>();
            JSONArray array = entity.getJSONArray(names[i]);
            if (array != null) {
                for (int j = 0; j < array.size(); j++) {
                    // Each element is serialized back to text and parsed into a DropDownInfo.
                    list.add(JSON.parseObject(array.getJSONObject(j).toJSONString(), DropDownInfo.class));
                }
            }
            // A key missing from the reply still gets an empty list.
            mDropDown.put(DROP_DOWN_KEYS[i], list);
        }
    }

    @Subscriber(tag = "modify in store vehicle details")
    public void detailsInfo(HttpMethod method) {
        // Called before the error check, so the dialog closes on both paths.
        loadFinish();
        String code = method.data().getString("errCode");
        if (!"0".equals(code)) {
            toastMsg(method.data().getString("message"));
            return;
        }
        JSONObject entity = method.data().getJSONObject("entity");
        // A missing entity gives an empty VehicleDeatilsInfo, so every row shows that object's
        // default values.
        VehicleDeatilsInfo info = entity == null ? new VehicleDeatilsInfo() : JSON.parseObject(entity.toJSONString(), VehicleDeatilsInfo.class);
        List<String> oldStrengths = new ArrayList<>();
        // hl is parsed into strengthsInfo and flattened by readClassAttr into one state per
        // highlight; if reflection fails, the list stays empty.
        if (entity != null && entity.getJSONObject("hl") != null) {
            try {
                oldStrengths = HightLightsUtil.readClassAttr(JSON.parseObject(entity.getJSONObject("hl").toJSONString(), strengthsInfo.class));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Codes are kept here for submission, while the rows show the matching names read from the
        // ...value getters.
        mCodes.put("f_useproperty", info.getF_useproperty());
        mCodes.put("f_color", info.getF_color());
        mCodes.put("f_plate_color", info.getF_plate_color());
        mCodes.put("f_gear_mode", info.getF_gear_mode());
        mCodes.put("f_env_standards", info.getF_env_standards());
        mCodes.put("f_vehicletype", info.getF_vehicletype());
        // This order defines the row indexes used by the click listener, the span lookup and
        // requestCommit.
        String[] names = {info.getF_identify_number(), info.getF_dvid(), info.getF_plate_number(), info.getF_registerdate(),
                info.getF_inspectiondate(), info.getF_usepropertyvalue(), info.getF_colorvalue(), info.getF_plate_colorvalue(),
                info.getF_gear_modevalue(), info.getF_env_standardsvalue(), info.getF_vehicletypevalue(),
                info.getF_mileage() + "", info.getF_emission()};
        // Cleared so that another details reply replaces the rows instead of appending to them.
        data.clear();
        for (int i = 0; i < names.length; i++) {
            Person person = new Person();
            person.setName(names[i]);
            // 3、4 是日期行，5~10 是下拉行，其余可直接输入
            person.setType(i == 3 || i == 4 ? 1 : (i >= 5 && i <= 10) ? 0 : 2);
            data.add(person);
            // Untouched rows are submitted with their loaded values because mValues starts as a
            // copy of the displayed texts.
            mValues.put(i, names[i]);
        }
        mPrice.setText(info.getF_price() + "");
        if (entity != null && entity.getString("f_desc") != null) {
            mDesc.setText(entity.getString("f_desc"));
        }
        // Both adapters are built only after data is filled, and they are rebuilt on every details
        // reply.
        initBasicInfo();
        initStrengths(oldStrengths);
    }

    private void initBasicInfo() {
        mAdapter = new MultiItemAdapter(this, data, mInfoName, mSource);
        mAdapter.setmOnItemClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void OnClick(View view, int position) {
                // Rows 3 and 4 open the calendar. The tapped row's content view is kept in
                // mDateView so that the date event can write into it.
                if (position == 3 || position == 4) {
                    mDateView = (TextView) view.findViewById(R.id.et_instore_info_content);
                    Bundle bundle = new Bundle();
                    bundle.putString("current tag", position == 3 ? REGISTERDATE : INSPECTIONDATE);
                    // Only the inspection-date row passes the "after today" flag.
                    if (position == 4) {
                        bundle.putInt("after today", 1);
                    }
                    ActivitySkipUtil.skipActivity(ModifyInStoreCarInfoActivity.this, CalendarActivity.class, bundle);
                } else if (position >= 5 && position <= 10) {
                    // position - 5 maps rows 5 to 10 onto DROP_DOWN_KEYS; for example, row 7
                    // becomes index 2, which is f_plate_color.
                    showDropDown(DROP_DOWN_KEYS[position - 5], view);
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // In the two-column grid, rows 5 to 10 take one span each and form three pairs, while
        // every other row spans both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 下拉项两个一行，其余占满一行
                return (position >= 5 && position <= 10) ? 1 : 2;
            }
        });
        mBasicInfo.setLayoutManager(layoutManager);
        mBasicInfo.setItemAnimator(new DefaultItemAnimator());
        mBasicInfo.setAdapter(mAdapter);
    }

    private void initStrengths(List<String> oldStrengths) {
        // The copy gives mCheckStatus its own list until the adapter's callback replaces it.
        mCheckStatus = new ArrayList<>(oldStrengths);
        StrengthsAdapter adapter = new StrengthsAdapter(R.layout.item_instore_strengths, oldStrengths, mSource);
        adapter.setMgetCheckStatus(new StrengthsAdapter.GetCheckStatus() {
            @Override
            public void status(List<String> checkStatus) {
                mCheckStatus = checkStatus;
            }
        });
        // Labels come from the string array in resource order, and requestCommit pairs position i
        // with the i-th instance field of strengthsInfo.
        adapter.appendDatas(Arrays.asList(mStrengsName));
        mStrengths.setLayoutManager(new GridLayoutManager(this, 2));
        mStrengths.setAdapter(adapter);
    }

    private void showDropDown(final String key, final View view) {
        // If the dictionary reply has not arrived or lacked this key, the popup opens with no
        // options.
        final List<DropDownInfo> methods = mDropDown.get(key) == null ? new ArrayList<DropDownInfo>() : mDropDown.get(key);
        mSpinnerPopWindow = new SpinnerPopWindowInStore(this, methods);
        mSpinnerPopWindow.setAnimationStyle(R.style.TopFade);
        // The popup is as wide as the tapped cell, which has already been laid out because it was
        // clicked.
        mSpinnerPopWindow.setWidth(view.getMeasuredWidth());
        mSpinnerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindow.setFocusable(true);
        mSpinnerPopWindow.setOutsideTouchable(true);
        mSpinnerPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindow.setOnListClickListener(new SpinnerPopWindowInStore.listClickListener() {
            @Override
            public void onListClick(int index) {
                TextView content = (TextView) view.findViewById(R.id.et_instore_info_content);
                content.setText(methods.get(index).getDbname());
                // The cell shows the chosen name, and the code goes to mCodes, which is what
                // requestCommit sends.
                mCodes.put(key, methods.get(index).getDbcode());
                mSpinnerPopWindow.dismiss();
            }
        });
        mSpinnerPopWindow.showAsDropDown(view, 0, 0);
    }

    @Subscriber(tag = REGISTERDATE)
    private void registerdate(String date) {
        // Writes into whichever date cell was tapped last.
        mDateView.setText(date);
    }

    @Subscriber(tag = INSPECTIONDATE)
    private void inspectiondate(String date) {
        mDateView.setText(date);
    }

    @Override
    public void SaveEdit(int position, String content) {
        // null is stored as "", and other text is trimmed.
        mValues.put(position, content == null ? "" : content.trim());
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_instore_modify_commit) {
            // The checks run in this order: a save already pending, then details not yet loaded,
            // then an empty price; only the price is validated.
            if (!isCommit) {
                toastMsg("正在提交修改。。。");
            } else if (data.isEmpty()) {
                toastMsg("车辆信息未加载");
            } else if (mPrice.getText().toString().trim().equals("")) {
                toastMsg("预售价不能为空！");
            } else {
                // Cleared before sending, so repeated taps are rejected until modifyResult resets
                // the flag.
                isCommit = false;
                requestCommit();
            }
        }
    }

    /**
     * 与新增同一个请求，带上 f_dvid 即修改这辆车
     */
    private void requestCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "saveInstockVehicle");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("f_dvid", mDvid);
        // Row 1 and rows 5 to 10 are not read from mValues; mDvid and mCodes supply those fields.
        map.put("f_identify_number", mValues.get(0));
        map.put("f_plate_number", mValues.get(2));
        map.put("f_registerdate", mValues.get(3));
        map.put("f_inspectiondate", mValues.get(4));
        map.put("f_mileage", mValues.get(11));
        map.put("f_emission", mValues.get(12));
        for (String key : DROP_DOWN_KEYS) {
            // A code that was never loaded or selected is sent as "", never null.
            map.put(key, mCodes.get(key) == null ? "" : mCodes.get(key));
        }
        map.put("f_price", mPrice.getText().toString().trim());
        map.put("f_desc", mDesc.getText().toString().trim());
        // 车辆亮点按 strengthsInfo 的字段名传 "on" 或 ""
        int i = 0;
        // i counts only instance fields, in the order sortedFields returns, so it indexes
        // mCheckStatus. If mCheckStatus has 8 entries and there are 10 fields, the last two are
        // sent as "".
        for (Field field : HightLightsUtil.sortedFields(strengthsInfo.class)) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            map.put(field.getName(), i < mCheckStatus.size() && "on".equals(mCheckStatus.get(i)) ? "on" : "");
            i++;
        }
        // The reply arrives as the "modify in store vehicle" event handled by modifyResult.
        mProvider.inStoreVehicle(map, "modify in store vehicle");
    }

    @Subscriber(tag = "modify in store vehicle")
    public void modifyResult(HttpMethod method) {
        // Reset on both success and failure, so the user can submit again after an error.
        isCommit = true;
        if ("0".equals(method.data().getString("errCode"))) {
            toastMsg("修改成功！");
            // Posted sticky, so a subscriber that registers later still receives
            // "NEWADDCARSUCCESS".
            EventBus.getDefault().postSticky("NEWADDCARSUCCESS", "true");
            finish();
        } else {
            toastMsg(method.data().getString("message"));
        }
    }
}

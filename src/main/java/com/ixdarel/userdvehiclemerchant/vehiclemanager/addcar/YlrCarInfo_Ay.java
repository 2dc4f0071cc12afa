/*
 * Shows one vehicle's details read-only. The vehicle object comes from the launching Intent, the
 * edit fields are disabled, and a request for filter dictionaries is sent with the user's
 * organisation id. When a "filter_condition" response succeeds, getAboutCanInfo stores
 * code-to-name maps for color, vehicle type, gear mode, use property and emission standard. Only
 * then does setData fill the views, because several fields are shown by looking up the vehicle's
 * codes in those maps. Photos are parsed from a comma-separated "key@url" string into the shared
 * map, and a tap on the main photo passes that map to the image screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrCarModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 车辆信息详情界面（只读）
 */
public class YlrCarInfo_Ay extends SubcriberActivity implements View.OnClickListener {


    /**
     * Maps each photo key to its URL. setData fills it with the first URL seen for each key. Its
     * size is the shown photo count, and it is sent as "images" when the photo is tapped.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Read from the "YlrCarModel" Intent extra and shown by setData only after a successful filter
     * response.
     */
    private YlrCarModel ylrCarModel;

    private EditText etOtherModel, vin_et, cphm_et, clpl_et, xslc_et, shouJia_et, xinCheJia_et;
    private ImageView carImg;
    private TextView tvNum,
            pinPai_tv, cheXi_tv, cheXing_tv, ccrq_tv, djsj_tv, njyxq_tv, syxz_tv, cllx_tv, clys_tv, bsfs_tv, hbbz_tv, sfxc_tv;

    private LinearLayout pinPai_LLyt, cheXi_LLyt, cheXing_LLyt, ccrq_LLyt, djsj_LLyt, njyxq_LLyt, syxz_LLyt, cllx_LLyt, clys_LLyt, bsfs_LLyt,
            hbbz_LLyt, sfxc_LLyt, back_LLyt;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // setEnabled, which calls methods on those views.
        setContentView(R.layout.ylr_car_info_ay);
        ylrCarModel = (YlrCarModel) getIntent().getSerializableExtra("YlrCarModel");
        initView();
        setEnabled(false);
        // setData is not called here because it reads the dictionary maps, which stay null until
        // getAboutCanInfo gets a response with errCode "0".
        askAboutCanInfo();
    }

    private void initView() {
        back_LLyt = (LinearLayout) findViewById(R.id.back_LLyt);
        back_LLyt.setOnClickListener(this);
        carImg = findViewById(R.id.iv_carImg);
        tvNum = findViewById(R.id.tv_photo_num);

        pinPai_LLyt = (LinearLayout) findViewById(R.id.pinPai_LLyt);
        pinPai_tv = (TextView) findViewById(R.id.pinPai_tv);
        cheXi_LLyt = (LinearLayout) findViewById(R.id.cheXi_LLyt);
        cheXi_tv = (TextView) findViewById(R.id.cheXi_tv);
        cheXing_LLyt = (LinearLayout) findViewById(R.id.cheXing_LLyt);
        cheXing_tv = (TextView) findViewById(R.id.cheXing_tv);

        etOtherModel = (EditText) findViewById(R.id.et_other_model);
        vin_et = (EditText) findViewById(R.id.vin_et);
        cphm_et = (EditText) findViewById(R.id.cphm_et);

        ccrq_LLyt = (LinearLayout) findViewById(R.id.ccrq_LLyt);
        ccrq_tv = (TextView) findViewById(R.id.ccrq_tv);
        djsj_LLyt = (LinearLayout) findViewById(R.id.djsj_LLyt);
        djsj_tv = (TextView) findViewById(R.id.djsj_tv);
        njyxq_LLyt = (LinearLayout) findViewById(R.id.njyxq_LLyt);
        njyxq_tv = (TextView) findViewById(R.id.njyxq_tv);
        syxz_LLyt = (LinearLayout) findViewById(R.id.syxz_LLyt);
        syxz_tv = (TextView) findViewById(R.id.syxz_tv);

        cllx_LLyt = (LinearLayout) findViewById(R.id.cllx_LLyt);
        cllx_tv = (TextView) findViewById(R.id.cllx_tv);
        clys_LLyt = (LinearLayout) findViewById(R.id.clys_LLyt);
        clys_tv = (TextView) findViewById(R.id.clys_tv);
        clpl_et = (EditText) findViewById(R.id.clpl_et);
        bsfs_LLyt = (LinearLayout) findViewById(R.id.bsfs_LLyt);
        bsfs_tv = (TextView) findViewById(R.id.bsfs_tv);

        xslc_et = (EditText) findViewById(R.id.xslc_et);
        hbbz_LLyt = (LinearLayout) findViewById(R.id.hbbz_LLyt);
        hbbz_tv = (TextView) findViewById(R.id.hbbz_tv);
        sfxc_LLyt = (LinearLayout) findViewById(R.id.sfxc_LLyt);
        sfxc_tv = (TextView) findViewById(R.id.sfxc_tv);

        shouJia_et = (EditText) findViewById(R.id.shouJia_et);
        xinCheJia_et = (EditText) findViewById(R.id.xinCheJia_et);
    }

    private void setData(YlrCarModel ylrCarModel) {

        if (ylrCarModel.getImages() != null) {
            String[] img = ylrCarModel.getImages().split(",");
            if (img.length > 0) {
                String url = img[0];
                // Drops everything up to and including the first "@". With no "@", indexOf gives
                // -1, so the start index is 0 and the whole string is kept.
                url = url.substring(url.indexOf("@") + 1);
                // Paths that do not start with "http" get a fixed server prefix; full http or
                // https URLs are left as they are.
                if (!url.startsWith("http")) {
                    url = "http://files.example:55075/data" + url;
                }

                Picasso.get().load(url.substring(url.indexOf("@")+1)).into(carImg);

                // 图片格式为 "key@url"，按 key 去重
                for (int i = 0; i < img.length; i++) {
                    // Pieces without "@" are skipped and not counted. For example,
                    // "a@/p/1.jpg,b@/p/2.jpg,a@/p/3.jpg" stores a→/p/1.jpg and b→/p/2.jpg, then
                    // skips the third piece because key a already exists, so the label shows 2.
                    if (img[i].contains("@")) {
                        if (!map.containsKey(img[i].substring(0, img[i].indexOf("@")))) {
                            map.put(img[i].substring(0, img[i].indexOf("@")), img[i].substring(img[i].indexOf("@") + 1));
                        }
                    }
                }

                tvNum.setText("(共" + map.size() + "张)");
            } else {
                // Reached when splitting gives no pieces, for example a string made only of
                // commas, since split drops trailing empty strings.
                carImg.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
            }
        } else {
            carImg.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }

        pinPai_tv.setText(ylrCarModel.getF_brand());
        cheXi_tv.setText(ylrCarModel.getF_carset());
        cheXing_tv.setText(ylrCarModel.getF_cartype());
        etOtherModel.setText(ylrCarModel.getF_othercartype());
        vin_et.setText(ylrCarModel.getF_identify_number());
        cphm_et.setText(ylrCarModel.getF_plate_number());

        ccrq_tv.setText(ylrCarModel.getF_productiondate());
        djsj_tv.setText(ylrCarModel.getF_registerdate());
        njyxq_tv.setText(ylrCarModel.getF_inspectiondate());
        // The vehicle stores codes, and the display name comes from the dictionary filled by
        // getAboutCanInfo. A code missing from a map makes get return null.
        syxz_tv.setText(usepropertysMap.get(ylrCarModel.getF_useproperty()));
        cllx_tv.setText(vehicletypeMap.get(ylrCarModel.getF_vehicletype()));
        clys_tv.setText(carColorsMap.get(ylrCarModel.getF_color()));
        clpl_et.setText(ylrCarModel.getF_emission());

        bsfs_tv.setText(gearModeMap.get(ylrCarModel.getF_gear_mode()));
        xslc_et.setText(ylrCarModel.getF_mileage());

        hbbz_tv.setText(env_standardsMap.get(ylrCarModel.getF_env_standards()));
        // Only "1" and "0" set the text. Any other value, including null, leaves this view as the
        // layout defines it.
        if ("1".equals(ylrCarModel.getF_isnewcar())) {
            sfxc_tv.setText("是");
        } else if ("0".equals(ylrCarModel.getF_isnewcar())) {
            sfxc_tv.setText("否");
        }

        shouJia_et.setText(ylrCarModel.getF_price());
        xinCheJia_et.setText(ylrCarModel.getF_newprice());
    }

    @Override
    public void onClick(View v) {
        // The parent class handles the click first. The switch then handles only the photo and the
        // back row, and other ids pass through.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_carImg:
                Bundle bundle = new Bundle();
                bundle.putString("parent", "detail");
                // The HashMap itself goes into the Bundle as a Serializable, carrying the
                // key-to-URL entries gathered by setData. Before a successful filter response it
                // is still empty.
                bundle.putSerializable("images", map);
                ActivitySkipUtil.skipActivity(this, AddImgYlrActivity.class, bundle);
                break;
            case R.id.back_LLyt:
                finish();
                break;
        }
    }

    /**
     * The photo listener is set whatever b is, so the photo stays tappable on this read-only
     * screen. With b false, the edit fields are disabled and the row layouts get no click
     * listener.
     */
    private void setEnabled(boolean b) {
        carImg.setOnClickListener(this);
        etOtherModel.setEnabled(b);
        vin_et.setEnabled(b);
        cphm_et.setEnabled(b);
        clpl_et.setEnabled(b);
        xslc_et.setEnabled(b);
        shouJia_et.setEnabled(b);
        xinCheJia_et.setEnabled(b);

        if (b) {

            pinPai_LLyt.setOnClickListener(this);
            cheXi_LLyt.setOnClickListener(this);
            cheXing_LLyt.setOnClickListener(this);
            syxz_LLyt.setOnClickListener(this);
            cllx_LLyt.setOnClickListener(this);
            clys_LLyt.setOnClickListener(this);
            bsfs_LLyt.setOnClickListener(this);
            hbbz_LLyt.setOnClickListener(this);
        }
    }


    /**
     * getAboutCanInfo builds these id and name lists from each dictionary's keys and values. Index
     * i of an id list and of its name list belong to the same entry, because both are taken from
     * the same unchanged map.
     */
    protected ArrayList<String> usepropertyIdList;
    protected ArrayList<String> usepropertyNameList;
    protected ArrayList<String> vehicletypeIdList;
    protected ArrayList<String> vehicletypeNameList;
    protected ArrayList<String> carColorIdList;
    protected ArrayList<String> carColorNameList;
    protected ArrayList<String> gearModeIdList;
    protected ArrayList<String> gearModeNameList;
    protected ArrayList<String> standardIdList;
    protected ArrayList<String> standardNameList;

    /**
     * Code-to-name dictionaries from the filter response. They stay null until a response with
     * errCode "0" arrives.
     */
    Map<String, String> carColorsMap;
    Map<String, String> env_standardsMap;
    Map<String, String> gearModeMap;
    Map<String, String> vehicletypeMap;
    Map<String, String> usepropertysMap;

    /**
     * No result is returned here. getAboutCanInfo is the subscriber method that handles the
     * "filter_condition" event carrying the reply.
     */
    private void askAboutCanInfo() {
        HashMap<String, String> requiredMap = new HashMap<String, String>();
        requiredMap.put("reqCode", "getFilterData");
        requiredMap.put("f_org_id", mUserInfo.getF_org_id());
        mProvider.sendFilterLists(requiredMap);
    }

    @Subscriber(tag = "filter_condition")
    public void getAboutCanInfo(HttpMethod http) {
        // Runs before the errCode check, so it happens whether or not the response succeeded.
        loadFinish();
        Log.i("===YlrCarInfo_Ay===", "carInfo=" + http.data().toJSONString());

        http.data().getString("message");
        String errCode = http.data().getString("errCode");

        // Success is errCode "0". Any other value, including a missing one, only shows a toast and
        // leaves the views unfilled.
        if ("0".equals(errCode)) {
            JSONObject object = http.data().getJSONObject("entity");

            // fastjson's JSONObject implements Map, so each nested object is used directly as a
            // code-to-name map through a raw cast. All five keys are expected inside "entity",
            // because the keySet and values calls below run on each map.
            carColorsMap = (Map) object.getJSONObject("f_color");
            vehicletypeMap = (Map) object.getJSONObject("f_vehicletype");
            gearModeMap = (Map) object.getJSONObject("f_gear_mode");
            usepropertysMap = (Map) object.getJSONObject("f_useproperty");
            env_standardsMap = (Map) object.getJSONObject("f_env_standards");

            carColorIdList = new ArrayList<>(carColorsMap.keySet());
            carColorNameList = new ArrayList<>(carColorsMap.values());
            vehicletypeIdList = new ArrayList<>(vehicletypeMap.keySet());
            vehicletypeNameList = new ArrayList<>(vehicletypeMap.values());
            gearModeIdList = new ArrayList<>(gearModeMap.keySet());
            gearModeNameList = new ArrayList<>(gearModeMap.values());
            usepropertyIdList = new ArrayList<>(usepropertysMap.keySet());
            usepropertyNameList = new ArrayList<>(usepropertysMap.values());
            standardIdList = new ArrayList<>(env_standardsMap.keySet());
            standardNameList = new ArrayList<>(env_standardsMap.values());
            // Runs last, after all five maps are set, because setData looks up codes in them.
            setData(ylrCarModel);

        } else {
            toastMsg("请检查网络是否正常!");
        }
    }

    /**
     * Activity销毁时取消订阅
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus, so filter responses are no longer delivered to
        // this destroyed Activity.
        EventBus.getDefault().unregister(this);
    }
}

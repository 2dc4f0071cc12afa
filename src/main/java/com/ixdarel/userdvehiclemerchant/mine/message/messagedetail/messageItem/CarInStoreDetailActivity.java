/*
 * Shows one in-stock vehicle's details loaded from the server. initData reads the vehicle keys
 * from the launching intent and sends a queryInVechicleDetail request. The reply arrives at the
 * EventBus subscriber detailsInfo under the tag "in store vehicle details". On success, the
 * reply's entity is parsed into two vehicle models and a highlights model, and the comma-separated
 * images and the switched-on highlights are collected. Then initView builds the header and footer,
 * and initRecycleData fills the two-column basic-info grid. The outer list shows the highlight
 * names between that header and footer, and both carry edit and preparation buttons handled by
 * onClick.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.InstoreCarAdapter;
import com.ixdarel.userdvehiclemerchant.instore.UploadPhotoInfo;
import com.ixdarel.userdvehiclemerchant.instore.bean.Person;
import com.ixdarel.userdvehiclemerchant.instore.bean.VehicleDeatilsInfo;
import com.ixdarel.userdvehiclemerchant.instore.bean.VehicleInfo;
import com.ixdarel.userdvehiclemerchant.instore.modify.ModifyInStoreCarInfoActivity;
import com.ixdarel.userdvehiclemerchant.instore.newadd.DetailsBasicInfoAdapter;
import com.ixdarel.userdvehiclemerchant.instore.strengthsInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.HightLightsUtil;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.igeek.hfrecyleviewlib.HFGridSpanSizeLookup;
import com.igeek.hfrecyleviewlib.HFGridVerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 在库车辆详情页面
 */
public class CarInStoreDetailActivity extends SubcriberActivity {

    public static final String TAG = "CarInStoreDetailActivity";
    /**
     * Banner image URLs, refilled from the reply's img_url on each successful reply and handed to
     * BannerInit in initView.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Rows for the basic-info grid, rebuilt by initRecycleData with exactly 18 entries, one per
     * label in mInfoName.
     */
    private ArrayList<Person> data = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    private GridLayoutManager layoutManager;
    /**
     * 基本信息详情其他信息的适配器
     */
    private DetailsBasicInfoAdapter mAdapter;
    private RecyclerView mBasicInfoDetails;
    private strengthsInfo mStrengthsInfo;
    /**
     * 车辆基本信息
     */
    private VehicleDeatilsInfo mVehicleBasicInfo;
    /**
     * 车辆信息
     */
    private VehicleInfo mVehicleInfo;
    private RecyclerView mCarInStoreRcyclerView;
    /**
     * 车辆的默认图
     */
    private ImageView mImgBottom;
    private LinearLayout mLlytVehicleInfo;
    private LinearLayout mLlytStrengths;
    private TextView carType;//banner文字描述
    private TextView mRepairtype;//车辆保养类型
    private TextView mTransfercount;//过户次数
    private TextView mInsurancedate;//保险日期
    private TextView mAssurancedate;//有效期至
    private TextView mOwnerdesc;//车主描述
    private TextView mHighlightdesc;//亮点描述
    private UploadPhotoInfo mUploadPhotoInfo;
    private List<String> mStrengsValues;
    private String[] mInfoName;
    private String[] mStrengsName;
    /**
     * Names of the highlights whose flag is "on". The list is cleared and refilled on each reply,
     * then appended to mDataAdapter as the outer list's items.
     */
    private List<String> mStrengs = new ArrayList<>();

    /**
     * Outer list adapter holding the header and footer; it is created once in initRecycleView and
     * reused on later calls.
     */
    private InstoreCarAdapter mDataAdapter;

    /**
     * 上个界面传递的参数
     */
    private String mDvid;//车辆id
    private String mPlateNumber;//车牌号
    private String mMessId;//普通消息id;
    private String mSource;//车辆来源;
    /**
     * Read from the "stockDays" extra, with 0 when absent, and shown as text in grid row 2.
     */
    private int mStockDays = 0; // 库存天数

    @Override
    protected void onResume() {
        super.onResume();
        if (mDataAdapter != null) {
        }
    }

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set first, since the title bar is looked up by id inside it.
        setContentView(R.layout.activity_messge_instore_detail);
        initTitleBar();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Resources res = getResources();
        mInfoName = res.getStringArray(R.array.in_store_details_basic_info);
        mStrengsName = res.getStringArray(R.array.in_store_details_Strengths_info);
        // All keys come from the launching intent; a missing string extra is null and is passed on
        // as is, except for the message id.
        mDvid = getIntent().getStringExtra("f_dvid");
        mPlateNumber = getIntent().getStringExtra("f_plate_number");
        mStockDays = getIntent().getIntExtra("stockDays", 0);
        mSource = getIntent().getStringExtra("f_source");//车辆来源参数;
        mMessId = getIntent().getStringExtra("f_messid");
        // The message id is sent in the request, so a missing extra becomes an empty string
        // instead of null.
        if (mMessId == null) {
            mMessId = "";
        }
        // The loading indicator stays up until detailsInfo calls loadFinish, either at once on an
        // error code or one second after a success.
        loadStart("数据加载中", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "queryInVechicleDetail");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dvid", mDvid);
        map.put("f_plate_number", mPlateNumber);
        map.put("f_messid", mMessId);
        // The tag must equal the one on detailsInfo so the reply is delivered there; f_org_id
        // comes from the logged-in user held by the base class.
        mProvider.inStoreVehicle(map, "in store vehicle details");
    }

    /**
     * 请求返回数据
     *
     * @param method
     */
    @Subscriber(tag = "in store vehicle details")
    public void detailsInfo(HttpMethod method) {
        // An errCode of "0" marks success; any other value, including a missing one, shows the
        // server message as a toast.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            // The delayed hide is posted before the entity is checked, so the indicator also
            // closes when the entity is missing and the method returns early.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFinish();
                }
            }, 1000);
            // The same entity JSON is parsed twice into different models. VehicleDeatilsInfo feeds
            // the grid, banner caption and images, and VehicleInfo feeds the six header texts.
            JSONObject jsonObject = method.data().getJSONObject("entity");
            if (jsonObject != null) {
                mVehicleBasicInfo = JSON.parseObject(jsonObject.toJSONString(), VehicleDeatilsInfo.class);
            }
            if (jsonObject != null) {
                mVehicleInfo = JSON.parseObject(jsonObject.toJSONString(), VehicleInfo.class);
            }
            // Without an entity nothing is built; this early return is what lets initView use both
            // models without null checks.
            if (jsonObject == null) {
                return;
            }
            // The optional "hl" object holds the highlight flags; when absent, mStrengthsInfo
            // keeps its previous value, which is null on the first reply.
            JSONObject jsonhl = jsonObject.getJSONObject("hl");
            if (jsonhl != null) {
                mStrengthsInfo = JSON.parseObject(jsonhl.toJSONString(), strengthsInfo.class);
            }

            JSONArray photo = jsonObject.getJSONArray("imgs");
            if (mUploadPhotoInfo != null) {
                mUploadPhotoInfo = JSON.parseObject(photo.getJSONObject(0).toJSONString(), UploadPhotoInfo.class);
            }

            // Example: an img_url of "a.jpg,b.jpg" yields two banner entries. The list is cleared
            // first so a repeated reply adds no duplicates, and a null img_url leaves the list
            // unchanged.
            if (mVehicleBasicInfo.getImg_url() != null) {
                String[] imgUrl = mVehicleBasicInfo.getImg_url().split(",");

                if (images.size() > 0) {
                    images.clear();
                }
                for (int i = 0; i < imgUrl.length; i++) {
                    images.add(imgUrl[i]);
                }
            }
            if (mStrengthsInfo != null)
                try {

                    if (mStrengs.size() > 0) mStrengs.clear();
                    // readClassAttr returns the model's attribute values in order, and value i is
                    // matched to name i of the highlight name array, so both orders must agree.
                    // Example: values on, off, on add names 0 and 2.
                    mStrengsValues = HightLightsUtil.readClassAttr(mStrengthsInfo);

                    for (int i = 0; i < mStrengsValues.size(); i++) {
                        if ("on".equals(mStrengsValues.get(i))) {
                            mStrengs.add(mStrengsName[i]);
                        }
                    }


                } catch (Exception e) {
                    // Any failure while reading the flags is only printed, leaving mStrengs with
                    // whatever names were added before it.
                    e.printStackTrace();
                }

            // initView has to run before initRecycleData, because it creates mBasicInfoDetails and
            // layoutManager, which initRecycleData uses.
            initView();
            initRecycleData();
        } else {
            loadFinish();
            toastMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made when the preparation button was pressed, before the base
        // class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_instore_vehicle_details_edit://编辑
                // Opens the edit screen with the vehicle id, plate and source, and finishes this
                // screen so going back does not return to the old details.
                Bundle bundle = new Bundle();
                bundle.putString("f_dvid", mDvid);
                bundle.putString("f_plate_number", mPlateNumber);
                bundle.putString("f_source", mSource);
                ActivitySkipUtil.skipActivity(CarInStoreDetailActivity.this, ModifyInStoreCarInfoActivity.class, bundle);
                finish();
                break;
            case R.id.btn_instore_vehicle_details_hostling://待整备
                // This activity registers with EventBus before posting. The id is posted sticky
                // under the tag "CarInStoreDetailActivity", so it stays stored for a sticky
                // subscriber that registers after the next screen opens.
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(mDvid, "CarInStoreDetailActivity");
                ActivitySkipUtil.skipActivity(CarInStoreDetailActivity.this, VehicleReadyEditingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化列表数据
     */
    private void initRecycleData() {
        // A placeholder model keeps the getters below from failing when no details were parsed;
        // the rows then show that model's default values.
        if (mVehicleBasicInfo == null) {
            mVehicleBasicInfo = new VehicleDeatilsInfo();
        }
        if (data.size() > 0) {
            data.clear();
        }

        // Row i fills slot i of the grid and is labelled by mInfoName[i] in
        // DetailsBasicInfoAdapter, so adding or reordering rows needs the array resource changed
        // in step. Every row uses type 2.
        for (int i = 0; i < 18; i++) {
            Person person = new Person();
            switch (i) {
                case 0:
                    person.setName(mVehicleBasicInfo.getF_dvid());
                    person.setType(2);
                    break;
                case 1:
                    person.setName(mVehicleBasicInfo.getF_colorvalue());
                    person.setType(2);
                    break;
                case 2:
                    // Stock days here and the source in row 4 come from the intent extras, not
                    // from the server reply.
                    person.setName(mStockDays + "");
                    person.setType(2);
                    break;
                case 3:
                    person.setName(mVehicleBasicInfo.getEngine());
                    person.setType(2);
                    break;
                case 4:
                    person.setName(mSource);
                    person.setType(2);
                    break;
                case 5:
                    person.setName(mVehicleBasicInfo.getF_gear_modevalue());
                    person.setType(2);
                    break;
                case 6:
                    person.setName(mVehicleBasicInfo.getF_plate_number());
                    person.setType(2);
                    break;
                case 7:
                    person.setName(mVehicleBasicInfo.getF_usepropertyvalue());
                    person.setType(2);
                    break;
                case 8:
                    person.setName(mVehicleBasicInfo.getF_vehicletypevalue());
                    person.setType(2);
                    break;
                case 9:
                    person.setName(mVehicleBasicInfo.getF_mileage() + "");
                    person.setType(2);
                    break;
                case 10:
                    person.setName(mVehicleBasicInfo.getF_brand());
                    person.setType(2);
                    break;
                case 11:
                    person.setName(mVehicleBasicInfo.getF_inspectiondate());
                    person.setType(2);
                    break;
                case 12:
                    person.setName(mVehicleBasicInfo.getF_env_standardsvalue());
                    person.setType(2);
                    break;
                case 13:
                    person.setName(mVehicleBasicInfo.getMaxSpeed());
                    person.setType(2);
                    break;
                case 14:
                    person.setName(mVehicleBasicInfo.getF_emission());
                    person.setType(2);
                    break;
                case 15:
                    person.setName(mVehicleBasicInfo.getF_price() + "");
                    person.setType(2);
                    break;
                case 16:
                    person.setName(mVehicleBasicInfo.getDrivesystem());
                    person.setType(2);
                    break;
                case 17:
                    person.setName(mVehicleBasicInfo.getF_registerdate());
                    person.setType(2);
                    break;
                default:
                    break;
            }
            data.add(person);
        }
        // A new adapter is built on every call, replacing the previous one on the grid.
        mAdapter = new DetailsBasicInfoAdapter(this, data, mInfoName);
        mBasicInfoDetails.setAdapter(mAdapter);
        mBasicInfoDetails.setItemAnimator(new DefaultItemAnimator());
        // With two columns, any position other than 18 takes one column, so the 18 rows at
        // positions 0 to 17 lay out as nine lines of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 18) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Header and footer are inflated with no parent because the outer adapter attaches them
        // itself.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.view_car_instore_detail_header, null);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_instore_modify_btn, null);
        LinearLayout ll_item_instore_modify_btn = (LinearLayout) mHeaderView.findViewById(R.id.ll_item_instore_modify_btn);
        // With two or more highlight names, the header's own button row is hidden, leaving the
        // footer buttons; with zero or one, both rows stay visible.
        if (mStrengs.size() > 1) {
            ll_item_instore_modify_btn.setVisibility(View.GONE);
        }
        mCarInStoreRcyclerView = (RecyclerView) findViewById(R.id.rc_follow_info);
        mRepairtype = (TextView) mHeaderView.findViewById(R.id.tv_maintain_upkeep);
        mTransfercount = (TextView) mHeaderView.findViewById(R.id.tv_transfer_count);
        mInsurancedate = (TextView) mHeaderView.findViewById(R.id.tv_insurance_data);
        mAssurancedate = (TextView) mHeaderView.findViewById(R.id.tv_expire_time);
        mOwnerdesc = (TextView) mHeaderView.findViewById(R.id.tv_owner_describer);
        mHighlightdesc = (TextView) mHeaderView.findViewById(R.id.tv_light_spot);
        mImgBottom = (ImageView) mHeaderView.findViewById(R.id.img_bottom);
        mLlytVehicleInfo = (LinearLayout) mHeaderView.findViewById(R.id.ll_in_store_vehicle_info);
        mLlytStrengths = (LinearLayout) mHeaderView.findViewById(R.id.ll_strengths_description);
        mBasicInfoDetails = (RecyclerView) mHeaderView.findViewById(R.id.rv_instore_vehicle_detail_basic_info);
        // The inner grid lives in the header, and layoutManager is kept in a field so
        // initRecycleData can set its span lookup.
        layoutManager = new GridLayoutManager(this, 2);
        mBasicInfoDetails.setLayoutManager(layoutManager);
        mBasicInfoDetails.setHasFixedSize(true);

        carType = (TextView) mHeaderView.findViewById(R.id.tv_banner_desc);
        // Header and footer each hold buttons with the same ids, so onClick treats both copies
        // alike.
        Button editbtn = (Button) mFooterView.findViewById(R.id.btn_instore_vehicle_details_edit);//编辑
        Button hostlingbtn = (Button) mFooterView.findViewById(R.id.btn_instore_vehicle_details_hostling);//待整备
        addClickListener(editbtn);
        addClickListener(hostlingbtn);
        Button editbtn_top = (Button) mHeaderView.findViewById(R.id.btn_instore_vehicle_details_edit);//编辑
        Button hostlingbtn_top = (Button) mHeaderView.findViewById(R.id.btn_instore_vehicle_details_hostling);//待整备
        addClickListener(editbtn_top);
        addClickListener(hostlingbtn_top);
        if (images.size() < 0) {
            images.add("http://pic250.quanjing.com/imageclk007/ic01705079.jpg");
            images.add("http://img4.imgtn.bdimg.com/it/u=2847186418,795570114&fm=21&gp=0.jpg");
            images.add("http://img5.imgtn.bdimg.com/it/u=2412258937,12914578&fm=21&gp=0.jpg");
        }
        // The vehicle info section is hidden only when all six header fields are null; an empty
        // string still keeps it visible.
        if ((mVehicleInfo.getF_repairtype() == null) && (mVehicleInfo.getF_ownerdesc() == null) && (mVehicleInfo.getF_insurancedate() == null) && (mVehicleInfo.getF_highlightdesc() == null) && (mVehicleInfo.getF_assurancedate() == null) && (mVehicleInfo.getF_transfercount() == null)) {
            mLlytVehicleInfo.setVisibility(View.GONE);
        }
        // Hides the highlights section when no flag was on.
        if (mStrengs.size() < 1) {
            mLlytStrengths.setVisibility(View.GONE);
        }

        // The banner caption joins the brand, carset and cartype values with single spaces.
        carType.setText(mVehicleBasicInfo.getF_brand() + " " + mVehicleBasicInfo.getF_carset() + " " + mVehicleBasicInfo.getF_cartype());
        // BannerInit gets the header, the image list, the display helper from the base class and
        // the default image view.
        new BannerInit(mHeaderView, images, this, mDisplay, mImgBottom);
        initRecycleView();
        initVehicleInfo();
    }

    /**
     * 车辆信息赋值
     */
    public void initVehicleInfo() {
        // Each text is set straight from the model, so a null field leaves that view empty.
        mRepairtype.setText(mVehicleInfo.getF_repairtype());//保养状况
        mTransfercount.setText(mVehicleInfo.getF_transfercount());//过户次数
        mInsurancedate.setText(mVehicleInfo.getF_insurancedate());//保险到期时间
        mAssurancedate.setText(mVehicleInfo.getF_assurancedate());//有效期至
        mOwnerdesc.setText(mVehicleInfo.getF_ownerdesc());//车主描述
        mHighlightdesc.setText(mVehicleInfo.getF_highlightdesc());//车辆亮点描述
    }

    private void initTitleBar() {
        // The title bar is bound to default_titlebar in the current layout and shows only the
        // title and the back button.
        TitleBar mTitleBar = new TitleBar(this, R.id.default_titlebar);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setTitle("在库车辆详情");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(true);
    }

    private void initRecycleView() {
        // Header and footer are attached only when the adapter is first made, so a later call
        // keeps the views from the first one.
        if (mDataAdapter == null) {
            mDataAdapter = new InstoreCarAdapter(R.layout.list_item_config);
            mDataAdapter.setHeadView(mHeaderView);
            mDataAdapter.setFootView(mFooterView);
        }
        mDataAdapter.notifyDataSetChanged();
        // The highlight names are appended after the refresh call and are added to any items the
        // adapter already holds.
        mDataAdapter.appendDatas(mStrengs);

        mCarInStoreRcyclerView.addItemDecoration(new HFGridVerDecoration());
        mCarInStoreRcyclerView.setItemAnimator(new DefaultItemAnimator());
        mCarInStoreRcyclerView.setAdapter(mDataAdapter);
        // The span lookup is linked to both the adapter and this two-column manager before being
        // installed on it.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        HFGridSpanSizeLookup spanSizeLookup = new HFGridSpanSizeLookup();
        spanSizeLookup.setAdapter(mDataAdapter);
        spanSizeLookup.setLayoutManager(manager);
        manager.setSpanSizeLookup(spanSizeLookup);
        mCarInStoreRcyclerView.setLayoutManager(manager);
    }
}

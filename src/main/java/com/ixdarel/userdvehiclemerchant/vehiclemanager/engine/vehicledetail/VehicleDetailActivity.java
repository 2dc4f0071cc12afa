/*
 * Shows one used vehicle's detail screen and runs its server actions as EventBus round trips: a
 * request method fills a parameter map and hands it to mProvider, and a @Subscriber method whose
 * tag matches receives the HttpMethod reply and updates the views. The "tag" intent extra ("在售",
 * "已售" or "整备") and the "unionCars" extra set the screen mode, and that mode decides which
 * requests are sent and which sections appear. Loading starts when the vehicle id arrives on the
 * "VehicleDetailActivity" tag. The reply is parsed into the shared modelDetail field, which later
 * clicks, dialogs and the report and payment flows all read. initBanner must first run with null
 * images to bind the views and listeners that every reply handler touches, and fields such as
 * skipType, imageUrls and the f_uid/f_vin/f_cid trio carry results from one callback to the next.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.ImageProvider;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.view.CustSizerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.DuoTuFenXiang_Ay;
import com.ixdarel.userdvehiclemerchant.customer.view.SelectImg_Ay;
import com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog;
import com.ixdarel.userdvehiclemerchant.ordercentre.LookReportsActivity;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview.SpinnerPopWindowPreView;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve.ReserveActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.AddSaledInfoActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order.SaleOrderActivity;
import com.ixdarel.userdvehiclemerchant.widget.BGABanner;
import com.ixdarel.userdvehiclemerchant.widget.CustomScrollView;
import com.ixdarel.userdvehiclemerchant.widget.DepthPageTransformer;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import zenvafen.PayOrderActivity1;
import zenvafen.VehicleDialog;

public class VehicleDetailActivity extends SubcriberActivity {
    /**
     * Its value is the same string as the EventBus tag that obtainSaledDetail subscribes to, and
     * it is passed as the "parent" extra when the multi-image share screen is opened.
     */
    public static final String DETAIL_TAG = "VehicleDetailActivity";
    /**
     * Request code that onActivityResult checks, together with result code 1004, before it merges
     * picked images into mList.
     */
    private static final int IMAGE_PICKER = 1;
    public static final String SHARE_TEXT_TAG = "VehicleDetailActivity_text_share";
    private TextView tv_show_bokks_detail, ghqs_tv, paiLiang_tv, pfbz_tv, ckj_tv;
    private TextView tv_inclusive;
    private Button btn_ground;
    private LinearLayout ly_car_msg, mLl_backup;
    private LinearLayout lyJoin;


    private LinearLayout ly_market, ly_reserve, ly_match, mLyPosition, mLyAscription, ly_list;

    private TextView tv_mileage, tv_registerdate, tv_dwpl, tv_mcname, tv_mctel, tv_more_config;
    private TextView tv_companyprincipal, tv_cptel;

    private LinearLayout ly_sale, ly_ready;
    private TextView tv_sale, tv_ready, tv_match, tv_reserve, tv_wantJoin;
    private LinearLayout ly_bokk_list;

    /**
     * Row titles for the basic, procedure and ready sections. Each init method clears and refills
     * its own list before giving it to an adapter, so calling that method again does not duplicate
     * rows.
     */
    private List<String> mBasicDetailT = new ArrayList<>();
    private List<String> mProcedureT = new ArrayList<>();
    private List<String> mReadyT = new ArrayList<>();
    /**
     * One-element lists that wrap a ModelDetail, because each adapter's refresh takes a list of
     * data items alongside the list of titles.
     */
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();
    private List<ModelDetail> mProcedureDatasList = new ArrayList<>();

    private List<ModelDetail> mReadyDatasList = new ArrayList<>();
    /**
     * ModelDetail owned by this activity, which initReady fills with fixed values. The three
     * adapter-event handlers compare incoming edits against this instance, not against the loaded
     * modelDetail.
     */
    private ModelDetail mModelDetail = new ModelDetail();
    /**
     * Maps from the adapter events after unchanged entries are removed. mMapBasic comes from the
     * BasicDetailAdapter event; mMapProcedure is written by both the procedure and the ready
     * events, so it holds whichever arrived last.
     */
    private HashMap mMapBasic, mMapProcedure;
    private List<String> mReadyAdds = new ArrayList<>();
    private RecyclerView mRcBasicVd;
    private RecyclerView mRcHandVd;
    private RecyclerView mRcReadyVd;
    private RecyclerView mRcReadyEdting;
    private FullyGridLayoutManager mBasicDetailLM;
    private FullyGridLayoutManager mProcedureLM;
    private FullyGridLayoutManager mReadyLM;
    private BasicDetailAdapter<ModelDetail> modelDetailBasicDetailAdapter;
    private ProcedureAdapter<ModelDetail> modelDetailProcedureAdapter;
    private RcReadyInfoAdapter<ModelDetail> modelReadyInfoAdapter;
    private BGABanner mBGABanner;
    private ImageView dialog_morepic_img, mImgBottom;
    private EditText dialog_morepic_edit;
    private LinearLayout mLlDropAuction;
    private CustomScrollView customscrollview;
    private TextView mTvBrand, mTvLoginTime,
            mTvFromMarket, mTvAuctioning, mTvApplyMoment, mTvApplyStatus,
            mTvSaleStatus, mTvPrePrice, mTvPosition, mTvInventoryStatus, mTvShowing;
    private DepthPageTransformer depthPageTransformer;
    private RelativeLayout mRlAddSaleInfo;
    private LinearLayout mLlVehicleDetail;

    private String status;
    private String mSaleStatusPrefix;

    private TextView mTvHeadVd;
    private SpinnerPopWindowPreView mSpinnerPopWindowPreView;
    /**
     * The vehicle from the most recent detail reply. Click handlers, dialogs and reload calls read
     * it, so they behave as intended only after a detail reply has arrived.
     */
    private ModelDetail modelDetail;
    /**
     * Banner position recorded on an item click. onActivityResult writes picked images starting at
     * this index and scrolls the banner back to it.
     */
    private int mTagPos;
    private PopupWindow pop_window;
    private TextView tv_morepic, tv_beautypic;
    /**
     * Banner image addresses. obtainImgUrl fills it from the comma-separated img_url; before any
     * detail arrives it holds one fixed entry. The share popup and the full-screen preview read
     * it.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private UC_CancelConformDialog mUCDialog;
    /**
     * Maintenance sets it from the report flags and the tv_show_bokks_detail click branches on it;
     * the starting value "cjd" sends a click to the account check.
     */
    private String skipType = "cjd"; //根据该字段判断车检定跳转哪页面
    private String unionCars; //1:为联盟车源

    /**
     * Popup created by showWbjtDialog. The identify and brand-support reply handlers dismiss it,
     * so it has to have been shown before either request is sent.
     */
    private PopupWindow wbzt_ppw;
    /**
     * Remaining report counts and amounts from the account reply; the two payment flows forward
     * them to PayOrderActivity1.
     */
    int cjdSum, cbsSum;
    float moneySum, cjdamt, cbsamt;
    /**
     * f_dvid is the vehicle id from the sticky event and goes into the detail, alliance and shelf
     * requests. f_messid comes from the intent and is added to detail requests only when it is
     * present.
     */
    private String f_dvid, f_messid;
    /**
     * Set from the data object of a successful identify or brand-support reply; getDismiss opens
     * payment only when all three are non-null.
     */
    private String f_vin, f_uid, f_cid;
    private int libraryDays;
    private int lookCount;
    private TextView tvPath;
    private int count = 0;
    /**
     * File URIs that saveImageToGallery appends and that ShareMultipleImage shares all together.
     */
    private ArrayList<Uri> uriList = new ArrayList<Uri>();
    /**
     * Confirmation dialog shown after a supported-vehicle reply; each such reply replaces it with
     * a new instance.
     */
    private VehicleDialog dialog;

    /**
     * Handles the reply tagged "tag saled vehicle". errCode "0" opens AddSaledInfoActivity, "4369"
     * shows a network hint and "1" shows the server message; any other code gives no feedback.
     */
    @Subscriber(tag = "tag saled vehicle")//销售车辆
    private void obtainAddSaledInfoPromiss(HttpMethod ing) {
        String msg = ing.data().getString("message");
        String errCode = ing.data().getString("errCode");
        String pageNo = (String) ing.getParam().get("pageNo");
        String queryParams = (String) ing.getParam().get("queryParams");
        String sort = (String) ing.getParam().get("sort");
        String fStatus = (String) ing.getParam().get("f_status");
        if (errCode.equals("0"))
            ActivitySkipUtil.skipActivity(this, AddSaledInfoActivity.class);
        else if (errCode.equals("4369"))
            toastMsg("请检查网络连接是否正常");
        else if (errCode.equals("1"))
            toastMsg(msg);
    }

    /**
     * Sets the screen up in a fixed order: layout and title, StrictMode policies, plain and sticky
     * EventBus registration, then the mode extras. After that, initBanner(status, null) binds
     * every view and initEdit configures the title bar. The "tag" and "unionCars" extras are read
     * only here and steer every later branch.
     */
    @Override
    protected void onNewInit(Bundle bundle) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("车辆详情", true, this);
        // The StrictMode builders exist from API 11 on. These policies detect disk, network and
        // leak violations and only log them; the app keeps running.
        if (Build.VERSION.SDK_INT >= 11) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads().detectDiskWrites().detectNetwork()
                    .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                    .penaltyLog().build());
        }
        EventBus.getDefault().register(this);
        // Sticky registration delivers events that were posted sticky before this screen
        // registered, such as the vehicle id that obtainSaledDetail later removes from the sticky
        // store.
        EventBus.getDefault().registerSticky(this);
        //获取传递过来的车辆状态信息
        status = getIntent().getExtras().getString("tag");
        f_messid = getIntent().getStringExtra("f_messid");
        unionCars = getIntent().getExtras().getString("unionCars");
        // Called with null images so that the views are bound and the click listeners attached
        // before any reply handler uses them.
        initBanner(status, null);
        //初始化标题栏上右侧按钮
        initEdit();

    }

    //所属
    private void initAscription(ModelDetail modelDetail) {
        mLyAscription = findViewById(R.id.ly_ascription, LinearLayout.class);
        tv_mcname = findViewById(R.id.tv_mcname, TextView.class);
        tv_mctel = findViewById(R.id.tv_mctel, TextView.class);
        tv_companyprincipal = findViewById(R.id.tv_companyprincipal, TextView.class);
        tv_cptel = findViewById(R.id.tv_cptel, TextView.class);

        mLyAscription.setVisibility(View.VISIBLE);
        tv_mcname.setText(modelDetail.getF_mcname());
        tv_mctel.setText(modelDetail.getF_mctel());
        tv_companyprincipal.setText(modelDetail.getF_companyprincipal());
        tv_cptel.setText(modelDetail.getF_cptel());
    }

    //接销售车辆传递过来的详情信息
    @Subscriber(tag = "VehicleDetailActivity")
    private void obtainSaledDetail(String salemodel) {
        //传递过来的是当前车辆的 F_DVID 车辆id信息
        f_dvid = salemodel;
        EventBus.getDefault().removeStickyEvent(String.class, "VehicleDetailActivity");

        // On-sale mode. Union vehicles use the queryLM request and leave out f_mcid; other
        // vehicles use the queryIn request with the merchant id. When user info lacks an org id or
        // a user id, fixed values are sent for those two keys instead of null.
        if (status != null && status.equals("在售")) {
            Map<String, String> map = new HashMap<>();
            if (unionCars != null && "1".equals(unionCars)) {
                map.put("reqCode", "queryLMVechicleDetailSecord");
            } else {
                map.put("reqCode", "queryInVechicleDetailSecord");
            }
            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }
            if (unionCars == null || !"1".equals(unionCars)) {
                if (mUserInfo.getUserid() != null) {
                    map.put("f_mcid", mUserInfo.getUserid());
                } else {
                    map.put("f_mcid", "00000065");
                }
            }
            map.put("f_dvid", f_dvid);
            if (f_messid != null) {
                map.put("f_messid", f_messid);
            }
            // The progress indicator started here is closed by loadFinish at the top of
            // obtainSaleingList.
            loadStart("加载中...", 0);
            mProvider.sendSaleingVehicleDetail(this, map);
        } else if (status != null && status.equals("已售")) {
            // Sold mode always sends f_mcid, whatever unionCars holds, with the same fixed values
            // for missing ids. Its reply arrives on "saled_vehicle_detail".
            Map<String, String> map = new HashMap<>();
            map.put("reqCode", "queryOutVehicleDetailSecord");
            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }
            if (mUserInfo.getUserid() != null) {
                map.put("f_mcid", mUserInfo.getUserid());
            } else {
                map.put("f_mcid", "00000065");
            }
            map.put("f_dvid", f_dvid);
            if (f_messid != null) {
                map.put("f_messid", f_messid);
            }
            loadStart();
            mProvider.sendSaledVehicleDetail(map);
        } else if (status != null && status.equals("整备")) {

        }
    }

    //接json 已售数据，并初始化控件显示
    @Subscriber(tag = "saled_vehicle_detail")
    private void obtainSaledList(HttpMethod ing) {
        loadFinish();
        Log.i("===obtainSaledList", ing.data().toJSONString());
        String msg = ing.data().getString("message");
        String errCode = ing.data().getString("errCode");
        String pageNo = (String) ing.getParam().get("pageNo");
        String queryParams = (String) ing.getParam().get("queryParams");
        String sort = (String) ing.getParam().get("sort");
        String fStatus = (String) ing.getParam().get("f_status");
        if (errCode.equals("0")) {
            JSONArray jsonArray = ing.data().getJSONArray("entity");
            for (Object j : jsonArray) {
                //取出ModelDetail对象
                modelDetail = JSON.parseObject(j.toString(), ModelDetail.class);
            }
            // The brand title is set before the mode check, so it is filled for any mode.
            mTvBrand.setText(modelDetail.getF_carname());
            if (status.equals("已售")) {
                ly_list.setVisibility(View.GONE);
                ly_car_msg.setVisibility(View.VISIBLE);
                ly_ready.setVisibility(View.VISIBLE);
                ly_sale.setVisibility(View.VISIBLE);
                tv_mileage.setText(modelDetail.getF_mileage());
                tv_registerdate.setText(modelDetail.getF_registerdate());
                tv_dwpl.setText(modelDetail.getF_gear_mode());
                ghqs_tv.setText(modelDetail.getF_transfercount());
                paiLiang_tv.setText(modelDetail.getF_emission());
                pfbz_tv.setText(modelDetail.getF_env_standards());
                // The sale row posts the current modelDetail sticky under the AddSaledDialog
                // class-name tag, so that a subscriber registering later can still receive it, and
                // then opens SaleOrderActivity.
                tv_sale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().register(this);
                        EventBus.getDefault().postSticky(modelDetail
                                , "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog");
                        Intent intent = new Intent(VehicleDetailActivity.this, SaleOrderActivity.class);
                        startActivity(intent);
                    }
                });
                //初始化基本参数，手续信息
                initBasic(modelDetail);

                initProcedure(status, modelDetail);
                initBanner(status, modelDetail.getImg_url());
                // Once the sections are rebuilt, the page scrolls to 20 px from the top and the
                // scroll view takes focus.
                customscrollview.smoothScrollTo(0, 20);
                customscrollview.setFocusable(true);
            } else if (status.equals("整备")) {

            }
        } else if (errCode.equals("4369"))
            toastMsg("请检查网络连接是否正常");
        else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    //接json 在售数据，并初始化控件显示
    @Subscriber(tag = "saleing_vehicle_detail")
    private void obtainSaleingList(HttpMethod ing) {
        loadFinish();
        Log.i("===obtainSaleingList", ing.data().toJSONString());
        String msg = ing.data().getString("message");
        String errCode = ing.data().getString("errCode");
        String pageNo = (String) ing.getParam().get("pageNo");
        String queryParams = (String) ing.getParam().get("queryParams");
        String sort = (String) ing.getParam().get("sort");
        String fStatus = (String) ing.getParam().get("f_status");
        if (errCode.equals("0")) {
            JSONObject jsonArray = ing.data().getJSONObject("entity");
            modelDetail = JSONObject.parseObject(jsonArray.toString(), ModelDetail.class);
            mTvBrand.setText(modelDetail.getF_carname());
            if (status.equals("在售")) {

                ly_car_msg.setVisibility(View.VISIBLE);
                if (unionCars != null && "1".equals(unionCars)) {
                    //加载“该车归属”信息
                    initAscription(modelDetail);
                } else {
                    ly_match.setVisibility(View.VISIBLE);
                    ly_reserve.setVisibility(View.VISIBLE);
                    ly_ready.setVisibility(View.VISIBLE);
                    btn_ground.setVisibility(View.VISIBLE);
                    lyJoin.setVisibility(View.VISIBLE);
                    ly_bokk_list.setVisibility(View.VISIBLE);
                    // F_alliance "0" shows the join label and any other value shows the cancel
                    // label; onClick reads this label back to choose the dialog question. In the
                    // same way, F_added "1" shows the take-down label and any other value shows
                    // the put-up label.
                    if ("0".equals(modelDetail.getF_alliance())) {
                        tv_wantJoin.setText("我要联盟");
                    } else {
                        tv_wantJoin.setText("取消联盟");
                    }
                    if ("1".equals(modelDetail.getF_added())) {
                        btn_ground.setText("下架");
                    } else {
                        btn_ground.setText("上架");
                    }
                    // The count is shown with a "人" suffix, so a count of 3 becomes "3人".
                    // skipPiPeiKeHu treats a label that starts with "0" as meaning there are no
                    // matches.
                    tv_match.setText(modelDetail.getSendOrderCount() + "人");
                    // A null reserve staff shows "无", which onClick treats as nothing to open; any
                    // staff value shows "查看".
                    if (modelDetail.getReserveData().getF_reservestaff() == null) {
                        tv_reserve.setText("无");
                    } else {
                        tv_reserve.setText("查看");
                    }
                    Maintenance();
                }
                // On this path the mileage and both prices carry unit suffixes; the sold path
                // shows the mileage without a suffix.
                tv_mileage.setText(modelDetail.getF_mileage() + "万公里");
                tv_registerdate.setText(modelDetail.getF_registerdate());
                tv_dwpl.setText(modelDetail.getF_gear_mode());
                ghqs_tv.setText(modelDetail.getF_transfercount());
                paiLiang_tv.setText(modelDetail.getF_emission());
                pfbz_tv.setText(modelDetail.getF_env_standards());
                tv_inclusive.setText("新车价:" + modelDetail.getF_newprice() + "万");
                ckj_tv.setText("参考价:" + modelDetail.getF_signvalue() + "万");
                mLyPosition.setVisibility(View.VISIBLE);
                mTvPosition.setText("位置:" + modelDetail.getPosition());

                ly_list.setVisibility(View.GONE);
                // initBanner now receives the real image list, which replaces the fixed single
                // entry that was set at start-up.
                initBanner(status, modelDetail.getImg_url());
                customscrollview.smoothScrollTo(0, 20);
                customscrollview.setFocusable(true);
            }
        } else if (errCode.equals("4369"))
            toastMsg("请检查网络连接是否正常");
        else {
            toastMsg("请检查网络连接是否正常");
        }
    }


    /**
     * Maps the two report flags and their status codes to the report button label and to skipType,
     * which the tv_show_bokks_detail click then branches on. Example: IsAppraisalChabs "1",
     * IsAppraisalChejianding "0" and ChabsStatus "7" give the label "补录信息" and skipType
     * "tsblxx_cbs". A status code that no branch lists leaves both the label and skipType as they
     * were. Only the case where both flags are "0" stores f_vin.
     */
    private void Maintenance() {
        if ("0".equals(modelDetail.getIsAppraisalChabs()) && "0".equals(modelDetail.getIsAppraisalChejianding())) {
            tv_show_bokks_detail.setText("查询");
            skipType = "cjd";
            f_vin = modelDetail.getF_identify_number();
        } else if ("1".equals(modelDetail.getIsAppraisalChabs()) && "0".equals(modelDetail.getIsAppraisalChejianding())) {
            if ("4".equals(modelDetail.getChabsStatus())) {
                tv_show_bokks_detail.setText("查看报告详情");
                skipType = "cbsbg";
            } else if ("0".equals(modelDetail.getChabsStatus())) {
                tv_show_bokks_detail.setText("待支付");
                skipType = "tstzdd_cbs";
            } else if ("1".equals(modelDetail.getChabsStatus()) || "2".equals(modelDetail.getChabsStatus())) {
                skipType = "ddts";
                tv_show_bokks_detail.setText("等待报告结果");
            } else if ("7".equals(modelDetail.getChabsStatus())) {
                skipType = "tsblxx_cbs";
                tv_show_bokks_detail.setText("补录信息");
            } else if ("3".equals(modelDetail.getChabsStatus()) || "5".equals(modelDetail.getChabsStatus()) || "6".equals(modelDetail.getChabsStatus()) || "8".equals(modelDetail.getChabsStatus())) {
                skipType = "cbs";
                tv_show_bokks_detail.setText("重新查询");
            }
        } else if ("0".equals(modelDetail.getIsAppraisalChabs()) && "1".equals(modelDetail.getIsAppraisalChejianding())) {
            if ("4001".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("查看报告详情");
                skipType = "cjdbg";
            } else if ("4002".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("重新查询");
                skipType = "cjd";
            } else if ("0".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("待支付");
                skipType = "tstzdd_cjd";
            } else if ("2".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("等待报告结果");
                skipType = "ddts";
            } else if ("1008".equals(modelDetail.getChejiandingStatus()) || "1009".equals(modelDetail.getChejiandingStatus()) || "1010".equals(modelDetail.getChejiandingStatus())) {
                skipType = "tsblxx_cjd";
                tv_show_bokks_detail.setText("补录信息");
            }
        } else if ("1".equals(modelDetail.getIsAppraisalChabs()) && "1".equals(modelDetail.getIsAppraisalChejianding())) {
            if ("4001".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("查看报告详情");
                skipType = "cjdbg";
            } else if ("4002".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("重新查询");
                skipType = "cjd";
            } else if ("0".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("待支付");
                skipType = "tstzdd_cjd";
            } else if ("2".equals(modelDetail.getChejiandingStatus())) {
                tv_show_bokks_detail.setText("等待报告结果");
                skipType = "ddts";
            } else if ("1008".equals(modelDetail.getChejiandingStatus()) || "1009".equals(modelDetail.getChejiandingStatus()) || "1010".equals(modelDetail.getChejiandingStatus())) {
                skipType = "tsblxx_cjd";
                tv_show_bokks_detail.setText("补录信息");
            }
        }

    }

    /**
     * Handles clicks on the views that initBanner registered with addClickListener, after
     * super.onClick has run.
     */
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_more_config:
                // Posts modelDetail sticky on the "MoreConfigActivity" tag for a subscriber that
                // registers later, then opens MoreConfigActivity.
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(modelDetail,
                        "MoreConfigActivity");
                ActivitySkipUtil.skipActivity(this, MoreConfigActivity.class);
                break;
            case R.id.tv_wantJoin:
                // The current label chooses the question. showJoinDialog's confirm handler
                // compares against the same string to pick the value it sends.
                if ("我要联盟".equals(tv_wantJoin.getText().toString())) {
                    showJoinDialog("是否将该车加入联盟？");
                } else {
                    showJoinDialog("是否将该车取消联盟？");
                }
                break;
            case R.id.tv_show_bokks_detail:
                // Branches on the skipType that Maintenance set. "ddts" only shows a hint to wait.
                // The two report types open LookReportsActivity with the stored report URL. "cjd"
                // starts the account check. The tstzdd and tsblxx types open OrderCentreActivity
                // with an orderFlag of "cbs" or "cjd".
                if ("ddts".equals(skipType)) {
                    toastMsg("请等待报告完成");
                } else if ("cbsbg".equals(skipType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("obtainUrl", modelDetail.getChabsReporturl());
                    bundle.putString("titlename", "查博士");
                    ActivitySkipUtil.skipActivity(this, LookReportsActivity.class, bundle);
                } else if ("cjdbg".equals(skipType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("obtainUrl", modelDetail.getChejiandingReporturl());
                    bundle.putString("titlename", "车鉴定");
                    ActivitySkipUtil.skipActivity(this, LookReportsActivity.class, bundle);
                } else if ("cjd".equals(skipType)) {
                    askUserAccountInfo();
                } else if ("tstzdd_cbs".equals(skipType)) {
                    toastMsg("请到订单中心完成支付");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderFlag", "cbs");
                    ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
                } else if ("tstzdd_cjd".equals(skipType)) {
                    toastMsg("请到订单中心完成支付");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderFlag", "cjd");
                    ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
                } else if ("tsblxx_cbs".equals(skipType)) {
                    toastMsg("请到订单中心补录信息");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderFlag", "cbs");
                    ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
                } else if ("tsblxx_cjd".equals(skipType)) {
                    toastMsg("请到订单中心补录信息");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderFlag", "cjd");
                    ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
                }
                break;
            case R.id.tv_match:
                skipPiPeiKeHu();

                break;
            case R.id.tv_reserve:
                // Opens the reserve screen in "look" mode, with modelDetail posted sticky on the
                // "ReserveActivity" tag, but only when a reservation exists.
                if (!tv_reserve.getText().toString().equals("无")) {
                    EventBus.getDefault().postSticky(modelDetail
                            , "ReserveActivity");
                    Intent intent = new Intent(this, ReserveActivity.class);
                    intent.putExtra("openType", "look");
                    startActivity(intent);
                }
                break;
            case R.id.tv_ready:
                // On-sale union vehicles ignore the click. Other on-sale vehicles and all sold
                // vehicles post modelDetail sticky on a tag built from the edit activity's class
                // name followed by ".enter.ready.detail", then open VehicleReadyDetailActivity.
                if (status != null && status.equals("在售")) {
                    if (unionCars != null&&"1".equals(unionCars)) {
                    } else {
                        EventBus.getDefault().register(this);
                        EventBus.getDefault().postSticky(modelDetail,
                                "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity" +
                                        "" +
                                        "." +
                                        "enter.ready.detail");
                        ActivitySkipUtil.skipActivity(this, VehicleReadyDetailActivity.class);
                    }
                } else if (status != null && status.equals("已售")) {
                    EventBus.getDefault().register(this);
                    EventBus.getDefault().postSticky(modelDetail,
                            "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity" +
                                    "" +
                                    "." +
                                    "enter.ready.detail");
                    ActivitySkipUtil.skipActivity(this, VehicleReadyDetailActivity.class);
                }
                break;

            case R.id.btn_ground:
                // The button label, set from F_added, decides which question is shown; both
                // confirm branches send the same stored F_added value.
                if ("上架".equals(btn_ground.getText().toString())) {
                    showShangXiaJiaDialog("是否将该车上架？");
                } else if ("下架".equals(btn_ground.getText().toString())) {
                    showShangXiaJiaDialog("是否将该车下架？");
                }
                break;
        }
    }

    //跳去匹配客户页面
    private void skipPiPeiKeHu() {
        // Counts such as "10人" start with "1" and so pass this check; only a leading "0" is
        // treated as having no matches.
        if (tv_match.getText().toString().startsWith("0")) {
            toastMsg("暂无匹配客户!");
        } else {
            ArrayList<ModelDetail.PiPeiKeHu_model> models = modelDetail.getSendOrderList();
            String khids = "";
            for (ModelDetail.PiPeiKeHu_model model : models) {
                khids += model.getF_seid() + ",";
            }
            if (khids.endsWith(",")) {
                khids = khids.substring(0, khids.length() - 1);
            }
            Intent intent = new Intent(this, CustSizerActivity.class);
            intent.putExtra("seidarray", khids);
            intent.putExtra("f_orderstatu", "6");
            intent.putExtra("tag", "adll");
            startActivity(intent);
        }
    }

    /*************************************
     * 车鉴定
     **************************************/

    private void lookIdentifyResult(String vin) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "checkBrandIsSupport");

        map.put("f_vin", vin);
        map.put("f_uid", mUserInfo.getF_id());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dataresource", "2");
        loadStart();
        mProvider.Detail_vehicleSurveyIdentify(map);
    }

    /**
     * Handles the identify reply. errCode 4353 gives a network hint and 4369 a server hint.
     * Otherwise, a status of "true" dismisses the option popup, shows VehicleDialog and stores the
     * uid, VIN and cid, and any other result shows msg. The local status here is a field of the
     * reply and hides the screen-mode field inside this method.
     */
    @Subscriber(tag = "detail vehicle identify")
    private void obtainSurveyResult(HttpMethod ing) {
        loadFinish();
        String errCode = ing.data().getString("errCode");
        String status = ing.data().getString("status");
        String msg = ing.data().getString("msg");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            toastMsg("服务器异常");
        } else if (status != null && status.equals("true")) {
            wbzt_ppw.dismiss();
            dialog = new VehicleDialog(this);
            dialog.show();
            dialog.setMsg(R.string.msg, R.string.msgtwo);
            // These three ids are what getDismiss needs to open payment once the dialog reports
            // type 1.
            JSONObject object = ing.data().getJSONObject("data");
            f_uid = object.getString("f_uid");
            f_vin = object.getString("f_vin");
            f_cid = object.getString("f_cid");
        } else {
            toastMsg(msg);
        }
    }

    /**
     * Continues the cjd flow when a "dismiss" event of type 1 arrives. If the previous identify
     * reply stored all three ids, it opens PayOrderActivity1 with type 2, the remaining cjd count,
     * the balance and cjdamt. Any other type, or any missing id, does nothing.
     */
    @Subscriber(tag = "dismiss")
    private void getDismiss(int type) {
        if (type == 1) {
            if (f_vin != null && f_uid != null && f_cid != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("f_vin", f_vin);
                bundle.putString("f_cid", f_cid);
                bundle.putString("f_uid", f_uid);
                bundle.putString("f_id", mUserInfo.getF_id());
                bundle.putInt("cjdSum", cjdSum);
                bundle.putFloat("moneySum", moneySum);
                bundle.putFloat("cjdamt", cjdamt);
                bundle.putBoolean("ishas", true);
                ActivitySkipUtil.skipActivity(this, PayOrderActivity1.class, bundle);
            }
        }
    }

    /*************************************
     * 车鉴定结束
     **************************************/
    private void showJoinDialog(final String tag) {
        mUCDialog = new UC_CancelConformDialog(this, false);
        mUCDialog.setTitle("提示");
        mUCDialog.setContent(tag);
        mUCDialog.setContentSize(15);
        mUCDialog.setConfirmTextColor(getResources().getColor(R.color.red_FF5A5F));
        mUCDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("是否将该车加入联盟？".equals(tag)) {
                    updateAlliance("0");
                } else {
                    updateAlliance("1");
                }
            }
        });
        mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUCDialog.dismiss();
            }
        });
        mUCDialog.show();
    }

    /**
     * Sends the alliance change. The reply handler recognises this request by the f_alliance key
     * in its parameters.
     */
    private void updateAlliance(String f_alliance) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "updateAlliance");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_dvid", f_dvid);
        map.put("f_alliance", f_alliance);
        mProvider.updateAlliance(map);
    }

    /**
     * Shares the "update Alliance" tag with updateShangXiaJia, so both methods receive every
     * reply; this one acts only when the request carried f_alliance, the other only when it did
     * not. On success the label flips without a reload: sending "0" leads to the cancel label and
     * sending "1" to the join label.
     */
    @Subscriber(tag = "update Alliance")
    private void updateAlliance(HttpMethod ing) {
        if (ing.getParam().get("f_alliance") == null) {
            return;
        }
        String msg = ing.data().getString("message");
        String errCode = ing.data().getString("errCode");
        mUCDialog.dismiss();
        if (errCode.equals("0")) {
            if ("0".equals(ing.getParam().get("f_alliance"))) {
                tv_wantJoin.setText("取消联盟");
            } else {
                tv_wantJoin.setText("我要联盟");
            }
            toastMsg(msg);
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(msg);
        }
    }

    /**
     * Same dialog layout as showJoinDialog. Both confirm branches send modelDetail's current
     * F_added, so the request carries the state that was shown before the change.
     */
    private void showShangXiaJiaDialog(final String tag) {
        mUCDialog = new UC_CancelConformDialog(this, false);
        mUCDialog.setTitle("提示");
        mUCDialog.setContent(tag);
        mUCDialog.setContentSize(15);
        mUCDialog.setConfirmTextColor(getResources().getColor(R.color.red_FF5A5F));
        mUCDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("是否将该车上架？".equals(tag)) {
                    updateShangXiaJia(modelDetail.getF_added());
                } else if ("是否将该车下架？".equals(tag)) {
                    updateShangXiaJia(modelDetail.getF_added());
                }
            }
        });
        mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUCDialog.dismiss();
            }
        });
        mUCDialog.show();
    }

    /**
     * Uses reqCode "updateAlliance" but with an f_added key instead of f_alliance; the absent
     * f_alliance key is how its reply is told apart from an alliance reply.
     */
    private void updateShangXiaJia(String f_added) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "updateAlliance");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_dvid", f_dvid);
        map.put("f_added", f_added);
        mProvider.updateShangXiaJia(map);
    }

    /**
     * On success it reloads the whole detail through obtainSaledDetail, so btn_ground's label is
     * worked out again from the returned F_added instead of being flipped here.
     */
    @Subscriber(tag = "update Alliance")
    private void updateShangXiaJia(HttpMethod ing) {
        if (ing.getParam().get("f_alliance") != null) {
            return;
        }
        String msg = ing.data().getString("message");
        String errCode = ing.data().getString("errCode");
        mUCDialog.dismiss();
        if (errCode.equals("0")) {
            obtainSaledDetail(modelDetail.getF_dvid());
            toastMsg(msg);
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(msg);
        }
    }

    //初始化标题栏上右侧按钮
    private void initEdit() {
        mTitleBar.setShareVisibility(View.VISIBLE);
        if (unionCars != null && "1".equals(unionCars)) {
            mTitleBar.setAddVisibility(View.GONE);
        } else {
            mTitleBar.setAddVisibility(View.VISIBLE);
            mTitleBar.setPadding(10, 10, 20, 10);
            mTitleBar.setAddImageResource(R.mipmap.ic_black_add);
        }
        pop_window = new PopupWindow(this);
        mTitleBar.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pop_window.isShowing()) {
                    ShowPop();
                }
            }
        });
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("在售"))
                    AddEntry(modelDetail, "标记此车已售", 1);
                else if (status.equals("已售"))
                    AddEntry(modelDetail, "查看销售订单", 0);
                else if (status.equals("整备")) {
                }
            }
        });
    }

    /**
     * 显示分享弹窗，可选择多图分享或主题美化
     */
    private void ShowPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_morepic,
                null);

        pop_window.setContentView(view);
        pop_window.setOutsideTouchable(true);
        pop_window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_window.setFocusable(true);
        dialog_morepic_img = (ImageView) view.findViewById(R.id.dialog_morepic_img);
        // 显示第一张图片
        if (imageUrls.size() > 0) {
            if ("".equals(imageUrls.get(0))) {
                toastMsg("暂无图片，请上传图片后重试！");
                return;
            } else {
                // Picasso resizes the image to 260x240, neither reads nor writes its memory cache,
                // and decodes as RGB_565, which uses two bytes per pixel instead of four.
                Picasso.get().load(imageUrls.get(0)).resize(260, 240).placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(dialog_morepic_img);
            }
        }

        dialog_morepic_edit = (EditText) view.findViewById(R.id.dialog_morepic_edit);
        dialog_morepic_edit.setText(modelDetail.getF_carname());
        tv_morepic = (TextView) view.findViewById(R.id.btn_morepic);
        tv_beautypic = (TextView) view.findViewById(R.id.btn_beautypic);
        tv_morepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrls.size() < 1) {
                    toastMsg("暂无图片，请上传图片后重试!");
                    pop_window.dismiss();
                }
                // 跳转多图分享
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putSerializable("modelDetail", modelDetail);
                bundle.putString("parent", DETAIL_TAG);
                ActivitySkipUtil.skipActivity(VehicleDetailActivity.this, DuoTuFenXiang_Ay.class, bundle);
                pop_window.dismiss();
            }
        });
        tv_beautypic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrls.size() < 1) {
                    toastMsg("暂无图片，请上传图片后重试!");
                    pop_window.dismiss();
                }
                // 跳转到主题美化
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putSerializable("modelDetail", modelDetail);
                ActivitySkipUtil.skipActivity(VehicleDetailActivity.this, SelectImg_Ay.class, bundle);
                pop_window.dismiss();
            }
        });
        // On older platform releases a PopupWindow reacts to outside touches only when it has a
        // background, so a fully transparent drawable is set.
        pop_window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop_window.setAnimationStyle(R.style.TopFade);
        pop_window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
    }

    //询问用户帐户信息
    private void askUserAccountInfo() {
        loadStart("正在查询...", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "accountIsOpen");
        map.put("mc_id", mUserInfo.getUserid());
        map.put("user_id", mUserInfo.getF_id());
        mProvider.queryUserAccountInfo(map);
    }


    /**
     * On errCode "0", stores the remaining counts and amounts from entity in the fields that the
     * payment flows forward, then shows the popup for choosing a report type. errCode "1" shows
     * the hint that the wallet is not open; a null errCode and any other code show failure text.
     */
    @Subscriber(tag = "user_account_info")
    private void getUserAccountInfo(HttpMethod ing) {
        loadFinish();
        String errCode = ing.data().getString("errCode");
        String msg = ing.data().getString("message");
        if (errCode == null) {
            toastMsg("查询失败!");
        } else if (errCode.equals("0")) {
            JSONObject jsonObject = ing.data().getJSONObject("entity");
            cjdSum = jsonObject.getInteger("cjd");
            cbsSum = jsonObject.getInteger("cbs");
            moneySum = jsonObject.getFloat("ye");
            cjdamt=jsonObject.getFloat("cjdamt");
            cbsamt=jsonObject.getFloat("cbsamt");
            showWbjtDialog(cjdSum, cbsSum);
        } else if (errCode.equals("1")) {
            toastMsg("钱包帐户未开通，请先开通钱包帐户！");
        } else {
            toastMsg(msg);
        }
    }


    /**
     * Shows a bottom popup that lists the remaining count for each report type, with two
     * checkboxes that cannot both be ticked. The confirm text starts the cjd brand check or the
     * cbs brand check for modelDetail's VIN, depending on which box is ticked, and does nothing
     * when neither is. The popup is kept in wbzt_ppw so that the reply handlers can dismiss it.
     */
    private void showWbjtDialog(final int cjdSum, final int cbsSum) {
        wbzt_ppw = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.wbzt_dialog, null);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        LinearLayout cjd_LLayout = (LinearLayout) view.findViewById(R.id.cjd_LLayout);
        TextView cjdSum_tv = (TextView) view.findViewById(R.id.cjdSum_tv);
        // A count of 3, for example, is shown as "(剩于3次)".
        cjdSum_tv.setText("(剩于" + cjdSum + "次)");
        final CheckBox cjd_cb = (CheckBox) view.findViewById(R.id.cjd_cb);
        LinearLayout cbs_LLayout = (LinearLayout) view.findViewById(R.id.cbs_LLayout);
        TextView cbsSum_tv = (TextView) view.findViewById(R.id.cbsSum_tv);
        cbsSum_tv.setText("(剩于" + cbsSum + "次)");
        final CheckBox cbs_cb = (CheckBox) view.findViewById(R.id.cbs_cb);
        //车鉴定、查博士选择框切换
        cjd_LLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //两个选择框不同时被选中
                cjd_cb.setChecked(true);
                cbs_cb.setChecked(false);
            }
        });
        // Inside the listener, setChecked(true) on the box that was just checked changes nothing
        // and fires no callback. Unchecking the other box calls that box's listener with false,
        // which the if skips, so the two listeners do not loop.
        cjd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cjd_cb.setChecked(true);
                    cbs_cb.setChecked(false);

                }

            }
        });
        cbs_LLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cjd_cb.setChecked(false);
                cbs_cb.setChecked(true);
            }
        });
        cbs_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cjd_cb.setChecked(false);
                    cbs_cb.setChecked(true);
                }
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cjd_cb.isChecked()) {
                    lookIdentifyResult(modelDetail.getF_identify_number());
                } else if (cbs_cb.isChecked()) {
                    queryVinToCbs(modelDetail.getF_identify_number());
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wbzt_ppw.dismiss();
            }
        });
        wbzt_ppw.setContentView(view);
        wbzt_ppw.setOutsideTouchable(true);
        wbzt_ppw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        wbzt_ppw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        wbzt_ppw.setFocusable(true);
        wbzt_ppw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        wbzt_ppw.setAnimationStyle(R.style.TopFade);
        wbzt_ppw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Same parameters as lookIdentifyResult, sent through checkBrandIsSupport; the reply arrives
     * on "check BrandIs Support".
     */
    private void queryVinToCbs(String vin) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "checkBrandIsSupport");
        map.put("f_vin", vin);
        map.put("f_uid", mUserInfo.getF_id());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dataresource", "2");
        loadStart();
        mProvider.checkBrandIsSupport(map);
    }

    /**
     * Reads code instead of errCode. Code 1106 takes the success path: it dismisses the option
     * popup, shows VehicleDialog with the cbs texts and stores the three ids. The dialog's click
     * then opens PayOrderActivity1 directly with type 3 and the cbs figures, while the cjd flow
     * waits for a "dismiss" event. Any other code shows the server message.
     */
    @Subscriber(tag = "check BrandIs Support")
    private void getWbztFromCbs(HttpMethod ing) {
        loadFinish();
        String code = ing.data().getString("code");
        String message = ing.data().getString("message");
        if (code != null && code.equals("1106")) {
            wbzt_ppw.dismiss();
            dialog = new VehicleDialog(this);
            dialog.show();
            dialog.setMsg(R.string.cbs_msg_one, R.string.cbs_msg_two);
            JSONObject object = ing.data().getJSONObject("data");
            f_uid = object.getString("f_uid");
            f_vin = object.getString("f_vin");
            f_cid = object.getString("f_cid");
            dialog.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putBoolean("ishas", true);
                    bundle.putString("f_vin", f_vin);
                    bundle.putString("f_cid", f_cid);
                    bundle.putString("f_uid", f_uid);
                    bundle.putString("f_id", mUserInfo.getF_id());
                    bundle.putInt("cbsSum", cbsSum);
                    bundle.putFloat("moneySum", moneySum);
                    bundle.putFloat("cbsamt", cbsamt);
                    ActivitySkipUtil.skipActivity(VehicleDetailActivity.this, PayOrderActivity1.class, bundle);
                    dialog.dismiss();
                }
            });

        } else {
            toastMsg(message);
        }
    }


    //初始化备注信息
    private void initRemark() {
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
        mTvHeadVd.setText("备注");
    }

    /*
     * 初始化整备信息
     */
    private void initReady() {
        if (!mReadyT.isEmpty())
            mReadyT.clear();
        mReadyT.add("整备状态");
        mReadyT.add("开始时间");
        mReadyT.add("结束时间");
        mReadyT.add("整备项目");
        mReadyT.add("整备金额");
        if (!mReadyDatasList.isEmpty())
            mReadyDatasList.clear();
        mModelDetail.setReadystatus("整备中");
        mModelDetail.setStarttime("2017-5-1");
        mModelDetail.setEndtime("2017-5-8");
        mModelDetail.setReadyproduce("修改");
        mModelDetail.setReadymoney("5000元");
        mReadyDatasList.add(mModelDetail);

        if (!mReadyAdds.isEmpty())
            mReadyAdds.clear();
        mReadyAdds.add("轮胎");
        mReadyAdds.add("油漆");
        mReadyAdds.add("钣金");
        mReadyAdds.add("前大灯");
        mReadyAdds.add("清洁");

        mRcReadyVd = findViewById(R.id.rc_ready_vd, RecyclerView.class);
        modelReadyInfoAdapter = new RcReadyInfoAdapter<>(this);
        mReadyLM = new FullyGridLayoutManager(this, 1);
        mReadyLM.setOrientation(OrientationHelper.VERTICAL);
        mReadyLM.setSmoothScrollbarEnabled(true);
        mRcReadyVd.setItemViewCacheSize(0);
        mRcReadyVd.setHasFixedSize(true);
        mRcReadyVd.setLayoutManager(mReadyLM);
        mRcReadyVd.setAdapter(modelReadyInfoAdapter);
        mRcReadyVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyVd.setFocusable(false);
        modelReadyInfoAdapter.addHeaderView(modelReadyInfoAdapter.getLayout(R.layout.head_vehicle_detail));
        modelReadyInfoAdapter.refresh(mReadyT, mReadyDatasList, "整备信息", mReadyAdds);
    }

    /**
     * 初始化手续信息
     */
    private void initProcedure(String status, ModelDetail modelDetail) {
        if (!mProcedureT.isEmpty())
            mProcedureT.clear();
        mProcedureT.add("上牌时间");
        mProcedureT.add("车牌号");
        mProcedureT.add("使用性质");
        mProcedureT.add("年检有效期");
        mProcedureT.add("整备信息");
        if (status.equals("已售")) {
            mProcedureT.add("销售信息");
        }
        mProcedureT.add("备注");
        if (!mProcedureDatasList.isEmpty())
            mProcedureDatasList.clear();

        mProcedureDatasList.add(modelDetail);

        mRcHandVd = findViewById(R.id.rc_hand_vd, RecyclerView.class);
        if (unionCars != null && "1".equals(unionCars)) {
            modelDetailProcedureAdapter = new ProcedureAdapter<>(this, unionCars);
        } else {
            modelDetailProcedureAdapter = new ProcedureAdapter<>(this);
        }
        mProcedureLM = new FullyGridLayoutManager(this, 1);
        mProcedureLM.setOrientation(OrientationHelper.VERTICAL);
        mProcedureLM.setSmoothScrollbarEnabled(true);
        mRcHandVd.setItemViewCacheSize(0);
        mRcHandVd.setHasFixedSize(true);
        mRcHandVd.setLayoutManager(mProcedureLM);
        mRcHandVd.setAdapter(modelDetailProcedureAdapter);
        mRcHandVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcHandVd.setFocusable(false);
        modelDetailProcedureAdapter.addHeaderView(modelDetailProcedureAdapter.getLayout(R.layout.head_vehicle_detail));
        modelDetailProcedureAdapter.refresh(mProcedureT, mProcedureDatasList, "手续信息");

        //控制显示"销售信息"状态
        if (status.equals("在售")) {
            modelDetail.setF_status("0");
        } else if (status.equals("已售")) {
            modelDetail.setF_status("1");
        }
        modelDetailProcedureAdapter.sendReadyVehicleStatus(modelDetail);
    }

    /**
     * 初始化基本参数
     */
    private void initBasic(ModelDetail modelDetail) {
        if (!mBasicDetailT.isEmpty())
            mBasicDetailT.clear();
        mBasicDetailT.add("车辆品牌");
        mBasicDetailT.add("车架号");
        mBasicDetailT.add("出厂日期");
        mBasicDetailT.add("表显里程");
        mBasicDetailT.add("排放标准");
        mBasicDetailT.add("变速箱");
        mBasicDetailT.add("车体颜色");
        mBasicDetailT.add("车辆类型");
        if (!mBasicDatasList.isEmpty())
            mBasicDatasList.clear();
        mBasicDatasList.add(modelDetail);
        mRcBasicVd = findViewById(R.id.rc_basic_vd, RecyclerView.class);
        modelDetailBasicDetailAdapter = new BasicDetailAdapter<>(this);

        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(OrientationHelper.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //ItemView是固定的，所以，有几行，返回几单位
                int span = 1;
                switch (position) {
                    case 0:
                        break;
                }
                return span;
            }
        });
        mRcBasicVd.setItemViewCacheSize(0);
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailBasicDetailAdapter);
        mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcBasicVd.setFocusable(false);
        modelDetailBasicDetailAdapter.addHeaderView(modelDetailBasicDetailAdapter.getLayout(R.layout.head_vehicle_detail));
        modelDetailBasicDetailAdapter.refresh(mBasicDetailT, mBasicDatasList, "基本参数");
    }

    /**
     * 初始化头部 banner 与状态显示
     *
     * @param imgs 以逗号分隔的图片地址，为空时先初始化控件
     */
    private void initBanner(String status, String imgs) {
        if (imgs == null) {
            mLl_backup = findViewById(R.id.ll_backup, LinearLayout.class);
            mImgBottom = findViewById(R.id.img_bottom, ImageView.class);
            mRlAddSaleInfo = findViewById(R.id.rl_add_sale_info, RelativeLayout.class);
            mLlVehicleDetail = findViewById(R.id.Ll_vehicle_detail, LinearLayout.class);
            mTvShowing = findViewById(R.id.tv_showing, TextView.class);
            mTvBrand = findViewById(R.id.tv_banner_desc, TextView.class);
            mTvLoginTime = findViewById(R.id.tv_login_time, TextView.class);
            mTvFromMarket = findViewById(R.id.tv_from_market, TextView.class);
            mTvAuctioning = findViewById(R.id.tv_auctioning, TextView.class);
            mTvApplyMoment = findViewById(R.id.tv_apply_moment, TextView.class);
            mTvApplyStatus = findViewById(R.id.tv_apply_status, TextView.class);
            mTvSaleStatus = findViewById(R.id.tv_sale_status, TextView.class);
            // The layout's own label text is captured only the first time, so later calls append
            // the status to that original prefix instead of to text that has already been
            // extended.
            if (mSaleStatusPrefix == null) {
                mSaleStatusPrefix = mTvSaleStatus.getText().toString();
            }
            mTvPrePrice = findViewById(R.id.tv_pre_price, TextView.class);
            mLyPosition = findViewById(R.id.ll_position, LinearLayout.class);
            tv_show_bokks_detail = findViewById(R.id.tv_show_bokks_detail, TextView.class);
            mTvPosition = findViewById(R.id.tv_position, TextView.class);
            tv_inclusive = findViewById(R.id.tv_inclusive, TextView.class);
            ckj_tv = findViewById(R.id.ckj_tv, TextView.class);
            mTvInventoryStatus = findViewById(R.id.tv_inventory_status, TextView.class);
            mLlDropAuction = findViewById(R.id.ll_drop_auction, LinearLayout.class);
            mBGABanner = findViewById(R.id.banner_pic, BGABanner.class);
            customscrollview = findViewById(R.id.customscrollview, CustomScrollView.class);
            mRcReadyVd = findViewById(R.id.rc_ready_vd, RecyclerView.class);
            mRcReadyEdting = findViewById(R.id.rc_ready_edting, RecyclerView.class);
            lyJoin = (LinearLayout) findViewById(R.id.ly_join);

            ly_bokk_list = (LinearLayout) findViewById(R.id.ly_bokk_list);
            tv_wantJoin = (TextView) findViewById(R.id.tv_wantJoin);
            ly_market = (LinearLayout) findViewById(R.id.ly_market);
            ly_match = (LinearLayout) findViewById(R.id.ly_match);
            tv_match = (TextView) findViewById(R.id.tv_match);
            ly_reserve = (LinearLayout) findViewById(R.id.ly_reserve);
            tv_reserve = (TextView) findViewById(R.id.tv_reserve);
            ly_ready = (LinearLayout) findViewById(R.id.ly_ready);
            tv_ready = (TextView) findViewById(R.id.tv_ready);
            ly_car_msg = (LinearLayout) findViewById(R.id.ly_car_msg);
            ly_sale = (LinearLayout) findViewById(R.id.ly_sale);
            tv_sale = (TextView) findViewById(R.id.tv_sale);

            ly_list = (LinearLayout) findViewById(R.id.ly_list);
            tv_mileage = (TextView) findViewById(R.id.tv_mileage);
            tv_registerdate = (TextView) findViewById(R.id.tv_registerdate);
            tv_dwpl = (TextView) findViewById(R.id.tv_dwpl);
            ghqs_tv = (TextView) findViewById(R.id.ghqs_tv);
            paiLiang_tv = (TextView) findViewById(R.id.paiLiang_tv);
            pfbz_tv = (TextView) findViewById(R.id.pfbz_tv);
            tv_more_config = (TextView) findViewById(R.id.tv_more_config);
            btn_ground = (Button) findViewById(R.id.btn_ground);
            //默认不做展示
            ly_market.setVisibility(View.INVISIBLE);
            mRcReadyVd.setVisibility(View.GONE);
            mRcReadyEdting.setVisibility(View.GONE);
            mRlAddSaleInfo.setVisibility(View.GONE);
            mLlVehicleDetail.setVisibility(View.VISIBLE);
            mTvShowing.setVisibility(View.GONE);
            mTvLoginTime.setVisibility(View.GONE);
            mTvFromMarket.setVisibility(View.GONE);
            mTvAuctioning.setVisibility(View.GONE);
            mTvApplyMoment.setVisibility(View.GONE);
            mTvApplyStatus.setVisibility(View.GONE);
            mLlDropAuction.setVisibility(View.GONE);//竞拍车源tip

            mLl_backup.setVisibility(View.GONE);
            mTvSaleStatus.setVisibility(View.VISIBLE);
            mTvPrePrice.setVisibility(View.VISIBLE);
            //显示库存状态
            mTvInventoryStatus.setVisibility(View.VISIBLE);
            addClickListener(tv_wantJoin);
            addClickListener(btn_ground);
            addClickListener(tv_match);
            addClickListener(tv_show_bokks_detail);
            addClickListener(tv_ready);
            addClickListener(tv_more_config);
            addClickListener(tv_reserve);

        }
        if (status != null && status.equals("在售")) {
            if (modelDetail != null) {
                // F_status null or "0" shows "在售", "1" shows "已售", and any other value is shown
                // raw. The text is appended to the label's original text from the layout.
                if (modelDetail.getF_status() != null && !modelDetail.getF_status().equals("0")) {
                    if (modelDetail.getF_status().equals("1")) {
                        mTvSaleStatus.setText(mSaleStatusPrefix + "已售");
                    } else {
                        mTvSaleStatus.setText(mSaleStatusPrefix + modelDetail.getF_status());
                    }
                } else {
                    mTvSaleStatus.setText(mSaleStatusPrefix + "在售");
                }
                // The coloured span starts at index 4, the length of "预售价 " (three characters and
                // a space), so only the price part is coloured.
                String text = "预售价 " + indentifyEmptyText(modelDetail.getF_price(), "万");
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FB9282"));
                builder.setSpan(redSpan, 4, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvPrePrice.setText(builder);
                // For a non-"0" status, F_iostatus is appended to the stock view's current text;
                // otherwise the view shows the days in stock.
                if (modelDetail.getF_status() != null && !modelDetail.getF_status().equals("0")) {
                    mTvInventoryStatus.setText(mTvInventoryStatus.getText().toString()+indentifyEmptyText(modelDetail.getF_iostatus()) );
                } else {
                    // The span runs from index 7, just after the seven characters of "库存状态 在库", up
                    // to the length minus 1, so the day count is coloured and the final "天" is
                    // not.
                    String str = "库存状态 在库" + indentifyEmptyText(indentifyEmptyText(String.valueOf(modelDetail.getStockDays()))) + "天";
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(str);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB9282"));
                    builder1.setSpan(foregroundColorSpan, 7, str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvInventoryStatus.setText(builder1);
                    if(unionCars!=null&&"1".equals(unionCars)){
                        mTvInventoryStatus.setVisibility(View.GONE);
                    }
                }
            }
        } else if (status != null && status.equals("已售")) {
            if (modelDetail != null) {
                // Same sale-status mapping as the on-sale branch, appended to the label's original
                // text.
                if (modelDetail.getF_status() != null && !modelDetail.getF_status().equals("0")) {
                    if (modelDetail.getF_status().equals("1")) {
                        mTvSaleStatus.setText(mSaleStatusPrefix + "已售");
                    } else {
                        mTvSaleStatus.setText(mSaleStatusPrefix + modelDetail.getF_status());
                    }
                } else {
                    mTvSaleStatus.setText(mSaleStatusPrefix + "在售");
                }

                // This prefix, "成交价", has no trailing space, so the span starts at index 3.
                String text = "成交价" + indentifyEmptyText(modelDetail.getF_dealprice(), "万");
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FB9282"));
                builder.setSpan(redSpan, 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvPrePrice.setText(builder);
                mTvInventoryStatus.setText(mTvInventoryStatus.getText().toString()+indentifyEmptyText(modelDetail.getF_iostatus()));
            }
        } else if (status != null && status.equals("整备")) {
            toastMsg("整备");
        }
        // Each banner item loads its model string as an image into the item view, with ic_default
        // as the default image.
        mBGABanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                ImageProvider.getInstance().loadImage(
                        (ImageView) view, model.toString(), R.mipmap.ic_default);
            }
        });
        BannerModel bannerModel = new BannerModel();


        // Real images come from obtainImgUrl; without them a single fixed entry is used so the
        // banner still has one page. The last argument is the page count, which is at least 1.
        if (imgs != null) {
            imageUrls = obtainImgUrl(imgs);
            mBGABanner.setData(R.layout.view_image, imageUrls, bannerModel.tips, imageUrls.size() > 0 ? imageUrls.size() : 1);
        } else {
            imageUrls=new ArrayList<>();
            imageUrls.add("2sc");
            mBGABanner.setData(R.layout.view_image, imageUrls, bannerModel.tips, imageUrls.size()>0?imageUrls.size():1);
        }

        mBGABanner.refreshDrawableState();

        //banner自带的ViewPage切换效果
        depthPageTransformer = new DepthPageTransformer();
        mBGABanner.setPageTransformer(depthPageTransformer);

        // The item click opens the full-screen preview at mScrollBanner, the position stored by
        // the next listener, and records the clicked position in mTagPos for onActivityResult.
        mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                initDataVehicleOutputQueue(mScrollBanner);
                mTagPos = position;
            }
        });
        mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListeners() {
            @Override
            public void onBannerItemClickPosLocal(int position) {
                mScrollBanner = position;
            }
        });
    }

    /**
     * Position reported through the banner's OnItemClickListeners callback; the item-click
     * listener opens the preview at this position.
     */
    private int mScrollBanner;

    public class ShareMultipleImage implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM
                    , uriList);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }
    }

    /**
     * Folder created the first time an image is saved and reused after that; currentFile is the
     * last file written.
     */
    private File appDir = null;
    private File currentFile;

    /**
     * Deletes a file, or walks a directory recursively and deletes the regular files inside it;
     * the directories themselves are left in place. A null or missing file is ignored, and a
     * directory whose listing comes back null is skipped.
     */
    public void deleteFile(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
    }

    /**
     * 保存图片到图库
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // Writes the bitmap as a quality-100 JPEG named <current millis>.jpg into a subfolder of
        // the public Pictures directory. The bitmap is recycled in finally, so callers must not
        // draw it afterwards. On a write error the method returns before the media-scan broadcast
        // and before adding a URI, so uriList only collects files that were written.
        String fileName = "示例图库";
        if (appDir == null) {
            appDir = new File(file, fileName);
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            // The pause happens before the timestamp is read, so two saves in a row are at least
            // 300 ms apart and get different file names.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String fileName1 = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName1);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bmp != null) {
                    bmp.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        // The scan broadcast above makes the new file appear in the gallery; the same file URI is
        // kept here for multi-image sharing.
        uriList.add(Uri.fromFile(new File(currentFile.getPath())));
    }

    /**
     * Opens a full-screen image preview over imageUrls that starts at the given position and uses
     * the RightFade animation style.
     */
    private void initDataVehicleOutputQueue(int position) {
        mSpinnerPopWindowPreView = new SpinnerPopWindowPreView(this, position, imageUrls);
        mSpinnerPopWindowPreView.setAnimationStyle(R.style.RightFade);
        showSpinWindowReceiveVehicleType();
    }

    /**
     * Sizes the preview to the display and shows it as a drop-down from mImgBottom. The empty
     * BitmapDrawable background is set along with focusability.
     */
    private void showSpinWindowReceiveVehicleType() {
        mSpinnerPopWindowPreView.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowPreView.setHeight(mDisplay.getHeight());
        mSpinnerPopWindowPreView.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowPreView.setFocusable(true);
        mSpinnerPopWindowPreView.showAsDropDown(mImgBottom, 0, 0);

    }

    /**
     * Working list of picked images for the banner; onActivityResult keeps a single "add" entry at
     * its end.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Merges the images returned by the picker into mList, starting at mTagPos. Example with an
     * empty mList, mTagPos 1 and one picked path P: the while loop pads the list to [P, P], the
     * set at index 1 writes P again, no trailing "add" is found, and "add" is appended, giving [P,
     * P, add]. The banner is then reset to mList and moved back to mTagPos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册返结果的地方
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    while (mList.size() <= mTagPos + i) {
                        mList.add(images.get(i).path);
                    }
                    // Only a non-empty slot is overwritten; a slot holding an empty string keeps
                    // it.
                    if (!mList.get(mTagPos + i).isEmpty()) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    //数据最后一条为"add"时删除
                    if (mList.get(mList.size() - 1).equals("add")) {
                        mList.remove(mList.size() - 1);
                    }
                }
                //末尾重新添加"add"
                mList.add("add");
                mBGABanner.setData(R.layout.view_image, mList, null, imageUrls.size() > 0 ? imageUrls.size() : 1);
                mBGABanner.setCurrentItem(mTagPos);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //注销EventBus
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取列数据返回的 imageUrl，以逗号分隔
    private ArrayList<String> obtainImgUrl(String imageUrl) {
        if (!imageUrls.isEmpty())
            imageUrls.clear();
        String[] strs = imageUrl.split(",");
        int len = strs.length;
        for (int i = 0; i < len; i++)
            imageUrls.add(strs[i].toString());
        return imageUrls;
    }

    /**
     * Shows the add menu dialog with the given top text and modelDetail. The window offset is x =
     * screen width / 2 and y = -(screen height / 2) + 2 × status bar height + title bar height.
     * For example, on a 1080×1920 screen with a 72 px status bar and a 144 px title bar, x = 540
     * and y = -960 + 144 + 144 = -672.
     */
    private void AddEntry(ModelDetail modelDetail, String topText, int
            showReserve) {
        AddSaledDialog addSaledDialog = AddSaledDialog.getInstance(
                this, R.style.dialog_entry);
        Window mWindow = addSaledDialog.getWindow();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = getWindowManager().getDefaultDisplay().getWidth() / 2;
        params.y = 0 - getWindowManager().getDefaultDisplay().getHeight() / 2
                + statusBarHeight * 2 + mTitleBar.getHeight();
        mWindow.setAttributes(params);

        addSaledDialog.setCanceledOnTouchOutside(true);
        addSaledDialog.setTopText(topText);
        addSaledDialog.setmSaveQRDeviceCode(modelDetail);
        addSaledDialog.show();
        //根据预留信息决定是否显示预留入口
        if (showReserve == 1) {

            // With showReserve 1 the reserve entry appears only while no reserve staff is
            // recorded; with 0 it is always hidden.
            if (modelDetail.getReserveData().getF_reservestaff() == null) {
                addSaledDialog.showReserve(View.VISIBLE);
            } else {
                addSaledDialog.showReserve(View.GONE);
            }
        } else {
            addSaledDialog.showReserve(View.GONE);
        }
    }

    /**
     * When a "saveSuccess" event arrives, posts "readySaved" on the "backtask" tag and closes this
     * screen.
     */
    @Subscriber(tag = "saveSuccess")
    private void saveSuccess(String readySaved) {
        EventBus.getDefault().post("readySaved", "backtask");
        finish();
    }

    /**
     * Removes each edited ready entry whose value equals the matching mModelDetail value, so only
     * changed entries remain. The map that was passed in is modified in place and kept as
     * mMapProcedure. Example: if "整备金额" arrives as "5000元", the value set in initReady, it is
     * removed.
     */
    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap h) {
        if (h.get("整备状态") != null && h.get("整备状态").equals(mModelDetail.getReadystatus())) {
            h.remove("整备状态");
        }
        if (h.get("开始时间") != null && h.get("开始时间").equals(mModelDetail.getStarttime())) {
            h.remove("开始时间");
        }
        if (h.get("结束时间") != null && h.get("结束时间").equals(mModelDetail.getEndtime())) {
            h.remove("结束时间");
        }
        if (h.get("整备项目") != null && h.get("整备项目").equals(mModelDetail.getReadyproduce())) {
            h.remove("整备项目");
        }
        if (h.get("整备金额") != null && h.get("整备金额").equals(mModelDetail.getReadymoney())) {
            h.remove("整备金额");
        }
        mMapProcedure = h;
    }

    /**
     * Same removal for the procedure fields, plus "预售价" compared with getPreSalePrice. The result
     * is stored in mMapProcedure, the field the ready handler also writes.
     */
    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap h) {
        if (h.get("预售价") != null && h.get("预售价").equals(mModelDetail.getPreSalePrice())) {
            h.remove("预售价");
        }
        if (h.get("上牌时间") != null && h.get("上牌时间").equals(mModelDetail.getF_registerdate())) {
            h.remove("上牌时间");
        }
        if (h.get("车牌号") != null && h.get("车牌号").equals(mModelDetail.getF_plate_number())) {
            h.remove("车牌号");
        }
        if (h.get("使用性质") != null && h.get("使用性质").equals(mModelDetail.getF_useproperty())) {
            h.remove("使用性质");
        }
        if (h.get("年检有效期") != null && h.get("年检有效期").equals(mModelDetail.getF_inspectiondate())) {
            h.remove("年检有效期");
        }
        mMapProcedure = h;
    }

    /**
     * Same removal for all eight basic titles, compared against mModelDetail; the result is kept
     * in mMapBasic.
     */
    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap h) {
        if (h.get("车辆品牌") != null && h.get("车辆品牌").equals(mModelDetail.getF_brand())) {
            h.remove("车辆品牌");
        }
        if (h.get("车架号") != null && h.get("车架号").equals(mModelDetail.getF_identify_number())) {
            h.remove("车架号");
        }
        if (h.get("出厂日期") != null && h.get("出厂日期").equals(mModelDetail.getF_productiondate())) {
            h.remove("出厂日期");
        }
        if (h.get("表显里程") != null && h.get("表显里程").equals(mModelDetail.getF_mileage())) {
            h.remove("表显里程");
        }
        if (h.get("排放标准") != null && h.get("排放标准").equals(mModelDetail.getF_env_standards())) {
            h.remove("排放标准");
        }
        if (h.get("变速箱") != null && h.get("变速箱").equals(mModelDetail.getF_gear_mode())) {
            h.remove("变速箱");
        }
        if (h.get("车体颜色") != null && h.get("车体颜色").equals(mModelDetail.getF_color())) {
            h.remove("车体颜色");
        }
        if (h.get("车辆类型") != null && h.get("车辆类型").equals(mModelDetail.getF_vehicletype())) {
            h.remove("车辆类型");
        }

        mMapBasic = h;
    }

    //收到更新通知后重新请求详情
    @Subscriber(tag = "update")
    public void update(boolean te) {
        obtainSaledDetail(modelDetail.getF_dvid());
    }
}

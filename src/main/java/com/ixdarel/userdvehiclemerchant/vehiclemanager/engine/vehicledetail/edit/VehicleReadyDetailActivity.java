/*
 * Shows one vehicle's preparation record and lets the user edit and save it, all driven through
 * EventBus. Another screen posts a sticky ModelDetail or SaleModel under one of the public tags.
 * The matching handler sends a detail query. The "get_ready_vehicle_detail" reply parses the
 * record and builds, in order, the header, the status list, the read-only item list, the editable
 * item list and the title-bar button. While editing, the list adapters post the chosen statuses,
 * editor and item names back through tagged events, and this class keeps them in fields. Saving
 * checks those fields in a fixed order and sends them; the "Ready_info_save" reply resets them and
 * closes the screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.CalendarUtil;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.RcReadyInfoAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.SelItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.SaleModel;
import com.ixdarel.userdvehiclemerchant.widget.CustomScrollView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VehicleReadyDetailActivity extends SubcriberActivity {

    /**
     * Sticky tag for entering from a sale screen with a ModelDetail; obtainFromSaleReadyVehicle
     * handles it.
     */
    public static final String TAG_ENTER_READY_DETAIL = "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.enter.ready.detail" ;
    /**
     * Sticky tag for entering from a list with a SaleModel; obtainFromReadyListReadyVehicle
     * handles it.
     */
    public static final String TAG_LIST_ENTER_READY_DETAIL= "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.list.enter.ready.detail" ;
    /**
     * Sticky tag whose handler only stores the SaleModel in salemodel and removes the sticky
     * event; it sends no request.
     */
    public  static final String DETAIL_TAG="com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity";
    /**
     * onActivityResult reads request code 1 as the start-date result and 1 + 1 = 2 as the end-date
     * result.
     */
    private static final int IMAGE_PICKER = 1;

    /**
     * Row titles for the status list; initRepair refills it with five titles each time a record
     * loads.
     */
    private List<String> mBasicDetailT = new ArrayList<>();
    /**
     * Title list handed to both item adapters; initReadyItem clears it before each rebuild.
     */
    private List<String> mReadyItemT = new ArrayList<>();

    /**
     * Titles for the read-only info list that initReady builds.
     */
    private List<String> mReadyT = new ArrayList<>();
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();

    /**
     * Each detail reply appends its record here in initRepair and nothing removes entries, so
     * index 0 is the first record loaded; saveReadyCommit reads f_vmid from that entry.
     */
    private List<ReadyItems> mReadyItemDatasList = new ArrayList<>();

    private List<ModelDetail> mReadyDatasList = new ArrayList<>();
    /**
     * Holds fixed sample values set by initReady; the three map handlers at the end compare
     * incoming values against these fields.
     */
    private ModelDetail mModelDetail = new ModelDetail();
    private List<String> mReadyAdds = new ArrayList<>();
    /**
     * The value 3 marks "repair status not chosen": saveReadyCommit refuses to send while it is 3,
     * and a successful save puts it back to 3.
     */
    private int f_servicestatus=3;
    /**
     * Stays null until obtainReadyStatus maps a label to "1", "2" or "3"; null blocks saving.
     */
    private String f_maintenancestat;
    /**
     * Filled from the start-date result in onActivityResult; null or "- -" blocks saving.
     */
    private String f_startdate;
    private String f_enddate;
    /**
     * Optional editor id from obtainReadyMans; it is sent only when not null.
     */
    private String f_mainteneditorid;
    /**
     * The same map instance is passed to ReadyEditItemAdapter, which fills it with the rows picked
     * for deletion. multiDeleteMessage joins its values, and every save reply clears it.
     */
    private Map<Integer,String> mSaveSelectedMap=new HashMap<>();
    /**
     * The item decorations are added only while this is true. Each init method adds one more
     * SpacesItemDecoration whenever it runs, so this flag limits them to one. The save reply sets
     * it to false.
     */
    private Boolean isFirstEditPadding=true;
    /**
     * Reused buffer that obtainImgUrl clears and refills, so a caller must use the returned list
     * before the next call.
     */
    private List<String> imageUrls=new ArrayList<>();

    /**
     * The editable item rows, taken from the loaded record's list. The display adapter, the edit
     * adapter and the add-row click all share this same list, and saveProjectItems serializes it.
     */
    private List<ReadyItems.ListBean> mListBeanArrayList;

    /**
     * The last entity parsed by obtainSaledList; it stays null until a reply carries at least one
     * entity.
     */
    private ReadyItems readyDetailEditModel;


    private RcReadyInfoAdapter<ModelDetail> modelReadyInfoAdapter;
    private HashMap mMapBasic;
    private HashMap mMapProcedure;
    private RecyclerView mRcBasicVd;
    private RecyclerView mRcReadyVd;
    private FullyGridLayoutManager mBasicDetailLM;
    private FullyGridLayoutManager mReadyLM;
    private FullyGridLayoutManager mReadyEdtLM;
    private EditText mEdtRemark;
    private TextView mTvHeadVd;
    private BGABanner mBGABanner;
    private int mCount;
    private TextView mTvFromMarketRoom;
    private TextView mTvOpenTimeAuction;
    private RecyclerImageView mImageViewIcon;
    private ImageView mImageReadyOutput;
    private TextView mTextViewTitle;
    private TextView mTextViewMil;
    private TextView mTextViewNum;
    private TextView mTextViewYear;
    private TextView mTextViewCashOutput;
    private TextView mTextViewDate;
    private LinearLayout mLlThreeAdd;
    private TextView mTvBuyCustomer;
    private TextView mTvSalesman;
    private TextView mTvAssesser;
    private View VHorizontal;
    private RecyclerView mRcHandVd;
    private TextView mTextViewSerparateLine;
    private FullyGridLayoutManager mProcedureLM;
    private RecyclerView mRcReadyEdt;
    private TextView tv_sale_time_library;
    private TextView tv_assesser_lists;
    private TextView tv_ready_fee;

    private String readyItemsName;
    private TextView tv_readyer;
    private TextView tv_ready_status;
    private TextView tv_ready_alarm;
    private TextView tv_ready_edit_list;
    private int mTagPos;
    private List<String> mList=new ArrayList<>();
    private TextView tvPath;
    private TextView tv_saleman_library;
    private SaleModel salemodel;
    private SaleModel mSaleModel;
    private ModelDetail mRestartModelDetail;
    private ReadyEditItemsAdapter<ModelDetail> modelDetailReadyEditItemsAdapter;
    private ReadyEditItemAdapter<ModelDetail> modelDetailReadyEditItemAdapter;
    private VehicleReadyDetailItemsAdapter<ModelDetail> modelDetailVehicleReadyDetailItemsAdapter;
    private TextView tv_ready_detaiil_ttab;
    private TextView tv_ready_time;
    /**
     * Vehicle id taken from whichever source object started the query; saveReadyCommit sends it
     * back as f_dvid.
     */
    private String F_dvid;
    private RelativeLayout rl_ready_list_assesser;
    /**
     * Deletion ids joined with ";" by multiDeleteMessage and sent as del_vmdid; it is the empty
     * string when nothing is selected.
     */
    private String resultDelete="";
    /**
     * Mode flag used with isOpenEdt: 1 means editing, 0 means viewing. It starts from the intent's
     * "count" extra, the edit button raises it from 0 to 1, and a successful save lowers it by
     * one.
     */
    private int counts=0;
    private LinearLayout ly_carmsg;
	private LinearLayout layout_ready_add;

    private CustomScrollView customscrollview;
    private LinearLayout mLl_backup;
    private LinearLayout mLlReadyAdd;
    private TextView tv_open_time_auction;
    private ImageView img_sale_chapter;
    /**
     * Running total of item costs; initReadyItem resets it to 0.0 and recomputes it on every load.
     */
    private Double money=0.0;
    /**
     * Intent extra; when it equals "1", the view mode hides the title-bar edit button, so the
     * record cannot be opened for editing.
     */
    private String unionCars;
    private TextView tv_from_market_room;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("整备详情", true, this);
        EventBus.getDefault().register(this);
        EventBus.getDefault().registerSticky(this);

        // getInt defaults to 0, so a missing or zero extra leaves counts at 0 (view mode).
        if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getExtras().getInt("count",0)!=0){
            counts=getIntent().getExtras().getInt("count",0);
        }

        unionCars=getIntent().getStringExtra("unionCars");
        initView(null);

    }


    /**
     * Checks the inputs in a fixed order: repair status, preparation status, start date, end date,
     * date order, at least one item, then each item complete. The first check that fails shows its
     * toast and nothing is sent; the next button stays enabled. It needs initRepair to have put a
     * record into mReadyItemDatasList first.
     */
    private void saveReadyCommit(Boolean isCommit,String addorUpdate){

        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "saveVehicleMainInfoSecord");
        // Falls back to the org id "001" when the user has none; every request in this class does
        // the same.
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            map.put("f_org_id", "001");
        }

        map.put("f_dvid",F_dvid);

        // f_vmid is added only when the loaded record carries one.
        if(mReadyItemDatasList.get(0).getF_vmid()!=null){
            map.put("f_vmid",mReadyItemDatasList.get(0).getF_vmid());
        }

        if(f_servicestatus==3){
            toastMsg("维修状态未选择");
        }else{

            map.put("f_servicestatus",f_servicestatus+"");

            if(f_maintenancestat==null){
                toastMsg("整备状态未选择");
            }else{

                map.put("f_maintenancestat",f_maintenancestat);

                // The text "- -" counts as unfilled, the same as null.
                if(f_startdate==null||"- -".equals(f_startdate)){
                    toastMsg("开始时间未填写");
                }else{
                    map.put("f_startdate",f_startdate);


                    if(f_enddate==null||"- -".equals(f_enddate)){
                        toastMsg("结束时间未填写");
                    }else{
                        // Both dates go through CalendarUtil.getdaytime and only start > end is
                        // rejected, so a start and end on the same day passes.
                        long st=CalendarUtil.getdaytime(f_startdate);
                        long ed=CalendarUtil.getdaytime(f_enddate);

                        if(st>ed){
                            toastMsg("结束时间不能小于开始时间");
                        }else{
                            map.put("f_enddate",f_enddate);


                            if(f_mainteneditorid!=null){
                                map.put("f_mainteneditorid",f_mainteneditorid);
                            }


                            // A null list, which happens when the record has no list and no row
                            // was added, is treated the same as an empty one.
                            if(mListBeanArrayList==null||mListBeanArrayList.size()==0){
                                toastMsg("请新增至少一条整备项");

                            }else{

                               for(ReadyItems.ListBean bean:mListBeanArrayList) {
                                   // A row is incomplete if its name is still the placeholder
                                   // "请选择" or its cost or description is the empty string. The
                                   // toast lists each missing part; for example, a row with
                                   // placeholder name and empty cost appends "名称" then "费用".
                                   if("请选择".equals(bean.getF_item())||"".equals(bean.getF_cost())||"".equals(bean.getF_desc())){

                                       toastMsg("请先填写完当前项目中的"+("请选择".equals(bean.getF_item())?"名称":"")+("".equals(bean.getF_cost())?"费用":"")
                                               +("".equals(bean.getF_desc())?"说明":""));

                                       return;

                                   }
                               }
                                // The rows go out as one JSON array string built by
                                // saveProjectItems.
                                map.put("items",saveProjectItems());

                                // resultDelete was rebuilt by multiDeleteMessage just before this
                                // method was called from the save button.
                                map.put("del_vmdid",resultDelete);
                                map.put("f_editor",mUserInfo.getUsername());



                                // The reply comes back on the "Ready_info_save" tag. Disabling the
                                // next button until then stops a second save from being sent while
                                // one is pending.
                                mProvider.sendReadyEditInfos(map);

                                    toastMsg("整备项目正在保存中，请稍等。。。");

                                    mTitleBar.getmNextTv().setEnabled(false);
                                    mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_333333));

                                    loadStart();
                            }
                        }
                    }

                }

            }

        }

			
    }


    /**
     * Every reply clears the deletion selection and re-enables the button. Only errCode "0" counts
     * as success: it resets the five input fields to their unset values, turns counts from 1 to 0,
     * switches to view mode, sets TAG_BACK and finishes. Any other code only shows a toast and
     * keeps the entered values, so the user can save again.
     */
    @Subscriber(tag = "Ready_info_save")
    private void obtainReadyInfoSaveList(HttpMethod method) {
        loadFinish();


        method.data().getString("message");
        String errCode = method.data().getString("errCode");

        isFirstEditPadding=false;
        mSaveSelectedMap.clear();

        mTitleBar.getmNextTv().setEnabled(true);
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_333333));

        if (errCode.equals("0")){
            toastMsg("保存成功");
            counts-=1;
            //明确将参每项的值设置为其初始值，以免之后的影响。
            f_servicestatus=3;
            f_maintenancestat=null;
            f_startdate=null;
            f_enddate=null;
            f_mainteneditorid=null;

            //保存后设置不可编辑
            isOpenEdt(counts);

            TAG_BACK="readySaved";
            finish();
        }
        else if(errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        }
        else {
            toastMsg("请检查网络连接是否正常");
        }
    }



    //跳转进来重新获取数据的方法
    private void reStartData(){
        Map<String, String> map = new HashMap<>();
        if(mRestartModelDetail!=null){

            if(mRestartModelDetail.getF_status().equals("0")){

                map.put("reqCode", "queryVehicleMainDetailSecord");

                if (mUserInfo.getF_org_id() != null) {
                    map.put("f_org_id", mUserInfo.getF_org_id());
                } else {
                    map.put("f_org_id", "001");
                }

                F_dvid=mRestartModelDetail.getMainlist().getF_dvid();
                map.put("f_dvid",mRestartModelDetail.getMainlist().getF_dvid());
                map.put("f_status",mRestartModelDetail.getF_status());




            }else if(mRestartModelDetail.getF_status().equals("1")||mRestartModelDetail.getF_status().equals("3")){


                map.put("reqCode", "queryVehicleMainDetailSecord");

                if (mUserInfo.getF_org_id() != null) {
                    map.put("f_org_id", mUserInfo.getF_org_id());
                } else {
                    map.put("f_org_id", "001");
                }

                F_dvid=mRestartModelDetail.getMainlist().getF_dvid();
                map.put("f_dvid",mRestartModelDetail.getMainlist().getF_dvid());
                if(mRestartModelDetail.getF_status().equals("3")){
                }
                map.put("f_status","1");

            }
        }else{
            if(mSaleModel!=null){

                if(mSaleModel.getF_status().equals("0")){

                    map.put("reqCode", "queryVehicleMainDetailSecord");

                    if (mUserInfo.getF_org_id() != null) {
                        map.put("f_org_id", mUserInfo.getF_org_id());
                    } else {
                        map.put("f_org_id", "001");
                    }

                    F_dvid=mSaleModel.getF_dvid();
                    map.put("f_dvid",mSaleModel.getF_dvid());
                    map.put("f_status",mSaleModel.getF_status());




                }else if(mSaleModel.getF_status().equals("1")||mSaleModel.getF_status().equals("3")){


                    map.put("reqCode", "queryVehicleMainDetailSecord");

                    if (mUserInfo.getF_org_id() != null) {
                        map.put("f_org_id", mUserInfo.getF_org_id());
                    } else {
                        map.put("f_org_id", "001");
                    }

                    F_dvid=mSaleModel.getF_dvid();
                    map.put("f_dvid",mSaleModel.getF_dvid());
                    if(mSaleModel.getF_status().equals("3")){
                    }
                    map.put("f_status","1");

                }
            }
        }
        loadStart();
        mProvider.getReadyVehicleDetail(map);



    }



    /**
     * Null rows are skipped. Each other row becomes an object with four fields; a row added in
     * onClick carries an empty f_vmdid. For example, one such row gives
     * [{"f_item":...,"f_cost":...,"f_desc":...,"f_vmdid":""}].
     */
    private String saveProjectItems() {
        JSONArray items_list = new JSONArray();
        for (int i = 0; i < mListBeanArrayList.size(); i++) {
            if (mListBeanArrayList.get(i) != null) {
                JSONObject item = new JSONObject();
                item.put("f_item", mListBeanArrayList.get(i).getF_item());
                item.put("f_cost", mListBeanArrayList.get(i).getF_cost());
                item.put("f_desc", mListBeanArrayList.get(i).getF_desc());
                item.put("f_vmdid", mListBeanArrayList.get(i).getF_vmdid());
                items_list.add(item);
            }
        }
        return items_list.toJSONString();
    }

            /**
             * Joins the selected values with ";" and no trailing separator. For example, with
             * three entries a, b, c: a is not last (count 0 vs 2), so "a;" is added; b gives "b;";
             * c meets size-1 == count and ends the loop, giving "a;b;c". An empty map gives "".
             * The order follows HashMap iteration.
             */
            private void multiDeleteMessage() {

                StringBuffer sb = new StringBuffer();
                mCount=0;

                Iterator mIterator=mSaveSelectedMap.entrySet().iterator();

            while (mIterator.hasNext()) {

                Map.Entry<Integer,String> entry = (Map.Entry<Integer, String>) mIterator.next();
                if(mSaveSelectedMap.size()==1||mSaveSelectedMap.size()-1==mCount){
                    sb.append(entry.getValue());
                    break;
                }else {
                    String msg=entry.getValue();
                    sb.append(msg+";");
                   mCount++;
                }

            }
                resultDelete=sb.toString();
    }







    private void initReadyItemEdting(ReadyItems readyDetailEditModel) {
			
        // The adapter gets mSaveSelectedMap itself, so deletions marked in the list show up in
        // this activity's map.
        modelDetailReadyEditItemAdapter = new ReadyEditItemAdapter<>(VehicleReadyDetailActivity.this,mSaveSelectedMap);
        mReadyEdtLM = new FullyGridLayoutManager(VehicleReadyDetailActivity.this, 1);
        mReadyEdtLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mReadyEdtLM.setSmoothScrollbarEnabled(true);
        // Cache size 0, fixed size and focus off are applied the same way to each list in this
        // class so that the lists sit inside the outer scroll view. Setting focus off keeps a list
        // from taking focus when it is filled.
        mRcReadyEdt.setItemViewCacheSize(0);
        mRcReadyEdt.setHasFixedSize(true);
        mRcReadyEdt.setLayoutManager(mReadyEdtLM);
        mRcReadyEdt.setAdapter(modelDetailReadyEditItemAdapter);
        //第一次需要分割线
        if(isFirstEditPadding){
            mRcReadyEdt.addItemDecoration(new SpacesItemDecoration(15));
        }
        mRcReadyEdt.setFocusable(false);
        modelDetailReadyEditItemAdapter.addHeaderView(modelDetailReadyEditItemAdapter.getLayout(R.layout.head_vehicle_detail));
        // Passes the shared mListBeanArrayList, so rows appended by onClick appear once the
        // adapter is refreshed.
        modelDetailReadyEditItemAdapter.refresh(mReadyItemT, mListBeanArrayList, "整备项");

    }


    /**
     * Maps the adapter's display label to the code that is sent: "待整备"→"1", "整备中"→"2", "整备完成"→"3".
     * Any other label keeps the previous value.
     */
    @Subscriber(tag = "ReadyEditItemsAdapter_ready_status")
    private void obtainReadyStatus(String f_maintenancestat){
        if(f_maintenancestat.equals("待整备")){
            this.f_maintenancestat="1";

        }else if(f_maintenancestat.equals("整备中")){

            this.f_maintenancestat="2";

        }else if(f_maintenancestat.equals("整备完成")){

            this.f_maintenancestat="3";

        }

    }


    /**
     * Stored as given; a value of 3 still counts as "not chosen" when saving.
     */
    @Subscriber(tag = "ReadyEditItemsAdapter_repair")
    private void obtainRepairStatus(int f_servicestatus){

        this.f_servicestatus=f_servicestatus;


    }



    /**
     * Only the editor id is kept from the posted object.
     */
    @Subscriber(tag = "ReadyEditItemsAdapter_ready_mans")
    private void obtainReadyMans(ReadyItems readyItems){

        f_mainteneditorid=readyItems.getF_eqid();


    }






    /**
     * Back posts "readySaved" on the "backtask" tag before finishing and consumes the key. Every
     * other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().register(this);
            EventBus.getDefault().post("readySaved","backtask");
            finish();

        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }


    /**
     * Hides any loading indicator still shown and unregisters, so no handler runs on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        loadFinish();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }





    /**
     * Has two modes. With null it binds every view and sets the initial visibility; this is run
     * from onNewInit. With a record it fills those views, so the null call must have happened
     * first.
     */
    private void initView(ReadyItems readyDetailEditModel) {
        if(readyDetailEditModel==null){
            customscrollview=findViewById(R.id.customscrollview,CustomScrollView.class);
            tv_from_market_room = (TextView) findViewById(R.id.tv_from_market_room);
            mRcReadyEdt = (RecyclerView) findViewById(R.id.rc_ready_edting);
            mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
            mRcHandVd = (RecyclerView) findViewById(R.id.rc_hand_vd);
            tv_ready_time = (TextView) findViewById(R.id.tv_ready_time);
            mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
            tv_saleman_library = (TextView) findViewById(R.id.tv_saleman_library);
            mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);
			mLlReadyAdd=findViewById(R.id.layout_ready_add,LinearLayout.class);
			mLlReadyAdd.setVisibility(View.GONE);
            mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            img_sale_chapter=(ImageView)findViewById(R.id.img_sale_chapter);
            mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            tv_open_time_auction=(TextView)findViewById(R.id.tv_open_time_auction);
            rl_ready_list_assesser=(RelativeLayout)findViewById(R.id.rl_ready_list_assesser);
            tv_sale_time_library = (TextView) findViewById(R.id.tv_sale_time_library);
            tv_assesser_lists = (TextView) findViewById(R.id.tv_assesser_lists);
            tv_ready_fee = (TextView) findViewById(R.id.tv_ready_fee);
            tv_readyer = (TextView) findViewById(R.id.tv_readyer);
            tv_ready_status = (TextView) findViewById(R.id.tv_ready_status);
            tv_ready_alarm = (TextView) findViewById(R.id.tv_ready_alarm);
            tv_ready_edit_list = (TextView) findViewById(R.id.tv_ready_edit_list);
            mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            ly_carmsg=(LinearLayout)findViewById(R.id.ly_car_msg);
            rl_ready_list_assesser.setVisibility(View.VISIBLE);
            tv_from_market_room.setVisibility(View.VISIBLE);
            tv_ready_time.setVisibility(View.VISIBLE);
            tv_open_time_auction.setVisibility(View.GONE);
            tv_ready_alarm.setVisibility(View.GONE);
            tv_ready_edit_list.setVisibility(View.GONE);
            tv_from_market_room.setTextColor(getResources().getColor(R.color.main_color));
			tv_from_market_room.setBackgroundResource(R.mipmap.ready_go);
            mImageReadyOutput.setVisibility(View.GONE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            ly_carmsg.setVisibility(View.GONE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            // The icon is one third of the display width and 0.148 of its height.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));

        }else{

            mTextViewCashOutput.setTextColor(getResources().getColor(R.color.black));
            mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewDate.setTextColor(getResources().getColor(R.color.black));
            mTextViewDate.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewCashOutput.setTextSize(2, 13);
            mTextViewDate.setTextSize(2, 13);

            tv_from_market_room.setText("");
            // Picks the status badge by the text in f_maintenancestat. Any other value keeps the
            // badge set earlier.
            if("未整备".equals(readyDetailEditModel.getF_maintenancestat())){
                tv_from_market_room.setBackgroundResource(R.mipmap.ic_dai_output);
            }else if("整备中".equals(readyDetailEditModel.getF_maintenancestat())){
                tv_from_market_room.setBackgroundResource(R.mipmap.ic_on_output);
            }else if("整备完成".equals(readyDetailEditModel.getF_maintenancestat())){
                tv_from_market_room.setBackgroundResource(R.mipmap.ic_succes_output);
            }

            tv_ready_time.setText("整备时间："+indentifyEmptyText(readyDetailEditModel.getF_startdate()+" - "+readyDetailEditModel.getF_enddate()));
            mTextViewCashOutput.setText(indentifyEmptyText(readyDetailEditModel.getF_statusName()));

            String string = "库龄"+indentifyEmptyText(""+readyDetailEditModel.getStockDays(),"天");
            mTextViewDate.setText(indentifyEmptyText(indentifyEmptyText(string)));
            mTextViewTitle.setText(indentifyEmptyText(readyDetailEditModel.getF_carname()));
            mTextViewMil.setText(indentifyEmptyText(readyDetailEditModel.getF_mileage()+"")+"万公里");
            String days = readyDetailEditModel.getF_registerdate();
            // Only a value longer than 7 characters is shown, cut to its first 8 characters; a
            // shorter value leaves the plate-date text unchanged.
            if(days!=null&&days.length()>7){
                days= days.substring(0,8);
                mTextViewNum.setText(days+"上牌");
            }
            tv_assesser_lists.setText("评估师："+indentifyEmptyText(readyDetailEditModel.getF_valname()));
            // A total cost of 0 is shown as "0".
            tv_ready_fee.setText("预计整备费："+indentifyEmptyText(String.valueOf(readyDetailEditModel.getAllcost()==0?"0":readyDetailEditModel.getAllcost()),"元"));
            tv_readyer.setText("整备师："+indentifyEmptyText(readyDetailEditModel.getF_eqname()));
            tv_ready_status.setText("维修状态："+indentifyEmptyText(readyDetailEditModel.getF_servicestatusName()));
            String productiondate = readyDetailEditModel.getF_gear_mode();
            mTextViewYear.setVisibility(View.VISIBLE);
            if((productiondate!=null&&!"".equals(productiondate))){
                mTextViewYear.setText(indentifyEmptyText(productiondate));
            }
            // With no image URL, it loads a fixed string instead of a URL, and ic_add_error serves
            // as both placeholder and error image. Otherwise it uses the first comma-separated
            // URL. RGB_565 uses two bytes per pixel, and skipping the memory cache means each load
            // fetches the image again.
            if(readyDetailEditModel.getImg_url()==null||readyDetailEditModel.getImg_url().equals("")){
                Picasso.get().load("2sc").resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }else{
                Picasso.get().load(obtainImgUrl(readyDetailEditModel.getImg_url()).get(0)).resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }

        }


    }


    /**
     * Runs after every detail reply, once the adapters exist, because isOpenEdt calls methods on
     * them. It sets the title and next button for the current counts and installs the click
     * listener again.
     */
    private void initEdit(){
        if (counts==1){

            isOpenEdt(counts);

            mTitleBar.setTitle("编辑");
            mTitleBar.setNextTitle("保存");
            mTitleBar.setNextTvVisibility(View.VISIBLE);

        }else{
            isOpenEdt(counts);

            mTitleBar.setTitle("整备详情");

            if(unionCars!=null&&"1".equals(unionCars)){
                mTitleBar.setNextTitle("");
                mTitleBar.setNextTvVisibility(View.GONE);

            }else {
                mTitleBar.setNextTvVisibility(View.VISIBLE);
                mTitleBar.setNextTitle("编辑");
            }

        }
        mTitleBar.getmNextTv().setTextSize(17);
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The button text decides the action, so isOpenEdt must keep it in step with
                // counts. "编辑" from view mode enters edit mode. "保存" with counts 1 computes the
                // deletions and then saves.
                if(mTitleBar.getmNextTv().getText().equals("编辑")){
                    if(counts==0){
                        mTitleBar.setTitle("编辑");
                        counts+=1;
                        isOpenEdt(counts);
                    }
                }else if(mTitleBar.getmNextTv().getText().equals("保存")&&counts==1){

                    multiDeleteMessage();

                    saveReadyCommit(false,null);

                }
            }
        });



    }
    /**编辑与非编辑状态切换*/
    private void isOpenEdt(int i) {
        // Value 1 shows the editable lists and the add row and hides the read-only parts; 0 does
        // the reverse. Any other value only resets the button colour. Value 1 needs both adapters
        // built by initRepair and initReadyItem.
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_333333));
        if(i==1){
            mRcReadyEdt.setVisibility(View.VISIBLE);
            mRcHandVd.setVisibility(View.GONE);
            mRcBasicVd.setVisibility(View.VISIBLE);
            mLlReadyAdd.setVisibility(View.VISIBLE);
            tv_from_market_room.setVisibility(View.GONE);
            tv_ready_time.setVisibility(View.GONE);
            rl_ready_list_assesser.setVisibility(View.GONE);
            modelDetailReadyEditItemsAdapter.refreshEdit(true);
            modelDetailVehicleReadyDetailItemsAdapter.refreshEdit(true);
            mTitleBar.setNextTitle("保存");
        }else if(i==0){
            mRcReadyEdt.setVisibility(View.GONE);
            mRcHandVd.setVisibility(View.VISIBLE);
            mRcBasicVd.setVisibility(View.GONE);
            mLlReadyAdd.setVisibility(View.GONE);
            tv_from_market_room.setVisibility(View.VISIBLE);
            tv_ready_time.setVisibility(View.VISIBLE);
            rl_ready_list_assesser.setVisibility(View.VISIBLE);
            mTitleBar.setNextTitle("编辑");
        }
    }


    /**
     * The remark field is shown under the heading "备注" and cannot be edited.
     */
    private void initRemark() {
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);
    }


    /**
     * Builds a read-only info list from the fixed values in mModelDetail and the five add choices.
     * These same fields are what obtainReadyInfoDatas compares against.
     */
    private void initReady() {
        if (!mReadyT.isEmpty()) {
            mReadyT.clear();
        }
        mReadyT.add("整备状态");
        mReadyT.add("开始时间");
        mReadyT.add("结束时间");
        mReadyT.add("整备项目");
        mReadyT.add("整备金额");

        if (!mReadyDatasList.isEmpty()) {
            mReadyDatasList.clear();
        }
        mModelDetail.setReadystatus("整备中");
        mModelDetail.setStarttime("2017-5-1");
        mModelDetail.setEndtime("2017-5-8");
        mModelDetail.setReadyproduce("修改");
        mModelDetail.setReadymoney("5000元");
        mReadyDatasList.add(mModelDetail);

        if (!mReadyAdds.isEmpty()) {
            mReadyAdds.clear();
        }
        mReadyAdds.add("轮胎");
        mReadyAdds.add("油漆");
        mReadyAdds.add("钣金");
        mReadyAdds.add("前大灯");
        mReadyAdds.add("清洁");


        mRcReadyVd = (RecyclerView) findViewById(R.id.rc_ready_vd);
        modelReadyInfoAdapter = new RcReadyInfoAdapter<>(this);
        mReadyLM = new FullyGridLayoutManager(this, 1);
        mReadyLM.setOrientation(FullyGridLayoutManager.VERTICAL);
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
     * Rebuilds the read-only item list from the record. If the record has no list, the previous
     * mListBeanArrayList stays, or stays null on the first load.
     */
    private void initReadyItem(ReadyItems readyDetailEditModel) {
        if (!mReadyItemT.isEmpty()) {
            mReadyItemT.clear();
        }


        if(money!=0){
            money=0.0;
        }

        if(readyDetailEditModel!=null&&readyDetailEditModel.getList()!=null){
            mListBeanArrayList = readyDetailEditModel.getList();
        }



        modelDetailVehicleReadyDetailItemsAdapter = new VehicleReadyDetailItemsAdapter<>(VehicleReadyDetailActivity.this);
        mProcedureLM = new FullyGridLayoutManager(VehicleReadyDetailActivity.this, 1);
        mProcedureLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mProcedureLM.setSmoothScrollbarEnabled(true);
        mRcHandVd.setItemViewCacheSize(0);
        mRcHandVd.setHasFixedSize(true);
        mRcHandVd.setLayoutManager(mProcedureLM);
        mRcHandVd.setAdapter(modelDetailVehicleReadyDetailItemsAdapter);
        //第一次需要分割线
        if(isFirstEditPadding) {
            mRcHandVd.addItemDecoration(new SpacesItemDecoration(2));
        }
        mRcHandVd.setFocusable(false);

        // Every cost must parse as a double after indentifyEmptyText. For example, costs "100" and
        // "250.5" give money 350.5, which is passed to TotalFee.
        if(readyDetailEditModel!=null&&readyDetailEditModel.getList()!=null){
            for(int i=0;i<readyDetailEditModel.getList().size();i++){
                money=money+Double.parseDouble(indentifyEmptyText(readyDetailEditModel.getList().get(i).getF_cost()));
            }
        }

        modelDetailVehicleReadyDetailItemsAdapter.addHeaderView(modelDetailVehicleReadyDetailItemsAdapter.getLayout(R.layout.head_vehicle_detail));
        // The footer reuses the header layout.
        modelDetailVehicleReadyDetailItemsAdapter. addFooterView(modelDetailVehicleReadyDetailItemsAdapter.getLayout(R.layout.head_vehicle_detail));
        modelDetailVehicleReadyDetailItemsAdapter.TotalFee(money);

        modelDetailVehicleReadyDetailItemsAdapter.refresh(mReadyItemT, mListBeanArrayList, "整备项目");

    }




    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Handles the add-row click registered in initRepair.
            case R.id.layout_ready_add:

                // When there is no list yet, it creates one and hands it to the edit adapter, so
                // the adapter and this activity share the new list.
                if(mListBeanArrayList==null){
                    mListBeanArrayList=new ArrayList<>();
                    modelDetailReadyEditItemAdapter.refresh(mReadyItemT, mListBeanArrayList, "整备项");

                }else{
                    // The same completeness check as saving. Because the new row starts
                    // incomplete, only one blank row can exist at a time.
                    for(ReadyItems.ListBean bean:mListBeanArrayList) {
                        if("请选择".equals(bean.getF_item())||"".equals(bean.getF_cost())||"".equals(bean.getF_desc())){
                            toastMsg("请先填写完当前项目中的"+("请选择".equals(bean.getF_item())?"名称":"")+("".equals(bean.getF_cost())?"费用":"")
                                    +("".equals(bean.getF_desc())?"说明":""));
                            return;
                        }
                    }
                }

                    // The placeholder name and empty fields make the new row fail the checks until
                    // the user fills it. The empty f_vmdid marks it as a row that was not loaded.
                    ReadyItems.ListBean readyItems = new ReadyItems.ListBean();
                    readyItems.setF_item("请选择");
                    readyItems.setF_cost("");
                    readyItems.setF_desc("");
                    readyItems.setF_vmdid("");
                    mListBeanArrayList.add(readyItems);
                    modelDetailReadyEditItemAdapter.refreshEdit(true);
                    modelDetailReadyEditItemAdapter.isVisibleDelete(1);
                    // Posting the scroll lets it run after the list has laid out the new row, so
                    // the scroll reaches the true bottom.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            customscrollview.fullScroll(CustomScrollView.FOCUS_DOWN);
                        }
                    });

                break;

            default:
                break;
        }
    }


	
    /**
     * Fills the five status titles and appends the record to mReadyItemDatasList, which is the
     * list saveReadyCommit reads. It then registers the add row so that its clicks reach onClick.
     */
    private void initRepair(ReadyItems readyDetailEditModel) {
        if (!mBasicDetailT.isEmpty()) {
            mBasicDetailT.clear();
        }


        mBasicDetailT.add("维修状态");
        mBasicDetailT.add("整备状态");
        mBasicDetailT.add("开始时间");
        mBasicDetailT.add("结束时间");
        mBasicDetailT.add("整备技师");


        if (!mBasicDatasList.isEmpty()) {
            mBasicDatasList.clear();
        }

        mReadyItemDatasList.add(readyDetailEditModel);



        modelDetailReadyEditItemsAdapter = new ReadyEditItemsAdapter<>(this);
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        // Every position takes one span, so each row fills the full width of the single-column
        // grid.
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcBasicVd.setItemViewCacheSize(1);
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailReadyEditItemsAdapter);
        //第一次需要分割线
        if(isFirstEditPadding){
            mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
        }
        mRcBasicVd.setFocusable(false);
        // The adapter also receives the user's org id and user id along with the record list.
        modelDetailReadyEditItemsAdapter.refresh(mBasicDetailT, mReadyItemDatasList, "", mUserInfo.getF_org_id(),mUserInfo.getUserid());
        addClickListener(mLlReadyAdd);
    }


    /**
     * Binds the header views for a banner-style layout and shows the three-person row. It hides
     * the cash, date, badge, divider and auction views.
     */
    private void initBanner() {
        mTvFromMarketRoom = (TextView) findViewById(R.id.tv_from_market_room);
		mTvOpenTimeAuction=(TextView)findViewById(R.id.tv_open_time_auction);
        mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
        mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);
        mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);
        mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
        mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);
        mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);
        mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
        mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);
        mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
        mLlThreeAdd = (LinearLayout) findViewById(R.id.ll_three_add);
        mTvBuyCustomer = (TextView) findViewById(R.id.tv_buy_customer);
        mTvSalesman = (TextView) findViewById(R.id.tv_salesman);
        mTvAssesser = (TextView) findViewById(R.id.tv_assesser);
        VHorizontal =findViewById(R.id.v_horizontal);
        mTextViewTitle.setVisibility(View.VISIBLE);
        mTextViewNum.setVisibility(View.VISIBLE);
        mTextViewSerparateLine.setVisibility(View.VISIBLE);
        mLlThreeAdd.setVisibility(View.VISIBLE);
        mTextViewCashOutput.setVisibility(View.GONE);
        mTextViewDate.setVisibility(View.GONE);
        mTvFromMarketRoom.setVisibility(View.GONE);
        VHorizontal.setVisibility(View.GONE);
        mTvOpenTimeAuction.setVisibility(View.GONE);
        mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1 carries "start" and request 2 carries
        // "end"; each is stored for saving and shown by the status adapter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICKER:
                    f_startdate=data.getStringExtra("start");
                    modelDetailReadyEditItemsAdapter.refreshStartTime(f_startdate);
                    break;
                case IMAGE_PICKER+1:
                    f_enddate=data.getStringExtra("end");
                    modelDetailReadyEditItemsAdapter.refreshEndTime(f_enddate);
                    break;

                // Merges the picked image paths into mList from position mTagPos and keeps one
                // "add" marker at the end. For example, with ["a","add"], mTagPos 1 and one path
                // p: slot 1 is not empty, so it becomes p, giving ["a","p"]; then "add" is
                // appended, giving ["a","p","add"].
                case 1004:
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    for (int i = 0; i < images.size(); i++) {
                        if (mList.size() <= mTagPos + i) {
                            mList.add(images.get(i).path);
                        }
                        if (!mList.get(mTagPos + i).isEmpty()) {
                            mList.set(mTagPos + i, images.get(i).path);
                        }
                        if (mList.get(mList.size() - 1).equals("add")) {
                            mList.remove(mList.size() - 1);
                        }

                    }

                    mList.add("add");

                    mBGABanner.setData(R.layout.view_image, mList, null);
                    mBGABanner.setCurrentItem(mTagPos);
                    break;
            }
        }
    }



    /**
     * Result from the item-picker screen. The chosen name is written into the row at selpos, only
     * that row is redrawn, and the keyboard is hidden.
     */
    @Subscriber(tag = "SelectReadyItemActivity_Result")
    private void obtainItemsReady(SelItems selItems) {

        readyItemsName=selItems.getName();

        modelDetailReadyEditItemAdapter.refreshItemName(readyItemsName,selItems.getSelpos());
        modelDetailReadyEditItemAdapter.notifyItemChanged(selItems.getSelpos());
        InputMethodUtil.hideBottomSoftInputMethod(VehicleReadyDetailActivity.this);
			
    }

    /**
     * Removing the sticky event stops it from being delivered again on a later registerSticky.
     */
    @Subscriber(tag = com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.DETAIL_TAG)
    private void obtainFromReadyListVehicle(SaleModel salemodel) {
        this.salemodel = salemodel;
        EventBus.getDefault().removeStickyEvent(SaleModel.class, DETAIL_TAG);
    }


    /**
     * Remembers the model for reStartData and shows its gear text. Unlike the list entry, status
     * "1" and "3" are sent unchanged here. The reply goes to obtainSaledList.
     */
    @Subscriber(tag = TAG_ENTER_READY_DETAIL)
    private void obtainFromSaleReadyVehicle(ModelDetail modelDetail) {
        EventBus.getDefault().removeStickyEvent(ModelDetail.class, TAG_ENTER_READY_DETAIL);

        Map<String, String> map = new HashMap<>();
        Log.i("test","--"+modelDetail.getF_gear_mode());
        mRestartModelDetail=modelDetail;
        mTextViewYear.setText(indentifyEmptyText(mRestartModelDetail.getF_gear_mode()));

        //接收传来的dvid,发送网络请求,交给截获的方法进行数据操作
        if(modelDetail.getF_status().equals("0")||"在售".equals(modelDetail.getF_status())){

            map.put("reqCode", "queryVehicleMainDetailSecord");

            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }

            F_dvid=modelDetail.getMainlist().getF_dvid();
            map.put("f_dvid",modelDetail.getMainlist().getF_dvid());
            map.put("f_status",modelDetail.getF_status());


        }else if(modelDetail.getF_status().equals("1")||modelDetail.getF_status().equals("3")){

            map.put("reqCode", "queryVehicleMainDetailSecord");

            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }

            F_dvid=modelDetail.getMainlist().getF_dvid();
            map.put("f_dvid",modelDetail.getMainlist().getF_dvid());
            map.put("f_status",modelDetail.getF_status());

        }

        loadStart();
        mProvider.getReadyVehicleDetail(map);



    }




    /**
     * Status "0" or "在售" is sent as is, while "1", "3" and "已售" are all sent as "1".
     */
    @Subscriber(tag = TAG_LIST_ENTER_READY_DETAIL)
    private void obtainFromReadyListReadyVehicle(SaleModel saleModel) {
        // Kept so that reStartData can repeat this query.
        mSaleModel=saleModel;
        EventBus.getDefault().removeStickyEvent(SaleModel.class, TAG_LIST_ENTER_READY_DETAIL);

        Map<String, String> map = new HashMap<>();

        //接收传来的dvid,发送网络请求,交给截获的方法进行数据操作
        if(saleModel.getF_status().equals("0")||"在售".equals(saleModel.getF_status())){

            map.put("reqCode", "queryVehicleMainDetailSecord");

            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }

            F_dvid=saleModel.getF_dvid();
            map.put("f_dvid",saleModel.getF_dvid());
            map.put("f_status",saleModel.getF_status());

        }else if(saleModel.getF_status().equals("1")||saleModel.getF_status().equals("3")||"已售".equals(saleModel.getF_status())){

            map.put("reqCode", "queryVehicleMainDetailSecord");

            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else {
                map.put("f_org_id", "001");
            }

            F_dvid=saleModel.getF_dvid();
            map.put("f_dvid",saleModel.getF_dvid());
            if(saleModel.getF_status().equals("3")){
            }
            map.put("f_status","1");

        }
        loadStart();
        mProvider.getReadyVehicleDetail(map);



    }








    //最重要的请求,展示网络请求到的车源信息,为编辑服务
    @Subscriber(tag = "get_ready_vehicle_detail")
    private void obtainSaledList(HttpMethod method) {
        loadFinish();
        Log.i("===obtainSaledList",method.data().toJSONString());
        String errCode = method.data().getString("errCode");
        if (errCode.equals("0")) {

            JSONArray jsonArray = method.data().getJSONArray("entity");
            for (Object j : jsonArray) {
                readyDetailEditModel = JSON.parseObject(j.toString(), ReadyItems.class);
            }

            initView(readyDetailEditModel);
            initRepair(readyDetailEditModel);
            initReadyItem(readyDetailEditModel);
            initReadyItemEdting(readyDetailEditModel);

            initEdit();


             // Scrolls close to the top so the view starts at the header after the lists are
             // filled.
             customscrollview.smoothScrollTo(0,20);
             customscrollview.setFocusable(true);


            //空判断
            if (readyDetailEditModel==null) {
                mTitleBar.setNextTvVisibility(View.GONE);
                customscrollview.setVisibility(View.GONE);
            }

        }
        else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        }
        else {
            toastMsg("请检查网络连接是否正常");
        }
    }



    /**
     * Drops each entry whose value equals the matching field of mModelDetail, so mMapBasic keeps
     * only the values that differ.
     */
    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap datas) {
        if (datas.get("车辆品牌") != null && datas.get("车辆品牌").equals(mModelDetail.getF_brand())) {
            datas.remove("车辆品牌");
        }
        if (datas.get("车架号") != null && datas.get("车架号").equals(mModelDetail.getF_identify_number())) {
            datas.remove("车架号");
        }
        if (datas.get("出厂日期") != null && datas.get("出厂日期").equals(mModelDetail.getF_productiondate())) {
            datas.remove("出厂日期");
        }
        if (datas.get("表显里程") != null && datas.get("表显里程").equals(mModelDetail.getF_mileage())) {
            datas.remove("表显里程");
        }
        if (datas.get("排放标准") != null && datas.get("排放标准").equals(mModelDetail.getF_env_standards())) {
            datas.remove("排放标准");
        }
        if (datas.get("变速箱") != null && datas.get("变速箱").equals(mModelDetail.getF_gear_mode())) {
            datas.remove("变速箱");
        }
        if (datas.get("车体颜色") != null && datas.get("车体颜色").equals(mModelDetail.getF_color())) {
            datas.remove("车体颜色");
        }
        if (datas.get("车辆类型") != null && datas.get("车辆类型").equals(mModelDetail.getF_vehicletype())) {
            datas.remove("车辆类型");
        }
        mMapBasic = datas;
    }

    /**
     * Keeps only the procedure values that differ from mModelDetail, stored in mMapProcedure.
     */
    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap datas) {
        if (datas.get("预售价") != null && datas.get("预售价").equals(mModelDetail.getPreSalePrice())) {
            datas.remove("预售价");
        }
        if (datas.get("上牌时间") != null && datas.get("上牌时间").equals(mModelDetail.getF_registerdate())) {
            datas.remove("上牌时间");
        }
        if (datas.get("车牌号") != null && datas.get("车牌号").equals(mModelDetail.getF_plate_number())) {
            datas.remove("车牌号");
        }
        if (datas.get("使用性质") != null && datas.get("使用性质").equals(mModelDetail.getF_useproperty())) {
            datas.remove("使用性质");
        }
        if (datas.get("年检有效期") != null && datas.get("年检有效期").equals(mModelDetail.getF_inspectiondate())) {
            datas.remove("年检有效期");
        }
        mMapProcedure = datas;
    }

    /**
     * Also writes mMapProcedure, so whichever of this handler and obtainProcedureDatas runs last
     * decides its content.
     */
    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap datas) {
        if (datas.get("整备状态") != null && datas.get("整备状态").equals(mModelDetail.getReadystatus())) {
            datas.remove("整备状态");
        }
        if (datas.get("开始时间") != null && datas.get("开始时间").equals(mModelDetail.getStarttime())) {
            datas.remove("开始时间");
        }
        if (datas.get("结束时间") != null && datas.get("结束时间").equals(mModelDetail.getEndtime())) {
            datas.remove("结束时间");
        }
        if (datas.get("整备项目") != null && datas.get("整备项目").equals(mModelDetail.getReadyproduce())) {
            datas.remove("整备项目");
        }
        if (datas.get("整备金额") != null && datas.get("整备金额").equals(mModelDetail.getReadymoney())) {
            datas.remove("整备金额");
        }
        mMapProcedure = datas;
    }

    /**
     * Splits on commas. For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg] and a string with no comma
     * gives one element. The returned list is the shared imageUrls field.
     */
    private List<String> obtainImgUrl(String imageUrl) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }

        String[] strs = imageUrl.split(",");

        int len = strs.length;
        for (int i = 0; i < len; i++) {
            imageUrls.add(strs[i].toString());
        }

        return imageUrls;
    }

}

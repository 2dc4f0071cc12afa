/*
 * Edits an existing customer purchase-intent record, or creates a new one when no record id is
 * set. It uses one RecyclerView: the header holds the customer fields, the middle rows are the
 * intended cars, and the footer holds the commit button. A sticky event supplies the record id,
 * getModifiDetail requests the record, and detail parses the reply into mFwdGuestsList and
 * mFwdGuestsCarList before refreshing the adapter. Header text watchers write each edit straight
 * into the first guest, and brand and series picks arrive as events that the next bind applies to
 * the waiting car row. The footer button runs a chain of checks and then sends an update or an add
 * request, and a multi-select mode removes checked cars after a confirmation dialog.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.database.City;
import com.ixdarel.userdvehiclemerchant.database.SqlLiteDao;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdCar;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdGuest;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.GuestMessage;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.editwrap.ExtendTextWatcher;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.recycler.RecyclerItemClickListener;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowBrand;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.NewAddProject;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.wheelcity.citydialog.CityAddressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ModificationInfoActivity extends SubcriberActivity {


    /**
     * Passed to SpinnerPopWindowBrand each time the brand picker is opened from a car row.
     */
    private ImageView mV_bottom;
    /**
     * Recreated by initDataBrand on every picker open; obtainTypeName closes it once a series has
     * been chosen.
     */
    private SpinnerPopWindowBrand mSpinnerPopWindowBrand;

    /**
     * Built from the detail reply's entity, or left as a blank FwdGuest when the reply has none;
     * it then becomes the only element of mFwdGuestsList.
     */
    private FwdGuest mGuest;

    private RecyclerView mRecyclerViewReadyEditing;
    private AdapterShowAddProject mAdapterShowAddProject;

    /**
     * Car list of the current guest. After refresh the adapter's listBeanArrayList is this same
     * list object, unless the add-car handler later replaces a null list with a new one.
     */
    private List<FwdCar> mFwdGuestsCarList = new ArrayList<>();

    /**
     * Adapter position of the row last tapped, taken from the item touch listener. The header sits
     * at position 0, so the car index is mAddPos - 1; the value stays -1 until the first tap.
     */
    private int mAddPos = -1;
    /**
     * True while the multi-select delete mode is on; showCheckBoxDelete reads it on every car-row
     * bind to show or hide the checkbox.
     */
    private Boolean enterEdit = false;

    private FwdCar mGuestAdd;


    /**
     * Maps a car index to that car's carsetid for every checked car. Its size decides the
     * select-all box state and whether the delete button opens the confirmation dialog.
     */
    private Map<Integer, String> mSaveSelectedMap = new HashMap<>();
    private NewAddProject mNewAddProject;


    private ConfirmCancleDialog mConfirmCancleDialog;
    /**
     * Checked state that onBindViewHolder applies to every car checkbox; refreshPart sets it.
     */
    private Boolean isSelected = false;
    private List<Integer> deleteTag = new ArrayList<>();

    /**
     * Follows the car count, set by refresh and by the add-car handler.
     */
    private int newNum = 0;
    /**
     * When true, refreshPart skips the per-row notifications; every path shown here sets it to
     * false before calling refreshPart.
     */
    private Boolean itemIsDelete = false;

    private CheckBox mIsCheckFinish;
    /**
     * Prompts shown by the adapter's check methods when a field fails validation.
     */
    private static final String PHONE_ADDINFO_EMPTY = "手机号码不能为空，请您输入手机号码";
    private static final String PHONE_ADDINFO_WORRY = "手机号码输入有误，请您输入正确的手机号码";
    private static final String NAME_ADDINFO_EMPTY = "姓名不能为空，请您输入姓名";
    private static final String ADDRESS_ADDINFO_EMPTY = "地址不能为空，请您选择地址";
    private static final String LOWPRICE_ADDINFO_EMPTY = "最低预算不能为空，请您输入最低预算";
    private static final String UPPRICE_ADDINFO_EMPTY = "最高预算不能为空，请您输入最高预算";
    private static final String CAR_ADDINFO_EMPTY = "品牌车系不能为空，请您进行选择";
    private static final String UPPRICE_ADDINFO_COMPARE = "最高预算不能低于或者等于最低预算哦";
    /**
     * Sticky tag on which the record id is posted after a successful update, when the screen was
     * not opened from search.
     */
    public static final String TAG_MODIFIL = "AlreaadyEnter";
    private ObtainVehicleInfos ObtainVehicleInfos;
    private SortModel vehicle;
    /**
     * Record id sent with the detail and update requests. While it is empty, the commit button
     * sends an add request instead of an update.
     */
    private String SeId = "";
    private String SearchSeid;
    private ArrayList<FwdGuest> mFwdGuestsList = new ArrayList<>();
    private ConfirmCancleDialog dialog;
    private String resultDelete = "";
    private FrameLayout mFl_bottom_delete;
    private List<String> mMatchVehicleId = new ArrayList<>();
    private String provinceName;
    private String cityName;
    /**
     * Filled by obtainAddress, or looked up by bindText from the loaded names. Sent as f_province
     * and f_city in both requests, and checkAddress tests how many digits they have.
     */
    private int provinceId;
    private int cityId;
    private String Mcid;

    private String mCity;
    private String mProvince;
    private List<City> mCities;
    private List<City> mCountries;
    private SqlLiteDao mSqlDao;
    private String mAddress;
    private List<City> mCcities;
    /**
     * Starts true and becomes false once a commit finds no province name. From then on
     * checkAddress must also pass before the price checks run.
     */
    private Boolean isEnter = true;
    private String addressName;
    private  int inserted;
    private int mCount;
    /**
     * Parsed budget values, set by bindText when both prices are present and by checkComparePrice
     * on commit.
     */
    Double lowprice;
    Double upprice;
    /**
     * True when the record came from the search event. It selects the tag posted after a
     * successful update, and the header holder reads it when built to block typing in the phone
     * field.
     */
    private Boolean isMainEnter = false;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {

        setContentView(R.layout.activity_vehicle_manage_ready_editing);
        initTitle("修改客户意向信息", true, this);
        // Sticky registration lets this activity receive the record-id events posted before it
        // opened. Each handler removes its own sticky event so it is not delivered again.
        EventBus.getDefault().registerSticky(this);
        mSqlDao = SqlLiteDao.getInstance(this);
        // Loaded before any bind because bindText searches this list for the saved province name.
        mCountries = mSqlDao.find("0");

        // Must run before a detail reply arrives, because detail refreshes the adapter that
        // initView creates.
        initView();


        addClickListener(R.id.btn_commit);
        addClickListener(R.id.ll_add_ready_project);


    }


    /**
     * Handles the select-all box and the delete button that initView registers; any other id does
     * nothing here.
     */
    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Checking the box calls refreshPart with isSelected true and the delete bar shown,
            // then allSelect puts every car index into mSaveSelectedMap. Unchecking clears both
            // the map and each car's choose flag.
            case R.id.ck_allchoice:
                if (mIsCheckFinish.isChecked()) {
                    // Guards against a detail reply that gave no car list at all.
                    if(mFwdGuestsCarList!=null){
                        itemIsDelete = false;
                        mAdapterShowAddProject.refreshPart(mAdapterShowAddProject.VIEW_NORMAL, true,false);
                        mAdapterShowAddProject.allSelect(true);
                    }else {
                        toastMsg("请新增车辆");
                    }

                } else {
                    if(mFwdGuestsCarList!=null){
                        itemIsDelete = false;
                        mAdapterShowAddProject.refreshPart(mAdapterShowAddProject.VIEW_NORMAL, false,false);
                        mAdapterShowAddProject.allSelect(false);
                    }else {
                        toastMsg("请新增车辆");
                    }
                }
                break;

            case R.id.btn_delete:
                // Delete only proceeds when at least one car is in mSaveSelectedMap; otherwise the
                // user is prompted to select.
                if (mSaveSelectedMap.size() == 0) {
                    toastMsg("选择列表中的某一项或多项");
                } else {
                    ReceiveCommitDialog(0, null);
                }
                break;
            default:
                break;
        }
    }


    private void initView() {

        Mcid = mUserInfo.getUserid();

        mFl_bottom_delete = findViewById(R.id.fl_bottom_delete, FrameLayout.class);
        mV_bottom = findViewById(R.id.img_bottom, ImageView.class);

        mRecyclerViewReadyEditing = findViewById(R.id.recyclerview_ready_editing, RecyclerView.class);

        // The list passed here is not kept by the adapter; data only arrives through refresh.
        mAdapterShowAddProject = new AdapterShowAddProject(mFwdGuestsList, this);
        mRecyclerViewReadyEditing.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewReadyEditing.setAdapter(mAdapterShowAddProject);

        // Header and footer are added before any data, so getItemCount counts both and the car
        // rows take positions 1 to n.
        mAdapterShowAddProject.addHeaderView(mAdapterShowAddProject.getLayout(R.layout.head_customer_addinfo));
        mAdapterShowAddProject.addFooterView(mAdapterShowAddProject.getLayout(R.layout.foot_guest_commit));

        mNewAddProject = new NewAddProject();

        // With a cache this large, rows that scroll off keep their bound views instead of being
        // rebound.
        mRecyclerViewReadyEditing.setItemViewCacheSize(2000);
        mIsCheckFinish = findViewById(R.id.ck_allchoice, CheckBox.class);
        // Records the adapter position of every tapped row; the car checkbox handler in
        // onBindViewHolder reads that position.
        mRecyclerViewReadyEditing.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                mAddPos = i;
            }

            @Override
            public void onLongClick(View view, int posotion) {
            }
        }));

        // These two ids are handled by onClick above.
        addClickListener(R.id.ck_allchoice);
        addClickListener(R.id.btn_delete);

    }


    /**
     * Entry from search: marks the screen as search-entered, shows loading, and fetches the record
     * for the received id.
     */
    @Subscriber(tag = "SearchFragment")
    private void getSearchValue(GuestMessage msg) {
        //接收从SearchFragment传递过来的数据
        SearchSeid = msg.getF_seid();
        SeId = SearchSeid;
        isMainEnter = true;
        loadStart();
        getModifiDetail();
        EventBus.getDefault().removeStickyEvent(GuestMessage.class, "SearchFragment");

    }
    /**
     * Entry for a new intent: the title changes and the event payload becomes the record id, so an
     * empty payload leads the commit to the add request.
     */
    @Subscriber(tag = "empty")
    private void getSearchValueEmpty(String msg) {
        mTitleBar.setTitle("新增客户意向");
        SeId = msg;
        getModifiDetail();
        EventBus.getDefault().removeStickyEvent(String.class, "empty");

    }
    /**
     * Entry from the detail screen: the phone field is disabled before the record is fetched.
     */
    @Subscriber(tag = "DetailActivity")
    private void getBack(FwdGuest guest) {
        //接收从DetailActivity传递过来的数据
        SeId = guest.getF_seid();
        isMainEnter = false;
        mAdapterShowAddProject.VIEW_HEADER.findViewById(R.id.et_phone_addinfo).setEnabled(false);
        getModifiDetail();
        EventBus.getDefault().removeStickyEvent(FwdGuest.class, "DetailActivity");
    }


    /**
     * Requests the record by id and shop id; the reply is handled by detail.
     */
    private void getModifiDetail() {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "getSendOrderInfoById");//请求码
        paramMaps.put("f_seid", SeId);
        paramMaps.put("f_org_id", mUserInfo.getF_org_id());//店铺id
        mProvider.detail(paramMaps);
    }

    /**
     * On success the guest list is rebuilt to exactly one guest, and its car list becomes the
     * adapter's rows. On failure the existing lists are refreshed again, so refresh still adds a
     * blank guest for the header to bind.
     */
    @Subscriber(tag = "detail")
    private void detail(HttpMethod method) {
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            if (!mFwdGuestsList.isEmpty()) {
                mFwdGuestsList.clear();
            }
            JSONObject obj = method.data().getJSONObject("entity");
            mGuest = new FwdGuest();
            if (obj != null) {
                // Each pass parses the same entity. If the entity is missing, a blank guest is
                // added.
                for (int j = 0; j < obj.size(); j++) {
                    mGuest = JSON.parseObject(obj.toJSONString(), FwdGuest.class);
                }
            }
            mFwdGuestsList.add(mGuest);
            // getCarData may give null, which the adapter treats as zero cars.
            mFwdGuestsCarList = mFwdGuestsList.get(0).getCarData();
            mAdapterShowAddProject.refresh(mFwdGuestsList, mFwdGuestsCarList);
        } else {
            toastMsg(msg);
            mAdapterShowAddProject.refresh(mFwdGuestsList, mFwdGuestsCarList);
        }

    }

    /**
     * Update reply. On success it shows the auto-closing success dialog, posts the record id as a
     * sticky event on a tag chosen by isMainEnter, and then switches to DetailActivity. On failure
     * it only shows the retry dialog.
     */
    @Subscriber(tag = "modifi")
    private void saveReadyCommits(HttpMethod method) {
        String message = method.data().getString("message");
        String errCode = method.data().getString("errCode");

        if ("0".equals(errCode)) {
            DialogContent(true);
            if(isMainEnter){
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(SeId,"SearchFragment main enter");
            }else{
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(SeId,TAG_MODIFIL);
            }


            ActivitySkipUtil.skipActivity(ModificationInfoActivity.this,DetailActivity.class);
        } else {
            DialogContent(false);
        }
    }

    /**
     * Confirming dismisses the dialog, removes every checked car through pauseDelete, and then
     * recounts through deleteShowItem. The recount must come second so it sees the shortened list.
     */
    private void ReceiveCommitDialog(final int delectPosition, final String bitmap) {
        mConfirmCancleDialog = ConfirmCancleDialog.getInstance(this, 0);
        mConfirmCancleDialog.setButtonText("删除", "您确定要删除该信息吗？", "取消", "确定");
        mConfirmCancleDialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mConfirmCancleDialog.dismiss();
                mAdapterShowAddProject.pauseDelete();

                deleteShowItem();

            }
        });
        mConfirmCancleDialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mConfirmCancleDialog.dismiss();
            }
        });
        mConfirmCancleDialog.show();
    }


    private int mCountContent;
    /**
     * mCountContent drives refreshPart, allSelect and the select-all comparison, so it must follow
     * removals; for example, 4 cars with 2 deleted leaves it at 2.
     */
    private void deleteShowItem() {
        //显示全部新增项目时进行删除以后的数量重新计算
        mCountContent = mAdapterShowAddProject.listBeanArrayList.size();

    }


    /**
     * Brand pick from the popup. It is paired with the series last stored by obtainTypeName and
     * handed to the adapter, whose rebind writes the pair into the car row that has typeChoose
     * set.
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo")
    private void obtainBrandName(ObtainVehicleInfos ObtainVehicleInfos) {
        this.ObtainVehicleInfos = ObtainVehicleInfos;
        mAdapterShowAddProject.refreshAddType(ObtainVehicleInfos, vehicle);
    }

    /**
     * Stores the picked series and closes the popup. It does not refresh the adapter itself, so
     * the series reaches a row only when a brand event calls refreshAddType.
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo")
    private void obtainTypeName(SortModel vehicle) {
        this.vehicle = vehicle;
        if (mSpinnerPopWindowBrand.isShowing()) {
            mSpinnerPopWindowBrand.dismiss();
        }
    }

    /**
     * Builds the address dialog with GONE passed to setCcityVisible. Both buttons have empty
     * handlers, and the chosen address is handled by obtainAddress, which subscribes on the tag
     * named after the dialog class.
     */
    private void selectCity() {
        //普通Dialog

        final CityAddressDialog cityAddressDialog = new CityAddressDialog(this);
        View view=cityAddressDialog.dialogm();

        cityAddressDialog.setCcityVisible(View.GONE);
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
     * Element 0 is the province and element 1 the city, and "未选择" marks a level left unchosen. The
     * list must hold at least two entries once a province is chosen.
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.citydialog.CityAddressDialog")
    private void obtainAddress(List<City> ct) {

         TextView start = (TextView)mAdapterShowAddProject.VIEW_HEADER.findViewById(R.id.tv_province);



        if(ct.get(0)!=null&&ct.get(0).getName()!="未选择"){
            provinceName = ct.get(0).getName();
            // The province name is written to the guest even when the city is still missing. That
            // is enough for checkAddressModifi to pass on the next commit.
            mFwdGuestsList.get(0).setProvinceName(provinceName);


            if(ct.get(1)!=null&&ct.get(1).getName()!="未选择"){
                cityName = ct.get(1).getName();
                mFwdGuestsList.get(0).setCityName(cityName);
                start.setText(provinceName+cityName);
                // The ids that both requests send are updated only when both the province and the
                // city were chosen.
                provinceId=ct.get(0).getId();
                cityId=ct.get(1).getId();
                if(cityName==null){
                    start.setText(provinceName);
                }
            }else{
                toastMsg("请选择市级地区");

            }

        }else{
            toastMsg("请选择省份");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the leave confirmation and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Dialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leave confirmation: confirming finishes the activity, and cancelling keeps the unsaved edits
     * on screen.
     */
    private void Dialog()
    {
        dialog = new ConfirmCancleDialog(ModificationInfoActivity.this,R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTvContentText("您有内容未保存，确认离开？");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });

        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * On success the dialog closes and the activity finishes after 2000 ms, or sooner if confirm
     * is tapped. On failure the dialog stays and the activity remains open so the user can commit
     * again.
     */
    private void DialogContent(Boolean b)
    {
        dialog = new ConfirmCancleDialog(ModificationInfoActivity.this,R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);

        if(b==true){
            dialog.setTvContentText("提交成功！");
            // Bound to the current thread's looper, so the delayed close runs on the UI thread
            // that showed the dialog.
            final Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    finish();
                }
            },2000);
            dialog.setmComfrimListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();
                }
            });
            dialog.setRadioGroup(false);
            dialog.show();
        }else{
            dialog.setTvContentText("提交失败，请重试");
            dialog.setRadioGroup(false);
            dialog.show();
        }


    }
    /**
     * Add reply. It only shows the success or failure dialog; unlike the update reply, it posts no
     * event and opens no other screen.
     */
    @Subscriber(tag = "Comonment.ADD_INFO")
    public void getaddInfos(HttpMethod method){
        String code=method.data().getString("errCode");
        String message=method.data().getString("message");
        if("0".equals(code)){
            DialogContent(true);
        }else{
            DialogContent(false);
        }

    }
    /**
     * Position 0 is the header, positions 1 to n are cars at index position - 1, and position n +
     * 1 is the footer. The header binds to element 0 of editingReadyAddProjectses, and all checks
     * and requests read that same element.
     */
    private class AdapterShowAddProject extends RecyclerView.Adapter<ViewHolderShowAddProject> implements View.OnLongClickListener {

        /**
         * Set to the adapter position on each bind, then reduced by one for car rows so it holds
         * the car index.
         */
        private int mPos;
        private Context context;
        private View view;
        /**
         * There is a single header view and a single footer view. VIEW_NORMAL is reassigned each
         * time a car row is created, because the ViewHolder constructor tells the three kinds
         * apart by view identity.
         */
        private View VIEW_HEADER;
        private View VIEW_FOOTER;
        private View VIEW_NORMAL;
        private String mStringProjectName;
        private String mStringProjectDiscribe;
        private String mStringProjectCost;
        private ObtainVehicleInfos obtainVehicleInfos;
        private SortModel vehicle;


        /**
         * Guest list passed in by refresh; refresh makes sure it is never empty, so element 0
         * always exists after the first refresh.
         */
        private ArrayList<FwdGuest> editingReadyAddProjectses;
        private ArrayList<Map<String, String>> mMapList;
        private Map<String, String> mStringMap;
        /**
         * Starts at -1 so the first car holder created inserts into mMapList at index 0.
         */
        private int mPosModify = -1;
        /**
         * Three distinct view types: getItemViewType returns them and onCreateViewHolder switches
         * on them.
         */
        private int TYPE_NORMAL = 1000;
        private int TYPE_HEADER = 1001;
        private int TYPE_FOOTER = 1002;

        private FwdGuest mEditingReadyAddProjects = new FwdGuest();
        /**
         * Car rows; null means zero cars for getItemCount and refresh.
         */
        private List<FwdCar> listBeanArrayList;

        /**
         * Holds the last index checked by the add-car loop or by checkCar; the add-car handler
         * adds one to it to get the insert index.
         */
        private int addCount = 0;
        private Boolean isFirstMove = true;
        private ViewHolderShowAddProject mViewHolderShowAddProject;
        private int recordpos;
        public AdapterShowAddProject(ArrayList<FwdGuest> list, Context context) {
            this.context = context;
            mMapList = new ArrayList<>();
            mStringMap = new HashMap<>();
        }

        /**
         * Replaces both lists by reference and resets the counts, then redraws everything.
         */
        public void refresh(ArrayList<FwdGuest> fwdguestsList,List<FwdCar> fwdguestscarList) {
            this.editingReadyAddProjectses = fwdguestsList;
            // Adds a blank guest to an empty list so the header bind and the checks always have
            // element 0.
            if (editingReadyAddProjectses.size() == 0) {
                FwdGuest fwdGuest = new FwdGuest();
                editingReadyAddProjectses.add(fwdGuest);
            }

            // The cast needs the car list to be an ArrayList or null.
            this.listBeanArrayList = (ArrayList<FwdCar>) fwdguestscarList;

            mCountContent = listBeanArrayList == null ? 0 : listBeanArrayList.size();
            newNum = mCountContent;

            notifyDataSetChanged();
        }

        /**
         * Stores the pick and redraws everything so the row with typeChoose set takes the new
         * brand and series on rebind.
         */
        public void refreshAddType(ObtainVehicleInfos obtainVehicleInfos, SortModel vehicle) {
            this.obtainVehicleInfos = obtainVehicleInfos;
            this.vehicle = vehicle;

            notifyDataSetChanged();
        }

        /**
         * The view argument is not read. With cars present, only positions 1 to mCountContent are
         * redrawn; for example, 3 cars redraws positions 1, 2 and 3, which leaves the header edits
         * untouched.
         */
        public void refreshPart(View view, Boolean isselected,Boolean finish) {
            isSelected = isselected;
            if (mCountContent >= 1) {
                    if (!itemIsDelete) {
                        for (int i = 1; i <= mCountContent; i++) {
                            notifyItemChanged(i);
                        }
                    }
                } else {
                // With no cars, everything is redrawn and the delete bar is hidden. The finish
                // flag below still decides the final visibility.
                notifyDataSetChanged();

                mFl_bottom_delete.setVisibility(View.GONE);
                VIEW_FOOTER.setVisibility(View.VISIBLE);
                mIsCheckFinish.setChecked(false);


            }
                // finish false shows the delete bar and hides the footer's commit area; finish
                // true puts the footer back and clears the select-all box.
                if(!finish){
                    mFl_bottom_delete.setVisibility(View.VISIBLE);
                    VIEW_FOOTER.setVisibility(View.INVISIBLE);
                }else{
                    mFl_bottom_delete.setVisibility(View.GONE);
                    VIEW_FOOTER.setVisibility(View.VISIBLE);
                    mIsCheckFinish.setChecked(false);
                }

        }


        @Override
        public ViewHolderShowAddProject onCreateViewHolder(ViewGroup viewGroup, int type) {
            // The header and footer holders wrap their single views, so each kind has only one
            // holder.
            if (type == TYPE_HEADER) {
                return new ViewHolderShowAddProject(VIEW_HEADER);
            }
            if (type == TYPE_FOOTER) {
                return new ViewHolderShowAddProject(VIEW_FOOTER);
            }
            if (type == TYPE_NORMAL) {

                // A new view is inflated for each car holder and stored in VIEW_NORMAL before the
                // constructor runs; otherwise the constructor would not find the car-row widgets.
                VIEW_NORMAL = getLayout(R.layout.list_item_customer_add_vehicle);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                VIEW_NORMAL.setLayoutParams(params);
                // Each car holder created adds another reference to the same mStringMap at the
                // next index of mMapList.
                mPosModify++;
                mStringMap.put("项目名称", mStringProjectName);
                mMapList.add(mPosModify, mStringMap);
                mViewHolderShowAddProject = new ViewHolderShowAddProject(VIEW_NORMAL);
                return mViewHolderShowAddProject;
            }
            return  new ViewHolderShowAddProject(view);
        }

        @Override
        public void onViewRecycled(ViewHolderShowAddProject holder) {

        }

        /**
         * Walks indices 0 to mCountContent - 1. For example, 3 cars selected gives map keys 0, 1
         * and 2, with each car's editChoose set to true.
         */
        public void allSelect(Boolean b) {

            for (int i = 0; i < mCountContent; i++) {
                if (b) {

                    mSaveSelectedMap.put(i, listBeanArrayList.get(i).getF_carsetid());
                    listBeanArrayList.get(i).setEditChoose(true);
                } else {

                    mSaveSelectedMap.remove(i);
                    listBeanArrayList.get(i).setEditChoose(false);
                }

            }

        }


        @Override
        public void onBindViewHolder(final ViewHolderShowAddProject holder, final int position) {
            // The last bound holder is kept because getItemCount calls showEditTextDelete through
            // it.
            mViewHolderShowAddProject = holder;
            mPos = position;


                if (!isHeadView(position) && !isFootView(position))
                {

                        // Turns the adapter position into the car index by skipping the header.
                        if(haveHeaderView()){
                            mPos--;
                        }







                        // Shows or hides the row checkbox according to enterEdit; the arguments
                        // are not read.
                        holder.showCheckBoxDelete(null, false);

                        // Every rebind resets the box to the shared isSelected value, not to the
                        // car's own editChoose flag.
                        holder.mCk_select.setChecked(isSelected);
                        holder.mCk_select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The car index comes from mAddPos set by the touch listener, not
                                // from this bind's position. For example, a tap on adapter
                                // position 2 maps to car index 1.
                                if (holder.mCk_select.isChecked()) {
                                    mSaveSelectedMap.put(mAddPos - 1, listBeanArrayList.get(mAddPos - 1).getF_carsetid());
                                    if (listBeanArrayList.get(mAddPos - 1) != null) {
                                        listBeanArrayList.get(mAddPos - 1).setEditChoose(true);
                                    }
                                } else {

                                    mSaveSelectedMap.remove(mAddPos - 1);
                                    if (listBeanArrayList.get(mAddPos - 1) != null) {
                                        listBeanArrayList.get(mAddPos - 1).setEditChoose(false);
                                    }

                                }


                                // Keeps the select-all box in step with the map: with 3 cars, it
                                // is checked only when all 3 indices are in the map.
                                if (mSaveSelectedMap.size() == mCountContent) {
                                    mIsCheckFinish.setChecked(true);
                                } else {
                                    mIsCheckFinish.setChecked(false);
                                }
                            }

                        });

                // The "brand / series" label is shown only when both values are non-null.
                if(listBeanArrayList.get(position - 1).getF_brand() != null && listBeanArrayList.get(position - 1).getF_carset() != null){
                    holder.mTvAddType.setText(indentifyEmptyText(listBeanArrayList.get(position - 1).getF_brand()) + " / "
                            + indentifyEmptyText(listBeanArrayList.get(position - 1).getF_carset()));
                }


                    // Tapping marks this car as waiting for a pick and opens the brand popup; the
                    // pick returns through events and refreshAddType.
                    holder.mTvAddType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listBeanArrayList.get(position - 1).setTypeChoose(true);
                            initDataBrand();

                        }
                    });

                    // Applies a waiting pick. The duplicate test compares the picked series id
                    // with every car's carsetid, including this row's own.
                    if (listBeanArrayList.get(position - 1).getTypeChoose()) {
                        for (int i = 0; i < listBeanArrayList.size(); i++) {
                            if(listBeanArrayList.get(i).getF_carsetid()!=null&&listBeanArrayList.get(i).getF_carsetid().equals(vehicle.getBrandId() )){
                                toastMsg("请不要选择相同车辆");
                                // A duplicate leaves typeChoose set and returns before the
                                // long-click listener is attached to this row.
                                return;
                            }
                        }

                        // Writes brand and series names and ids into the car and clears the flag,
                        // so later rebinds leave the row alone.
                        if(obtainVehicleInfos.getBrandname()!=null&&vehicle.getName()!=null){
                            holder.mTvAddType.setText(obtainVehicleInfos.getBrandname()+ " / "+ vehicle.getName());
                            listBeanArrayList.get(position - 1).setF_brand(obtainVehicleInfos.getBrandname());
                            listBeanArrayList.get(position - 1).setF_carbrandid(obtainVehicleInfos.getBrandid());
                            listBeanArrayList.get(position - 1).setF_carset(vehicle.getName());
                            listBeanArrayList.get(position - 1).setF_carsetid(vehicle.getBrandId());
                            listBeanArrayList.get(position - 1).setTypeChoose(false);

                        }


                    }



                    holder.itemView.setOnLongClickListener(this);
                }

            // The header is at position 0, so get(position) below is always the first guest.
            if (holder.itemView == VIEW_HEADER)
            {

                if (editingReadyAddProjectses != null) {
                    holder.bindText(editingReadyAddProjectses.get(position));
                }

                // These watchers copy every edit into the first guest, so the checks and requests
                // read the typed values without querying the views.
                holder.mEdt_customer_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        editingReadyAddProjectses.get(position).setF_orderman(editable.toString());
                    }
                });

                holder.mEdt_phone.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        editingReadyAddProjectses.get(position).setF_phone(editable.toString());
                    }
                });
                // The address text is set by obtainAddress and bindText, not through this watcher.
                holder.mTv_province.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                holder.mEdt_budgetlowest.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        editingReadyAddProjectses.get(position).setF_lowerprice(editable.toString());
                    }
                });

                holder.mEdt_budgettallest.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        editingReadyAddProjectses.get(position).setF_upperprice(editable.toString());
                    }
                });

                holder.mTv_rigist.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        editingReadyAddProjectses.get(position).setF_remark(editable.toString());
                    }
                });

                holder.mll_add_ready_project.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new blank row is allowed only when every existing car has brand, brand
                        // id, series and series id all non-null and non-empty.
                        if(listBeanArrayList!=null&&listBeanArrayList.size()>0){
                            for(int i=0;i<listBeanArrayList.size();i++){
                                if(listBeanArrayList.get(i)==null||listBeanArrayList.get(i).getF_brand()==null
                                        ||listBeanArrayList.get(i).getF_brand()==""
                                        ||listBeanArrayList.get(i).getF_carbrandid()==null
                                        ||listBeanArrayList.get(i).getF_carbrandid()==""
                                        ||listBeanArrayList.get(i).getF_carset()==null
                                        ||listBeanArrayList.get(i).getF_carset()==""
                                        ||listBeanArrayList.get(i).getF_carsetid()==null
                                        ||listBeanArrayList.get(i).getF_carsetid()==""){
                                    toastMsg("请先完成新增意向车型");
                                    return;
                                }else{
                                    addCount = i;
                                }
                            }
                        }
                        FwdCar listBean=new FwdCar();
                        // The blank row holds "" literals, which checkCarEmpty matches until the
                        // user picks a brand and series.
                        listBean.setF_brand("");
                        listBean.setF_carbrandid("");
                        listBean.setF_carset("");
                        listBean.setF_carsetid("");

                        if (listBeanArrayList == null) {
                            listBeanArrayList = new ArrayList<>();
                        }
                       mNewAddProject = new NewAddProject();
                        if (listBeanArrayList.size() == 0) {
                            listBeanArrayList.add(listBean);

                        }else{
                            // addCount ends the loop at the last index, so the new row is
                            // appended; for example, 3 cars gives addCount 2, the insert goes to
                            // index 3, and the list grows to 4.
                            addCount++;
                            listBeanArrayList.add(addCount,listBean);
                        }

                        newNum = listBeanArrayList.size();
                        mCountContent = listBeanArrayList.size();
                        // getItemCount counts header and footer as well as the cars, so the new
                        // last car sits just before the footer.
                        mAdapterShowAddProject.notifyItemInserted( getItemCount() - 2);
                        mAdapterShowAddProject.notifyItemChanged(getItemCount() - 2);
                        // Scrolls to the last position, the footer, so the new row and the commit
                        // button come into view.
                        mRecyclerViewReadyEditing.smoothScrollToPosition(getItemCount() - 1);

                    }
                });




                holder.mTv_edting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                          // The toggle's own text is the state: "编辑" enters multi-select mode and
                          // shows the delete bar, and "完成" leaves it and puts the footer back.
                          if (holder.mTv_edting.getText().toString().equals("编辑")) {
                              enterEdit = true;
                              itemIsDelete = false;
                              refreshPart(VIEW_NORMAL, false,false);
                              holder.mTv_edting.setText("完成");
                              toastMsg("进入多选删除模式");
                          } else if (holder.mTv_edting.getText().toString().equals("完成")) {
                              enterEdit = false;
                              itemIsDelete = false;
                              refreshPart(VIEW_NORMAL, false,true);

                              holder.mTv_edting.setText("编辑");
                              toastMsg("退出多选删除模式");

                          }

                    }
                });



            }

            if (holder.itemView == VIEW_FOOTER)
            {

                holder.mBtn_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checks run in a fixed order and stop at the first failure, which
                        // shows its prompt.
                        if (editingReadyAddProjectses == null) {
                            toastMsg("请检查网络连接是否正常");

                        } else {
                            if (!checkName()) {
                                toastMsg("请输入您的姓名");

                            } else {
                                if (!checkNameCount()) {
                                } else {


                                    if (!checkPhone()) {
                                        toastMsg("请输入您的电话");
                                    } else {
                                        if (!checkPhoneWorry(mFwdGuestsList.get(0).getF_phone())) {
                                        } else {

                                            // A missing province name sets isEnter to false, so
                                            // later commits also need checkAddress to pass before
                                            // the price checks run.
                                            if (!checkAddressModifi()) {
                                                toastMsg("请选择地区");
                                                isEnter = false;

                                            } else if (isEnter == true || checkAddress()) {
                                                if (checkLowPrice()) {
                                                    if (checkUpPrice()) {
                                                        if (checkComparePrice()) {
                                                            if (checkCarEmpty()) {
                                                                if (checkCar()) {
                                                                    // After the car checks, an empty car list is
                                                                    // refused, so at least one intended car is needed to
                                                                    // commit.
                                                                    if (listBeanArrayList == null || listBeanArrayList.size() == 0) {
                                                                        toastMsg("请您先新增意向车型后再提交");
                                                                    } else {
                                                                        // The button is disabled for 3 seconds so repeated
                                                                        // taps do not send the same request again.
                                                                        holder.mBtn_commit.setEnabled(false);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                holder.mBtn_commit.setEnabled(true);
                                                                            }
                                                                        }, 3 * 1000);
                                                                        // A known record id with a province name sends the
                                                                        // update; otherwise the phone and address checks run
                                                                        // again and the add request is sent.
                                                                        if (!TextUtils.isEmpty(SeId)&&checkAddressModifi()) {
                                                                            saveReadyCommit(false, null);
                                                                        }else{
                                                                            if(checkPhone()&& checkPhoneWorry(mFwdGuestsList.get(0).getF_phone())&& checkAddress()){
                                                                                getAddinfo();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                toastMsg("请选择地区");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Cars plus header plus footer; for example, 2 cars give 4 items.
            int itemcount = listBeanArrayList == null ? 0 : listBeanArrayList.size();
            if (VIEW_HEADER != null) {
                itemcount++;
            }
            if (VIEW_FOOTER != null) {
                itemcount++;
            }
            // 3 or more items means at least one car beside the header and footer, so the header's
            // edit toggle is shown through the last bound holder.
            if(itemcount>=3){
                mViewHolderShowAddProject.showEditTextDelete(VIEW_HEADER, true);
            }

            return itemcount;
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }


        @Override
        public int getItemViewType(int position) {
            // The header wins at position 0 and the footer at the last position; every other
            // position is a car.
            return isHeadView(position) ? TYPE_HEADER: isFootView(position) ?  TYPE_FOOTER : TYPE_NORMAL;

        }

        /**
         * indexs counts original positions, including removed ones, so it matches the map keys set
         * by allSelect and the checkbox handler. For example, with 4 cars and 1 and 3 checked,
         * keys 1 and 3 are removed and 2 cars remain.
         */
        public void pauseDelete() {
            Iterator<FwdCar> mItr = listBeanArrayList.iterator();
            int mTotal = listBeanArrayList.size();
            int indexs = 0;
            while (mItr.hasNext()) {
                FwdCar obj = mItr.next();
                if (obj.getEditChoose()) {
                    mItr.remove();
                    mAdapterShowAddProject.notifyDataSetChanged();
                    mSaveSelectedMap.remove(indexs);
                }
                indexs++;
            }
        }

        private void getAddinfo(){
            Map<String,String> paramMaps=new HashMap<>();
            paramMaps.put("reqCode", "addSendOrderInfo");//请求码
            // An empty remark is sent as an empty string.
            if(editingReadyAddProjectses.get(0).getF_remark().length()==0){
                paramMaps.put("f_remark","");

            }else{
                paramMaps.put("f_remark", editingReadyAddProjectses.get(0).getF_remark());//意向备注
            }
            paramMaps.put("f_org_id", mUserInfo.getF_org_id());//店铺id
            paramMaps.put("f_mcid", mUserInfo.getUserid());//用户ID
            paramMaps.put("loginusername", mUserInfo.getUsername());
            paramMaps.put("f_orderman", editingReadyAddProjectses.get(0).getF_orderman());//客户名称
            paramMaps.put("f_phone", editingReadyAddProjectses.get(0).getF_phone());//联系电话
            paramMaps.put("f_lowerprice", editingReadyAddProjectses.get(0).getF_lowerprice());
            paramMaps.put("f_upperprice", editingReadyAddProjectses.get(0).getF_upperprice());
            // The ids are sent as decimal text, for example 0 becomes "0".
            paramMaps.put("f_city",""+cityId);
            paramMaps.put("f_province",""+provinceId);
            //data数组
            JSONArray carDataList = new JSONArray();
            JSONObject carData;
            for (int i = 0; i < listBeanArrayList.size() ; i++) {
                carData = new JSONObject();//循环内创建数组对象
                carData.put("f_brand", listBeanArrayList.get(i).getF_brand());
                carData.put("f_carbrandid", listBeanArrayList.get(i).getF_carbrandid());
                carData.put("f_carset",listBeanArrayList.get(i).getF_carset());
                carData.put("f_carsetid", listBeanArrayList.get(i).getF_carsetid());
                carDataList.add(carData);
            }
            paramMaps.put("carData", carDataList.toJSONString());
            mProvider.addInfo(paramMaps);
        }
        /**
         * Sends the update for SeId with the first guest's fields, the current ids and the car
         * array from saveProjectItems; the arguments are not read.
         */
        private void saveReadyCommit(Boolean b, String addorUpdate) {
            Map<String, String> map = new HashMap<>();
            map.put("reqCode", "updateSendOrderInfo");
            map.put("f_org_id", mUserInfo.getF_org_id());
            map.put("f_mcid", mUserInfo.getUserid());
            map.put("f_seid", SeId);
            map.put("loginusername", mUserInfo.getUsername());
            map.put("f_orderman", editingReadyAddProjectses.get(0).getF_orderman());//客户名称
            map.put("f_phone", editingReadyAddProjectses.get(0).getF_phone());//联系电话
            map.put("f_city", ""+cityId);//客户地区
            map.put("f_province", ""+provinceId);
            map.put("f_lowerprice", editingReadyAddProjectses.get(0).getF_lowerprice());//最低预算
            map.put("f_upperprice", editingReadyAddProjectses.get(0).getF_upperprice());//最高预算
            map.put("f_remark", editingReadyAddProjectses.get(0).getF_remark());//意向备注
            map.put("carData", saveProjectItems());
            mProvider.modification(map);
        }

        /**
         * A null or empty name fails; the caller then shows a second prompt as well.
         */
        protected boolean checkName() {
            boolean errorCheckName=true;
            if(TextUtils.isEmpty(editingReadyAddProjectses.get(0).getF_orderman())||editingReadyAddProjectses.get(0).getF_orderman()==""){
                errorCheckName=false;
                toastMsg(NAME_ADDINFO_EMPTY);

            }
            return errorCheckName;
        }
        /**
         * Names longer than 12 characters fail, for example a 13-character name.
         */
        protected boolean checkNameCount() {
            boolean errorCheckNameCount = true;
            if (editingReadyAddProjectses.get(0).getF_orderman().length() > 12) {
                errorCheckNameCount = false;
                toastMsg("最多可输入12位的客户姓名");
            }
            return errorCheckNameCount;
        }

        protected boolean checkPhone() {
            boolean errorCheckPhone = true;
            // A null or empty phone is treated as missing.
            if (TextUtils.isEmpty(editingReadyAddProjectses.get(0).getF_phone())) {
                errorCheckPhone = false;
                toastMsg(PHONE_ADDINFO_EMPTY);
            }
            return errorCheckPhone;
        }


        /**
         * Fails only when both ids have one character each, for example provinceId 0 and cityId 0;
         * provinceId 11 with cityId 0 passes.
         */
        protected boolean checkAddress() {
            boolean errorCheckAddress = true;

                if((""+cityId).length()==1&&(""+provinceId).length()==1){
                    errorCheckAddress = false;
                    toastMsg(ADDRESS_ADDINFO_EMPTY);
                }

            return errorCheckAddress;
        }

        /**
         * Passes once a province name is on the first guest, whether it came from the detail reply
         * or from obtainAddress.
         */
        protected boolean checkAddressModifi() {
            boolean errorCheckmodifiAddress = true;

            if(TextUtils.isEmpty(editingReadyAddProjectses.get(0).getProvinceName())){
                errorCheckmodifiAddress = false;
                toastMsg(ADDRESS_ADDINFO_EMPTY);
            }

            return errorCheckmodifiAddress;
        }

        /**
         * A cleared field leaves an empty string through the watcher, which fails here.
         */
        protected boolean checkLowPrice() {
            boolean errorCheckLowPrice = true;
            if (editingReadyAddProjectses.get(0).getF_lowerprice().length() == 0) {
                errorCheckLowPrice = false;
                toastMsg(LOWPRICE_ADDINFO_EMPTY);
            }
            return errorCheckLowPrice;
        }

        protected boolean checkUpPrice() {
            boolean errorCheckUpPrice = true;
            if (editingReadyAddProjectses.get(0).getF_upperprice().length() == 0) {
                errorCheckUpPrice = false;
                toastMsg(UPPRICE_ADDINFO_EMPTY);
            }
            return errorCheckUpPrice;
        }

        protected boolean checkComparePrice() {
            try {
                upprice = Double.parseDouble(editingReadyAddProjectses.get(0).getF_upperprice());
            } catch (NumberFormatException e) {
                toastMsg(UPPRICE_ADDINFO_EMPTY);
                return false;
            }
            try {
                lowprice = Double.parseDouble(editingReadyAddProjectses.get(0).getF_lowerprice());
            } catch (NumberFormatException e) {
                toastMsg(LOWPRICE_ADDINFO_EMPTY);
                return false;
            }
            boolean errorCheckComparePrice = true;
            // Equal budgets are rejected too. Low 10 and high 10 fail, low 10 and high 10.5 pass.
            // A string that does not parse as a double is refused with its budget prompt.
            if (lowprice >= upprice) {
                errorCheckComparePrice = false;
                toastMsg(UPPRICE_ADDINFO_COMPARE);
            }
            return errorCheckComparePrice;
        }

        /**
         * The first car whose brand or series is still the "" literal set by the add-car handler
         * fails the check.
         */
        protected boolean checkCarEmpty() {
            boolean errorCheckCarEmpty = true;

            for (int i = 0; i < listBeanArrayList.size(); i++) {
                if (listBeanArrayList.size() == 0) {
                    errorCheckCarEmpty = false;
                    toastMsg(CAR_ADDINFO_EMPTY);
                    return errorCheckCarEmpty;
                } else {
                    if (listBeanArrayList.get(i).getF_brand() == "" || listBeanArrayList.get(i).getF_carset() == "") {
                        errorCheckCarEmpty = false;
                        toastMsg(CAR_ADDINFO_EMPTY);
                        return errorCheckCarEmpty;
                    }
                }
            }
            return errorCheckCarEmpty;
        }

        /**
         * Every car must be non-null with non-null brand and series ids. addCount ends at the last
         * index checked.
         */
        protected boolean checkCar() {
            boolean errorCheckCar = true;
            for (int i = 0; i < listBeanArrayList.size(); i++) {
                if(listBeanArrayList.get(i)==null||listBeanArrayList.get(i).getF_carbrandid() == null || listBeanArrayList.get(i).getF_carsetid() == null ) {
                    errorCheckCar = false;
                    toastMsg(CAR_ADDINFO_EMPTY);
                    return errorCheckCar;
                }else{
                    addCount=i;
                }
            }
            return errorCheckCar;
        }
        /**
         * Null entries are skipped, so the array can be shorter than the list.
         */
        private String saveProjectItems() {
            JSONArray items_list = new JSONArray();
            JSONObject item;
            for (int i = 0; i < listBeanArrayList.size(); i++) {

                if(listBeanArrayList.get(i)!=null){

                    item = new JSONObject();
                    item.put("f_brand", listBeanArrayList.get(i).getF_brand());
                    item.put("f_carbrandid", listBeanArrayList.get(i).getF_carbrandid());
                    item.put("f_carset", listBeanArrayList.get(i).getF_carset());
                    item.put("f_carsetid", listBeanArrayList.get(i).getF_carsetid());
                    items_list.add(item);
                }
            }
            return items_list.toJSONString();
        }


        /**
         * Inflating with no parent drops the layout's own root sizing, which is why callers set
         * MATCH_PARENT and WRAP_CONTENT params afterwards.
         */
        private View getLayout(int layoutId) {
            return LayoutInflater.from(context).inflate(layoutId, null);
        }


        /**
         * Same rule as the delete button: the confirmation opens only when some car is selected.
         */
        private void setNextButton() {
            if (mSaveSelectedMap.isEmpty()) {
            } else {
                ReceiveCommitDialog(0, null);
            }
        }


        /**
         * Only one header may be added; a second call throws.
         */
        public void addHeaderView(View headerView) {
            if (haveHeaderView()) {
                throw new IllegalStateException("headview has already exists!");
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params);
                VIEW_HEADER = headerView;
                notifyItemInserted(0);
            }
        }

        /**
         * Only one footer may be added; it is placed at the last position counted by getItemCount.
         */
        public void addFooterView(View footerView) {
            if (haveFooterView()) {
                throw new IllegalStateException("footview has already exists!");
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(params);
                VIEW_FOOTER = footerView;
                notifyItemInserted(getItemCount() - 1);
            }
        }

        /**
         * Opens a new brand popup and stores it, so obtainTypeName can close it after the series
         * is picked.
         */
        private void initDataBrand() {
            mSpinnerPopWindowBrand = new SpinnerPopWindowBrand(ModificationInfoActivity.this, null, mV_bottom,null,null);
        }


        private boolean haveHeaderView()
        {
            return VIEW_HEADER != null;
        }


        private boolean haveFooterView()
        {
            return VIEW_FOOTER != null;
        }

        private boolean isHeadView(int position) {
            return haveHeaderView() && position == 0;
        }

        /**
         * The footer is always the final position, whatever the car count.
         */
        private boolean isFootView(int position) {
            return haveFooterView() && (position == getItemCount() - 1);
        }
    }

    /**
     * One holder class serves all three kinds. Only the widgets for the matching kind are looked
     * up, and the others stay null.
     */
    private class ViewHolderShowAddProject extends RecyclerView.ViewHolder {
        private FwdGuest mEditingReadyAddProjects;
        private TextView mEdt_discribe_ready_manage;
        private ImageView mImg_begin_time_ready_manage;
        private ImageView mImg_end_time_ready_manage;

        private EditText mEdt_customer_name;//客户姓名
        private EditText mEdt_phone;//客户电话
        private TextView mTv_province;//客户地区
        private EditText mEdt_city_addinfo;
        private EditText mEdt_budgetlowest;//预算最低价
        private EditText mEdt_budgettallest;//预算最高价
        private EditText mTv_rigist;//备注
        private LinearLayout mll_add_ready_project;
        private CheckBox mCk_select;
        private TextView mTv_edting;//编辑
        //新增意向车型
        private LinearLayout mLl_ck_select;
        private TextView mTvAddType;
        //提交按钮
        private Button mBtn_commit;




        public ViewHolderShowAddProject(View itemView) {
            super(itemView);

            // Identity checks against the adapter's views pick the kind, so the adapter must
            // assign VIEW_NORMAL before building a car holder.
            if (itemView == mAdapterShowAddProject.VIEW_NORMAL) {
                mTvAddType = (TextView) itemView.findViewById(R.id.tv_depart);
                mLl_ck_select = (LinearLayout) itemView.findViewById(R.id.ll_ck_select);
                mCk_select = (CheckBox) itemView.findViewById(R.id.ck_select);

            }
            if (itemView == mAdapterShowAddProject.VIEW_HEADER) {
                this.mEdt_customer_name = (EditText) itemView.findViewById(R.id.et_name_addinfo);
                this.mEdt_customer_name.addTextChangedListener(new ExtendTextWatcher(12, mEdt_customer_name));

                this.mEdt_phone = (EditText) itemView.findViewById(R.id.et_phone_addinfo);
                // isMainEnter is read only when the header holder is built, so this applies only
                // if the search event came first. A null key listener stops key input from editing
                // the field.
                if(isMainEnter){
                    this.mEdt_phone.setKeyListener(null);
                }
                this.mTv_province = (TextView) itemView.findViewById(R.id.tv_province);
                this.mEdt_city_addinfo = (EditText) itemView.findViewById(R.id.et_city_addinfo);
                this.mEdt_budgetlowest = (EditText) itemView.findViewById(R.id.et_budgetlowest);
                this.mEdt_budgettallest = (EditText) itemView.findViewById(R.id.et_budgettallest);
                mEdt_budgetlowest.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        //小数点限制的处理
                        String temp = s.toString();
                        // Keeps at most two decimals: for "12.345" the dot is at 2 and three
                        // digits follow, so the character at 5 is removed, giving "12.34". Each
                        // deletion calls this watcher again, so longer tails are trimmed one
                        // character at a time.
                        int posDot = temp.indexOf(".");

                        // No dot, or a dot as the first character, leaves the text as it is.
                        if (posDot <= 0) return;
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                mEdt_budgettallest.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        //小数点限制的处理
                        String temp = s.toString();
                        int posDot = temp.indexOf(".");

                        if (posDot <= 0) return;
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                this.mTv_rigist = (EditText) itemView.findViewById(R.id.et_rigist);

                this.mll_add_ready_project = (LinearLayout) itemView.findViewById(R.id.ll_add_ready_project);

                // The edit toggle starts hidden; getItemCount shows it once a car exists.
                mTv_edting=showEditTextDelete(mAdapterShowAddProject.VIEW_HEADER, false);
                mTv_province.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE))).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        selectCity();

                    }
                });
            }


            if (itemView == mAdapterShowAddProject.VIEW_FOOTER) {
                this.mBtn_commit = (Button) itemView.findViewById(R.id.btn_commit);
                mBtn_commit.setText("提交");

            }

        }
        /**
         * Looks the toggle up in the given view each time and shows or hides it.
         */
        public TextView showEditTextDelete(View view, Boolean show) {
            mTv_edting = (TextView) view.findViewById(R.id.tv_edting);
            if (show) {
                mTv_edting.setVisibility(View.VISIBLE);
            } else {
                mTv_edting.setVisibility(View.GONE);
            }
            return mTv_edting;
        }
        public TextView getTv_edting() {
            return mTv_edting;
        }
        /**
         * Visibility follows enterEdit alone, whatever arguments are passed.
         */
        public void showCheckBoxDelete(View itemview, Boolean show) {
            if (enterEdit) {
                mLl_ck_select.setVisibility(View.VISIBLE);
            } else {
                mLl_ck_select.setVisibility(View.GONE);
            }
            if (mLl_ck_select.getVisibility() == View.GONE) {
            }
        }



        public void bindText(FwdGuest out) {
            mEdt_customer_name.setText(indentifyEmptyText(out.getF_orderman()));
            // A blank phone shows the input hint instead of text.
            if(emptyText(out.getF_phone()).matches("")){
                mEdt_phone.setHint("请输入电话号码");
            }else{
                this.mEdt_phone.setText(indentifyEmptyText(out.getF_phone()));
            }
            // Both province and city names are needed to show the address and look up the ids.
            if(emptyText(out.getProvinceName()).matches("")||emptyText(out.getCityName()).matches("")){
                mTv_province.setHint("请选择地区");
            }else{
                    mTv_province.setText(indentifyEmptyText(out.getProvinceName()+out.getCityName()));
                    // Finds the province by name in the loaded list. There is no break, so the
                    // last match sets provinceId and loads mCities through find with that id.
                    for(int i=0;i<mCountries.size();i++){
                        if(mCountries.get(i).getName().matches(out.getProvinceName())){
                            provinceId = (mCountries.get(i)).getId();
                            mCities = mSqlDao.find("" + provinceId);
                        }
                    }

                // Finds the city id by name in the list loaded for the matched province.
                if(mCities!=null){
                    for(int i=0;i<mCities.size();i++){
                        if(mCities.get(i).getName().matches(out.getCityName())){
                            cityId=(mCities.get(i).getId());
                        }
                    }
                }


            }

            this.mEdt_budgetlowest.setText(indentifyEmptyText(out.getF_lowerprice()));
            this.mEdt_budgettallest.setText(indentifyEmptyText(out.getF_upperprice()));
            // The stored budgets are parsed only when both are non-empty.
            if(out.getF_upperprice()!= null && out.getF_lowerprice() !=null){
                if(!emptyText(out.getF_lowerprice()).matches("")&&!emptyText(out.getF_upperprice()).matches("")){
                    upprice = Double.parseDouble(out.getF_upperprice());
                    lowprice = Double.parseDouble(out.getF_lowerprice());
                }
            }
            this.mTv_rigist.setText(indentifyEmptyText(out.getF_remark()));
        }


    }
}

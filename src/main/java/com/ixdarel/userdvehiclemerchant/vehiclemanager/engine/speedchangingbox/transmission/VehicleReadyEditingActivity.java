/*
 * Loads one vehicle's preparation record, lets the user edit its header fields and project items,
 * and saves the result. One of three sticky event handlers supplies a vehicle id and sends a
 * query, and the reply handled under queryOutVehicleMainInfo fills a single RecyclerView. In that
 * list, position 0 is a header with name, status, dates and note, the middle positions are
 * editable item rows, and the last position is a footer with the submit button. Row text watchers
 * write straight into the shared item list, and a multi-select mode ticks rows whose ids are
 * collected into resultDelete before the rows are removed. Submitting validates the items, status,
 * dates and note, sends a save request, and its reply shows a dialog, posts a completion event and
 * closes the screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.CalendarUtil;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.editwrap.ExtendTextWatcher;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.recycler.RecyclerItemClickListener;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.EditingReadyAddProjects;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.NewAddProject;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ReadyList;
import com.ixdarel.userdvehiclemerchant.widget.AddProjectEditText;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;
import com.ixdarel.userdvehiclemerchant.widget.MaxLengthWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 加载待整备车辆信息，可针对已有项目，删除、编辑以及新增项目， 进行多选删除、添加
 */

public class VehicleReadyEditingActivity extends SubcriberActivity {
    private final static String TAG = "VehicleReadyEditingActivity";
    private RecyclerView mRecyclerViewReadyEditing;
    private AdapterShowAddProject mAdapterShowAddProject;
    /**
     * Created in initView and cleared and refilled by obtainDetail on every successful reply. The
     * adapter holds the same list, binds element 0 into the header and reads element 0 when
     * saving.
     */
    private ArrayList<EditingReadyAddProjects> mEditingReadyAddProjectses;
    /**
     * Counter used only while multiDeleteMessage joins the selected ids, to detect the last entry.
     */
    private int mCount;
    private ConfirmCancleDialog mDialog;
    private EditingReadyAddProjects mEditingReadyAddProjects;
    /**
     * Adapter position of the row last touched, recorded by the item touch listener. Row checkbox
     * handlers subtract one to skip the header and turn it into an item index.
     */
    private int mAddPos=-1;
    private NewAddProject mNewAddProject;
    private String f_startdate;
    private String f_enddate;
    private String mF_desc_backup;
    private Boolean enterEdit=false;
    /**
     * Number of item rows. It bounds the select-all loop and the range refreshed by refreshPart,
     * and the all-ticked test compares the selection size against it. refresh, adding a row and
     * deleteShowItem keep it equal to the item list size.
     */
    private int mCountContent;
    /**
     * Item index to f_vmdid for every ticked row. Its size decides whether delete may open the
     * confirm dialog and whether the select-all box shows ticked.
     */
    private Map<Integer, String> mSaveSelectedMap = new HashMap<>();
    private CheckBox mIsCheckFinish;
    /**
     * Applied to every row checkbox when it is bound, so a rebind shows all rows ticked or all
     * unticked.
     */
    private Boolean isSelected=false;//判断是否启动全选
    private List<Integer> deleteTag=new ArrayList<>();
    private int newNum=0;
    private ConfirmCancleDialog mConfirmCancleDialog;
    private int inserted;
    /**
     * When true, refreshPart skips the per-row refresh. Every assignment in this class sets it to
     * false.
     */
    private Boolean itemIsDelete=false;
    /**
     * Item list of the last entity in a reply whose list is non-empty. It stays null until such a
     * reply arrives, and select-all only shows a toast while it is null.
     */
    private List<EditingReadyAddProjects.ListBean> mListBeanArrayList;
    public static final String READY_EDIT_STATUS_INFO_FROM_READY_DETAIL = "ready_edit_status_info_from_ready_detail";
    private String f_desc;
    private int maxHeight;
    private int mHeight;
    private int middleHeight;
    /**
     * True when the screen was opened through the outbound event and false for either inbound
     * event. It chooses the query reqCode and which completion event is posted after saving.
     */
    private Boolean isOutputReadyDetail;
    private static final String INTERNET_NOR_BEST = "当前编辑内容不能成功提交，请检查网络连接是否正常，并退出该页面重新进入。";
    private String mF_dvid;
    private FrameLayout mFl_bottom_delete;
    /**
     * Starts empty, so the first confirmed delete batch is stored without a leading separator.
     */
    private String resultDelete="";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout is set before initView looks up views.
        setContentView(R.layout.activity_vehicle_manage_ready_editing);
        initTitle("编辑整备信息", true, this);
        // Sticky registration delivers the vehicle id event posted before this screen started. The
        // matching handler then sends the query and removes that sticky event.
        EventBus.getDefault().registerSticky(this);
        initView();
        addClickListener(R.id.btn_commit);
        addClickListener(R.id.ll_add_ready_project);
    }
    /**
     * @param fDvid 请求网页完成
     */
    private void obtainOutStoreList(String fDvid,Boolean b) {
        // Falls back to org id "001" when the user has none. b true asks for
        // queryOutVehicleMainInfo and false for queryInVehicleMainInfo. loadStart runs after
        // sending, and the reply handler ends the loading state with loadFinish.
        Map<String, String> map = new HashMap<>();
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            map.put("f_org_id", "001");
        }
        map.put("f_dvid", fDvid);
        if (b){
            map.put("reqCode", "queryOutVehicleMainInfo");
        }else
            map.put("reqCode", "queryInVehicleMainInfo");
        mProvider.outVehicleReadyingInfoCheck(map);
        loadStart();
    }

    @Subscriber(tag = "queryOutVehicleMainInfo")
    private void obtainDetail(HttpMethod method) {
        // The loading state ends before the code check, so the spinner is cleared whether the
        // reply is a success or a failure.
        loadFinish();
        method.data().getString("message");
        // errCode must be present in the reply, because equals is called on it directly.
        String code = method.data().getString("errCode");
        // Only code "0" rebuilds the data. Any other code shows a network toast and leaves the
        // list as it was.
        if (code.equals("0")) {
            if (null != mEditingReadyAddProjectses){//判断是否有脏数据
                mEditingReadyAddProjectses.clear();
            }
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // Each entity is parsed into its model and appended in reply order, so index i of the
            // array matches index i of the list.
            for (int i = 0; i < jsonArray.size(); i++) {//解析里面存储数据
                mEditingReadyAddProjects = JSON.parseObject(jsonArray
                        .getJSONObject(i).toJSONString(), EditingReadyAddProjects.class);
                mEditingReadyAddProjectses.add(mEditingReadyAddProjects);
                // When several entities carry items, the last non-empty list wins. When none do,
                // mListBeanArrayList keeps its previous value.
                if (mEditingReadyAddProjectses.get(i).getList().size() != 0){
                    mListBeanArrayList = mEditingReadyAddProjectses.get(i).getList();
                }
            }
            //传递参数
            mAdapterShowAddProject.refresh(
                    mEditingReadyAddProjectses,mListBeanArrayList);
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    @Override
    protected void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.ck_allchoice://点击全选 获取头布局中的全选框 进行控制
                // A ticked select-all rebinds rows as ticked, shows the delete bar, hides the
                // submit footer and records every row in mSaveSelectedMap. Unticking rebinds rows
                // unticked and clears those entries. With no item list loaded, both branches only
                // ask the user to add items.
                if (mIsCheckFinish.isChecked()) {//选中状态
                    if (mListBeanArrayList != null) {
                        itemIsDelete = false;
                        mAdapterShowAddProject.refreshPart(mAdapterShowAddProject.VIEW_NORMAL,true,false);
                        mAdapterShowAddProject.allSelect(true);
                    }else toastMsg("请新增整备项目");
                } else {
                    if (mListBeanArrayList != null) {
                        itemIsDelete = false;
                        mAdapterShowAddProject.refreshPart(mAdapterShowAddProject.VIEW_NORMAL,false,false);
                        mAdapterShowAddProject.allSelect(false);
                    }else toastMsg("请新增整备项目");
                }
                break;
            case R.id.btn_delete://点击需要删除项目的按钮
                // Delete needs at least one ticked row. The confirm button of the dialog performs
                // the removal.
                if (mSaveSelectedMap.size() == 0) {
                    toastMsg("请选择需要删除的项目");
                } else ReceiveCommitDialog(0,null);
                break;
        }
    }

    private void initView() {
        // Created before the adapter so obtainDetail always has a list to clear and refill.
        mEditingReadyAddProjectses =  new ArrayList<>();
        mFl_bottom_delete = findViewById(R.id.fl_bottom_delete, FrameLayout.class);
        mRecyclerViewReadyEditing = findViewById(R.id.recyclerview_ready_editing, RecyclerView.class);//查找RecycleView
        mAdapterShowAddProject = new AdapterShowAddProject(mEditingReadyAddProjectses, this);//初始化Adapter，上下文
        mRecyclerViewReadyEditing.setLayoutManager(new LinearLayoutManager(this));//实例化布局管理器类型
        mRecyclerViewReadyEditing.setAdapter(mAdapterShowAddProject);//实例化Adapter接口对象
        // The header is added before the footer. getItemCount then stays at 2 or less during
        // setup, so it does not yet touch a row holder.
        mAdapterShowAddProject.addHeaderView(mAdapterShowAddProject.getLayout(R.layout.head_vehicle_manage_ready_detail));//自定义头布局
        mAdapterShowAddProject.addFooterView(mAdapterShowAddProject.getLayout(R.layout.foot_vehicle_manage_detail_recycle));//添加尾布局
        mNewAddProject = new NewAddProject();
        mRecyclerViewReadyEditing.setItemViewCacheSize(2000);//RecycleView 缓存最大设置为2000
        // Select-all box used as the click target for select-all and ticked or unticked by the row
        // checkbox handlers.
        mIsCheckFinish = findViewById(R.id.ck_allchoice,CheckBox.class);//初始化控件
        //点击监听
        mRecyclerViewReadyEditing.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAddPos = position;
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }

        }));
        // Both ids are handled by the switch in onClick.
        addClickListener(R.id.ck_allchoice);//添加按钮监听
        addClickListener(R.id.btn_delete);
    }
    /*ready_edit_status_info  整车整备项目
     *  CarInStoreDetailActivity  入库待整备
      * ready_edit_status_info_from_ready_detail  入库待整备
      */
    @Subscriber(tag ="ready_edit_status_info")
    private void obtainVehicleReadyInfo(OutputWareHouse wareHouse){//接收消息出库整备信息
        // Outbound entry. It stores the id, selects the outbound query and removes the sticky
        // event so a later sticky registration does not run it again.
        mF_dvid = wareHouse.getF_dvid();
        isOutputReadyDetail = true;
        obtainOutStoreList(mF_dvid,isOutputReadyDetail);
        EventBus.getDefault().removeStickyEvent(OutputWareHouse.class, "ready_edit_status_info");
    }
    @Subscriber(tag =READY_EDIT_STATUS_INFO_FROM_READY_DETAIL)
    private void obtainVehicleReadyInfo(ReadyList wareHouse){
        // Inbound entry carrying a list entry. It takes the id from it and runs the inbound query.
        mF_dvid = wareHouse.getF_dvid();
        isOutputReadyDetail = false;
        obtainOutStoreList(mF_dvid,isOutputReadyDetail);
        EventBus.getDefault().removeStickyEvent(ReadyList.class, READY_EDIT_STATUS_INFO_FROM_READY_DETAIL);
    }

    @Subscriber(tag ="CarInStoreDetailActivity")
    private void obtainVehicleReadyInfoIn(String wareHouse){
        // Inbound entry whose event payload is the vehicle id itself.
        mF_dvid = wareHouse;
        isOutputReadyDetail = false;
        obtainOutStoreList(mF_dvid,isOutputReadyDetail);
        EventBus.getDefault().removeStickyEvent(String.class, "CarInStoreDetailActivity");
    }

    /**
     * @param method  网络请求返回结果展示
     */
    @Subscriber(tag = "saveVehicleMainInfo")
    private void saveReadyCommits(HttpMethod method) {
        // Save reply. Code "0" shows the success dialog, which closes the screen, and posts true
        // under successReadyDetailCommit for the inbound path or successCommitReadyUpdateList for
        // the outbound path. Any other code shows a retry dialog and keeps the edits on screen.
        loadFinish();
        method.data().getString("message");
        String code = method.data().getString("errCode");
        if (code.equals("0")) {
            DialogContent(true);
            EventBus.getDefault().register(this);
            if (!isOutputReadyDetail){
                EventBus.getDefault().post(true,"successReadyDetailCommit");
            }else
                EventBus.getDefault().post(true,"successCommitReadyUpdateList");
        } else {
            DialogContent(false);
        }
    }

    /**
     * @param isSuccess
     *            对话框初始化
     */
    private void DialogContent(Boolean isSuccess) {
        // A new dialog is built for every reply and kept in mDialog so the delayed task can
        // dismiss it.
        mDialog = new ConfirmCancleDialog(VehicleReadyEditingActivity.this, R.style.dialog_entry);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // On success the dialog dismisses itself and finishes the activity after 2000 ms, or
        // sooner through its confirm button. On failure nothing closes, so the user can submit
        // again.
        if (isSuccess) {
            mDialog.setTvContentText("提交成功！");
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    finish();
                }
            }, 2 * 1000);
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
    /**
     * @param delectPosition
     * @param bitmap
     *            删除项目对话框显示
     */
    private void ReceiveCommitDialog(final int delectPosition,
                                     final String bitmap) {
        // The dialog is shared through getInstance, and its listeners are set again on every call
        // so they act on the current selection.
        mConfirmCancleDialog = ConfirmCancleDialog.getInstance(VehicleReadyEditingActivity.this, 0);
        mConfirmCancleDialog.setButtonText("删除",
                "您确定要删除该信息吗？", "取消", "确定");
        // Confirm runs three steps in this order: collect the ticked ids into resultDelete, remove
        // the chosen items, then recount rows. The ids must be read first, because pauseDelete
        // removes keys from mSaveSelectedMap.
        mConfirmCancleDialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mConfirmCancleDialog.dismiss();
                //编辑状态下进行操作
                    multiDeleteMessage();
                    mAdapterShowAddProject.pauseDelete();
                    deleteShowItem();
            }
        });
        mConfirmCancleDialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmCancleDialog.dismiss();
            }
        });
        mConfirmCancleDialog.show();
    }

    private void deleteShowItem(){
        // Resyncs the row count with the list after a deletion, so select-all and the all-ticked
        // test use the new size.
        mCountContent = mAdapterShowAddProject.listBeanArrayList.size();
    }

    /**
     * Joins the map's f_vmdid values with ";" in the map's iteration order and appends them to
     * resultDelete. Example: selections {0:"a", 2:"c"} give "a;c", and a later batch "d" makes
     * resultDelete "a;c;d".
     */
    private void multiDeleteMessage(){
        StringBuffer sb= new StringBuffer();
        mCount = 0;
        Iterator<Map.Entry<Integer,String>> it = mSaveSelectedMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Integer,String> entry = it.next();
            // The last entry, when mCount reaches size minus one, is appended without a separator
            // and ends the loop. A single selection yields just its id.
            if (mSaveSelectedMap.size()==1||mSaveSelectedMap.size()-1 ==mCount){
                sb.append(entry.getValue());
                break;
            }else {
                sb.append(entry.getValue()+";");
            }
            ++mCount;
        }
        String current = sb.toString();
        // An empty batch leaves resultDelete unchanged, and the first batch is stored as is, with
        // no leading separator.
        if (resultDelete.isEmpty()) {
            resultDelete = current;
        } else if (!current.isEmpty()) {
            resultDelete = resultDelete + ";" + current;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the two checks pass or fail together. A cancelled picker changes
        // nothing.
        if (resultCode == -1) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Request 1 comes from the start-date picker and request 2 from the end-date
                    // picker. Each stores the date for saving and shows it in the header. Case 1
                    // has no break, so after a start date it also runs the end-date branch, using
                    // the end extra from the same result.
                    case 1:
                        TextView mTv_show_begin_time_ready_manage = (TextView) mAdapterShowAddProject.VIEW_HEADER
                                .findViewById(R.id.tv_show_begin_time_ready_manage);
                        f_startdate = data.getStringExtra("start");
                        mTv_show_begin_time_ready_manage.setText(data
                                .getStringExtra("start"));
                        //继续更新结束时间
                    case 2:
                        TextView mTv_show_end_time_ready_manage = (TextView) mAdapterShowAddProject.VIEW_HEADER
                                .findViewById(R.id.tv_show_end_time_ready_manage);
                        f_enddate = data.getStringExtra("end");
                        mTv_show_end_time_ready_manage.setText(data
                                .getStringExtra("end"));
                        break;
                }
            }

        }
    }


    /**
     * One adapter for all three view types. Position 0 is the header, the last position is the
     * footer, and each position between maps to listBeanArrayList at index position-1. Example:
     * with three items, positions 1 to 3 are rows and 4 is the footer.
     */
    private class AdapterShowAddProject extends RecyclerView.Adapter<ViewHolderShowAddProject> implements View.OnLongClickListener{
        private View view;
        private View VIEW_HEADER;
        private View VIEW_FOOTER;
        private View VIEW_NORMAL;
        private int mPosModify = -1;
        /**
         * View-type codes returned by getItemViewType and matched in onCreateViewHolder. They must
         * stay distinct from one another.
         */
        private int TYPE_NORMAL = 1000;
        private int TYPE_HEADER = 1001;
        private int TYPE_FOOTER = 1002;
        private Context context;
        private ArrayList<Map<String, String>> mMapList;
        private Map<String, String> mStringMap;
        private ArrayList<EditingReadyAddProjects> editingReadyAddProjectses;
        private String mStringProjectName;
        private String mStringProjectDiscribe;
        private String mStringProjectCost;
        /**
         * Header entity bound through refresh. Status changes reach the header entity through the
         * holder's own reference, not through this field.
         */
        private EditingReadyAddProjects mEditingReadyAddProjects=new EditingReadyAddProjects();
        private String mF_cost;
        private String mF_desc;
        private String mF_item;
        /**
         * Insert index for a new row. Validation leaves it at the last checked index, and the add
         * handler adds one. Example: two items leave 1, so the new row goes to index 2, the end of
         * the list.
         */
        private int addCount=0;//记录list Item 行数
        private Boolean isFirstMove=true;
        private int recordpos;
        /**
         * The list that rows display and edit. After refresh it is the same object as the
         * activity's mListBeanArrayList. The add button creates a new one here when none was
         * loaded.
         */
        private List<EditingReadyAddProjects.ListBean> listBeanArrayList;
        /**
         * Last holder created for a row or last holder bound, of any type. getItemCount uses it
         * only to reach the header's edit button.
         */
        private ViewHolderShowAddProject mViewHolderShowAddProject;
        private int mPos;


        @Override
        public ViewHolderShowAddProject onCreateViewHolder(final ViewGroup parent, int viewType) {
            ViewHolderShowAddProject viewHolderShowAddProject;
            // Header and footer reuse the single views inflated at setup, so each yields one
            // holder. Every row-type call inflates a fresh item layout and stores it in
            // VIEW_NORMAL before building the holder, because the holder constructor compares
            // against VIEW_NORMAL to know which child views to look up.
            if (viewType == TYPE_HEADER) {
                viewHolderShowAddProject=new ViewHolderShowAddProject(VIEW_HEADER);
            } else if (viewType == TYPE_FOOTER) {
                viewHolderShowAddProject=new ViewHolderShowAddProject(VIEW_FOOTER);
            } else if (viewType == TYPE_NORMAL) {
                VIEW_NORMAL = getLayout(R.layout.list_item_vehicle_manage_ready_editing);
                // 布局宽度设置一下
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A view inflated without a parent has no layout params, so the width is set to
                // fill the list here.
                VIEW_NORMAL.setLayoutParams(params);
                mPosModify = mPosModify + 1;
                mStringMap.put("项目名称", mStringProjectName);
                mMapList.add(mPosModify, mStringMap);
                mViewHolderShowAddProject=new ViewHolderShowAddProject(VIEW_NORMAL);
                return mViewHolderShowAddProject;
            } else {
                viewHolderShowAddProject=new ViewHolderShowAddProject(view);
            }
            return viewHolderShowAddProject;
        }
        @Override
        public void onViewRecycled(ViewHolderShowAddProject holder){//RecycleView 复写回收方法;
        }

        public void refresh(ArrayList<EditingReadyAddProjects> editingReadyAddProjectses,List<EditingReadyAddProjects.ListBean> listBeanArrayList) {
            // Both references are stored. A null item list counts as zero rows. Example: three
            // items give mCountContent 3 and, with header and footer, getItemCount 5.
            this.editingReadyAddProjectses = editingReadyAddProjectses;//传递头信息
            this.listBeanArrayList = (ArrayList<EditingReadyAddProjects.ListBean>) listBeanArrayList;
            if (listBeanArrayList != null){
                mCountContent = listBeanArrayList.size();//获取数据列表里面所有项目元素
                newNum = mCountContent;//记录填写项目的新的列数；
            }else {
                mCountContent = 0;
                newNum = mCountContent;//记录填写项目的新的列数；
            }
            //更新数据；
            AdapterShowAddProject.this.notifyDataSetChanged();
        }
        public void refreshPart(View view, Boolean isselected, Boolean finish){
            // Rows are rebound so each checkbox picks up isSelected. With no rows the whole list
            // refreshes, the delete bar is hidden and select-all is unticked. Afterwards, finish
            // false shows the delete bar and hides the submit footer, while finish true reverses
            // that and unticks select-all.
            isSelected = isselected;
            if (mCountContent >= 1) {
                if (!itemIsDelete) {
                    // Adapter positions start at 1 because the header is 0. Three rows refresh
                    // positions 1, 2 and 3.
                    for (int i = 1; i <= mCountContent; i++) {
                        notifyItemChanged(i);
                    }
                }
            }else {
                AdapterShowAddProject.this.notifyDataSetChanged();
                mFl_bottom_delete.setVisibility(View.GONE);
                VIEW_FOOTER.setVisibility(View.VISIBLE);
                mIsCheckFinish.setChecked(false);
            }
            if (!finish){//编辑时候，底部点击删除出现,不点击完成，就删除foot部件
                mFl_bottom_delete.setVisibility(View.VISIBLE);//底部删除Button显示
                VIEW_FOOTER.setVisibility(View.INVISIBLE);//底部提交Button 隐藏
            }else {
                mFl_bottom_delete.setVisibility(View.GONE);//底部删除Button隐藏
                VIEW_FOOTER.setVisibility(View.VISIBLE);
                mIsCheckFinish.setChecked(false);
            }
        }
        public AdapterShowAddProject(ArrayList<EditingReadyAddProjects> editingReadyAddProjectses, Context context) {
            // Data arrives later through refresh. Until then getItemCount counts only the header
            // and footer.
            this.context = context;
            mMapList = new ArrayList<>();
            mStringMap = new HashMap<>();
        }
        /**
         * 根据索引为key 获取 value值
         */
        public void allSelect(Boolean b){
            // Loop indices 0 to mCountContent-1 are item indices, the same keys the row checkboxes
            // use. Ticking stores each f_vmdid and marks the item chosen, so that pauseDelete
            // removes it on confirm.
            for (int i = 0; i < mCountContent; i++) {
                if (b){
                    mSaveSelectedMap.put(i,listBeanArrayList.get(i).getF_vmdid());
                    listBeanArrayList.get(i).setChoose(true);
                }
                else {
                    mSaveSelectedMap.remove(i);
                    listBeanArrayList.get(i).setChoose(false);
                }
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolderShowAddProject holder, final int position) {
            mViewHolderShowAddProject = holder;
            mPos = position;
            // Row branch. The checkbox follows the edit mode and isSelected, and then the three
            // text fields are bound from item position-1 and given their listeners.
            if (!isHeadView(position) && !isFootView(position)) {
                if (haveHeaderView()) {
                    mPos--;
                }
                holder.showCheckBoxDelete(null,false);//按编辑状态显示或隐藏checkBox
                holder.mCk_select.setChecked(isSelected);
                holder.mCk_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.mCk_select.isChecked()) {
                            // The item index comes from mAddPos-1, the last touched adapter
                            // position minus the header. After each toggle, select-all shows
                            // ticked only when the selection size equals the row count.
                            mSaveSelectedMap.put(mAddPos - 1, listBeanArrayList.get(mAddPos - 1).getF_vmdid());
                            if (listBeanArrayList.get(mAddPos - 1) != null) {
                                listBeanArrayList.get(mAddPos - 1).setChoose(true);
                            }
                        } else {
                            mSaveSelectedMap.remove(mAddPos - 1);
                            if (listBeanArrayList.get(mAddPos - 1) != null) {
                                listBeanArrayList.get(mAddPos - 1).setChoose(false);
                            }
                        }
                        if (mSaveSelectedMap.size() == mCountContent) {
                            mIsCheckFinish.setChecked(true);
                        } else {
                            mIsCheckFinish.setChecked(false);
                        }
                        if (mSaveSelectedMap.size() > 0) {
                            isFirstMove = true;
                        }
                    }
                });

                // Each field's tag holds the item index it is bound to. The watchers below write
                // back only while the tag still equals their own index, so a watcher left on a
                // reused view does not write into another item.
                holder.mEditTextProjectNameReadyManage.setTag(position-1);
                holder.mEditTextProjectCostReadyManage.setTag(position-1);
                holder.mEditTextProjectDiscribeReadyManage.setTag(position-1);
                    // setText fires any watchers already on this view. Because of the tags set
                    // just above, only watchers for this same index write, and they store the
                    // value being set.
                    holder.mEditTextProjectNameReadyManage.setText(listBeanArrayList.get(position - 1).getF_item());
                    holder.mEditTextProjectCostReadyManage.setText(listBeanArrayList.get(position-1).getF_cost());
                    holder.mEditTextProjectDiscribeReadyManage.setText(listBeanArrayList.get(position-1).getDetail_desc());

                // Copies of the bound name and cost. Submitting reads the items from
                // listBeanArrayList instead.
                mF_item = holder.mEditTextProjectNameReadyManage.getText().toString();
                mF_cost = holder.mEditTextProjectCostReadyManage.getText().toString();

                holder.mEditTextProjectNameReadyManage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Writes the typed name into the item this watcher was created for, as
                        // long as the view is still bound to it.
                        if ((int)holder.mEditTextProjectNameReadyManage.getTag() == position-1){
                            listBeanArrayList.get(position-1).setF_item(editable.toString());
                        }
                    }
                });

                holder.mEditTextProjectCostReadyManage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if ((int)holder.mEditTextProjectCostReadyManage.getTag() == position-1){
                            // An empty cost or the placeholder "- -" shows a toast and stores an
                            // empty cost. Adding a row and submitting both reject an empty cost.
                            if (editable.toString().isEmpty()||editable.toString().equals("- -")||editable.toString().equals("")){
                                toastMsg("请输入项目费用");
                                listBeanArrayList.get(position-1).setF_cost("");
                            }else {
                                listBeanArrayList.get(position-1).setF_cost(String.valueOf(editable.toString()));
                            }
                        }
                    }
                });

                f_desc = holder.mEditTextProjectDiscribeReadyManage.getText().toString();

                holder.mEditTextProjectDiscribeReadyManage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if ((int)holder.mEditTextProjectDiscribeReadyManage.getTag() == position-1){
                            // An empty description or "- -" is stored as empty. That blocks adding
                            // and submitting until the user fills it in.
                            if (editable.toString().isEmpty()||editable.toString().equals("- -")||editable.toString().equals("")){
                                toastMsg("请输入整备说明");
                                listBeanArrayList.get(position-1).setDetail_desc("");
                            }else {
                                // At 200 characters or more, the stored description becomes the
                                // marker "说明". The add and submit checks look for that marker and
                                // reject with the 200-character message.
                                if (editable.length() >= 200) {
                                    toastMsg("整备说明输入字数不能超过200字");
                                    listBeanArrayList.get(position-1).setDetail_desc("说明");
                                }else {
                                    listBeanArrayList.get(position-1).setDetail_desc(String.valueOf(editable.toString()));
                                }
                            }
                        }
                    }});

                // The adapter's onLongClick returns false, so long presses are not consumed.
                holder.itemView.setOnLongClickListener(this);
                }

            //初始化head view/
            if (holder.itemView == VIEW_HEADER) {
                if (null != editingReadyAddProjectses){//当前局部刷新数据
                    holder.bindText(editingReadyAddProjectses.get(position));
                }

                //填加项目数据
                holder.mll_add_ready_project.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adding is refused while any item carries a too-long marker or has an
                        // empty name, cost or description. When every item passes, the loop leaves
                        // addCount at the last index.
                        if (listBeanArrayList != null && listBeanArrayList.size() > 0) {
                            for (int i = 0; i< listBeanArrayList.size(); i++){
                                if ("名称".equals(listBeanArrayList.get(i).getF_item())){
                                    toastMsg("项目名称输入字数不能超过40字");
                                    return;
                                }else if ("说明".equals(listBeanArrayList.get(i).getDetail_desc())){
                                    toastMsg("整备说明输入字数不能超过200字");
                                    return;
                                }else if (listBeanArrayList.get(i) == null
                                        || listBeanArrayList.get(i).getF_item() == null
                                        || listBeanArrayList.get(i).getF_item().isEmpty()
                                        || listBeanArrayList.get(i).getF_cost() == null
                                        || listBeanArrayList.get(i).getF_cost().isEmpty()
                                        || listBeanArrayList.get(i).getDetail_desc() == null
                                        || listBeanArrayList.get(i).getDetail_desc().isEmpty()){
                                    toastMsg("请先填写完当前项目");
                                    return;
                                }else {
                                    addCount = i;
                                }
                            }
                        }
                        // New items start with empty fields and an empty f_vmdid. saveProjectItems
                        // sends them with that empty id.
                        EditingReadyAddProjects.ListBean listBean = new EditingReadyAddProjects.ListBean();
                        listBean.setF_item("");
                        listBean.setF_cost("");
                        listBean.setDetail_desc("");
                        listBean.setF_vmdid("");
                        if (listBeanArrayList == null) {
                            listBeanArrayList = new ArrayList<>();
                        }
                        mNewAddProject = new NewAddProject();
                        // An empty list takes the item directly. Otherwise it goes in after
                        // addCount, which is the end of the list.
                        if (listBeanArrayList.size() == 0){
                            listBeanArrayList.add(listBean);
                        }else {
                            toastMsg("请填写完整的整备项目");
                            addCount = addCount + 1;
                            listBeanArrayList.add(addCount,listBean);
                        }

                        // Both counters follow the new size, so select-all and the row refresh now
                        // include the new row.
                        newNum = listBeanArrayList.size();//记录此时列表的长度
                        mCountContent = listBeanArrayList.size();//记录新增时候列表长度
                        //更新数据;
                               mAdapterShowAddProject.notifyItemInserted(listBeanArrayList.size());
                        mAdapterShowAddProject.notifyItemChanged(getItemCount());
                        /*刷新滚动*/
                        mRecyclerViewReadyEditing.smoothScrollToPosition(getItemCount());
                    }
                });
                /**
                 * 多选删除点击按钮响应
                 */

                holder.mTv_edting.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除按键，进行多选删除
                        // The button toggles by its own label. "编辑" turns on enterEdit, rebinds
                        // rows with their checkboxes showing and shows the delete bar. "完成" turns
                        // enterEdit off and brings back the submit footer. Both rebind rows
                        // unticked.
                        if (   holder.mTv_edting.getText().toString().equals("编辑")){// 整备增加编辑项目功能
                            enterEdit=true;
                            itemIsDelete = false;
                            refreshPart(VIEW_NORMAL,false,false);
                            holder.mTv_edting.setText("完成");
                            toastMsg("进入多选删除模式");
                        }else if (holder.mTv_edting.getText().toString().equals("完成")){
                            enterEdit=false;
                            itemIsDelete = false;
                            refreshPart(VIEW_NORMAL,false,true);
                            holder.mTv_edting.setText("编辑");
                            toastMsg("退出多选删除模式");
                        }
                    }
                });
                holder.mImg_begin_time_ready_manage
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Request code 1 matches the start-date case in onActivityResult.
                                Intent intent = new Intent(
                                        VehicleReadyEditingActivity.this,
                                        CalendarActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("after today", 2);
                                bundle.putString("start", "start");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                            }
                        });
                holder.mImg_end_time_ready_manage
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Request code 2 matches the end-date case in onActivityResult.
                                Intent intent = new Intent(
                                        VehicleReadyEditingActivity.this,
                                        CalendarActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("after today", 2);
                                bundle.putString("end", "end");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 2);
                            }
                        });
            }
            if (holder.itemView == VIEW_FOOTER) {//底部View
                holder.mBtn_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//提交整备信息
                        // Submitting requires at least one item, and every item must pass the same
                        // checks as adding a row.
                        if (listBeanArrayList == null||listBeanArrayList.size() == 0){
                            toastMsg("请您先新增项目后再提交");
                        }else {
                            for (int i = 0; i<listBeanArrayList.size();i++) {
                                if ("名称".equals(listBeanArrayList.get(i).getF_item())) {
                                    toastMsg("项目名称输入字数不能超过40字");
                                    return;
                                } else if ("说明".equals(listBeanArrayList.get(i).getDetail_desc())) {
                                    toastMsg("整备说明输入字数不能超过200字");
                                    return;
                                } else if (listBeanArrayList.get(i) == null
                                        || listBeanArrayList.get(i).getF_item() == null
                                        || listBeanArrayList.get(i).getF_item().isEmpty()
                                        || listBeanArrayList.get(i).getF_cost() == null
                                        || listBeanArrayList.get(i).getF_cost().isEmpty()
                                        || listBeanArrayList.get(i).getDetail_desc() == null
                                        || listBeanArrayList.get(i).getDetail_desc().isEmpty()) {
                                    toastMsg("请先填写完当前项目");
                                    return;
                                } else {
                                    addCount = i;
                                }
                            }
                            // The button stays disabled for 3000 ms after sending, so repeated
                            // taps in that window do not send another save.
                            holder.mBtn_commit.setEnabled(false);
                            saveReadyCommit(false, null);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.mBtn_commit.setEnabled(true);
                                }
                            },3000);

                        }

                    }
                });
            }

        }
        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        @Override
        public int getItemCount() {
            // The count is the items plus one each for the header and footer. At 3 or more,
            // meaning at least one row, the header's edit button is made visible. Below that the
            // holder is not touched, which matters during setup when no holder exists yet.
            int count = (listBeanArrayList == null) ? 0 : listBeanArrayList.size();
            if (VIEW_HEADER != null) {
                count++;
            }
            if (VIEW_FOOTER != null) {
                count++;
            }
            if (count>=3){
                 mViewHolderShowAddProject.showEditTextDelete(VIEW_HEADER,true);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The first position is the header and the last is the footer. Everything between is a
            // row.
            if (isHeadView(position)) {
                return TYPE_HEADER;
            } else if (isFootView(position)) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }

        public void pauseDelete(){
            // Removes chosen items through the iterator so the list can shrink during the walk.
            // The map key removed is the item's original index, because indexs advances for every
            // item. Example: items [a, b*, c*] remove b and c with keys 1 and 2.
            Iterator<EditingReadyAddProjects.ListBean> initial = listBeanArrayList.iterator();
            listBeanArrayList.size();
            int indexs = 0;
            while (initial.hasNext()){
                EditingReadyAddProjects.ListBean obj = initial.next();
                if (obj.getChoose()){
                    initial.remove();
                    mAdapterShowAddProject.notifyDataSetChanged();
                    mSaveSelectedMap.remove(indexs);

                }
                indexs++;//获取被遍历item坐标;
            }
        }

        private void saveReadyCommit(Boolean b,String addorUpdate){
            // Builds the save request from header element 0, the items, the deleted ids, the
            // editor and the dates. Each failed check shows a toast and returns before anything is
            // sent.
            Map<String,String> map = new HashMap<>();
            map.put("reqCode","saveVehicleMainInfo");
            if (mUserInfo.getF_org_id() != null) {
                map.put("f_org_id", mUserInfo.getF_org_id());
            } else
                map.put("f_org_id", "001");
            // Element 0 supplies the vehicle id and, when present, the record id sent as f_vmid.
            if (editingReadyAddProjectses != null) {
                map.put("f_dvid", editingReadyAddProjectses.get(0).getF_dvid());
                if (editingReadyAddProjectses.get(0).getF_vmid() != null){
                    map.put("f_vmid", editingReadyAddProjectses.get(0).getF_vmid());
                }
            } else {
                toastMsg("当前编辑内容不能成功提交，请检查网络连接是否正常，并退出该页面重新进入。");
                return;
            }
            // The status must contain 1, 2 or 3. The header radio group writes its choice into
            // this same entity object, so the latest choice is seen here.
            if (editingReadyAddProjectses.get(0).getF_maintenancestat().contains("1")||
                    editingReadyAddProjectses.get(0).getF_maintenancestat().contains("2")||
                    editingReadyAddProjectses.get(0).getF_maintenancestat().contains("3") ) {
                map.put("f_maintenancestat", editingReadyAddProjectses.get(0).getF_maintenancestat()+"");
            } else {
                toastMsg("整备状态未选择");
                return;
            }

            // Each item is serialized as one JSON array string, not as separate fields.
            map.put("items",saveProjectItems());
            // resultDelete holds the ids built by every confirmed delete, joined with ";", or
            // "" if nothing was deleted.
            map.put("del_vmdid", resultDelete);//要删除的vmdid（格式：vmdid；vmdid；vmdid；......；vmdid(数组)）

            // Falls back to the fixed name "演示商家" when the user has no username.
            if (mUserInfo.getUsername() != null) {
                map.put("f_editor", mUserInfo.getUsername());
            } else
                map.put("f_editor", "演示商家");

            // Start and end dates are both required. An end date earlier than the start, compared
            // through CalendarUtil.getdaytime, is rejected.
            if (f_startdate != null && f_startdate != "- -"){
                map.put("f_startdate",f_startdate);
            } else {
                toastMsg("开始时间未填写");
                return;
            }
            if (f_enddate != null && f_enddate != "- -"){
                if (CalendarUtil.getdaytime(f_startdate) > CalendarUtil.getdaytime(f_enddate)) {
                    toastMsg("结束时间不能小于开始时间");
                    return;
                } else
                    map.put("f_enddate", f_enddate);
            } else {
                toastMsg("结束时间未填写");
                return;
            }

                // The supplementary note is read from the header view at submit time, so it
                // includes text typed since the last bind.
                EditText E_mEdt_discribe_ready_manage = (EditText) mAdapterShowAddProject.VIEW_HEADER
                        .findViewById(R.id.edt_discribe_ready_manage);
                mF_desc_backup = E_mEdt_discribe_ready_manage.getText()
                        .toString();
            // A note of 200 characters or more is rejected before sending.
            if (mF_desc_backup.length() >= 200){
                toastMsg("补充说明输入字数不能超过200字");
                return;
            } else {
                if (mF_desc_backup!= null){
                    map.put("f_desc",mF_desc_backup);
                }
            }

            // loadStart runs after the save is sent. The saveVehicleMainInfo subscriber ends it
            // with loadFinish.
            mProvider.outVehicleReadyingInfoSave(map);
            loadStart();
        }

        private String saveProjectItems(){
            // Every non-null item becomes an object with f_item, f_cost, f_desc taken from
            // detail_desc, and f_vmdid. Example: one new item gives a one-element array whose
            // f_vmdid is empty.
            JSONArray items_list = new JSONArray();
            for (int i =0 ;i<listBeanArrayList.size();i++){
                if (listBeanArrayList.get(i) != null){
                    JSONObject item = new JSONObject();
                    item.put("f_item", listBeanArrayList.get(i).getF_item());
                    item.put("f_cost", listBeanArrayList.get(i).getF_cost());
                    item.put("f_desc", listBeanArrayList.get(i).getDetail_desc());
                    item.put("f_vmdid",listBeanArrayList.get(i).getF_vmdid());
                    items_list.add(item);
                }
            }
            return items_list.toJSONString();
        }

        private View getLayout(int layoutId) {
            // Inflates without a parent, so the view has no layout params. Callers set a
            // full-width layout afterwards.
            return LayoutInflater.from(context).inflate(layoutId, null);
        }

        private void setNextButton(){
            // Opens the delete dialog only when at least one row is ticked.
            if (!mSaveSelectedMap.isEmpty()){
                ReceiveCommitDialog(0,null);
            }
        }
        public void addHeaderView(View headerView) {
            // Only one header is allowed, and a second call throws. The header sits at position 0,
            // which the position-1 index math depends on.
            if (haveHeaderView()) {
                throw new IllegalStateException("headview has already exists!");
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params);
                VIEW_HEADER = headerView;
                notifyItemInserted(0);
            }
        }
        public void addFooterView(View footerView) {
            // Only one footer is allowed. It is inserted at the last position, after the header
            // and any rows.
            if (haveFooterView()) {
                throw new IllegalStateException("footview has already exists!");
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(params);
                VIEW_FOOTER = footerView;
                notifyItemInserted(getItemCount() - 1);
            }
        }

        private boolean haveHeaderView() {
            return VIEW_HEADER != null;
        }
        private boolean haveFooterView() {
            return VIEW_FOOTER != null;
        }
        private boolean isHeadView(int position) {
            return haveHeaderView() && position == 0;
        }
        private boolean isFootView(int position) {
            // The footer is the last position as counted right now, so it moves whenever rows are
            // added or removed.
            return haveFooterView() && (position == getItemCount() - 1);
        }
    }

    /**
     * 以单一 ViewHolder 代替多个Item
     * 方便处理添加项目
     * 删除项目列表等功能
     */
    private class ViewHolderShowAddProject extends RecyclerView.ViewHolder {

        private TextView mEditTextProjectNameReadyManage;
        private AddProjectEditText mEditTextProjectCostReadyManage;
        private AddProjectEditText mEditTextProjectDiscribeReadyManage;
        private CheckBox mCk_select;
        private EditText mEdt_vehicle_name_ready_manage;//品牌车型
        private RadioGroup mRadioGroup_ready_status;
        private RadioButton mRb_ready_message_wait;
        private RadioButton mRb_ready_message_waiting;
        private RadioButton mRb_ready_message_finish;
        private ImageView mImg_begin_time_ready_manage;//开始时间点击
        private ImageView mImg_end_time_ready_manage;//结束时间
        private TextView mTv_show_begin_time_ready_manage;//显示的时间
        private TextView mTv_show_end_time_ready_manage;
        private EditText mEdt_discribe_ready_manage;//补充说明
        private LinearLayout mll_add_ready_project;//新增整备项目 主布局
        private LinearLayout mLl_ck_select;
        private TextView mTv_edting;
        /**
         * Entity last bound by bindText. The status radio group writes into it, and it is the same
         * object that saveReadyCommit reads.
         */
        private EditingReadyAddProjects mEditingReadyAddProjects;

        public TextView getTv_edting() {
            return mTv_edting;
        }

        public ViewHolderShowAddProject(final View itemView) {
            super(itemView);
            // VIEW_NORMAL is the row view that onCreateViewHolder inflated just before this call,
            // so only the row being created matches.
            if (itemView == mAdapterShowAddProject.VIEW_NORMAL) {
                mEditTextProjectNameReadyManage = (TextView) itemView.findViewById(R.id.edt_project_name_ready_manage);
                mEditTextProjectCostReadyManage = (AddProjectEditText) itemView.findViewById(R.id.edt_show_project_cost_ready_manage);
                mEditTextProjectDiscribeReadyManage = (AddProjectEditText) itemView.findViewById(R.id.edt_discribe_ready_discribe_ready_manage);
                mEditTextProjectNameReadyManage.setFilters(new InputFilter[]{
                        getInputFilterForSpace()});//InputFilter过滤器 限制空格表情输入
                mEditTextProjectDiscribeReadyManage.setFilters(new InputFilter[]{
                        getInputFilterForSpace()});//InputFilter过滤器 限制空格表情输入
                // The row description gets a watcher capped at 199. The bind watcher separately
                // marks descriptions that reach 200.
                mEditTextProjectDiscribeReadyManage.addTextChangedListener(
                        new MaxLengthWatcher(199, mEditTextProjectDiscribeReadyManage));

                mLl_ck_select = (LinearLayout) itemView.findViewById(R.id.ll_ck_select);
                mCk_select = (CheckBox) itemView.findViewById(R.id.ck_select);
            }
            if (itemView == mAdapterShowAddProject.VIEW_HEADER) {
                mEdt_vehicle_name_ready_manage = (EditText) itemView.findViewById(R.id.edt_vehicle_name_ready_manage);
                mEdt_vehicle_name_ready_manage.setFilters(new InputFilter[]{
                        getInputFilterForSpace()});
                mRadioGroup_ready_status = (RadioGroup) itemView.findViewById(R.id.radioGroup_ready_status);//要选中的状态
                mRb_ready_message_wait = (RadioButton) itemView.findViewById(R.id.rb_ready_message_wait);
                mRb_ready_message_waiting = (RadioButton) itemView.findViewById(R.id.rb_ready_message_waiting);
                mRb_ready_message_finish = (RadioButton) itemView.findViewById(R.id.rb_ready_message_finish);
                mTv_show_begin_time_ready_manage = (TextView) itemView.findViewById(R.id.tv_show_begin_time_ready_manage);//预计开始时间
                mTv_show_end_time_ready_manage = (TextView) itemView.findViewById(R.id.tv_show_end_time_ready_manage);//预计结束时间
                mEdt_discribe_ready_manage = (EditText) itemView.findViewById(R.id.edt_discribe_ready_manage);//补充说明
                mEdt_discribe_ready_manage.setFilters(new InputFilter[]{
                        getInputFilterForSpace()});//InputFilter过滤器 限制空格表情输入
                mEdt_discribe_ready_manage.addTextChangedListener(new ExtendTextWatcher(199,mEdt_discribe_ready_manage));//自定义TextWatcher
                mll_add_ready_project = (LinearLayout) itemView.findViewById(R.id.ll_add_ready_project);
                //时间点击
                mImg_begin_time_ready_manage = (ImageView) itemView.findViewById(R.id.img_begin_time_ready_manage);
                mImg_end_time_ready_manage = (ImageView) itemView.findViewById(R.id.img_end_time_ready_manage);

                // The header's edit button starts hidden. getItemCount shows it once at least one
                // row exists.
                mTv_edting = showEditTextDelete(mAdapterShowAddProject.VIEW_HEADER,false);//编辑活取消按钮；
                mRadioGroup_ready_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The three radios map to status "1", "2" and "3", the values
                        // saveReadyCommit accepts. Without a bound entity the choice is not kept,
                        // and a toast tells the user to re-enter the screen.
                        switch (i) {//设置整备状态;
                            case R.id.rb_ready_message_wait:
                                if(null != mEditingReadyAddProjects){
                                    mEditingReadyAddProjects.setF_maintenancestat("1");
                                } else {
                                    toastMsg("当前编辑内容不能成功提交，请检查网络连接是否正常，并退出该页面重新进入。");
                                }
                                break;
                            case R.id.rb_ready_message_waiting:
                                if(null != mEditingReadyAddProjects){
                                    mEditingReadyAddProjects.setF_maintenancestat("2");
                                } else {
                                    toastMsg("当前编辑内容不能成功提交，请检查网络连接是否正常，并退出该页面重新进入。");
                                }
                                break;
                            case R.id.rb_ready_message_finish:
                                if(null != mEditingReadyAddProjects){
                                    mEditingReadyAddProjects.setF_maintenancestat("3");
                                }else {
                                    toastMsg("当前编辑内容不能成功提交，请检查网络连接是否正常，并退出该页面重新进入。");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            if (itemView == mAdapterShowAddProject.VIEW_FOOTER) {
                mBtn_commit = (Button) itemView.findViewById(R.id.btn_commit);
                // The footer button label is set in code when its holder is created.
                mBtn_commit.setText("提交");
            }
        }
        private Button mBtn_commit;
        public TextView showEditTextDelete(View view, final Boolean b){
                // Looks up the edit button in the view passed in rather than in this holder's
                // item. Callers pass the header, so any holder can toggle it.
                mTv_edting = (TextView) view.findViewById(R.id.tv_edting);
                if (b){
                mTv_edting.setVisibility(View.VISIBLE);}else {
                    mTv_edting.setVisibility(View.GONE);
                }
            return mTv_edting;
        }

        public void showCheckBoxDelete(View itemview,Boolean b){
            // The checkbox container follows enterEdit, so rows bound after entering edit mode
            // show their checkboxes.
            if (enterEdit){
                mLl_ck_select.setVisibility(View.VISIBLE);
            }else {mLl_ck_select.setVisibility(View.GONE);}
            if (mLl_ck_select.getVisibility()==View.GONE){
            }
        }

        public void bindAddReadyProject(EditingReadyAddProjects.ListBean listBean, int pos) {//新增行项目

        }
        /**
         * 初始化RecyclerView中的head_view;
         * @param out
         */
        public void bindText(EditingReadyAddProjects out) {//设置Edittext数据；
            // sameEntity guards the dates and note. Rebinding the same object keeps the dates the
            // user picked and the note they typed, while a new entity from a fresh query replaces
            // both.
            boolean sameEntity = mEditingReadyAddProjects == out;
            mEditingReadyAddProjects = out;
            mEdt_vehicle_name_ready_manage.setText(emptyText(out.getF_carname()));//将得到的数据放到EdittextView中进行动态更新
            // An empty status checks the first radio. Otherwise the first of 1, 2 or 3 found in
            // the status picks the radio. A changed check fires the group listener, which writes
            // the status back into the entity assigned just above.
            if (!emptyText(out.getF_maintenancestat()).matches("")){
                if (out.getF_maintenancestat().contains("1"))
                mRb_ready_message_wait.setChecked(true);
                else if (out.getF_maintenancestat().contains("2"))
                    mRb_ready_message_waiting.setChecked(true);
                else if (out.getF_maintenancestat().contains("3"))
                    mRb_ready_message_finish.setChecked(true);
            } else{
                mRb_ready_message_wait.setChecked(true);
            }

            if (!sameEntity) {
                // The date fields used for saving are reset together with the displayed dates, so
                // both always match the new entity.
                f_startdate = indentifyEmptyText(out.getF_startdate());//时间信息判断是否为空
                f_enddate = indentifyEmptyText(out.getF_enddate());
                mTv_show_begin_time_ready_manage.setText(indentifyEmptyText(out.getF_startdate()));
                mTv_show_end_time_ready_manage.setText(indentifyEmptyText(out.getF_enddate()));
                mEdt_discribe_ready_manage.setText(emptyText(out.getInfo_desc()));//整备补充说明
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery to this activity before it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

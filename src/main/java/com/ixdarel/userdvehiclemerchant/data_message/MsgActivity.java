/*
 * Shows one category of merchant messages (customer, vehicle-status or auction-status, chosen by
 * the intent's "type" extra) as a paged list with pull-to-refresh and load-more, and routes a
 * tapped row to its detail screen. Each refresh or load-more sends a queryMessages request for
 * five rows. The "query_messages" subscriber parses the entity rows into the list for the current
 * type, then switches between the list, the empty-state image and the end-of-list line. The fields
 * page and search carry state from request to response, and auction rows of type 8 or 9 start a
 * chain of market lookup, permission lookup and navigation that shares market_id, car_id and
 * market_name.
 */
package com.ixdarel.userdvehiclemerchant.data_message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerMsgActivity;
import com.ixdarel.userdvehiclemerchant.data_message.adapter.MsgAdapter;
import com.ixdarel.userdvehiclemerchant.data_message.bean.CarMsgInfo;
import com.ixdarel.userdvehiclemerchant.data_message.bean.CustMsgInfo;
import com.ixdarel.userdvehiclemerchant.data_message.bean.PartMsgInfo;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MsgActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "MsgActivity";
    @BindView(R.id.list_msg)
    RecyclerView listMsg;
    @BindView(R.id.bottom_line)
    LinearLayout mBottomLine;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;
    private Button btnRefresh;
    private MsgAdapter adapter;
    /**
     * Only the list matching type is filled and handed to the adapter; the other two stay empty.
     */
    private List<CustMsgInfo> listCust;
    private List<PartMsgInfo> listPart;
    private List<CarMsgInfo> listCar;
    /**
     * Read once from the intent in initView and compared against CAR, CUST and PART throughout;
     * the same string is sent as the request's type parameter.
     */
    private String type;
    private CustMsgInfo custInfo;
    private CarMsgInfo carInfo;
    private PartMsgInfo partInfo;
    /**
     * Page of the pending request, starting at 1; refresh resets it and load-more increments it
     * before sending, so the response handler sees the page it asked for.
     */
    private int page = 1;
    /**
     * Tells the shared response handler what started the request: 0 before any request, 1 for a
     * refresh (list cleared before rows are added), 2 for load-more (rows appended).
     */
    private int search = 0;
    private LinearLayoutManager manager;
    /**
     * market_id and car_id are copied from the tapped auction row, and market_name from the market
     * list response; the permission handler reads all three later, and a second tap before the
     * responses arrive replaces them.
     */
    private String market_id, market_name, car_id;
    /**
     * Row index of the tapped auction message.
     */
    private int pos;
    /**
     * Authority flag from the latest permission response with errCode 0, copied into the
     * AuctionModel it builds.
     */
    private Boolean isPromission = false;

    private String LockMes = "";

    private LinearLayout layoutMsg;
    private RelativeLayout layoutNodata;
    private ImageView ivError;
    /**
     * Message category codes; the same numbers, as ints, are sent as messageType when the screen
     * is destroyed.
     */
    public static final String CUST = "2";
    public static final String CAR = "1";
    public static final String PART = "3";
    /**
     * 页面的生命周期标识
     */
    private boolean isVisi = true;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnRefresh = findViewById(R.id.btn_refresh);
        layoutMsg = findViewById(R.id.layout_msg);
        layoutNodata = findViewById(R.id.layout_nodata);
        ivError = findViewById(R.id.iv_error);
        manager = new LinearLayoutManager(this);
        type = getIntent().getStringExtra("type");
        // initList must run before the branches below, since each adapter is built around one of
        // its lists.
        initList();
        if (type.equals(CUST)) {
            initTitle("客户通知", true, this);
            adapter = new MsgAdapter(this, listCust, 2);
            listMsg.setLayoutManager(manager);
            listMsg.setAdapter(adapter);
        } else if (type.equals(CAR)) {
            initTitle("车辆状态通知", true, this);
            adapter = new MsgAdapter(this, listCar, 1);
            listMsg.setLayoutManager(manager);
            listMsg.setAdapter(adapter);
        } else if (type.equals(PART)) {
            initTitle("拍卖状态通知", true, this);
            adapter = new MsgAdapter(this, listPart, 3);
            listMsg.setLayoutManager(manager);
            listMsg.setAdapter(adapter);
        }
        addClickListener(btnRefresh);
        initRefreshLayout();
        // Drives load-more by hand: when the list cannot scroll further down and the last item is
        // fully visible, beginLoadingMore leads to onBGARefreshLayoutBeginLoadingMore; the bottom
        // line marks that the end is in view.
        listMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the end line; onScrolled shows it again once the
                // last item is fully visible.
                mBottomLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems = manager.findLastCompletelyVisibleItemPosition();
                if (!recyclerView.canScrollVertically(1)) {//1 表示向下方向，不能再滚动即已到底部
                    // With 10 rows, loading more starts only when position 9 is fully visible and
                    // the list cannot move down.
                    if (LastVivisibleItems == adapter.getItemCount() - 1) {
                        mRefreshLayout.beginLoadingMore();
                    }
                }
                if (adapter.getItemCount() - 1 == LastVivisibleItems) {
                    mBottomLine.setVisibility(View.VISIBLE);
                } else {
                    mBottomLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Row taps are routed by type; position indexes the list this adapter was built around.
        adapter.setmOnClickListener(new MsgAdapter.ContentOnClickListener() {
            @Override
            public void onClick(int position) {
                if (type.equals(CUST)) {
                    Bundle bun = new Bundle();
                    bun.putString("f_seid", listCust.get(position).getSeid());
                    bun.putString("tag", "msg cust");
                    bun.putString("f_messid",listCust.get(position).getMessid());
                    ActivitySkipUtil.skipActivity(MsgActivity.this, CustomerMsgActivity.class, bun);
                } else if (type.equals(CAR)) {
                    // The vehicle id is posted as a sticky event before the activity starts, so it
                    // is still held when a subscriber registers after launch.
                    EventBus.getDefault().postSticky(listCar.get(position).getDvid(), "VehicleDetailActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("f_messid",listCar.get(position).getMessid());
                    bundle.putString("tag", listCar.get(position).getStatusname());
                    ActivitySkipUtil.skipActivity(MsgActivity.this, VehicleDetailActivity.class, bundle);
                } else if (type.equals(PART)) {
                    // The row is marked through updateMessage before either branch runs.
                    updateMessage(listPart.get(position).getMesid());
                    // getType must hold an integer string; types 8 and 9 open the auction detail
                    // after the market and permission lookups, while other types open MainActivity
                    // with set_part_fragment.
                    if (Integer.valueOf(listPart.get(position).getType()) == 8 ||
                            Integer.valueOf(listPart.get(position).getType()) == 9) {
                        pos = position;
                        market_id = listPart.get(position).getF_org_id();
                        car_id = listPart.get(position).getF_typerelateid();
                        //获取拍卖场名称，再判断当前活动的权限
                        getMarketName();
                    } else {
                        Bundle bu = new Bundle();
                        bu.putString("set_part_fragment", "xxx");
                        ActivitySkipUtil.skipActivity(MsgActivity.this, MainActivity.class, bu);
                    }
                }
            }
        });
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // beginRefreshing leads to onBGARefreshLayoutBeginRefreshing, which also sets page
                // to 1.
                page = 1;
                mRefreshLayout.beginRefreshing();
                break;
            default:
                break;
        }
    }

    private void initList() {
        listCust = new ArrayList<>();
        listCar = new ArrayList<>();
        listPart = new ArrayList<>();
        custInfo = new CustMsgInfo();
        carInfo = new CarMsgInfo();
        partInfo = new PartMsgInfo();
    }

    /**
     * Here type is the numeric category (1, 2 or 3), which is why the map holds Object values.
     */
    private void clearAllMsg(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "updateMessageByType");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("messageType", type);
        mProvider.clearAllMsg(map);
    }

    /**
     * On errCode 0 it posts "1" under the tag "refers msg"; other codes are only logged.
     */
    @Subscriber(tag = "update_message_by_type")
    private void clearAllMsg(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        if ("0".equals(errCode)) {
            EventBus.getDefault().post("1", "refers msg");

        } else if (errCode.equals("4369")) {
            Log.d("园丁掌车客", "请检查网络连接是否正常");
        } else {
            Log.d("园丁掌车客", errMsg);
        }
    }

    /**
     * Sends the market request with an empty parameter map; the "buy now markets" subscriber then
     * relies on market_id having been set by the row tap.
     */
    private void getMarketName() {
        HashMap<String, String> map = new HashMap<>();
        mProvider.buyNowMarkets(map);
    }

    /**
     * Finds the tapped market's name in the entity array by market_id. Each matching entry sends a
     * permission request, so duplicate ids send several; no match, or an errCode other than 0,
     * ends the chain without navigation.
     */
    @Subscriber(tag = "buy now markets")
    private void getMarketName(HttpMethod method) {
        if (method.data().getString("errCode").equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if (market_id.equals(object.getString("market_id"))) {
                    market_name = object.getString("market_name");
                    indentifyPromission(market_id);
                }
            }
        }
    }

    private void indentifyPromission(String market_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryAuthorityById");
        map.put("business_id", mUserInfo.getUserid());
        map.put("market_id", market_id);
        // The permission handler acts only when the response's param tag equals MsgActivity, so
        // this value marks the request as this screen's.
        map.put("tag", "MsgActivity");
        mProvider.sendAuctionPromission(map);
    }

    /**
     * errCode 0 and 4 both post an AuctionModel as a sticky event and then start
     * AuctionDetailActivity: 0 takes authority_flag from the entity, 4 forces it to false. Any
     * other code ends the chain without navigation.
     */
    @Subscriber(tag = "auction_promission")
    private void obtainVehiclePromission(HttpMethod method) {
        if ("MsgActivity".equals(method.getParam().get("tag"))) {
            String errCode = method.data().getString("errCode");
            String msg = method.data().getString("message");
            // LockMes holds the lock message of this response only.
            LockMes = "";
            // LockMes is set only when the message is exactly the lock text; the success texts and
            // any other text leave it empty.
            if (!(msg.equals("成功") || msg.equals("您已提交申请，无需重新申请") || msg.equals(",数据异常，结果集不为一条！"))) {
                if (msg.equals("您已被锁定！")) {
                    LockMes = msg;
                }
            }
            if (errCode.equals("0")) {
                JSONObject jsonObject = method.data().getJSONObject("entity");
                // The entity is converted to a JSON string and parsed into AuctionModel; only its
                // authority flag is kept.
                AuctionModel aSuper = JSON.parseObject(jsonObject.toJSONString(), AuctionModel.class);
                isPromission = aSuper.getAuthority_flag();
                AuctionModel model = new AuctionModel();
                model.setAuthority_flag(isPromission);
                model.setCar_id(car_id);
                model.setMarket_id(market_id);
                model.setLockMes(LockMes);
                model.setMarket_name(market_name);
                EventBus.getDefault().postSticky(model, "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(this, AuctionDetailActivity.class);

            } else if (errCode.equals("4369")) {

            } else if (errCode.equals("4")){
                AuctionModel model = new AuctionModel();
                model.setCar_id(car_id);
                model.setAuthority_flag(false);
                model.setMarket_id(market_id);
                model.setLockMes(LockMes);
                model.setMarket_name(market_name);
                EventBus.getDefault().postSticky(model, "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(this, AuctionDetailActivity.class);
            }
        }
    }

    /**
     * Any push event string starts a refresh of page 1, which clears and reloads the list.
     */
    @Subscriber(tag = "JpushRecevice")
    private void getJpushDialog(String data) {
        mRefreshLayout.beginRefreshing();
    }

    private void initRefreshLayout() {
        // The delegate must be set, or the refresh and load-more callbacks below never run.
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(com.ixdarel.userdvehiclemerchant.R.color.white);
        //头部颜色
        refreshViewHolder.setRefreshViewBackgroundColorRes(com.ixdarel.userdvehiclemerchant.R.color.white);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(com.ixdarel.userdvehiclemerchant.R.color.white);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging and marks the request as a refresh, so the handler clears the list first;
        // page size is fixed at 5.
        page = 1;
        search = 1;
        queryMessageList(type, page, 5);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is not rolled back when the response is empty, so each later load-more asks for the
        // next page number.
        page++;
        search = 2;
        queryMessageList(type, page, 5);
        return true;
    }

    /**
     * 修改消息
     */
    private void updateMessage(String f_messid) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "updateMessage");
        map.put("f_messid", f_messid);
        mProvider.updateMessage(map);
    }

    @Subscriber(tag = "update Message")
    private void updateMessage(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        if ("0".equals(errCode)) {

        } else {
            if (errCode.equals("4369")) {
            }
        }
    }


    private void queryMessageList(String type, int page, int pagesize) {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryMessages");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("pageSize", "" + pagesize);
        map.put("pageNo", "" + page);
        map.put("type", "" + type);
        // The end line stays hidden while the request is pending.
        mBottomLine.setVisibility(View.INVISIBLE);
        mProvider.queryMessageList(map);
    }

    @Subscriber(tag = "query_messages")
    private void queryMessageList(HttpMethod method) {
        Log.i("===" + TAG, method.data().toJSONString());
        // Both the refresh and load-more indicators are ended whatever the outcome, since either
        // may have started this request.
        loadFinish();
        // Clearing happens before errCode is checked, so a failed refresh still empties the list
        // for this type.
        if (search == 1) {
            if (type.equals(CUST)) {
                listCust.clear();
            } else if (type.equals(CAR)) {
                listCar.clear();
            } else if (type.equals(PART)) {
                listPart.clear();
            }
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        String errCode = method.data().getString("errCode");
        // The response's pageSize field is read as the total page count for the toast below.
        int totalPage = method.data().getIntValue("pageSize");
        if ("0".equals(errCode)) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // An empty page still notifies the adapter, so a list just cleared by a refresh is
            // redrawn empty.
            if (jsonArray.size() == 0) {
                adapter.notifyDataSetChanged();
            }
            // A new bean is created for each row, so every list entry is its own object; the
            // adapter is notified after each row.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (type.equals(CAR)) {
                    carInfo = new CarMsgInfo();
                    carInfo.setCarname(object.getString("f_carname"));
                    carInfo.setPlate_number(object.getString("f_plate_number"));
                    carInfo.setStatusname(object.getString("f_statusname"));
                    carInfo.setDvid(object.getString("f_dvid"));
                    carInfo.setStatus(object.getString("f_status"));
                    carInfo.setMessid(object.getString("f_messid"));
                    carInfo.setSource(object.getString("f_source"));
                    carInfo.setMaintenancestat(object.getString("f_maintenancestat"));
                    carInfo.setCreatetime(object.getString("f_createtime"));
                    carInfo.setTyperelateid(object.getString("f_typerelateid"));
                    carInfo.setIsread(object.getString("isread"));
                    listCar.add(carInfo);
                } else if (type.equals(CUST)) {
                    custInfo = new CustMsgInfo();
                    custInfo.setOrderman(object.getString("f_orderman"));
                    custInfo.setOrderstatu(object.getString("f_orderstatu"));
                    custInfo.setGetinfo(object.getString("f_getinfo"));
                    custInfo.setCreatetime(object.getString("f_createtime"));
                    custInfo.setMessid(object.getString("f_messid"));
                    custInfo.setSeid(object.getString("f_seid"));
                    custInfo.setIsread(object.getString("isread"));
                    listCust.add(custInfo);
                } else if (type.equals(PART)) {
                    partInfo = new PartMsgInfo();
                    partInfo.setType(object.getString("type"));
                    partInfo.setCreatetime(object.getString("f_createtime"));
                    partInfo.setPaimStatus(object.getString("f_paimstatus"));
                    partInfo.setMesid(object.getString("f_messid"));
                    partInfo.setF_typerelateid(object.getString("f_typerelateid"));
                    partInfo.setF_org_id(object.getString("f_org_id"));
                    partInfo.setIsread(object.getString("isread"));
                    listPart.add(partInfo);
                }
                adapter.notifyDataSetChanged();
            }
            // Past page 1, an empty result shows the end line under the rows already loaded; on
            // page 1 the no-data image replaces the list.
            if (page > 1 && jsonArray.size() == 0) {
                mBottomLine.setVisibility(View.VISIBLE);
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
            } else if (page == 1 && jsonArray.size() == 0) {
                mBottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                layoutMsg.setVisibility(View.GONE);
            } else {
                mBottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
            }
            // The page toast shows only while the screen is resumed and the page is within the
            // total: page 3 with totalPage 4 shows 当前第3/4页, page 5 shows nothing.
            if (page != 1 && isVisi) {
                if (page < totalPage + 1) {
                    toastMsg("当前第" + page + "/" + totalPage + "页");
                }
            }

        } else if (errCode.equals("1") && page > 1) {
            mBottomLine.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
            layoutMsg.setVisibility(View.VISIBLE);
        } else if (errCode.equals("4369")) {
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            layoutMsg.setVisibility(View.GONE);
        } else if (errCode.equals("4353")) {
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutMsg.setVisibility(View.GONE);
        } else {
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            layoutMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Every resume, the first included, sets isVisi for the page toast and starts a refresh
        // that reloads page 1.
        super.onResume();
        isVisi = true;
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that responses arriving while paused show no page toast.
        isVisi = false;
    }

    @Override
    protected void onDestroy() {
        // Sends the clear for the current category before super.onDestroy; the codes 2, 1 and 3
        // match CUST, CAR and PART.
        if (type.equals(CUST)) {
            clearAllMsg(2);
        } else if (type.equals(CAR)) {
            clearAllMsg(1);
        } else if (type.equals(PART)) {
            clearAllMsg(3);
        }
        super.onDestroy();
    }
}

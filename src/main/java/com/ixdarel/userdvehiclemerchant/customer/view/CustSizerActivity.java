/*
 * Shows a paged customer list that can be filtered and searched, filled by list requests sent
 * through mProvider and by the two EventBus subscriber methods that handle their responses. Intent
 * extras choose the mode (tag ALL or TODAY), the starting status filter, an optional seid list and
 * a reserve flag. The filter popups, the search button and BGARefreshLayout pull-down and
 * load-more all write the shared fields f_orderstatu, f_source, sort, page and search, then send a
 * list request. ListCustomer parses each response into CustomerInfo objects appended to
 * currentCustData, the list the adapter reads, while AllCustomer only counts entries to show a
 * total in TODAY mode. onResume starts a pull-down refresh, which is how the first list page is
 * loaded in either mode.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.adapter.CustomerAdapter;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CustomerInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CustSizerActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher {

    /**
     * ALL and TODAY are the values of the "tag" intent extra that pick the mode; tag keeps the
     * chosen one, and only in TODAY mode is a customer count requested and shown.
     */
    public static final String ALL = "adll";
    public static final String TODAY = "today";
    LinearLayout mBottomLine;
    BGARefreshLayout mRefreshLayout;
    RecyclerView custList;
    EditText etCust;
    ImageView imgDelete;
    ImageView imgBack;
    TextView tvSearch;
    /**
     * Reset to 0 at the start of both response handlers and raised once per returned entry;
     * AllCustomer shows it in custNum.
     */
    private int size = 0;//记录集合大小
    private String tag;
    RadioButton rbStatus;
    RadioButton rbSource;
    RadioButton rbSort;
    private PopupWindow mStatusPopup;
    private PopupWindow mSourcePopup;
    private PopupWindow mSortPopup;

    /**
     * 6 means no status filter: both request builders leave f_orderstatu out of the request when
     * it is 6, and getStatu labels "6" as all. For f_source and sort, -1 likewise means the key is
     * left out.
     */
    private int f_orderstatu = 6;//订单状态
    private int f_source = -1;//客户来源
    private int sort = -1;//排序
    /**
     * Sent as pageNo; every filter change, search and pull-down resets it to 1, and each load-more
     * adds 1.
     */
    private int page = 1;//分页
    /**
     * Counts successful list responses since the last pull-down refresh, which resets it to 0; it
     * only feeds the page toast in ListCustomer.
     */
    private int mPage=0;//记录当前是第几页
    /**
     * Tells ListCustomer whether to clear before appending: only 1 (pull-down) clears there, so
     * the old rows stay on screen until the new page arrives; paths that set 0 clear the list
     * themselves before sending.
     */
    private int search=0;//0--第一次进来    1--下拉     2--上拉

    TextView tvAll;
    TextView tvNoFollow;
    TextView tvFollow;
    TextView tvAtTime;
    TextView tvSure;
    TextView tvFail;
    TextView tvFinish;

    TextView tvAdd;
    TextView tvPush;

    TextView tvAsc;
    TextView tvDesc;

    TextView custNum;

    private CustomerAdapter adapter;
    private List<CustomerInfo> currentCustData;

    private List<CarInfo> carData;

    LinearLayoutManager manager;

    private RelativeLayout nodataLayout;
    private ImageView ivError;
    private LinearLayout listLayout;
    private Button btnRefresh;
    /**
     * When non-null it is sent unchanged with every list request, but never with the count
     * request.
     */
    private String seidarray;//传入的seid列表
    LinearLayout searchView;//All列表的搜索框布局
    LinearLayout rgTop;
    RelativeLayout topView;//今日列表的搜索框布局
    /**
     * When this is "true", tapping a customer hands it back over EventBus and closes this screen
     * instead of opening its details.
     */
    private String reserve;//预约标识
    private EditText car_search_ed;
    /**
     * Sent as "flag" in list requests: 1 in ALL mode, 0 in TODAY mode; the count request always
     * sends "0".
     */
    private int flag = 1;
    View view;
    View viewTopView;
    View viewBottomview;
    /**
     * True between onResume and onPause, so the page toast is only shown while this screen is in
     * front.
     */
    private boolean isVisi = true;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cust_sizer);
        initView();
    }

    private void initView() {
        nodataLayout = (RelativeLayout) findViewById(R.id.layout_nodata);
        ivError = (ImageView) findViewById(R.id.iv_error);
        listLayout = (LinearLayout) findViewById(R.id.list_view);
        btnRefresh = (Button) findViewById(R.id.btn_refresh);

        rbStatus = (RadioButton) findViewById(R.id.rb_status);
        rbSource = (RadioButton) findViewById(R.id.rb_source);
        rbSort = (RadioButton) findViewById(R.id.rb_sort);

        custList = (RecyclerView) findViewById(R.id.cust_listview);
        rgTop = (LinearLayout) findViewById(R.id.rg_top);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);

        etCust = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvSearch = (TextView) findViewById(R.id.tv_search);

        topView = (RelativeLayout) findViewById(R.id.layout_toplayout);
        custNum = (TextView) findViewById(R.id.tv_cust_num);
        searchView = (LinearLayout) findViewById(R.id.search_view);

        car_search_ed = (EditText) findViewById(R.id.car_search_ed);

        view = findViewById(R.id.cust_bottom_view);
        viewTopView = findViewById(R.id.topview);
        viewBottomview = findViewById(R.id.bottomview);
        mBottomLine = (LinearLayout) findViewById(R.id.bottom_line);

        LinearLayout ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);

        seidarray = getIntent().getStringExtra("seidarray");
        Log.i("test1", "seidarray=" + seidarray);
        reserve = getIntent().getExtras().getString("reserve");

        // The same string both sets the numeric filter and labels the status button through
        // getStatu, so filter and label start in step.
        String str = getIntent().getExtras().getString("f_orderstatu");

        f_orderstatu = Integer.valueOf(str);
        getStatu(str);

        // ALL mode shows the search layout and builds all three popups; TODAY mode shows a fixed
        // title, disables the sort button with fixed text and no icon, builds no sort popup, and
        // asks for the day's count right away.
        if (ALL.equals(getIntent().getStringExtra("tag"))) {
            initTitle("", false, this);
            car_search_ed.setVisibility(View.GONE);
            mTitleBar.showTitbleBar(true);
            searchView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            ll_title_back.setVisibility(View.GONE);

            tag = ALL;
            initPopupWindows(2);
            flag = 1;
        } else if (TODAY.equals(getIntent().getStringExtra("tag"))) {
            tag = TODAY;
            initTitle("当日新增客户", true, this);
            mTitleBar.showTitbleBar(true);
            topView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            viewTopView.setVisibility(View.VISIBLE);
            viewBottomview.setVisibility(View.GONE);

            rbSort.setCompoundDrawables(null, null, null, null);

            initPopupWindows(1);

            rbSort.setText("按创建时间");
            rbSort.setEnabled(false);
            flag = 0;
            TodayAllCustomer(f_orderstatu, f_source, sort);
        }

        // Must run after initPopupWindows, because the popup option TextViews (tvAll, tvAdd, tvAsc
        // and the rest) are only assigned there.
        addClickListener(rbStatus);
        addClickListener(rbSource);
        addClickListener(rbSort);
        addClickListener(imgDelete);
        addClickListener(imgBack);

        addClickListener(tvAll);
        addClickListener(tvNoFollow);
        addClickListener(tvFollow);
        addClickListener(tvAtTime);
        addClickListener(tvSure);
        addClickListener(tvFail);
        addClickListener(tvFinish);

        addClickListener(tvAdd);
        addClickListener(tvPush);

        addClickListener(tvAsc);
        addClickListener(tvDesc);

        addClickListener(tvSearch);

        addClickListener(R.id.btn_refresh);
        // The adapter holds this same list, so every handler changes it in place and then notifies
        // the adapter instead of passing a new list.
        currentCustData = new ArrayList<>();
        // 设置RecyclerView的布局管理器
        manager = new LinearLayoutManager(this);
        adapter = new CustomerAdapter(this, currentCustData);
        custList.setLayoutManager(manager);
        custList.setAdapter(adapter);


        // Pull-down hides the bottom line while scrolling; onScrolled starts load-more and shows
        // the line once the last row is fully visible.
        custList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mBottomLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 5 rows, positions 0 to 4, the last row fully visible gives 4,
                // which equals getItemCount() - 1, so if the list can no longer scroll down,
                // load-more starts.
                int LastVivisibleItems = manager.findLastCompletelyVisibleItemPosition();
                // The count check keeps an empty list, where getItemCount() - 1 is -1 and no row
                // is visible, from starting load-more.
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == adapter.getItemCount() - 1 && adapter.getItemCount() > 0) {
                    mRefreshLayout.beginLoadingMore();
                }
                if (adapter.getItemCount() - 1 == LastVivisibleItems) {
                    mBottomLine.setVisibility(View.VISIBLE);
                } else {
                    mBottomLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        adapter.setmOnItemClickListener(new CustomerAdapter.setmOnItemClickListener() {
            @Override
            public void onClick(int position) {
                // In reserve mode the chosen CustomerInfo is posted under the tag "selCust" before
                // finish, so any subscriber gets it as this screen closes.
                if (reserve != null && "true".equals(reserve)) {
                    EventBus.getDefault().post(currentCustData.get(position), "selCust");
                    finish();
                } else {
                    Bundle bun = new Bundle();
                    // Only the customer id and a fixed tag are passed; CustomerMsgActivity gets
                    // nothing else from this list.
                    bun.putString("f_seid", currentCustData.get(position).getSeId());
                    bun.putString("tag", "msg cust");
                    ActivitySkipUtil.skipActivity(CustSizerActivity.this, CustomerMsgActivity.class, bun);
                }
            }
        });
        // The watcher only switches the clear icon and the search icon; a search itself only runs
        // on the search button or a refresh.
        etCust.addTextChangedListener(this);

        // Setting the delegate is what routes pull-down and load-more to the two BGARefreshLayout
        // callbacks below.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, whose text is set just below.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        // The three filter buttons open their popup under rgTop and dim the window to 0.7; each
        // popup's dismiss listener sets it back to 1. Each option writes its code, resets page to
        // 1 and calls referData with the popup to close: status none 0, follow 1, at time 2, sure
        // 3, fail 4, finish 5, all 6; source add 0, push 1; sort asc 0, desc 1.
        switch (view.getId()) {
            case R.id.rb_status:
                mStatusPopup.showAsDropDown(rgTop);
                backgroundAlpha(0.7f);
                break;
            case R.id.rb_source:
                mSourcePopup.showAsDropDown(rgTop);
                backgroundAlpha(0.7f);
                break;
            case R.id.rb_sort:
                mSortPopup.showAsDropDown(rgTop);
                backgroundAlpha(0.7f);
                break;
            // Shown on the no-data layout; it reloads page 1 through the same pull-down path with
            // the current text and filters.
            case R.id.btn_refresh:
                page = 1;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.tv_no_follow:
                f_orderstatu = 0;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                // In TODAY mode every status or source change also asks again for the count, so
                // the total matches the new filters.
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            case R.id.tv_fail:
                f_orderstatu = 4;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            // An empty box runs a normal pull-down refresh; any text clears the list and asks for
            // page 1 with the text sent as queryParams.
            case R.id.tv_search:
                String str = etCust.getText().toString().trim();
                if (str.length() == 0) {
                    mRefreshLayout.beginRefreshing();
                } else if (str.length() > 0) {
                    currentCustData.clear();
                    search=0;
                    page=1;
                    TodayListCustomer(str, page, f_orderstatu, f_source, sort);
                }
                break;
            case R.id.tv_follow:
                f_orderstatu = 1;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                etCust.setText("");
                break;
            case R.id.tv_asc:
                sort = 0;
                page = 1;
                // The sort button text is set here rather than in a dismiss listener, since the
                // sort popup's listener only unchecks it.
                referData(mSortPopup, page, f_orderstatu, f_source, sort);
                rbSort.setText("升序");
                break;
            case R.id.tv_desc:
                sort = 1;
                page = 1;
                referData(mSortPopup, page, f_orderstatu, f_source, sort);
                rbSort.setText("降序");
                break;
            case R.id.tv_add:
                f_source = 0;
                page = 1;
                referData(mSourcePopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                rbSource.setText("商户自增");
                break;
            case R.id.tv_push:
                f_source = 1;
                page = 1;
                referData(mSourcePopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                rbSource.setText("客服推送");
                break;
            case R.id.tv_all:
                f_orderstatu = 6;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            case R.id.tv_at_time:
                f_orderstatu = 2;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            case R.id.tv_sure:
                f_orderstatu = 3;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            case R.id.tv_finish:
                f_orderstatu = 5;
                page = 1;
                referData(mStatusPopup, page, f_orderstatu, f_source, sort);
                if (TODAY.equals(tag)) {
                    TodayAllCustomer(f_orderstatu, f_source, sort);
                }
                break;
            default:
                break;
        }
    }

    /*
    * 刷新数据
    * */
    private void referData(PopupWindow popup, int... type) {
        // type holds page, status, source and sort in that order and is written back to the
        // fields. The fields must be set before popup.dismiss(), because the status popup's
        // dismiss listener relabels rbStatus from f_orderstatu. The list is cleared here, and
        // search is 0, so ListCustomer appends the reply to an empty list.
        search=0;
        page = type[0];
        f_orderstatu = type[1];
        f_source = type[2];
        sort = type[3];
        currentCustData.clear();
        popup.dismiss();
        TodayListCustomer(etCust.getText().toString().trim(), page, f_orderstatu, f_source, sort);
    }


    /*
    * 客户列表
    * */
    private void TodayListCustomer(String name, int... type) {
        // type holds pageNo, status, source and sort in that order, five rows per page. Example:
        // page 2, status 6, source 1, sort 0 and empty text send pageNo "2", f_source "1" and sort
        // "asc", with no f_orderstatu and no queryParams.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "getSendOrderInfoSecord");
        map.put("pageSize", "5");
        map.put("pageNo", "" + type[0]);
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        if (seidarray != null) {
            map.put("seidarray", seidarray);
        }
        if (!"6".equals("" + type[1])) {
            map.put("f_orderstatu", "" + type[1]);//订单状态
        }
        if (type[2] != -1) {
            map.put("f_source", "" + type[2]);//客户来源
        }
        if (type[3] != -1) {
            if (type[3] == 1) {
                map.put("sort", "desc");//desc---降序  asc---升序
            } else if (type[3] == 0) {
                map.put("sort", "asc");
            }
        }
        if (!"".equals(name)) {
            map.put("queryParams", name);
        }
        map.put("flag", "" + flag);
        // Hidden while the request is in flight; ListCustomer shows it again when it finds the
        // last page.
        mBottomLine.setVisibility(View.INVISIBLE);
        mProvider.TodayListCustomer(map);
    }


    /*
    * 客户总数
    * */
    private void TodayAllCustomer(int... type) {
        // type holds status, source and sort, with no page: one page of up to 1000 rows is asked
        // for, so the number of returned entries is taken as the total. The search text and
        // seidarray are not sent, so the count follows only the three filters.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "getSendOrderInfoSecord");
        map.put("pageSize", "1000");
        map.put("pageNo", "1");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        if (!"6".equals("" + type[0])) {
            map.put("f_orderstatu", "" + type[0]);//订单状态
        }

        if (type[1] != -1) {
            map.put("f_source", "" + type[1]);//客户来源
        }
        if (type[2] != -1) {
            if (type[2] == 1) {
                map.put("sort", "desc");//desc---降序  asc---升序
            } else if (type[2] == 0) {
                map.put("sort", "asc");
            }
        }
        map.put("flag", "0");
        mProvider.TodayAllCustomer(map);
    }

    @Subscriber(tag = "get SendOrderInfo Secord all")
    private void AllCustomer(HttpMethod method) {
        // The loop counts one per entry, so size ends equal to array.size(); any other errCode
        // shows the no-data layout with one of three images and, in TODAY mode, sets the count to
        // 0.
        size = 0;
        String errCode = method.data().getString("errCode");
        if ("0".equals(errCode)) {
            JSONArray array = method.data().getJSONArray("entity");
            for (int i = 0; i < array.size(); i++) {
                size++;
            }
            if (TODAY.equals(tag)) {
                custNum.setText("" + size);
            }
        } else if (errCode.equals("4369")) {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            listLayout.setVisibility(View.GONE);
            if (TODAY.equals(tag)) {
                custNum.setText("0");
            }
        } else if (errCode.equals("4353")) {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            listLayout.setVisibility(View.GONE);
            if (TODAY.equals(tag)) {
                custNum.setText("0");
            }
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            listLayout.setVisibility(View.GONE);
            if (TODAY.equals(tag)) {
                custNum.setText("0");
            }
        }
    }


    /*
   * 客户列表
   * */
    @Subscriber(tag = "get SendOrderInfo Secord")
    private void ListCustomer(HttpMethod method) {
        size = 0;
        Log.i("===CustSizerAct", method.data().toJSONString());
        // Only a pull-down clears here, so the list is swapped in one step once the reply arrives
        // instead of going blank while loading.
        if (search == 1) {
            currentCustData.clear();//下拉刷新 清空
        } else if (search == 0) {
        }
        String errCode = method.data().getString("errCode");
        // The response's pageSize value is used as the total page count in the toast below.
        int totalPage = method.data().getIntValue("pageSize");
        if ("0".equals(errCode)) {
            mPage += 1;
            mRefreshLayout.endRefreshing();// 刷新成功
            mRefreshLayout.endLoadingMore(); // 加载更多完成
            JSONArray array = method.data().getJSONArray("entity");
            for (int i = 0; i < array.size(); i++) {
                size++;
                JSONObject object = array.getJSONObject(i);
                CustomerInfo info = new CustomerInfo();
                // A fresh car list is made for each customer, so customers never share one car
                // list.
                carData = new ArrayList<>();
                info.setSeId(object.getString("f_seid"));//客户ID
                info.setSendMan(object.getString("f_sendman"));//客户名称
                info.setOrderStatus(object.getString("f_orderstatu"));//订单状态
                info.setCity(object.getString("f_city"));//市
                info.setCreateTime(object.getString("f_createtime"));//创建时间
                info.setOrgId(object.getString("f_org_id"));
                info.setPhone(object.getString("f_phone"));
                info.setOrderman(object.getString("f_orderman"));
                info.setLowerPrice(object.getString("f_lowerprice"));
                info.setUpperPrice(object.getString("f_upperprice"));
                info.setMcId(object.getString("f_mcid"));
                info.setProvince(object.getString("f_province"));

                info.setRemark(object.getString("f_remark"));//备注
                info.setSource(object.getString("f_source"));//客户来源
                info.setGetInfo(object.getString("f_getinfo"));
                info.setEditor(object.getString("f_editor"));
                info.setF_orderid(object.getString("f_orderid"));

                JSONArray array1 = object.getJSONArray("carData");
                for (int j = 0; j < array1.size(); j++) {
                    CarInfo carInfo = new CarInfo();
                    JSONObject object1 = array1.getJSONObject(j);
                    // Car entries whose f_brand is null are dropped, so a customer's car list may
                    // be shorter than its carData array.
                    if (object1.getString("f_brand") != null) {
                        carInfo.setEditTime(object1.getString("f_edittime"));
                        carInfo.setCreateTime(object1.getString("f_createtime"));
                        carInfo.setEditor(object1.getString("f_editor"));
                        carInfo.setOrgId(object1.getString("f_org_id"));
                        carInfo.setCarbrandId(object1.getString("f_carbrandid"));

                        carInfo.setIntentid(object1.getString("f_intentid"));
                        carInfo.setSendid(object1.getString("f_sendid"));
                        carInfo.setCarset(object1.getString("f_carset"));
                        carInfo.setCarsetid(object1.getString("f_carsetid"));
                        carInfo.setBrand(object1.getString("f_brand"));

                        carData.add(carInfo);
                    }
                }
                info.setCarList(carData);
                currentCustData.add(info);
            }
            adapter.notifyDataSetChanged();

            // The bottom line marks the end of the data: a load-more page with no rows, or a first
            // page with fewer rows than the page size of 5, e.g. 3.
            if (page > 1 && array.size() == 0) {
                mBottomLine.setVisibility(View.VISIBLE);
            } else if (page == 1 && array.size() < 5) {
                mBottomLine.setVisibility(View.VISIBLE);
            }
            nodataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            // No toast for the first reply after a pull-down, where mPage is 1. Example: totalPage
            // 3 shows "2/3" on the second reply and "3/3" on the third; a fourth gives mPage 4,
            // which is not below 4, so no toast.
            if (mPage != 1 && isVisi) {
                if(mPage < totalPage+1){
                    toastMsg("当前第" + mPage + "/" + totalPage + "页");
                }
            }
        } else if (errCode.equals("1") && page > 1) {
            mBottomLine.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.endRefreshing();// 结束刷新
            mRefreshLayout.endLoadingMore(); // 结束加载更多
        } else if (page == 1 && errCode.equals("1")) {
            // On page 1 the list may already be cleared by referData or a pull-down, so the
            // adapter is told before the no-data image replaces it.
            adapter.notifyDataSetChanged();
            mBottomLine.setVisibility(View.INVISIBLE);
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.nodata);
            listLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();// 结束刷新
            mRefreshLayout.endLoadingMore(); // 结束加载更多
        } else if (errCode.equals("4369")) {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            listLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();// 结束刷新
            mRefreshLayout.endLoadingMore(); // 结束加载更多
        } else if (errCode.equals("4353")) {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            listLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();// 结束刷新
            mRefreshLayout.endLoadingMore(); // 结束加载更多
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            listLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();// 结束刷新
            mRefreshLayout.endLoadingMore(); // 结束加载更多
        }
    }

    /**
     * Sets the status button text from a status code string; an unknown code leaves the text as it
     * was. Runs once at start and again each time the status popup closes.
     */
    private void getStatu(String f_orderstatu) {
        switch (f_orderstatu) {
            case "0":
                rbStatus.setText("待跟进");
                break;
            case "1":
                rbStatus.setText("跟进中");
                break;
            case "2":
                rbStatus.setText("已预约");
                break;
            case "3":
                rbStatus.setText("已成交");
                break;
            case "4":
                rbStatus.setText("已战败");
                break;
            case "5":
                rbStatus.setText("已失效");
                break;
            case "6":
                rbStatus.setText("全部");
                break;
            default:
                break;
        }
    }

    /*
   * 初始化弹出窗口
   * */
    private void initPopupWindows(int popupType) {
        // Status and source popups are always built; the sort popup only when popupType is 2, the
        // value ALL mode passes.
        View inflater = getLayoutInflater().inflate(R.layout.pop_status, null);
        mStatusPopup = new PopupWindow(inflater,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvAll = (TextView) inflater.findViewById(R.id.tv_all);
        tvNoFollow = (TextView) inflater.findViewById(R.id.tv_no_follow);
        tvFollow = (TextView) inflater.findViewById(R.id.tv_follow);
        tvAtTime = (TextView) inflater.findViewById(R.id.tv_at_time);
        tvSure = (TextView) inflater.findViewById(R.id.tv_sure);
        tvFail = (TextView) inflater.findViewById(R.id.tv_fail);
        tvFinish = (TextView) inflater.findViewById(R.id.tv_finish);
        // 设置弹出窗体可点击
        mStatusPopup.setBackgroundDrawable(new BitmapDrawable());
        mStatusPopup.setFocusable(true);
        mStatusPopup.setAnimationStyle(R.style.TopFade);
        //设置点击外部可关闭
        mStatusPopup.setOutsideTouchable(true);
        //控制背景亮度
        mStatusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                rbStatus.setChecked(false);
                getStatu("" + f_orderstatu);
            }
        });

        View inflaterSource = getLayoutInflater().inflate(R.layout.pop_source, null);
        tvAdd = (TextView) inflaterSource.findViewById(R.id.tv_add);
        tvPush = (TextView) inflaterSource.findViewById(R.id.tv_push);
        mSourcePopup = new PopupWindow(inflaterSource,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        mSourcePopup.setBackgroundDrawable(new BitmapDrawable());
        mSourcePopup.setFocusable(true);
        mSourcePopup.setAnimationStyle(R.style.TopFade);

        //设置点击外部可关闭
        mSourcePopup.setOutsideTouchable(true);
        //控制背景亮度
        mSourcePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                rbSource.setChecked(false);
            }
        });
        if (popupType == 2) {
            View inflaterSort = getLayoutInflater().inflate(R.layout.pop_sort, null);
            tvAsc = (TextView) inflaterSort.findViewById(R.id.tv_asc);
            tvDesc = (TextView) inflaterSort.findViewById(R.id.tv_desc);
            mSortPopup = new PopupWindow(inflaterSort,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            mSortPopup.setBackgroundDrawable(new BitmapDrawable());
            mSortPopup.setFocusable(true);
            mSortPopup.setAnimationStyle(R.style.TopFade);
            //设置点击外部可关闭
            mSortPopup.setOutsideTouchable(true);
            //控制背景亮度
            mSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    rbSort.setChecked(false);
                }
            });
        }

    }


    /**
     * Pull-down starts over: search 1 makes ListCustomer clear on reply, and mPage returns to 0 so
     * the page toast counts from the start.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 下拉刷新
        search=1;
        page = 1;
        mPage=0;
        // The current text and filters are kept, so a refresh reloads the same filtered view from
        // page 1.
        TodayListCustomer(etCust.getText().toString().trim(), 1, f_orderstatu, f_source, sort);
    }

    /**
     * Load-more asks for the next page with the same text and filters; search 2 makes ListCustomer
     * append without clearing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载

        page = page + 1;
        search = 2;
        TodayListCustomer(etCust.getText().toString().trim(), page, f_orderstatu, f_source, sort);
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box shows the search icon and hides the clear icon; any text does the reverse.
        if (etCust.getText().length() > 0) {
            imgDelete.setVisibility(View.VISIBLE);
            showDrawableLeft(true);
        } else {
            imgDelete.setVisibility(View.GONE);
            showDrawableLeft(false);
        }
    }
    //有输入内容时隐藏搜索图标，内容为空时显示
    private void showDrawableLeft(boolean hasText) {
        if (hasText) {
            etCust.setCompoundDrawables(null, null, null, null);

        } else {
            // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
            // minimum size first or it would not show.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            etCust.setCompoundDrawables(drawable, null, null, null);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads page 1, for example after coming back from the
        // details screen, and gives the first load in ALL mode.
        isVisi = true;
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops page toasts from a reply that arrives while this screen is hidden.
        isVisi = false;
    }
}

/*
 * Shows a paged vehicle list that can be searched, sorted and filtered. Every reload goes through
 * mRefreshLayout.beginRefreshing. That calls onBGARefreshLayoutBeginRefreshing, which resets to
 * page 1, sets clean, and has askYlrCarList send the search text plus every forMap condition
 * through mProvider. obtainList, subscribed to the "queryYlrCarList" event tag, handles replies:
 * it appends rows to datas (clearing first after a refresh) and hands them to the adapter.
 * Scrolling to the bottom requests further pages until datas reaches entityCount. Brand, sort and
 * filter choices all write into forMap, the shared query state, and then start a refresh.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarBrandInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrCarModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterResultModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 资源列表页
 */
public class YlrCarList_Ay extends SubcriberActivity implements TextWatcher, BGARefreshLayout.BGARefreshLayoutDelegate {

    //bean
    private ArrayList<YlrCarModel> datas = new ArrayList<>();
    /**
     * Filled once from cached JSON in initBrand and handed to the brand popup.
     */
    private List<CarBrandInfo> brandList = new ArrayList<>();
    /**
     * Sort options; their list order matches the position switch in showPaiXuPop.
     */
    private ArrayList<OutputMethod> paiXu_datas = new ArrayList<>();

    //获取控件
    private RecyclerView carList_RV;
    private EditText search_et;
    private ImageView del_iv;
    private TextView search_tv;
    private TextView carSum_tv;
    private ImageButton back_ibnt;

    private LinearLayout pinPai_LLayout;
    private TextView brand_tv;
    private CheckBox ppjt_cb;
    private LinearLayout zaiShou_LLayout;
    private CheckBox ztjt_cb;
    private CheckBox pxjt_cb;
    private LinearLayout paiXu_LLayout;
    private CheckBox sxjt_cb;
    private LinearLayout shaiXuan_LLayout;
    private FrameLayout brand_FLayout;
    private LinearLayout title_LLayout;
    private BGARefreshLayout mRefreshLayout;
    private SelPopup brandPop;
    private SpinnerPopWindowMessage paiXuPop;
    private YlrCarList_Adapter ylrCarList_Adapter;

    private View vDefault;
    private ImageView ivError;

    //页面变量
    private Boolean isScrollBottom = true;
    /**
     * Last page requested; reset to 1 on refresh and incremented before each load-more request.
     */
    private int currentPage = 1;//默认的页码
    /**
     * Sent as pageSize in every request.
     */
    private int pageSize = 8;//默认每页显示8个
    /**
     * Total count from the latest reply, kept as a string; null until a reply with errCode set
     * arrives. Load-more compares datas.size() against it.
     */
    private String entityCount; //实体总数

    /**
     * Extra request parameters (sort, f_carbrandid, filter fields) merged into every request; kept
     * across refreshes until removed or cleared.
     */
    private HashMap<String, String> forMap = new HashMap<>();
    /**
     * Set when a refresh starts, so the next non-empty reply replaces rows instead of appending;
     * obtainList resets it after clearing.
     */
    private boolean clean = false;
    private boolean upPull = true;

    //监听类
    private OnCLick onCLick = new OnCLick();

    /**
     * Runs initView first. It registers for events and starts the first refresh, so the
     * subscribers exist before page 1 is requested.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.ylr_car_list_ay);
        //初始化控件
        initView();

        //获取数据
        initData();

        //获取品牌
        initBrand();
    }

    /**
     * 方法描述：初始化交互控件的方法
     */
    private void initView() {
        //默认视图
        vDefault = findViewById(R.id.layout_default);
        // Its image is swapped between the no-data, no-result and no-network icons by obtainList.
        ivError = (ImageView) vDefault.findViewById(R.id.iv_error);

        title_LLayout = (LinearLayout) findViewById(R.id.title_LLayout);
        //返回按钮
        back_ibnt = (ImageButton) findViewById(R.id.back_ibnt);
        back_ibnt.setOnClickListener(onCLick);

        //搜索框
        search_et = (EditText) findViewById(R.id.search_et);
        // The activity itself watches the text, only to toggle the delete icon.
        search_et.addTextChangedListener(this);

        //删除按钮
        del_iv = (ImageView) findViewById(R.id.del_iv);
        del_iv.setOnClickListener(onCLick);

        //查询
        search_tv = (TextView) findViewById(R.id.search_tv);
        search_tv.setOnClickListener(onCLick);

        //品牌
        pinPai_LLayout = (LinearLayout) findViewById(R.id.pinPai_LLayout);
        pinPai_LLayout.setOnClickListener(onCLick);

        //在售
        zaiShou_LLayout = (LinearLayout) findViewById(R.id.zaiShou_LLayout);
        zaiShou_LLayout.setOnClickListener(onCLick);

        //排序
        paiXu_LLayout = (LinearLayout) findViewById(R.id.paiXu_LLayout);
        paiXu_LLayout.setOnClickListener(onCLick);

        //筛选
        shaiXuan_LLayout = (LinearLayout) findViewById(R.id.shaiXuan_LLayout);
        shaiXuan_LLayout.setOnClickListener(onCLick);

        //品牌箭头
        ppjt_cb = (CheckBox) findViewById(R.id.ppjt_cb);

        //在售箭头
        ztjt_cb = (CheckBox) findViewById(R.id.ztjt_cb);

        //排序箭头
        pxjt_cb = (CheckBox) findViewById(R.id.pxjt_cb);

        //筛选箭头
        sxjt_cb = (CheckBox) findViewById(R.id.sxjt_cb);

        //筛选框后品牌框
        brand_FLayout = (FrameLayout) findViewById(R.id.brand_FLayout);
        // Shows the selected brand; clicking it drops the brand condition and reloads.
        brand_FLayout.setOnClickListener(onCLick);

        //筛选框后品牌框上面的text
        brand_tv = (TextView) findViewById(R.id.brand_tv);

        //多少台车
        carSum_tv = (TextView) findViewById(R.id.carSum_tv);

        //初始化RV
        carList_RV = (RecyclerView) findViewById(R.id.cars_RV);
        //设置RV的布局为线性布局，纵向显示
        carList_RV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //试用间隔类给RV的item之间设置距离
        carList_RV.addItemDecoration(new SpacesItemDecoration(15));
        //初始化适配器
        ylrCarList_Adapter = new YlrCarList_Adapter(this);
        // Each reply later passes the activity's own datas list into this adapter through setData.
        carList_RV.setAdapter(ylrCarList_Adapter);

        //首页下拉刷新
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // The delegate must be set before beginRefreshing below; otherwise no request is made.
        initRefreshLayout();

        //注册粘性事件
        EventBus.getDefault().registerSticky(this);

        //首页开始刷新
        mRefreshLayout.beginRefreshing();


        //通过addOnScrollListener来监听RecyclerView滑动
        carList_RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // 检测RecyclerView是否滚动到底部
                if (!recyclerView.canScrollVertically(1)) {
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }
            }
        });

    }

    /**
     * 方法描述：初始化数据
     */
    private void initData() {
        //排序
        paiXu_datas.add(new OutputMethod("时间由近到远", 1));
        // The numbers given here are not what picks the sort; showPaiXuPop maps list positions 0
        // and 1 to desc and asc.
        paiXu_datas.add(new OutputMethod("时间由远到近", 2));
    }

    /**
     * 方法描述：关联下拉刷新
     */
    private void initRefreshLayout() {
        // Makes this activity receive both the refresh and the load-more callbacks.
        mRefreshLayout.setDelegate(this);
        // 设置正在加载更多时的文本属性
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中...");

    }

    /**
     * 方法描述：从缓存读取品牌列表
     */
    private void initBrand() {
        //获取缓存中品牌
        String str = mShard.getString("brand");

        JSONArray array = JSON.parseObject(str).getJSONArray("brand");

        for (int i = 0; i < array.size(); i++) {
            JSONObject brandString = (JSONObject) array.get(i);
            // Each array element becomes one CarBrandInfo, appended in array order.
            CarBrandInfo brand_info = JSON.toJavaObject(brandString, CarBrandInfo.class);
            brandList.add(brand_info);
        }
    }


    /**
     * 方法描述：获取参数设置请求参数
     */
    private void askYlrCarList(int page) {
        // Paired with loadFinish at the start of obtainList.
        loadStart("加载中...", 0);

        Map<String, String> map = new HashMap<String, String>();
        // For page 2 the map holds pageSize "8" and pageNo "2", besides the user ids.
        map.put("reqCode", "queryAdvanceCar");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("pageSize", "" + pageSize);
        map.put("pageNo", "" + page);

        String queryParams = search_et.getText().toString();
        // Search text is sent only when it is not blank, and it is sent untrimmed.
        if(!"".equals(queryParams.trim())){
            map.put("queryParams",queryParams);
        }
        // putAll runs last, so a forMap key with the same name as a base parameter replaces it.
        if (forMap.size() > 0) {
            map.putAll(forMap);
        }

        // obtainList later reads the pageNo set here back from method.getParam().
        mProvider.queryYlrVehicleList(map);

    }


    /**
     * 方法描述：获取后返回数据
     */
    @Subscriber(tag = "queryYlrCarList")
    private void obtainList(HttpMethod method) {
        loadFinish();
        Log.i("===YlrCarListAct", "obtainList=" + method.data().toJSONString());

        method.data().getString("message");

        // A missing errCode is treated as no network reply. Otherwise "0" means success, "1" shows
        // the no-result image, and any other code shows the no-network image.
        String errCode = method.data().getString("errCode");

        if (errCode == null) {
            toastMsg("请检查网络连接是否正常");
        } else {
            // Overwritten on every reply with errCode set, so a reply without entityCount makes it
            // null, and load-more stops.
            entityCount = method.data().getString("entityCount");
            String pageNo = (String) method.getParam().get("pageNo");
            if (errCode.equals("0")) {
                //没有数据
                JSONArray jsonArray = method.data().getJSONArray("entity");
                // Only an empty first page shows the no-data view. An empty later page goes to the
                // else branch, adds nothing and leaves the list as it was.
                if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                    datas.clear();
                    ylrCarList_Adapter.setData(datas);
                    carSum_tv.setText("共" + entityCount + "台车");
                    vDefault.setVisibility(View.VISIBLE);
                    ivError.setImageResource(R.mipmap.nodata);
                } else {
                    vDefault.setVisibility(View.GONE);
                    // After a refresh the first non-empty page replaces the old rows; later pages
                    // append.
                    if (clean) {
                        datas.clear();
                        clean = false;
                    }
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        YlrCarModel model = JSONObject.toJavaObject(object, YlrCarModel.class);
                        datas.add(model);
                    }
                    // The same datas instance is passed every time; setData triggers a full
                    // redraw.
                    ylrCarList_Adapter.setData(datas);

                    // 车总数更新
                    carSum_tv.setText("共" + entityCount + "台车");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }

            } else if (errCode.equals("1")) {
                // Rows already loaded stay in datas; only the default view is shown over them.
                vDefault.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.search_null);
            } else if (errCode.equals("4369")) {
                Log.i("===YlrCarList_Ay", "请检查网络连接是否正常");
                vDefault.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
            } else {
                Log.i("===YlrCarList_Ay", "请检查网络连接是否正常");
                vDefault.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
            }

        }
        // Runs after every branch, errors included, so the refresh header and load-more footer
        // always stop.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

    }

    /**
     * 方法描述：弹出排序的popwindow
     */
    private void showPaiXuPop() {
        // A new popup is built on each open, with its listeners attached before it is shown.
        paiXuPop = new SpinnerPopWindowMessage(this, paiXu_datas);
        //设置动画
        paiXuPop.setAnimationStyle(R.style.TopFade);
        //pop的位置,设定pop的宽、高
        paiXuPop.setWidth(mDisplay.getWidth());
        paiXuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focus lets a touch outside close the popup.
        paiXuPop.setBackgroundDrawable(new BitmapDrawable());
        paiXuPop.setFocusable(true);
        paiXuPop.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                //各种情况：
                //时间由近到远,从大到小  desc
                //时间由远到近,从小到大  asc
                switch (position) {
                    case 0://时间由近到远
                        forMap.put("sort", "desc");

                        break;
                    case 1://时间由远到近
                        forMap.put("sort", "asc");
                        break;
                    default:
                        break;
                }
                // Reloads from page 1 with the new sort value in forMap.
                mRefreshLayout.beginRefreshing();
                //pop消失，箭头在消失监听中还原
                paiXuPop.dismiss();
            }
        });
        paiXuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Position 0 unchecks all four arrows.
                closeArrow(0);
            }
        });
        // Dims the page while the popup is open; onDismiss restores alpha 1.
        backgroundAlpha(0.5f);
        paiXuPop.showAsDropDown(carSum_tv, 0, 10);
    }


    /**
     * 方法描述：下拉刷新的复写方法
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        currentPage = 1;
        askYlrCarList(currentPage);
        // Marks that the next non-empty reply must replace datas rather than append.
        clean = true;
    }

    /**
     * 方法描述：加载更多复写方法
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Needs entityCount from an earlier response; before one (or after a reply without it)
        // nothing more is asked. Example: entityCount 20 and pageSize 8 load pages 1, 2 and 3
        // (8, 16, 20 rows), then stop requesting.
        if (entityCount != null && datas.size() < Integer.parseInt(entityCount)) {
            // The pre-increment means the request carries the next page, and currentPage keeps
            // that number.
            askYlrCarList(++currentPage);
            return true;
        }
        // Returns false when no request is sent.
        return false;
    }

    /**
     * 方法描述：箭头闭合的方法
     */
    private void closeArrow(int position) {
        //箭头，1为品牌，2为在售，3为排序，4为筛选  ,0是pop隐藏后的
        switch (position) {
            case 0:
                ppjt_cb.setChecked(false);
                ztjt_cb.setChecked(false);
                pxjt_cb.setChecked(false);
                sxjt_cb.setChecked(false);
                break;
            case 1:
                ppjt_cb.setChecked(true);
                ztjt_cb.setChecked(false);
                pxjt_cb.setChecked(false);
                sxjt_cb.setChecked(false);
                break;
            case 2:
                ppjt_cb.setChecked(false);
                ztjt_cb.setChecked(true);
                pxjt_cb.setChecked(false);
                sxjt_cb.setChecked(false);
                break;
            case 3:
                ppjt_cb.setChecked(false);
                ztjt_cb.setChecked(false);
                pxjt_cb.setChecked(true);
                sxjt_cb.setChecked(false);
                break;
            case 4:
                ppjt_cb.setChecked(false);
                ztjt_cb.setChecked(false);
                pxjt_cb.setChecked(false);
                sxjt_cb.setChecked(true);
                break;
            default:

                break;
        }
    }

    /**
     * 方法描述：传递过来的品牌信息进行请求
     *
     * @param info 品牌信息
     */
    @Subscriber(tag = "getBrand")
    private void getBrand(CarBrandInfo info) {
        //箭头闭合
        closeArrow(0);
        // The brand id stays in forMap across reloads until the brand view is clicked or a search
        // clears forMap.
        forMap.put("f_carbrandid", info.getId());
        brand_FLayout.setVisibility(View.VISIBLE);
        brand_tv.setText(info.getName());
        isScrollBottom = true;
        // Reloads from page 1 with the brand condition.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * 方法描述：筛选完成后返回信息进行请求
     *
     * @param filterResultModel 筛选结果
     */
    @Subscriber(tag = "Filter_Back_Result")
    private void getFilter(FilterResultModel filterResultModel) {
        //价格
        forMap.put("f_price", filterResultModel.getF_price());
        //公里数
        forMap.put("f_mileage", filterResultModel.getF_mileage());
        //车源
        forMap.put("f_registercode", filterResultModel.getF_registercode());

        //变速箱
        forMap.put("f_gear_mode", filterResultModel.getF_gear_mode());

        //外观
        forMap.put("f_vehicletype", filterResultModel.getF_vehicletype());

        //颜色
        forMap.put("f_color", filterResultModel.getF_color());

        //国别
        forMap.put("f_country", filterResultModel.getF_country());

        Log.i("test2", "forMap=" + forMap.toString());

        //开始刷新
        mRefreshLayout.beginRefreshing();

    }

    /**
     * 方法描述：清除筛选条
     */
    private void cleanShaiXuan() {
        // Clearing forMap also drops sort and filter conditions, not just the brand.
        brand_FLayout.setVisibility(View.GONE);
        forMap.clear();
    }

    /**
     * 方法描述：监听改变的方法复写
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 方法描述：搜索框删除按钮显示与否
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon is visible only while the box has text.
        if (s.toString().equals("")) {
            del_iv.setVisibility(View.GONE);
        } else {
            del_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 类描述：OnCLick 监听
     */
    class OnCLick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_ibnt:
                    finish();
                    break;
                case R.id.del_iv:
                    // Clearing the text fires afterTextChanged, which hides the delete icon; no
                    // reload happens.
                    search_et.setText("");
                    break;
                case R.id.search_tv:
                    // Blank input only shows a toast. Otherwise every forMap condition is dropped,
                    // so the search runs on its text alone.
                    if ("".equals(search_et.getText().toString().trim())) {
                        toastMsg("请输入要查询的车牌号或车架号！");
                    } else {
                        //删除筛选条件
                        cleanShaiXuan();
                        mRefreshLayout.beginRefreshing();
                    }

                    break;
                case R.id.pinPai_LLayout:
                    //实例化
                    brandPop = new SelPopup(YlrCarList_Ay.this, brandList, 0, title_LLayout);
                    brandPop.setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            closeArrow(0);
                        }
                    });
                    //箭头
                    closeArrow(1);
                    break;
                case R.id.paiXu_LLayout:
                    Log.i("test1", "排序");

                    showPaiXuPop();
                    break;
                case R.id.shaiXuan_LLayout:
                    // No result is requested here; getFilter is where filter values are applied
                    // when its tagged event arrives.
                    Intent intent = new Intent(YlrCarList_Ay.this, FilterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.brand_FLayout:
                    // Removes only the brand condition; sort and filter values stay in forMap.
                    forMap.remove("f_carbrandid");
                    brand_FLayout.setVisibility(View.GONE);
                    mRefreshLayout.beginRefreshing();

                    break;
            }
        }
    }
}

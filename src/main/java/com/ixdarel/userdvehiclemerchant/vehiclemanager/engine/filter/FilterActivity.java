/*
 * Builds the vehicle filter screen with seven option grids (price, mileage, model, origin, age,
 * color, gearbox) and a grid of the conditions already chosen, each a RecyclerView on a
 * four-column FullyGridLayoutManager. Picks arrive through EventBus subscribers keyed by the TAG_
 * constants: each stores the option id in an f_ field and records the shown text against its
 * category in statusMap, and initCondition appends that text to the chosen-conditions grid. A
 * category name posted on TAG_CONDITION clears that category's id, adapter selection and statusMap
 * entries. Confirm posts a FilterResultModel on TAG_BACK_RESULT, rewrites the "FilterStatus"
 * preferences from statusMap unless a reset came first, and finishes; reset posts an all-empty
 * result and wipes the stored state. On the next start the stored conditions are read back per
 * category and shown again.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description： 筛选 功能界面
 */
public class FilterActivity extends SubcriberActivity {
    //价格 eventtag
    public static final String TAG_PRICE = "FilterActivity_price";
    //里程 eventtag
    public static final String TAG_MILEAGE = "FilterActivity_mileage";
    //车型 eventtag
    public static final String TAG_TYPE = "FilterActivity_type";
    //产地 eventtag
    public static final String TAG_PRODUCT = "FilterActivity_product";
    //年限 eventtag
    public static final String TAG_UERTIMES = "FilterActivity_usertimes";
    //颜色 eventtag
    public static final String TAG_COLOR = "FilterActivity_color";
    //变速箱 eventtag
    public static final String TAG_SPEEDBOX = "FilterActivity_speedbox";
    //已选的筛选条件 eventtag
    public static final String TAG_CONDITION = "FilterActivity_condition";

    /**
     * Tag under which both buttons post the FilterResultModel; the reset button posts it with
     * every field empty, the confirm button with the current selections.
     */
    public static final String TAG_BACK_RESULT = "Filter_Back_Result";


    //价格
    private List<String> mPriceDatas = new ArrayList<>();
    //里程
    private List<String> mMileageDatas = new ArrayList<>();
    //车型
    private List<String> mCarModelDatas = new ArrayList<>();
    //产地
    private List<String> mDischargeDatas = new ArrayList<>();
    //颜色
    private List<String> mColorsDatas = new ArrayList<>();
    //年限
    private List<String> mUserTimesDatas = new ArrayList<>();
    //变速箱
    private List<String> mSpeedCBDatas = new ArrayList<>();
    //已筛选的条件
    private List<String> mConditionDatas = new ArrayList<>();
    //大图标＋文字
    private List<GridImgTitle> gridImgTitles = new ArrayList<>();

    /**
     * Each category owns a RecyclerView, its adapter and a grid manager; the adapters are created
     * in the init methods and are later reset through refreshCancel by the subscribers and the
     * buttons.
     */
    private RecyclerView mRcPrice;
    private RcPriceAdapter mRcPriceAdapter;
    private FullyGridLayoutManager mPriceRcManager;

    private RecyclerView mGridview;
    private GridRecyclerAdapter gridRecyclerAdapter;
    private FullyGridLayoutManager fullyGridManager;

    private RecyclerView mRcMileage;
    private RcMileageAdapter mRcMileageAdapter;
    private FullyGridLayoutManager mMileageRcManager;

    private RecyclerView mRcVehicleModel;
    private RcVehicleModelAdapter mRcVehicleModelAdapter;
    private FullyGridLayoutManager mCarModelRcManager;

    private RecyclerView mRcDischarge;
    private RcDischargeAdapter mRcDischargeAdapter;
    private FullyGridLayoutManager mDischargeRcManager;

    private RecyclerView mRcColors;
    private RcColorsAdapter mRcColorsAdapter;
    private FullyGridLayoutManager mColorsRcManager;

    private RecyclerView mRcUserTimes;
    private RcUserTimesAdapter mRcUserTimesAdapter;
    private FullyGridLayoutManager mUserTimesRcManager;

    private RecyclerView mRcSpeedCB;
    private RcSpeedCBAdapter mRcSpeedCBAdapter;
    private FullyGridLayoutManager mSpeedCBRcManager;

    private RecyclerView mRcCondition;
    private RcConditionAdapter mRcConditionAdapter;
    private FullyGridLayoutManager mConditionRcManager;

    private Button mBtnReDo;
    private Button mBtnConfirm;

    /**
     * Option ids taken from FilterKeyValue.getId() for each category; an empty string means
     * nothing is chosen and is what reset and per-category removal write back.
     */
    private String f_price = "";
    private String f_mileage = "";
    private String f_vehicletype = "";
    private String f_country = "";
    private String f_color = "";
    private String f_gear_mode = "";
    private String f_registercode = "";

    /**
     * Preferences store one entry per category: key is the category name from conditionListT,
     * value is the shown condition text.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mDitor;

    /**
     * Maps shown condition text to its category name, for example "3-5万" to "标价"; keying by text
     * is why "不限" gets its category appended in speciaUnLimit.
     */
    private HashMap<String, String> statusMap = new HashMap<>();

    /**
     * Text of the most recently added condition; initCondition appends it to mConditionDatas, and
     * while it is still null initCondition builds the condition grid instead.
     */
    private String conditionT;

    /**
     * Category names in a fixed order whose index is used throughout: 0 price, 1 mileage, 2 model,
     * 3 origin, 4 age, 5 color, 6 gearbox.
     */
    private String[] conditionListT = new String[]{"标价", "里程", "车型", "产地", "年限",
            "颜色", "变速箱"};

    private FilterResultModel filterResultModel = new FilterResultModel();

    /**
     * Passed to the condition adapter's refresh as flushFlg; set true while stored conditions are
     * being restored, and set false again only by the price subscriber.
     */
    private Boolean statusclaerCache = false;

    /**
     * True after a reset until the next selection event, and checked by confirm before writing the
     * selections to preferences.
     */
    private Boolean isOneRestore = false;

    /**
     * Registers for EventBus before any adapter exists, so the subscriber methods must not fire
     * before the init calls below have run.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_vehicle);
        EventBus.getDefault().register(this);

        initTitle("筛选", true, this);

        BigDecimal b1 = new BigDecimal("123");
        BigDecimal b2 = new BigDecimal("123");

        Double njiu = b2.subtract(b1).doubleValue();

        if (njiu == 0) {
            // Runs while conditionT is still null, so this call only builds the chosen-conditions
            // grid and its adapter; that adapter must exist before obtainCacheFilterCondition
            // appends restored entries, and the category adapter fields passed along here are
            // still null.
            initCondition(null, statusclaerCache);
        }

        // Each init call creates the adapter that the subscribers, the reset button and later
        // initCondition calls dereference.
        initPrices();

        initMileage();

        initVehicleModel();

        initDisCharge();

        initUserTimes();

        initColors();

        initSpeedChangingBox();

        initConfirm();

        // 初始化SharedPreferences
        mSharedPreferences = getSharedPreferences("FilterStatus", Context.MODE_PRIVATE);
        // Preferences must be opened before the reads below, which depend on mSharedPreferences
        // being set.
        mDitor = mSharedPreferences.edit();

        // 读取缓存的筛选条件
        obtainCacheFilterCondition(conditionListT[0]);

        obtainCacheFilterCondition(conditionListT[1]);

        obtainCacheFilterCondition(conditionListT[2]);

        obtainCacheFilterCondition(conditionListT[3]);

        obtainCacheFilterCondition(conditionListT[4]);

        obtainCacheFilterCondition(conditionListT[5]);

        obtainCacheFilterCondition(conditionListT[6]);
    }

    /**
     * Restores one category: if a text is stored under its name, the text is mapped back to the
     * category in statusMap, becomes conditionT and is appended to the condition grid with the
     * restore flag set. A category with no stored value is skipped.
     */
    private void obtainCacheFilterCondition(String filterCondition) {
        if (mSharedPreferences.getString(filterCondition, null) != null) {
            statusMap.put(mSharedPreferences.getString(filterCondition, null), filterCondition);

            conditionT = mSharedPreferences.getString(filterCondition, null);

            statusclaerCache = true;
            initCondition(statusMap, statusclaerCache);
        }
    }

    //获取已选条件TAG
    @Subscriber(tag = TAG_CONDITION)
    private void obtainConditionCancelTAG(String caT) {
        // Matches the category names of conditionListT; any other string falls through with no
        // effect.
        switch (caT) {
            case "标价":
                mRcPriceAdapter.refreshCancel();
                singleDeleteCache(conditionListT[0]);
                f_price = "";
                break;
            case "里程":
                mRcMileageAdapter.refreshCancel();
                singleDeleteCache(conditionListT[1]);
                f_mileage = "";
                break;
            case "车型":
                mRcVehicleModelAdapter.refreshCancel();
                singleDeleteCache(conditionListT[2]);
                f_vehicletype = "";
                break;
            case "产地":
                mRcDischargeAdapter.refreshCancel();
                singleDeleteCache(conditionListT[3]);
                f_country = "";
                break;
            case "年限":
                mRcUserTimesAdapter.refreshCancel();
                singleDeleteCache(conditionListT[4]);
                f_registercode = "";
                break;
            case "颜色":
                mRcColorsAdapter.refreshCancel();
                singleDeleteCache(conditionListT[5]);
                f_color = "";
                break;
            case "变速箱":
                mRcSpeedCBAdapter.refreshCancel();
                singleDeleteCache(conditionListT[6]);
                f_gear_mode = "";
                break;
        }
    }

    // 删除属于该类别的已选条件
    private void singleDeleteCache(String conditionT) {
        // Removes every statusMap entry whose value is the given category, so a category with
        // several recorded texts is cleared in one pass; the parameter hides the field of the same
        // name, which stays unchanged.
        Set<String> strings = statusMap.keySet();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (conditionT.equals(statusMap.get(s))) {
                // Removing through the iterator keeps the loop valid while the key set shrinks;
                // removing via statusMap.remove inside the loop would throw
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }


    // 价格
    @Subscriber(tag = TAG_PRICE)
    private void obtainPriceTAG(FilterKeyValue priceConditionT) {
        // Unlike the other subscribers, this one also clears the restore flag and adds the
        // condition to the list only when the item is not flagged as cached.
        f_price = priceConditionT.getId();

        statusclaerCache = false;

        isOneRestore = false;

        // With getmCacheStatus true, the id is stored but no entry is added to statusMap or the
        // condition grid.
        if (!priceConditionT.getmCacheStatus()) {
            speciaUnLimit(priceConditionT, conditionListT[0]);
        }


    }

    // 里程
    @Subscriber(tag = TAG_MILEAGE)
    private void obtainMileageTAG(FilterKeyValue mileageConditionT) {
        f_mileage = mileageConditionT.getId();

        isOneRestore = false;

        // Nothing here removes an earlier statusMap entry of the same category; entries are
        // dropped only by singleDeleteCache or by reset.
        speciaUnLimit(mileageConditionT, conditionListT[1]);

    }

    // 车型
    @Subscriber(tag = TAG_TYPE)
    private void obtainTypeTAG(FilterKeyValue vehicletypeConditionT) {
        f_vehicletype = vehicletypeConditionT.getId();

        isOneRestore = false;

        speciaUnLimit(vehicletypeConditionT, conditionListT[2]);
    }

    // 产地
    @Subscriber(tag = TAG_PRODUCT)
    private void obtainProductTAG(FilterKeyValue productConditionT) {
        f_country = productConditionT.getId();

        isOneRestore = false;

        speciaUnLimit(productConditionT, conditionListT[3]);
    }

    // 时间
    @Subscriber(tag = TAG_UERTIMES)
    private void obtainUserTimesTAG(FilterKeyValue usertimesConditionT) {
        f_registercode = usertimesConditionT.getId();

        isOneRestore = false;

        speciaUnLimit(usertimesConditionT, conditionListT[4]);
    }

    // 颜色
    @Subscriber(tag = TAG_COLOR)
    private void obtainColorTAG(FilterKeyValue colorConditionT) {
        f_color = colorConditionT.getId();

        isOneRestore = false;

        speciaUnLimit(colorConditionT, conditionListT[5]);
    }

    // 变速箱
    @Subscriber(tag = TAG_SPEEDBOX)
    private void obtainSpeedBoxTAG(FilterKeyValue speedboxConditionT) {
        f_gear_mode = speedboxConditionT.getId();

        isOneRestore = false;

        speciaUnLimit(speedboxConditionT, conditionListT[6]);
    }

    // 专门处理不限
    public void speciaUnLimit(FilterKeyValue fromParme, String fromTag) {
        // "不限" is shared by several categories, so the category name is appended to keep the key
        // unique: "不限" from price becomes "不限标价" and "不限" from mileage becomes "不限里程". Any other
        // name is used as is.
        if (fromParme.getName().equals("不限")) {
            conditionT = fromParme.getName() + fromTag;
        } else {
            conditionT = fromParme.getName();
        }
        fromParme.setIsFrom(fromTag);

        // The value is the category just written through setIsFrom, so the map entry and the
        // FilterKeyValue agree on where the condition came from.
        statusMap.put(conditionT, fromParme.getIsFrom());

        // conditionT now holds the new text, so initCondition appends it instead of rebuilding the
        // grid.
        initCondition(statusMap, statusclaerCache);

    }

    /**
     * Builds the request map with a fixed reqCode and the user's f_org_id, using "001" when the
     * user has none, and hands it to mProvider.
     */
    private void sendFilter() {
        Map<String, String> filterMap = new HashMap<>();

        filterMap.put("reqCode", "getFilterData");

        if (null != mUserInfo.getF_org_id()){
            filterMap.put("f_org_id", mUserInfo.getF_org_id());
        }else {
            filterMap.put("f_org_id", "001");
        }

        mProvider.sendReadyLists(filterMap);
    }

    private void initConfirm() {
        mBtnReDo = (Button) findViewById(R.id.btn_sel_two_left);
        mBtnReDo.setText("一键重置");

        mBtnConfirm = (Button) findViewById(R.id.btn_sel_two_right);
        mBtnConfirm.setText("确定");


        // Both buttons go through addClickListener and reach onClick, which tells them apart by
        // view id.
        addClickListener(R.id.btn_sel_two_left);
        addClickListener(R.id.btn_sel_two_right);


    }

    /**
     * Once seven conditions are listed (one per category), a toast asks for a deletion and nothing
     * is added. Below that limit a non-null conditionT is appended and the adapter is refreshed
     * with the whole list, statusMap and all seven category adapters.
     */
    private void initCondition(HashMap fromTagMap, Boolean flushFlg) {
        if (mConditionDatas.size() >= 7) {
            toastMsg("请删除筛选条件后再添加");
        } else {
            if (conditionT != null) {
                mConditionDatas.add(conditionT);
            }

            // Only the first call, made with conditionT still null, creates the grid; later calls
            // reuse mRcConditionAdapter.
            if (conditionT == null) {
                mRcCondition = (RecyclerView) findViewById(R.id.rccondition);
                mRcConditionAdapter = new RcConditionAdapter(FilterActivity.this);
                mConditionRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
                mConditionRcManager.setOrientation(GridLayoutManager.VERTICAL);
                mConditionRcManager.setSmoothScrollbarEnabled(true);
                // Every item in the condition grid takes one of the four columns, so conditions
                // wrap four to a row with no full-width first item.
                mConditionRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                mRcCondition.setLayoutManager(mConditionRcManager);
                mRcCondition.setAdapter(mRcConditionAdapter);
                mRcCondition.addItemDecoration(new SpacesItemDecoration(10));
                mRcCondition.setItemViewCacheSize(0);
                mRcCondition.setHasFixedSize(true);
                mRcConditionAdapter.addHeaderView(mRcConditionAdapter.getLayout(R.layout.head_filter_title));
            }

            mRcConditionAdapter.refresh(mConditionDatas, null, "筛选条件", fromTagMap, mRcPriceAdapter, mRcMileageAdapter, mRcVehicleModelAdapter, mRcDischargeAdapter ,mRcUserTimesAdapter, mRcColorsAdapter, mRcSpeedCBAdapter, flushFlg);
        }
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_sel_two_left:
                // Reset clears every adapter's selection first, then the ids, preferences and
                // statusMap, so the result posted below carries only empty strings.
                mRcConditionAdapter.refreshCancel();

                mRcPriceAdapter.refreshCancel();

                mRcMileageAdapter.refreshCancel();

                mRcVehicleModelAdapter.refreshCancel();

                mRcDischargeAdapter.refreshCancel();

                mRcUserTimesAdapter.refreshCancel();

                mRcColorsAdapter.refreshCancel();

                mRcSpeedCBAdapter.refreshCancel();



                f_price = "";
                f_mileage = "";
                f_vehicletype = "";
                f_country = "";
                f_registercode = "";
                f_color = "";
                f_gear_mode = "";

                // The editor is cleared and committed, removing every stored category so the next
                // start restores nothing.
                mDitor.clear();
                mDitor.commit();
                statusMap.clear();

                filterResultModel.setF_price(f_price);
                filterResultModel.setF_mileage(f_mileage);
                filterResultModel.setF_vehicletype(f_vehicletype);
                filterResultModel.setF_country(f_country);
                filterResultModel.setF_registercode(f_registercode);
                filterResultModel.setF_color(f_color);
                filterResultModel.setF_gear_mode(f_gear_mode);

                // Reset does not finish the activity; the screen stays open with everything
                // cleared.
                EventBus.getDefault().post(filterResultModel, TAG_BACK_RESULT);
                // Until a new selection is made, this flag stops confirm from writing conditions
                // to preferences.
                isOneRestore = true; //重置了

                break;
            case R.id.btn_sel_two_right:
                // Copies the current ids into the shared result object, which is reused for every
                // post.
                filterResultModel.setF_price(f_price);
                filterResultModel.setF_mileage(f_mileage);
                filterResultModel.setF_vehicletype(f_vehicletype);
                filterResultModel.setF_country(f_country);
                filterResultModel.setF_registercode(f_registercode);
                filterResultModel.setF_color(f_color);
                filterResultModel.setF_gear_mode(f_gear_mode);

                EventBus.getDefault().post(filterResultModel, TAG_BACK_RESULT);

                // The preferences are cleared before being rewritten so that a removed category
                // leaves no stale value behind.
                mDitor.clear();
                mDitor.commit();

                //未重置时缓存已选条件
                if (!isOneRestore) {  //没有重置
                    // Each statusMap entry is written as category to text; when one category has
                    // several texts, the one iterated last overwrites the others, so at most seven
                    // values are stored.
                    Set<String> strings = statusMap.keySet();
                    for (String s : strings) {
                        mDitor.putString(statusMap.get(s), s);
                    }
                    mDitor.commit();

                }


                // Finishing also runs onDestroy, which unregisters this activity from EventBus.
                finish();
                break;
        }
    }


    /**
     * Gearbox options are labelled conditionListT[6]; clearing first keeps a repeated call from
     * duplicating the options.
     */
    private void initSpeedChangingBox() {

        if (!mSpeedCBDatas.isEmpty()) {
            mSpeedCBDatas.clear();
        }
        mSpeedCBDatas.add("手自一体");
        mSpeedCBDatas.add("自动挡");
        mSpeedCBDatas.add("手动档");

        mRcSpeedCB = (RecyclerView) findViewById(R.id.rcspeedchangingbox);
        mRcSpeedCBAdapter = new RcSpeedCBAdapter(FilterActivity.this);
        mSpeedCBRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mSpeedCBRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mSpeedCBRcManager.setSmoothScrollbarEnabled(true);
        mSpeedCBRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 fills the whole four-column row; every later position takes one
                // column, so the three gearbox options sit on one row below it.
                return position == 0 ? 4 : 1;
            }
        });
        mRcSpeedCB.setLayoutManager(mSpeedCBRcManager);
        mRcSpeedCB.setAdapter(mRcSpeedCBAdapter);
        mRcSpeedCB.addItemDecoration(new SpacesItemDecoration(10));
        // No off-screen views are kept, so each item is bound again when it scrolls back; fixed
        // size means adapter changes do not resize the RecyclerView itself.
        mRcSpeedCB.setItemViewCacheSize(0);
        mRcSpeedCB.setHasFixedSize(true);
        mRcSpeedCBAdapter.addHeaderView(mRcSpeedCBAdapter.getLayout(R.layout.head_filter_title));

        // The null argument and the category label go to the adapter; the label is the same string
        // the subscribers use as the statusMap value.
        mRcSpeedCBAdapter.refresh(mSpeedCBDatas, null, conditionListT[6]);
    }

    private void initUserTimes() {

        if (!mUserTimesDatas.isEmpty()) {
            mUserTimesDatas.clear();
        }
        // Age options start with "不限", so choosing it is recorded as "不限年限"; the id lands in
        // f_registercode.
        mUserTimesDatas.add("不限");
        mUserTimesDatas.add("1年内");
        mUserTimesDatas.add("1-3年");
        mUserTimesDatas.add("3-5年");
        mUserTimesDatas.add("5-8年");
        mUserTimesDatas.add("8-10年");
        mUserTimesDatas.add("10年以上");

        mRcUserTimes = (RecyclerView) findViewById(R.id.rcusertimes);
        mRcUserTimesAdapter = new RcUserTimesAdapter(FilterActivity.this);
        mUserTimesRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mUserTimesRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mUserTimesRcManager.setSmoothScrollbarEnabled(true);
        mUserTimesRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcUserTimes.setLayoutManager(mUserTimesRcManager);
        mRcUserTimes.setAdapter(mRcUserTimesAdapter);
        mRcUserTimes.addItemDecoration(new SpacesItemDecoration(10));
        mRcUserTimes.setItemViewCacheSize(0);
        mRcUserTimes.setHasFixedSize(true);
        mRcUserTimesAdapter.addHeaderView(mRcUserTimesAdapter.getLayout(R.layout.head_filter_title));

        mRcUserTimesAdapter.refresh(mUserTimesDatas, null, conditionListT[4]);
    }

    private void initColors() {

        if (!mColorsDatas.isEmpty()) {
            mColorsDatas.clear();
        }
        // Colors have no "不限" entry, so every color text is recorded as is; 16 options after
        // position 0 fill four rows of four.
        mColorsDatas.add("其他");
        mColorsDatas.add("黄色");
        mColorsDatas.add("红色");
        mColorsDatas.add("蓝色");
        mColorsDatas.add("银色");
        mColorsDatas.add("白色");
        mColorsDatas.add("黑色");
        mColorsDatas.add("紫色");
        mColorsDatas.add("绿色");
        mColorsDatas.add("粉色");
        mColorsDatas.add("银灰色");
        mColorsDatas.add("香槟色");
        mColorsDatas.add("橙色");
        mColorsDatas.add("深灰色");
        mColorsDatas.add("咖啡色");
        mColorsDatas.add("多彩色");

        mRcColors = (RecyclerView) findViewById(R.id.rccolors);
        mRcColorsAdapter = new RcColorsAdapter(FilterActivity.this);
        mColorsRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mColorsRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mColorsRcManager.setSmoothScrollbarEnabled(true);
        mColorsRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcColors.setLayoutManager(mColorsRcManager);
        mRcColors.setAdapter(mRcColorsAdapter);
        mRcColors.addItemDecoration(new SpacesItemDecoration(10));
        mRcColors.setItemViewCacheSize(0);
        mRcColors.setHasFixedSize(true);
        mRcColorsAdapter.addHeaderView(mRcColorsAdapter.getLayout(R.layout.head_filter_title));

        mRcColorsAdapter.refresh(mColorsDatas, null, conditionListT[5]);
    }

    private void initDisCharge() {
        if (!mDischargeDatas.isEmpty()) {
            mDischargeDatas.clear();
        }
        // Origin options are labelled conditionListT[3] and their id lands in f_country.
        mDischargeDatas.add("国产");
        mDischargeDatas.add("进口");
        mDischargeDatas.add("合资");

        mRcDischarge = (RecyclerView) findViewById(R.id.rcdischarge);
        mRcDischargeAdapter = new RcDischargeAdapter(FilterActivity.this);
        mDischargeRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mDischargeRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mDischargeRcManager.setSmoothScrollbarEnabled(true);
        mDischargeRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcDischarge.setLayoutManager(mDischargeRcManager);
        mRcDischarge.setAdapter(mRcDischargeAdapter);
        mRcDischarge.addItemDecoration(new SpacesItemDecoration(10));
        mRcDischarge.setItemViewCacheSize(0);
        mRcDischarge.setHasFixedSize(true);
        mRcDischargeAdapter.addHeaderView(mRcDischargeAdapter.getLayout(R.layout.head_filter_title));

        mRcDischargeAdapter.refresh(mDischargeDatas, null, conditionListT[3]);
    }

    private void initVehicleModel() {
        if (!mCarModelDatas.isEmpty()) {
            mCarModelDatas.clear();
        }
        // Model options have no "不限" entry; the id of the chosen type lands in f_vehicletype.
        mCarModelDatas.add("微型车");
        mCarModelDatas.add("小型车");
        mCarModelDatas.add("紧凑型车");
        mCarModelDatas.add("中型车");
        mCarModelDatas.add("中大型车");
        mCarModelDatas.add("SUV");
        mCarModelDatas.add("MPV");
        mCarModelDatas.add("跑车");
        mCarModelDatas.add("豪华车");
        mCarModelDatas.add("面包车");
        mCarModelDatas.add("皮卡");
        mCarModelDatas.add("CROSS");
        mCarModelDatas.add("客车");
        mCarModelDatas.add("货车");
        mCarModelDatas.add("微卡");

        mRcVehicleModel = (RecyclerView) findViewById(R.id.rcvehiclemodel);
        mRcVehicleModelAdapter = new RcVehicleModelAdapter(FilterActivity.this);
        mCarModelRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mCarModelRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mCarModelRcManager.setSmoothScrollbarEnabled(true);
        mCarModelRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcVehicleModel.setLayoutManager(mCarModelRcManager);
        mRcVehicleModel.setAdapter(mRcVehicleModelAdapter);
        mRcVehicleModel.addItemDecoration(new SpacesItemDecoration(10));
        mRcVehicleModel.setItemViewCacheSize(0);
        mRcVehicleModel.setHasFixedSize(true);
        mRcVehicleModelAdapter.addHeaderView(mRcVehicleModelAdapter.getLayout(R.layout.head_filter_title));
        mRcVehicleModelAdapter.refresh(mCarModelDatas, null, conditionListT[2]);
    }

    private void initMileage() {

        if (!mMileageDatas.isEmpty()) {
            mMileageDatas.clear();
        }
        // Mileage options start with "不限", recorded as "不限里程" when chosen.
        mMileageDatas.add("不限");
        mMileageDatas.add("1万以内");
        mMileageDatas.add("1万-3万");
        mMileageDatas.add("3万-6万");
        mMileageDatas.add("6万-10万");
        mMileageDatas.add("10万以上");

        mRcMileage = (RecyclerView) findViewById(R.id.rcmileage);
        mRcMileageAdapter = new RcMileageAdapter(FilterActivity.this);
        mMileageRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mMileageRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mMileageRcManager.setSmoothScrollbarEnabled(true);
        mMileageRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcMileage.setLayoutManager(mMileageRcManager);
        mRcMileage.setAdapter(mRcMileageAdapter);
        mRcMileage.addItemDecoration(new SpacesItemDecoration(10));
        mRcMileage.setItemViewCacheSize(0);
        mRcMileage.setHasFixedSize(true);
        mRcMileageAdapter.addHeaderView(mRcMileageAdapter.getLayout(R.layout.head_filter_title));
        mRcMileageAdapter.refresh(mMileageDatas, null, conditionListT[1]);
    }

    private void initGridData() {
        // Appends twenty entries titled with indexes 0 through 19 to gridImgTitles; the list is
        // not cleared first, so each call adds twenty more.
        for (int i = 0; i < 20; i++) {
            GridImgTitle gridImgTitle = new GridImgTitle();
            gridImgTitle.setImgTitle("大图片标题" + i);
            gridImgTitles.add(gridImgTitle);
        }
    }

    private void initPrices() {

        if (!mPriceDatas.isEmpty()) {
            mPriceDatas.clear();
        }
        // Price options start with "不限"; the nine options after position 0 wrap into two rows of
        // four and one of one.
        mPriceDatas.add("不限");
        mPriceDatas.add("3万以下");
        mPriceDatas.add("3-5万");
        mPriceDatas.add("5-7万");
        mPriceDatas.add("7-9万");
        mPriceDatas.add("9-12万");
        mPriceDatas.add("12-16万");
        mPriceDatas.add("16-20万");
        mPriceDatas.add("20万以上");

        mRcPrice = (RecyclerView) findViewById(R.id.rcprice);
        mRcPriceAdapter = new RcPriceAdapter(FilterActivity.this);
        mPriceRcManager = new FullyGridLayoutManager(FilterActivity.this, 4);
        mPriceRcManager.setOrientation(GridLayoutManager.VERTICAL);
        mPriceRcManager.setSmoothScrollbarEnabled(true);
        mPriceRcManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRcPrice.setItemViewCacheSize(0);
        mRcPrice.setHasFixedSize(true);
        mRcPrice.setLayoutManager(mPriceRcManager);
        mRcPrice.setAdapter(mRcPriceAdapter);
        mRcPrice.addItemDecoration(new SpacesItemDecoration(10));
        mRcPriceAdapter.addHeaderView(mRcPriceAdapter.getLayout(R.layout.head_filter_title));
        mRcPriceAdapter.refresh(mPriceDatas, null, conditionListT[0]);
    }

    // 随机颜色值 RRGGBB
    public static String getRandColorCode() {
        // Builds a six-digit uppercase hex string from three random channels in 0..255.
        String r, g, b;
        Random random = new Random();
        // Integer.toHexString yields one or two digits: 10 gives "A" and 200 gives "C8".
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Padding keeps each channel at two digits, so 10 becomes "0A" and the result always has
        // six characters.
        r = r.length() == 1 ? "0" + r : r;

        g = g.length() == 1 ? "0" + g : g;

        b = b.length() == 1 ? "0" + b : b;

        return r + g + b;
    }

    //=========未使用===========================================================================

    private class GridRecyclerAdapter extends RecyclerView.Adapter<GridViewHolder> {
        /**
         * Shows GridImgTitle titles in a grid and toasts the tapped position.
         */
        private Context context;
        private List<GridImgTitle> gridImgTitles;

        public GridRecyclerAdapter(Context context) {
            this.context = context;
        }

        public void refresh(List<GridImgTitle> gridImgTitles) {
            // The cast requires an ArrayList; any other List implementation throws
            // ClassCastException here.
            this.gridImgTitles = (ArrayList<GridImgTitle>) gridImgTitles;
            notifyDataSetChanged();
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item's own layout parameters are not taken from the
            // RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.griditem, null);
            return new GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            // The title comes from the entry at the bound position, and the click listener
            // captures that same position for the toast text.
            holder.mTvImgTitle.setText(gridImgTitles.get(position).getImgTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "图片" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero until refresh has supplied a list.
            return gridImgTitles == null ? 0 : gridImgTitles.size();
        }
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvImgTitle;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Looks up the title view once per holder so binding only sets text.
            mTvImgTitle = (TextView) itemView.findViewById(R.id.tv_img_title);

        }
    }

    private static final int IMAGE_PICKER = 1;

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the subscribers from receiving tagged events
        // while the views are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Only the price grid drops its disappearing and attached child views here; the other
        // grids are left to the activity's teardown.
        mRcPrice.clearDisappearingChildren();
        mRcPrice.removeAllViews();
    }
}

/*
 * Shows the merchant's auction-participation status and builds a list of auction markets from two
 * chained server replies. Startup registers on the event bus, then asks for the not-joined items;
 * a successful reply stores them in norItems and starts the rights query, whose reply feeds
 * initApplyAuction. initApplyAuctionPromission sends an application, and its reply rebuilds the
 * list the same way. Each request calls loadStart and each tagged reply handler calls loadFinish
 * first. Registration in initView must come before any request and is undone in onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.ApplyPromissionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.NorPromissioinItems;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ApplyAuctionPermissionActivity extends SubcriberActivity {

    private RecyclerView mRcAuctionAd;

    /**
     * One title per market group: the first haved market's name, then each nohave market's name.
     */
    private List<String> mAuctionDetailT = new ArrayList<>();//标题
    /**
     * One row per haved market (each the shared norItems), then one built row per nohave market.
     */
    private List<NorPromissioinItems> mAuctionDatasList = new ArrayList<>();//内容
    private List<List<AuctionModel>> mTotalMarketsDatasList = new ArrayList<>();//内容
    private ApplyAuctionAdapter<AuctionModel> mApplyAuctionAdapter;

    private FullyGridLayoutManager mAuctionDetailLM;

    private int isTabTitleOutPrice = 0;

    private NorPromissioinItems norItems;
    private SpacesItemDecoration mSpacesDecoration;
    /**
     * Per title, the index in mAuctionDatasList of that group's last row; filled alongside the
     * titles so both have 1 + nohave entries.
     */
    private List<Integer> mMarketLong = new ArrayList<>();
    /**
     * Running row index used to fill mMarketLong; reset to 0 at the first haved market on each
     * rebuild.
     */
    private int marketCountuItem = 0;

    private RadioGroup mRgApply;
    private RadioButton mRbApply1, mRbApply2, mRbApply3;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_auction_permission);
        initTitle("申请参拍权", true, this);

        // initView registers for events, so it must run before the request below or its reply
        // could not be delivered.
        initView();
        initMarketItemsContent();


    }

    private void initMarketItemsContent() {
        loadStart();
        // The reply comes back on the "auction_promission_manager_nor" tag.
        mProvider.sendAuctionPromissionJoinNot(null);
    }


    @Subscriber(tag = "auction_promission_manager_nor")
    private void obtainVehiclePromissionJoinNor(HttpMethod event) {
        loadFinish();
        String message = event.data().getString("message");
        String errCode = event.data().getString("errCode");
        if (errCode.equals("0")) {
            JSONObject entity = event.data().getJSONObject("entity");
            // Kept in a field because initApplyAuction reuses this object as the row for every
            // haved market.
            norItems = JSONObject.parseObject(entity.toJSONString(), NorPromissioinItems.class);
            // Chained here so the rights query only starts once norItems is set.
            initMarketName();



        } else {
            // Any non-zero errCode, 4369 or not, shows the same network-check prompt.
            if (errCode.equals("4369")) {
                toastMsg("请检查网络连接是否正常");
            } else {
                toastMsg("请检查网络连接是否正常");
            }
        }
    }


    private void initMarketName() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("phone", mUserInfo.getMctel());
        map.put("pageSize", "10");
        map.put("pageNo", "1");

        loadStart();
        // The second argument is the tag the reply is published under, matched by
        // obtainVehiclePromissionManager.
        mProvider.partPowerManager(map, "auction right manager 004");
    }


    @Subscriber(tag = "auction right manager 004")
    private void obtainVehiclePromissionManager(HttpMethod event) {
        loadFinish();
        String message = event.data().getString("message");
        String errCode = event.data().getString("errCode");
        if (errCode.equals("0")) {
            JSONObject entity = event.data().getJSONObject("entity");
            ApplyPromissionModel applyPromissionModel = JSONObject.parseObject(entity.toJSONString(), ApplyPromissionModel.class);
            // haved feeds the first title and its rows; nohave feeds one title and one row per
            // market.
            List<ApplyPromissionModel.HavedBean> honggaoMarket = applyPromissionModel.getHaved();
            List<ApplyPromissionModel.NohaveBean> othersMarkets = applyPromissionModel.getNohave();

            initApplyAuction(honggaoMarket, othersMarkets);


        } else {
            if (errCode.equals("4369")) {
                toastMsg("请检查网络连接是否正常");
            } else {
                toastMsg("请检查网络连接是否正常");
            }
        }
    }

    /**
     * 申请参拍权限
     */
    public void initApplyAuctionPromission(String market_id, String market_name) {
        HashMap<String, String> map = new HashMap<>();
        // Identifies the merchant by org id here, while the rights query in initMarketName sends
        // the user id.
        map.put("business_id", mUserInfo.getF_org_id());
        map.put("business_name", mUserInfo.getUsername());
        map.put("market_id", market_id);
        map.put("market_name", market_name);
        // The phone is left out of the request when it is an empty string.
        if (!"".equals(mProvider.getUserInfo().getMctel())) {
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        }
        loadStart();
        mProvider.applyAuctionPromission(map);
    }

    @Subscriber(tag = "apply_auction_promission")
    private void obtainApplyAuctionPromission(HttpMethod event) {
        loadFinish();
        String message = event.data().getString("message");
        String errCode = event.data().getString("errCode");
        if (errCode.equals("0")) {
            JSONObject entity = event.data().getJSONObject("entity");

            // An application reply carries the same haved and nohave shape as the rights query, so
            // the list is rebuilt from it.
            ApplyPromissionModel applyPromissionModel = JSON.parseObject(entity.toJSONString(), ApplyPromissionModel.class);
            List<ApplyPromissionModel.HavedBean> honggaoMarket = applyPromissionModel.getHaved();
            List<ApplyPromissionModel.NohaveBean> othersMarkets = applyPromissionModel.getNohave();

            initApplyAuction(honggaoMarket, othersMarkets);


        } else {
            if (errCode.equals("4369")) {
                toastMsg("请检查网络连接是否正常");
            } else {
                toastMsg("请检查网络连接是否正常");
            }
        }
    }


    private void initView() {
        EventBus.getDefault().register(this);
        mRgApply = (RadioGroup) findViewById(R.id.rg_apply);
        mRbApply1 = (RadioButton) findViewById(R.id.rb_apply1);
        mRbApply2 = (RadioButton) findViewById(R.id.rb_apply2);
        mRbApply3 = (RadioButton) findViewById(R.id.rb_apply3);

        mRbApply1.setText("您已经向示例拍卖中心提出参拍申请\n" +
                "我们已收到您的申请，请马上联系客服支付拍卖保证金，马上拨打000-00000000");

        mRbApply2.setText("待缴费\n" +
                "收到保证金后将对资料进行审核");

        mRbApply3.setText("待审核\n" +
                "等待工作人员审核及确认，将以短信的形式告知通知您结果");


        // Each of the three steps only shows a toast with the numeric view id of the checked
        // button.
        mRgApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_apply1:
                        Toast.makeText(ApplyAuctionPermissionActivity.this, checkedId + "", Toast.LENGTH_SHORT).show();
                        break;

                    case R.id.rb_apply2:
                        Toast.makeText(ApplyAuctionPermissionActivity.this, checkedId + "", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rb_apply3:
                        Toast.makeText(ApplyAuctionPermissionActivity.this, checkedId + "", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the title, row and index lists in place, then creates a new adapter over them.
     * Example: 2 haved and 3 nohave give titles [haved0, n0, n1, n2], rows [norItems, norItems,
     * n0, n1, n2] and mMarketLong [1, 2, 3, 4].
     */
    private void initApplyAuction(List<ApplyPromissionModel.HavedBean> honggaoMarket, List<ApplyPromissionModel.NohaveBean> othersMarkets) {
        if (!mAuctionDetailT.isEmpty()) {
            mAuctionDetailT.clear();
        }
        if (!mMarketLong.isEmpty()) {
            mMarketLong.clear();
        }

        // Reads index 0, so haved must hold at least one market.
        mAuctionDetailT.add(honggaoMarket.get(0).getMarket_name());
        for (ApplyPromissionModel.NohaveBean markets : othersMarkets) {
            mAuctionDetailT.add(markets.getMarket_name());
        }

        if (!mAuctionDatasList.isEmpty()) {
            mAuctionDatasList.clear();
        }
        // After this loop marketCountuItem is haved.size() - 1, the index of the last haved row.
        for (int i = 0; i < honggaoMarket.size(); i++) {
            if (i == 0) {
                marketCountuItem = 0;
            } else {
                marketCountuItem++;
            }
            mAuctionDatasList.add(norItems);
        }


        mMarketLong.add(marketCountuItem);

        // Each nohave market takes the next row index, so its mMarketLong entry equals its own row
        // position.
        for (int i = 0; i < othersMarkets.size(); i++) {
            if (i == 0) {
                marketCountuItem++;
            } else {
                marketCountuItem++;
            }

            mMarketLong.add(marketCountuItem);
            // A nohave market has no server rows, so a one-entry list carrying only its market
            // name stands in as its row.
            NorPromissioinItems itesmBean = new NorPromissioinItems();
            NorPromissioinItems.ListBean listBean = new NorPromissioinItems.ListBean();
            listBean.setMarket_name(othersMarkets.get(i).getMarket_name());
            List<NorPromissioinItems.ListBean> listBeanList = new ArrayList<>();
            listBeanList.add(listBean);
            itesmBean.setList(listBeanList);
            mAuctionDatasList.add(itesmBean);

        }

        mRcAuctionAd = (RecyclerView) findViewById(R.id.rc_apply);


        // A new adapter is made on every rebuild, and refresh below is handed the same list
        // objects just refilled.
        mApplyAuctionAdapter = new ApplyAuctionAdapter<AuctionModel>(this);

        mAuctionDetailLM = new FullyGridLayoutManager(this, 1);
        mAuctionDetailLM.setOrientation(GridLayoutManager.VERTICAL); // 设置为一个竖直滚动的网格
        mAuctionDetailLM.setSmoothScrollbarEnabled(true);
        // Every position takes the single span, giving one full-width row per item.
        mAuctionDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcAuctionAd.setItemViewCacheSize(0);
        mRcAuctionAd.setHasFixedSize(true);
        mRcAuctionAd.setLayoutManager(mAuctionDetailLM);
        mRcAuctionAd.setAdapter(mApplyAuctionAdapter);
        // The decoration is added once; later rebuilds after an application would otherwise add
        // extra spacing each time.
        if (mSpacesDecoration == null) {
            mSpacesDecoration = new SpacesItemDecoration(1);
            mRcAuctionAd.addItemDecoration(mSpacesDecoration);
        }
        mRcAuctionAd.setFocusable(false);
        mApplyAuctionAdapter.refresh(mAuctionDetailT, mAuctionDatasList, mMarketLong, othersMarkets);

    }


    @Override
    protected void onDestroy() {
        // Matches the register call in initView so no further replies reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

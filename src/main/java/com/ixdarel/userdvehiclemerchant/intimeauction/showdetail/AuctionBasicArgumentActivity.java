/*
 * Shows the basic parameters of one auction vehicle, whose car id and banner title come from the
 * launching intent. onNewInit reads both extras, sets the banner and sends a base-info query for
 * that car. The reply handler only acts on replies whose "this" parameter carries this class's
 * name. On success it parses the entity and hands initAuctionArgument a fixed set of labels plus a
 * one-item model list to display.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AuctionBasicArgumentActivity extends SubcriberActivity {

    private static final String TAG = "com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionBasicArgumentActivity";

    /**
     * Fixed field labels shown in the list, refilled on each reply.
     */
    private List<String> mAuctionArgumentT = new ArrayList<>();
    /**
     * Holds only the single parsed vehicle model for the adapter.
     */
    private List<AuctionModel> mAuctionArgumentList = new ArrayList<>();
    private AuctionBasicArgumentAdapter<AuctionModel> mAuctionBasicArgumentAdapter;

    private AuctionModel mAuctionModel = new AuctionModel();
    private RecyclerView mRcAuctionAd;

    private List<String> mReadyAdds = new ArrayList<>();

    private FullyGridLayoutManager mAuctionArgumentLM;

    private int isTabTitleOutPrice = 0;
    private String CarId;
    private String auction_basic_Title;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auction_argument);
        initTitle("拍品基本参数", true, this);


        // Read from extras under "auction_basic_par" and sent as car_id in the query.
        CarId = getIntent().getExtras().getString("auction_basic_par");
        auction_basic_Title = getIntent().getExtras().getString("auction_basic_Title");
        TextView banner_title = (TextView) findViewById(R.id.tv_banner_desc);
        banner_title.setText(auction_basic_Title);
        sendAuctionArgument();


    }

    private void sendAuctionArgument() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryCarBaseInfoByCarId");
        map.put("car_id", CarId);
        // Marks the request as coming from this screen so the shared reply tag can be filtered in
        // the handler.
        map.put("this", "com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionBasicArgumentActivity");
        loadStart();
        mProvider.auctionBasicArgument(map);
    }

    @Subscriber(tag = "auction_basic_argument")
    private void obtainButPriceRecordListCar(HttpMethod event) {
        loadFinish();

        String message = event.data().getString("message");
        String errCode = event.data().getString("errCode");
        String selected_market_id = (String) event.getParam().get("market_id");

        // Replies under the same tag that were sent from elsewhere carry a different "this" value
        // and are ignored here.
        if (event.getParam().get("this")
                .equals("com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionBasicArgumentActivity")) {
            // A non-zero errCode shows the server message to the user.
            if (errCode.equals("0")) {
                JSONObject entity = event.data().getJSONObject("entity");
                // The entity is converted to text and parsed into AuctionModel, which becomes the
                // only model in the list.
                AuctionModel auctionModel = JSONObject.parseObject(entity.toString(), AuctionModel.class);

                initAuctionArgument(auctionModel);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Clears and refills the labels and the model list, then builds a fresh single-column adapter
     * over them.
     */
    private void initAuctionArgument(AuctionModel auctionModel) {
        if (!mAuctionArgumentT.isEmpty()) {
            mAuctionArgumentT.clear();
        }

        // Adds 31 labels in all, in the fixed order the adapter receives them.
        mAuctionArgumentT.add("车辆编码");
        mAuctionArgumentT.add("初登日期");
        mAuctionArgumentT.add("环保标准");
        mAuctionArgumentT.add("行驶证");
        mAuctionArgumentT.add("车牌号码");

        mAuctionArgumentT.add("出厂时间");
        mAuctionArgumentT.add("过户次数");
        mAuctionArgumentT.add("登记证");
        mAuctionArgumentT.add("车辆所在地");
        mAuctionArgumentT.add("仪表里程(万公里)");
        mAuctionArgumentT.add("年检日期");
        mAuctionArgumentT.add("新车指导价");
        mAuctionArgumentT.add("过户地要求");
        mAuctionArgumentT.add("车身颜色");
        mAuctionArgumentT.add("强险日期");
        mAuctionArgumentT.add("购置税证");
        mAuctionArgumentT.add("使用性质(用途)");
        mAuctionArgumentT.add("变速方式");
        mAuctionArgumentT.add("商险日期");
        mAuctionArgumentT.add("钥匙数量(把)");
        mAuctionArgumentT.add("车辆类型(车辆性质)");
        mAuctionArgumentT.add("驱动方式");
        mAuctionArgumentT.add("商险金额");
        mAuctionArgumentT.add("违章分数");
        mAuctionArgumentT.add("产地(国别)");
        mAuctionArgumentT.add("排量");
        mAuctionArgumentT.add("车船税(车辆使用税:元)");
        mAuctionArgumentT.add("保养记录");
        mAuctionArgumentT.add("发动机型号");
        mAuctionArgumentT.add("通用名");
        mAuctionArgumentT.add("燃料类型");


        if (!mAuctionArgumentList.isEmpty()) {
            mAuctionArgumentList.clear();
        }

        // Only one vehicle is shown, so the list always holds exactly this model after the clear.
        mAuctionArgumentList.add(auctionModel);


        mRcAuctionAd = (RecyclerView) findViewById(R.id.rc_auction_arguments);

        mAuctionBasicArgumentAdapter = new AuctionBasicArgumentAdapter<AuctionModel>(this);

        mAuctionArgumentLM = new FullyGridLayoutManager(this, 1);
        mAuctionArgumentLM.setOrientation(GridLayoutManager.VERTICAL); // 设置为一个竖直滚动的网格
        mAuctionArgumentLM.setSmoothScrollbarEnabled(true);
        // Every position takes the single span, so each label row spans the full width.
        mAuctionArgumentLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcAuctionAd.setItemViewCacheSize(0);
        mRcAuctionAd.setHasFixedSize(true);
        mRcAuctionAd.setLayoutManager(mAuctionArgumentLM);
        mRcAuctionAd.setAdapter(mAuctionBasicArgumentAdapter);
        // A new spacing decoration is added on every call to this method.
        mRcAuctionAd.addItemDecoration(new SpacesItemDecoration(1));
        mRcAuctionAd.setFocusable(false);
        // The adapter gets the 31 labels, the one-model list and three empty strings for its
        // remaining arguments.
        mAuctionBasicArgumentAdapter.refresh(mAuctionArgumentT, mAuctionArgumentList, "", "", "");

    }


}

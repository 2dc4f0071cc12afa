/*
 * Sets the layout and title, then fills a one-column RecyclerView through RcReadyInfosAdapter.
 * initAddReadyInfo builds five row titles, one ModelDetail holding placeholder values and five
 * item labels, wires up the list, and hands all three to the adapter in a single refresh call. No
 * header or footer is added, so only content rows appear.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReadyInfosActivity extends SubcriberActivity {


    private List<ModelDetail> mReadyDatasLists = new ArrayList<>();
    private List<String> mReadyTs = new ArrayList<>();
    private RecyclerView mRcReadyVds;
    private FullyGridLayoutManager mReadyLMs;
    /**
     * The single detail object whose fields give every row its initial text; the adapter reads
     * only element 0 of the list holding it.
     */
    private ModelDetail mModelDetails = new ModelDetail();
    private RcReadyInfosAdapter<ModelDetail> modelReadyInfoAdapters;
    private List<String> mReadyAddss=new ArrayList<>();

    /**
     * The layout is set first so that findViewById in initAddReadyInfo can find the list.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ready_infos);
        initTitle("添加整备信息", true, this);
        initAddReadyInfo();
    }

    private void initAddReadyInfo() {

        // Each list is cleared before filling, so running this again does not duplicate rows.
        if (!mReadyTs.isEmpty())
            mReadyTs.clear();

        // The order matters: the adapter maps row index 0 to 4 onto getReadystatus, getStarttime,
        // getEndtime, getReadyproduce and getReadymoney.
        mReadyTs.add("整备状态");
        mReadyTs.add("开始时间");
        mReadyTs.add("结束时间");
        mReadyTs.add("整备项目");
        mReadyTs.add("整备金额");

        if (!mReadyDatasLists.isEmpty())
            mReadyDatasLists.clear();
        mModelDetails.setReadystatus("请选择");
        mModelDetails.setStarttime("调用当前日期");
        mModelDetails.setEndtime("调用当前日期");
        mModelDetails.setReadyproduce("添加");
        mModelDetails.setReadymoney("添加");
        mReadyDatasLists.add(mModelDetails);

        if (!mReadyAddss.isEmpty())
            mReadyAddss.clear();
        // Labels for the nested six-column grid shown in row index 3.
        mReadyAddss.add("轮胎");
        mReadyAddss.add("油漆");
        mReadyAddss.add("钣金");
        mReadyAddss.add("前大灯");
        mReadyAddss.add("清洁");

        mRcReadyVds = ((RecyclerView) findViewById(R.id.rc_add_ready_infos));
        modelReadyInfoAdapters = new RcReadyInfosAdapter<>(this);
        // A one-column grid serves as a vertical list.
        mReadyLMs = new FullyGridLayoutManager(this, 1);
        mReadyLMs.setOrientation(LinearLayoutManager.VERTICAL);
        mReadyLMs.setSmoothScrollbarEnabled(true);
        mRcReadyVds.setItemViewCacheSize(0);
        mRcReadyVds.setHasFixedSize(true);
        mRcReadyVds.setLayoutManager(mReadyLMs);
        mRcReadyVds.setAdapter(modelReadyInfoAdapters);
        mRcReadyVds.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyVds.setFocusable(false);
        // An empty head title is passed, but no header view is added, so it is never shown.
        modelReadyInfoAdapters.refresh(mReadyTs, mReadyDatasLists, "",mReadyAddss);


    }

}

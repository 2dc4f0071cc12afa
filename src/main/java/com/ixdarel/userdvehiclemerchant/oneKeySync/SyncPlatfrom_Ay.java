/*
 * Lists the accounts bound to each sync platform for the current organization. onNewInit builds
 * the RecyclerView around listData and requests the accounts through mProvider. The reply arrives
 * on the event bus at getSyncCarData, which replaces the contents of listData and refreshes the
 * adapter. updateList runs the same request again when an event tagged SynPlatfrom_Ay arrives,
 * such as the one the binding screen posts after a successful bind.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.oneKeySync.adapter.SyncPlatfrom_Adapter;
import com.ixdarel.userdvehiclemerchant.oneKeySync.bean.SyncPlatfromModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * @function 同步平台查询(二手车之家或者易车二手车)
 */
public class SyncPlatfrom_Ay extends SubcriberActivity {

    private SyncPlatfrom_Adapter SyncPlatfrom_adapter;
    /**
     * Shared with the adapter, and cleared and refilled by each successful response that has at
     * least one entity.
     */
    private List<SyncPlatfromModel> listData;
    RecyclerView yjtb_rView;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_key_sync);
        ButterKnife.bind(this);
        initTitle("一键同步管理", true, this);
        initView();
        askSyncPlatfromCarData();
    }

    private void initView() {
        listData = new ArrayList<>();
        yjtb_rView = findViewById(R.id.yjtb_rView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        yjtb_rView.setLayoutManager(mLayoutManager);
        yjtb_rView.addItemDecoration(new SpacesItemDecoration(2));
        SyncPlatfrom_adapter = new SyncPlatfrom_Adapter(this, listData);
        yjtb_rView.setAdapter(SyncPlatfrom_adapter);
    }


    private void askSyncPlatfromCarData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryAccountById");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", "00000172");
        // The loading indicator opened here is closed by getSyncCarData for every reply.
        loadStart("正在加载...", 0);
        mProvider.querySyncPlatfromCar(map);
    }

    /**
     * 同步平台查询(二手车之家或者易车二手车)接口回调
     */
    @Subscriber(tag = "query_syncPlatFromCar_list")
    public void getSyncCarData(HttpMethod method) {
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        Log.i("test1", "errCode=" + errCode + "---msg=" + msg);
        String s1 = (String) method.getParam().get("queryParams");
        String s = (String) method.getParam().get("sort");
        String f_status = (String) method.getParam().get("f_status");
        // Close the loading indicator opened in askSyncPlatfromCarData for every result.
        loadFinish();
        // Any code other than "0", null included, shows the server message as a toast. The later
        // branches for codes 4369 and 1 add nothing to that.
        if (!"0".equals(errCode)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        if (errCode != null && "4369".equals(errCode)) {

        } else if ("0".equals(errCode)) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // An empty entity array keeps the previous rows on screen instead of clearing them.
            if (jsonArray.size() != 0) {
                // 重新获取时替换旧数据
                listData.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    SyncPlatfromModel carModel = JSON.parseObject(object.toJSONString(), SyncPlatfromModel.class);
                    listData.add(carModel);
                }
                SyncPlatfrom_adapter.refreshData(listData);
            }
        } else if ("1".equals(errCode)) {

        } else if ("4369".equals(errCode)) {

        }
    }

    /**
     * 更新列表
     */
    @Subscriber(tag = "SynPlatfrom_Ay")
    public void updateList() {
        //直接重新获取接口数据
        askSyncPlatfromCarData();
    }
}

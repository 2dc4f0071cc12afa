/*
 * Lets the user pick colleagues to assign a business opportunity to, then submits the assignment.
 * At start it reads the opportunity id, org id and type from the intent, asks for the current
 * user's colleagues, and fills a RecyclerView from the "jsz" reply. The confirm button checks that
 * some row is ticked and sends an assignment request; a success reply on the "get_sj_dgj" tag
 * closes the screen. The list is shared: the adapter shows it, the tick flags live on its items,
 * and the save step reads them.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.adapter.fp_pAdapter;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.fp_tp_userInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class fpToPerson extends SubcriberActivity {

    @BindView(R.id.fp_tp)
    RadioGroup fpTp;
    @BindView(R.id.recy_fptop)
    RecyclerView recyFptop;
    //    用户信息
    private fp_tp_userInfo info,info_1;
    /**
     * Starts empty and grows as colleague replies arrive; the adapter and the save step both read
     * it.
     */
    private ArrayList<fp_tp_userInfo> list;
    private fp_pAdapter adapter;
    /**
     * Intent extras. If any of them is null, the confirm button does nothing.
     */
    private String f_org_id, f_sjid,f_sjtype;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fp_to_person);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle("分配人员", true,this);
        mTitleBar.setSaveTextColor(0xffffffff);
        mTitleBar.setSaveText("确认");
        mTitleBar.showSaveText(true);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        initView();
    }

    private void initView() {
        f_sjid = getIntent().getStringExtra("f_sjid");
        f_org_id = getIntent().getStringExtra("f_org_id");
        f_sjtype = getIntent().getStringExtra("f_sjtype");
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three extras must be present; otherwise the click is ignored and no message
                // is shown.
                if (f_sjid != null && f_org_id != null && f_sjtype != null) {

                    if (!pd_select(list)) {
                        toastMsg("您没有选择分配的人员！");
                    } else {
                        SaveFpPerson();
                        // The activity finishes once the save result reports success.
                    }
                }
            }
        });

//        建立RecyclerView属性
        list = new ArrayList<>();
        recyFptop.setLayoutManager(new LinearLayoutManager(this));
        adapter = new fp_pAdapter(this, list);
        recyFptop.setAdapter(adapter);
        // Issued only after the list and adapter exist, because the reply handler appends to list.
        query_fp_tp(mProvider.getUserInfo().getF_id());
    }

    //    判断用户是否选择了被分配的用户
    public boolean pd_select(ArrayList<fp_tp_userInfo> list) {
        // Returns true as soon as one item is ticked, and false for an empty list. For example,
        // with three rows and only the second ticked, it returns true at i = 1.
        boolean type =  false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCk()) {
                type =  true;
                break;
            }
        }
        return type;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //    根据用户id查询他的同事
    private void query_fp_tp( String id) {
        loadStart();
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryStaffDetailSelect");
        map.put("userid", id);
        mProvider.query_jsz_list(map);
    }

    //    同事列表查询结果
    @Subscriber(tag = "jsz")
    public void sjz(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String err_msg = method.data().getString("message");
        if ("0".equals(errCode)) {
            JSONArray Array = method.data().getJSONArray("entity");
            // Each entity becomes one row built from username, station, userid, account and
            // telphone, and is appended to the existing list.
            for (int i = 0; i < Array.size(); i++) {
                JSONObject jsonOBJ = Array.getJSONObject(i);
                info = new fp_tp_userInfo( jsonOBJ.getString("username"), jsonOBJ.getString("station"),
                        jsonOBJ.getString("userid"), jsonOBJ.getString("account"), jsonOBJ.getString("telphone"));
                list.add(info);
            }

            // Sets a new adapter over the same list so the RecyclerView redraws with the added
            // rows.
            adapter = new fp_pAdapter(this, list);
            recyFptop.setAdapter(adapter);

        } else if (errCode.equals("4369")) {
            toastMsg("参数错误");
        } else {
            toastMsg(errCode);
        }
    }

    //    分配 保存
    private void SaveFpPerson() {
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "updatabatchManage");
        map.put("f_sjid", f_sjid);
        // The org id and sender come from the logged-in user, not from the f_org_id extra, which
        // only gates the click.
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_fenpidfrom", mUserInfo.getF_id());
        map.put("f_fenpnamefrom", mUserInfo.getUsername());
        map.put("f_sjtype", f_sjtype);
        // If several rows are ticked, each one overwrites the same keys, so only the last ticked
        // row is sent. For example, with rows 1 and 3 ticked, row 3 is sent.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCk()) {
                map.put("f_fenpnameto", list.get(i).getUsername());
                map.put("f_fenpidto", list.get(i).getUserid());
            }
        }

        mProvider.SaveFpperson(map);
    }

    @Subscriber(tag="get_sj_dgj")
    public void savefp(HttpMethod method){
        // Replies on this tag that came from another request code are ignored, so only
        // updatabatchManage results are handled.
        if (!"updatabatchManage".equals(method.getParam().get("reqCode"))) {
            return;
        }
        String errCode = method.data().getString("errCode");
        String err_msg = method.data().getString("message");
        if ("0".equals(errCode)) {
            JSONObject object=method.data().getJSONObject("entity");
            toastMsg("保存成功");
            finish();
        } else if (errCode.equals("4369")) {
            Log.i("gg","参数错误");
            toastMsg("参数错误");
        } else {
            toastMsg(errCode);
        }
    }
}

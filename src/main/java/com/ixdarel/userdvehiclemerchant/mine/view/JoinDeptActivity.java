/*
 * Loads a list of markets from the server, lets the user pick exactly one, and submits that choice
 * with the logged-in user's id. marketList is shared with JoinMarketAdapter, and position holds
 * the picked index. Both the query and the save call loadStart, and their tagged subscriber
 * handlers call loadFinish. The save result opens a success or failure popup, and a one-second
 * Timer closes it on its third tick. Closing the success popup also finishes the activity.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.adapter.JoinMarketAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.MarketBean;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * <p>描述：入驻市场</p>
 */
public class JoinDeptActivity extends SubcriberActivity  {

    private RecyclerView marketRecycler;
    private JoinMarketAdapter adapter;
    /**
     * The adapter is built with this same list, so rows added or re-flagged here appear after
     * notifyDataSetChanged.
     */
    private List<MarketBean> marketList = new ArrayList<>();

    /**
     * Index into marketList of the chosen market; -1 means nothing is chosen yet, and the join
     * button checks for it.
     */
    private int position = -1;
    private Button btnSure;
    PopupWindow SucPopupWindow;
    PopupWindow FailPopupWindow;
    LinearLayout layout_join;
    TextView btnSureSuccess; //pop上的确定按钮
    TextView btnSureFail;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_dept);
        initView();
    }

    private void initView() {
        initLoginTitle("市场列表",true,this);
        marketRecycler = (RecyclerView) findViewById(R.id.marketRecycler);
        btnSure = (Button) findViewById(R.id.btn_join);
        layout_join=(LinearLayout)findViewById(R.id.layout_join);
        // Both popups are built before any request is sent, because the save handler and onDestroy
        // call them directly.
        initFailPop();
        initSuccessPop();
        addClickListener(btnSure);

        adapter = new JoinMarketAdapter(this,marketList);
        marketRecycler.setLayoutManager(new LinearLayoutManager(this));
        marketRecycler.setAdapter(adapter);

        adapter.setOnCheckListener(new JoinMarketAdapter.OnCheckListener() {
            @Override
            public void onCheck(int postion) {
                // Keeps a single selection: the tapped row is flagged checked and every other row
                // is cleared. For example, tapping index 2 in a four-row list leaves only index 2
                // checked.
                position = postion;
                for (int i = 0; i < marketList.size(); i++) {
                    if (i == postion) {
                        marketList.get(i).setIsChecked(true);
                    } else {
                        marketList.get(i).setIsChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        queryDeptName();
    }
    private void initSuccessPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_send_joinsuccess, null);
       // Focusable, with outside touches allowed and a background drawable set, so a tap outside
       // the popup dismisses it and fires the dismiss listener below.
       SucPopupWindow = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        SucPopupWindow.setFocusable(true);
        SucPopupWindow.setTouchable(true);
        SucPopupWindow.setOutsideTouchable(true);
       SucPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        btnSureSuccess = (TextView) view.findViewById(R.id.btn_sure);
        btnSureSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //关闭pop
               SucPopupWindow.dismiss();
            }
        });
       // Any dismissal, whether by the button, an outside tap or MyTask, stops the countdown,
       // resets time and closes the activity.
       SucPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timer.cancel();
                time=0;
                finish();
            }
        });

    }
    private  void initFailPop(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_send_joinfail, null);
        FailPopupWindow = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        FailPopupWindow.setFocusable(true);
        FailPopupWindow.setTouchable(true);
        FailPopupWindow.setOutsideTouchable(true);
        FailPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        btnSureFail = (TextView) view.findViewById(R.id.btn_sure);
        btnSureFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭pop
                FailPopupWindow.dismiss();
            }
        });
        // Same as the success listener, except that the activity stays open so the user can choose
        // again.
        FailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timer.cancel();
                time=0;
            }
        });

    }
    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                if (position == -1) {
                    toastMsg("请选择需要入驻的市场");
                } else {
                    // The user's id is sent as shopId and the chosen market's deptid as marketId.
                    saveDeptName(mProvider.getUserInfo().getUserid(),marketList.get(position).getDeptid());
                }
                break;
        }
    }

    private void queryDeptName() {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryDeptName");
        mProvider.queryDeptName(map);
    }
    @Subscriber(tag = "query_Dept_Name")
    private void queryDeptName(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        // A non-numeric errCode makes Integer.valueOf throw before the later branches are tried.
        // The list is not cleared first, so a second successful result appends to the rows already
        // present.
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353){
            toastMsg("网络异常，请检查您的网络设置");
        }else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369){
            toastMsg("服务器异常");
        }else if (errCode != null && "0".equals(errCode)){
            JSONArray array = method.data().getJSONArray("entity");
            for (int i=0;i<array.size();i++){
                JSONObject object = array.getJSONObject(i);
                // Each element is written back to a JSON string and parsed into a MarketBean
                // before being appended.
                MarketBean market = JSON.parseObject(object.toJSONString(), MarketBean.class);
                marketList.add(market);
            }
            adapter.notifyDataSetChanged();
        }else if (message !=null){
            toastMsg(message);
        }
    }
    private void saveDeptName(String showId, String marketId) {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "saveDeptName");
        map.put("shopId", showId);
        map.put("marketId", marketId);
        mProvider.saveDeptName(map);
    }
    @Subscriber(tag = "save_Dept_Name")
    private void saveDeptName(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353){
            FailPopupWindow.showAtLocation(layout_join, Gravity.CENTER, 0, 0);
            timer=new Timer();
            task=new MyTask();
            timer.schedule(task,0,1000);
        }else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369){
            FailPopupWindow.showAtLocation(layout_join, Gravity.CENTER, 0, 0);
            timer=new Timer();
            task=new MyTask();
            timer.schedule(task,0,1000);
        }else if (errCode != null && "0".equals(errCode)){
            SucPopupWindow.showAtLocation(layout_join, Gravity.CENTER, 0, 0);
            timer=new Timer();
            task=new MyTask();
            timer.schedule(task,0,1000);
        }else if (message !=null){
            FailPopupWindow.showAtLocation(layout_join, Gravity.CENTER, 0, 0);
            timer=new Timer();
            task=new MyTask();
            timer.schedule(task,0,1000);
        }
    }
    @Override
    protected void onDestroy() {
        // Stops any running countdown and closes both popups before the superclass teardown.
        if (timer != null) {
            timer.cancel();
        }
        SucPopupWindow.dismiss();
        FailPopupWindow.dismiss();
        super.onDestroy();
    }
    //将时间统计类写出来做个内部类
    //启动Timer定时器
    Timer timer;
    MyTask task;
    int time=0;
    /**
     * Counts timer ticks on the UI thread. With the schedule used above, ticks land at 0, 1000 and
     * 2000 ms, so time reaches 3 and both popups close about two seconds after showing. The
     * dismiss listeners then cancel the timer and reset time again.
     */
    class MyTask extends TimerTask{
        @Override
        public void run() {
            JoinDeptActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time++;
                    if (time==3){
                        time=0;
                        FailPopupWindow.dismiss();
                        SucPopupWindow.dismiss();
                        timer.cancel();
                    }

                }
            });
        }
    }

}

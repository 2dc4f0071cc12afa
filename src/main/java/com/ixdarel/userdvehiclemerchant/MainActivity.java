/*
 * Hosts the main screen, where a RadioGroup of four tab buttons decides which Fragment fills the
 * container. Launch extras, onNewIntent and the "switch page" event all go through setTab, which
 * only checks a button. The group's change listener then maps the checked id to an index, and
 * showPage swaps the Fragment. On creation it also requests the city list, which saveCities writes
 * to the local database.
 */
package com.ixdarel.userdvehiclemerchant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.customer.MainFragment;
import com.ixdarel.userdvehiclemerchant.data_message.MessageFragment;
import com.ixdarel.userdvehiclemerchant.database.SqlLiteDao;
import com.ixdarel.userdvehiclemerchant.intimeauction.PartFragment;
import com.ixdarel.userdvehiclemerchant.mine.MineFragment;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import org.simple.eventbus.Subscriber;

/**
 * 主页：底部四个标签（0 工作台、1 消息、2 即时拍、3 我的）和上方的页面容器。
 * 启动参数 getMsg="msg" 打开消息页，带 set_part_fragment 打开即时拍；
 * 事件 "switch page"（Integer）切换标签。
 */
public class MainActivity extends SubcriberActivity {
    private static final String TAG = "===MainActivity";

    public static final int TAB_WORK = 0;
    public static final int TAB_MSG = 1;
    public static final int TAB_PART = 2;
    public static final int TAB_MINE = 3;

    private RadioGroup mTabGroup;
    private RadioButton[] mTabs;
    /**
     * -1 until the first page is shown; routeExtras relies on this to open the work tab only when
     * no tab is showing yet.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        initView();
        routeExtras(getIntent());
        // 省市区存进本地 City 表（地区选择框读它）
        mProvider.cityList();
    }

    @Subscriber(tag = "city list")
    private void saveCities(HttpMethod method) {
        // Expects the event's data to hold an entity array, which is passed as is to SqlLiteDao
        // for insertion.
        SqlLiteDao.getInstance(this).insert(method.data().getJSONArray("entity"));
    }

    private void initView() {
        mTabGroup = findViewById(R.id.rg_main_tab, RadioGroup.class);
        mTabs = new RadioButton[]{
                findViewById(R.id.rb_main_work, RadioButton.class),
                findViewById(R.id.rb_main_msg, RadioButton.class),
                findViewById(R.id.rb_main_part, RadioButton.class),
                findViewById(R.id.rb_main_mine, RadioButton.class)};
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs are matched by button id, so the index is the button's place in mTabs, and
                // that order must follow the TAB_ constants.
                for (int i = 0; i < mTabs.length; i++) {
                    if (mTabs[i].getId() == checkedId) {
                        showPage(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of those from the
        // original launch.
        setIntent(intent);
        routeExtras(intent);
    }

    /**
     * getMsg="msg" 去消息页，set_part_fragment 去即时拍，否则工作台（已在某页时不动）
     */
    private void routeExtras(Intent intent) {
        if ("msg".equals(intent.getStringExtra("getMsg"))) {
            // Checking a button that is already checked fires no change event, so routing to the
            // current tab leaves its Fragment as it is.
            setTab(TAB_MSG);
        } else if (intent.getStringExtra("set_part_fragment") != null) {
            setTab(TAB_PART);
        } else if (mCurrentTab < 0) {
            setTab(TAB_WORK);
        }
    }

    /**
     * 切换到第 index 个标签（0 工作台、1 消息、2 即时拍、3 我的）
     */
    public void setTab(int index) {
        // Out-of-range indexes, such as 4 or -1 from a "switch page" event, are logged and
        // ignored.
        if (index < 0 || index >= mTabs.length) {
            Log.e(TAG, "no tab " + index);
            return;
        }
        mTabs[index].setChecked(true);
    }

    @Subscriber(tag = "switch page")
    private void switchPage(Integer index) {
        setTab(index);
    }

    /**
     * 显示标签页。页面放进 fl_main_container：
     * 0 customer/MainFragment、1 data_message/MessageFragment、2 intimeauction/PartFragment、3 mine/MineFragment。
     */
    private void showPage(int index) {
        // Each switch replaces the container with a new Fragment instance, so a tab's Fragment
        // state is not kept when the user leaves it and comes back.
        mCurrentTab = index;
        if (index == TAB_WORK) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, new MainFragment()).commit();
        }
        if (index == TAB_MSG) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, new MessageFragment()).commit();
        }
        if (index == TAB_MINE) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, new MineFragment()).commit();
        }
        if (index == TAB_PART) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, new PartFragment()).commit();
        }
    }
}

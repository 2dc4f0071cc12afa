/*
 * Builds the logged-in user's profile screen. It binds views through ButterKnife, registers with
 * EventBus, fills in user details and routes row clicks to other activities. For usertype "2" it
 * shows a market section. When the department name contains the virtual-market marker, it asks the
 * provider for the join-application status, and the "query_apply_name" subscriber stores the
 * answer in joinStatus, which the Join_dept click then reads. The title text follows the scroll
 * distance held in the static mSrcollHeight. Cache clearing runs on a worker thread and reports
 * back through a Handler. Logout clears push alias and tags, then the IM and provider sessions,
 * and opens the login screen.
 */
package com.ixdarel.userdvehiclemerchant.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.widget.CircleImageView;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.HaveCarActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.JoinDeptActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartookAuctionActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.SendInvitationcodeActivity;
import com.ixdarel.userdvehiclemerchant.oneKeySync.SyncPlatfrom_Ay;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.utils.CacheDataManager;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends SubcriberFragment {

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_takepart)
    RelativeLayout rlTakepart;
    @BindView(R.id.rl_partcar)
    RelativeLayout rlPartcar;
    @BindView(R.id.rl_partake)
    RelativeLayout rlPartake;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.btn_mine_exit)
    Button btnMineExit;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_vehicle)
    TextView mVehicle;
    @BindView(R.id.tv_contact_way)
    TextView mContactWay;
    @BindView(R.id.tv_vehicle_trade)
    TextView mVehicleTrade;
    @BindView(R.id.tv_business_address)
    TextView mBusinessAddress;
    @BindView(R.id.tv_cache_size)
    TextView mCacheSize;
    @BindView(R.id.rl_my_titlerlayout)
    RelativeLayout titlerLayout;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    View view;
    @BindView(R.id.mytitlebar_name)
    TextView tv_title_name;
    View statusView;
    @BindView(R.id.my_scrollView)
    MyScrollView myScrollView;
    @BindView(R.id.send_invitationcode)
    RelativeLayout sendInvitationcode;
    @BindView(R.id.Join_dept)
    RelativeLayout JoinDept;
    @BindView(R.id.boss_layout)
    LinearLayout bossLayout;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.sync_car)
    RelativeLayout syncCar;
    Unbinder unbinder;

    private boolean isHaveCompeting = false;
    /**
     * Stays -1 until a status reply arrives. It becomes 0 (under review), 1 (approved) or 2
     * (rejected) from applyenterstate, or 3 when the server answers errCode 1.
     */
    private int joinStatus = -1;
    private boolean isHasCpq = false;

    /**
     * Static, so the scroll distance outlives this fragment instance. onResume uses it to restore
     * the title, and logout resets it to 0.
     */
    public static int mSrcollHeight = 0;

    Unbinder unbinder1;

    // 1:已加入市场 2:虚拟市场
    private int deptType;

    /**
     * The order matters. Binding must come before initView, which touches the bound fields, and
     * registering with EventBus before initView puts the subscriber in place before queryApplyName
     * can send its request.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmnet_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initTitle(){
        // Looks up the same id that tv_title_name is bound to, so the #333333 colour set below
        // replaces the white set on the line above.
        TextView titlebar = (TextView) view.findViewById(R.id.mytitlebar_name);
        titlerLayout.setBackgroundResource(R.mipmap.titlerbar_bg_cheng);
        tv_title_name.setTextColor(getResources().getColor(R.color.white));
        titlebar.setText("");
        titlebar.setTextColor(Color.parseColor("#333333"));
        statusView = view.findViewById(R.id.my_status_view);
        // The status-bar placeholder is shown only from API 19 upward.
        if (Build.VERSION.SDK_INT > 18) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }

        if ("2".equals(mProvider.getUserInfo().getUsertype())) { // 老板
            bossLayout.setVisibility(View.VISIBLE);
            // 判断有没有加入市场
            if (mProvider.getUserInfo().getDeptname().contains("虚拟市场")) {
                // Only the virtual-market case sends the status query. For a real market the name
                // is shown directly and joinStatus stays -1, so Join_dept taps do nothing.
                deptType = 2;
                queryApplyName();// 查询是否申请
            }else {
                tvJoin.setText(mProvider.getUserInfo().getDeptname()); // 市场名称
                deptType = 1;
            }
        } else {
            bossLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSrcollHeight > 0) {    // scrollView 滚动后的距离
            tv_title_name.setText("我的");
        } else {
            tv_title_name.setText("");
        }
        // Reading the cache size may throw. The exception is caught and logged so that onResume
        // still completes.
        try {
            mCacheSize.setText(CacheDataManager.getTotalCacheSize(getActivity())); //缓存
        } catch (Exception e) {
            Log.i("===MineFragment","onResume()=="+e.getMessage());
            e.printStackTrace();
        }
    }


    private void initView() {

        initTitle();

        // Shows the installed versionName. getAppInfo returns null when the lookup fails.
        version_tv.setText(getAppInfo());
        ivUserHead.setBorderWidth(5);
        ivUserHead.setBorderColor(Color.parseColor("#FEC56B"));
        mUserName.setText(mUserInfo.getUsername());
        mVehicle.setText(mUserInfo.getMcname());
        mVehicleTrade.setText(mUserInfo.getMcname());
        mBusinessAddress.setText(mUserInfo.getPosition());
        mContactWay.setText(mUserInfo.getMctel());
        // Each view registered here has its id handled by the switch in onClick below.
        addClickListener(rlOrder);
        addClickListener(rlTakepart);
        addClickListener(rlPartcar);
        addClickListener(rlPartake);
        addClickListener(rlClear);
        addClickListener(btnMineExit);
        addClickListener(sendInvitationcode);
        addClickListener(JoinDept);
        addClickListener(syncCar);

        /**监听ScrollView滚动距离*/
        myScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onChanged(int scrollHeight) {
                // Stored on every scroll so that onResume can restore the matching title after the
                // fragment is shown again.
                mSrcollHeight = scrollHeight;  // 获取scrollView滚动的高度
                if (scrollHeight > 0) {
                    tv_title_name.setText("我的");
                } else {
                    tv_title_name.setText("");
                }
            }
        });
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_order:     // 订单
                Bundle bundle = new Bundle();
                bundle.putString("orderFlag", "cbscjd");
                ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
                break;
            case R.id.send_invitationcode://发送邀请码
                ActivitySkipUtil.skipActivity(getActivity(), SendInvitationcodeActivity.class);
                break;
            case R.id.Join_dept:
                // Acts only for the virtual market. Status 0 shows a toast, status 2 or 3 opens
                // JoinDeptActivity, and status 1 or -1 does nothing.
                if (deptType == 2) {
                    if (joinStatus == 0) {
                        toastMsg("您的申请正在审核中");
                    } else if (joinStatus == 2) {
                        ActivitySkipUtil.skipActivity(getActivity(), JoinDeptActivity.class);
                    } else if (joinStatus == 3) {
                        ActivitySkipUtil.skipActivity(getActivity(), JoinDeptActivity.class);
                    }
                }
                break;
            case R.id.sync_car:
                ActivitySkipUtil.skipActivity(this, SyncPlatfrom_Ay.class);
                break;
            case R.id.rl_takepart://参拍管理
                ActivitySkipUtil.skipActivity(this, PartManageActivity.class);
                break;
            case R.id.rl_partcar://拥有车
                ActivitySkipUtil.skipActivity(this, HaveCarActivity.class);
                break;
            case R.id.rl_partake://可参拍
                ActivitySkipUtil.skipActivity(this, PartookAuctionActivity.class);
                break;
            case R.id.rl_clear://清理缓存
                // The file work runs off the UI thread. The result comes back through handler
                // message 0.
                new Thread(new clearCache()).start();
                break;
            case R.id.btn_mine_exit://退出登陆
                // An empty alias and an empty tag set are passed so that JPush drops both for this
                // device.
                Set tag = new HashSet();
                setJpushAliasAndTags("", tag); //清空极光别名和标签
                UserdVehicleMerchantApplication.getApplication().logOut(); //退出IM
                mProvider.logout(); //发布退出登陆请求
                toastMsg("退出登录");
                ActivitySkipUtil.skipActivity(getActivity(), LoginActivity.class);
                getActivity().finish();
                // Resetting the static height after finish means the next login starts with an
                // empty title.
                mSrcollHeight = 0;
                break;
        }
    }

    /**
     * 查询入驻情况
     */
    private void queryApplyName() {
        // Identifies the shop by the user's id. The reply arrives asynchronously on the
        // "query_apply_name" EventBus tag.
        Map<String, String> params = new HashMap<>();
        params.put("reqCode", "queryApplyName");
        params.put("shopId", mProvider.getUserInfo().getUserid());
        mProvider.queryApplyName(params);
    }

    /**
     * Two specific errCodes are only logged. errCode 1 sets joinStatus to 3 and shows the apply
     * label, errCode "0" reads the entity, and any other code with a message is logged. A
     * non-numeric errCode makes Integer.valueOf throw.
     */
    @Subscriber(tag = "query_apply_name")
    private void queryApplyName(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            Log.i("===MineFragment", "queryApplyName==网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            Log.i("===MineFragment", "queryApplyName==服务器异常");
        } else if (errCode != null && Integer.valueOf(errCode) == 1) {
            joinStatus = 3;
            tvJoin.setText("申请");
        } else if (errCode != null && "0".equals(errCode)) {
            // Example: entity {applyenterstate:"1", deptname:D} gives joinStatus 1 and tvJoin
            // shows D. An applyenterstate other than "0", "1" or "2" leaves joinStatus and the
            // label unchanged. A null deptname is shown as the text "null" because of the string
            // concatenation.
            JSONObject jsonApplyname = method.data().getJSONObject("entity");
            String applyname = jsonApplyname.getString("applyenterstate");
            String deptname = jsonApplyname.getString("deptname");
            if ("0".equals(applyname)) { // 审核中
                joinStatus = 0;
                tvJoin.setText("审核中");
            } else if ("1".equals(applyname)) { // 审核通过
                joinStatus = 1;
                tvJoin.setText("" + deptname);
            } else if ("2".equals(applyname)) { // 已拒绝
                joinStatus = 2;
                tvJoin.setText("申请");
            }
        } else if (message != null) {
            Log.i("===MineFragment", "queryApplyName==" + message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view hierarchy goes away. EventBus stays
        // registered until onDestroy.
        unbinder.unbind();
    }

    /**
     * 调用JPush API设置Tag和Alias
     */
    private void setJpushAliasAndTags(String alias, final Set Tags) {
        // The callback only prints; a non-zero result code prints an empty line and is not
        // retried.
        JPushInterface.setAliasAndTags(getActivity(), alias, Tags, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                System.out.println(code == 0 ? "关闭推送成功" : "");
            }
        });
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Message 0 refreshes the cache label there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toastMsg("清理完成");
                    try {
                        String jHcacheSize = CacheDataManager.getTotalCacheSize(getActivity());//缓存大小
                        mCacheSize.setText(jHcacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Clears the cache, waits one second, then reads the size again. Message 0 is posted only when
     * the size string starts with "0"; otherwise no toast is shown and the label is not refreshed.
     * Any exception ends the task silently.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(getActivity());
                Thread.sleep(1000);
                String cacheSize = CacheDataManager.getTotalCacheSize(getActivity());//缓存大小
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the versionName of this app's own package and returns null if any step throws.
     */
    private String getAppInfo() {
        try {
            String pkName = getContext().getPackageName();
            return getContext().getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending messages drops a clear-cache result that arrives after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}

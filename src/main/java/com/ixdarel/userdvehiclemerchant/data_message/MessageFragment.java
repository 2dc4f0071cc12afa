/*
 * Shows one unread-count badge per message category and opens the message list for the tapped
 * category. Counts are requested through mProvider.queryMessage on every onResume and whenever an
 * event tagged "refers msg" or "update_message_by_type" arrives. The reply comes back as a
 * "query_message_no_read" event, handled by the overload of queryNoRead that takes an HttpMethod.
 * The fragment registers with EventBus when its view is built and unregisters in onDestroyView, so
 * these handlers run only while the view exists.
 */
package com.ixdarel.userdvehiclemerchant.data_message;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主页的消息页（第 1 个标签）：车辆、客户、拍卖三类通知和各自的未读数，
 * 点一行进入 MsgActivity（type 1/2/3）；"refers msg" 和清未读的回复到达时重新查未读数。
 */
public class MessageFragment extends SubcriberFragment {
    private static final String TAG = "===MessageFragment";

    private View view;
    private TextView mCarCount;
    private TextView mCustCount;
    private TextView mPartCount;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        EventBus.getDefault().register(this);
        ((TextView) view.findViewById(R.id.mytitlebar_name)).setText("消息");
        View statusView = view.findViewById(R.id.my_status_view);
        // The status-bar spacer is visible only from API 19 upward; on 18 and below it is GONE and
        // takes no space in the layout.
        if (Build.VERSION.SDK_INT > 18) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        // These three views are the badges that showCount later updates; they must be bound before
        // any count reply can arrive.
        mCarCount = findViewById(view, R.id.tv_msg_car_count, TextView.class);
        mCustCount = findViewById(view, R.id.tv_msg_cust_count, TextView.class);
        mPartCount = findViewById(view, R.id.tv_msg_part_count, TextView.class);
        addClickListener(view, R.id.rl_msg_car);
        addClickListener(view, R.id.rl_msg_cust);
        addClickListener(view, R.id.rl_msg_part);
        return view;
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_msg_car:
                openMsg(MsgActivity.CAR);
                break;
            case R.id.rl_msg_cust:
                openMsg(MsgActivity.CUST);
                break;
            case R.id.rl_msg_part:
                openMsg(MsgActivity.PART);
                break;
            default:
                break;
        }
    }

    private void openMsg(String type) {
        Bundle bundle = new Bundle();
        // The category constant goes under the "type" extra, which is the only data passed to
        // MsgActivity.
        bundle.putString("type", type);
        ActivitySkipUtil.skipActivity(getActivity(), MsgActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible again, so the badges are refreshed after
        // returning from the message list.
        queryNoRead();
    }

    /**
     * 查询三类消息的未读数
     */
    private void queryNoRead() {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryMessageNoRead");
        // The query is scoped to the logged-in user's organization and user id, so mProvider must
        // already hold user info at this point.
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        // Nothing is returned here; the counts arrive later as a "query_message_no_read" event.
        mProvider.queryMessage(map);
    }

    @Subscriber(tag = "refers msg")
    private void refersMsg(String msg) {
        queryNoRead();
    }

    /**
     * MsgActivity 在 onDestroy 里清未读，回复到达时它已注销、收不到，"refers msg" 也就发不出；
     * 这里直接收清未读的回复刷新未读数。
     */
    @Subscriber(tag = "update_message_by_type")
    private void clearedMsg(HttpMethod method) {
        queryNoRead();
    }

    @Subscriber(tag = "query_message_no_read")
    private void queryNoRead(HttpMethod method) {
        // Only errCode "0" updates the badges; any other code leaves the previous counts on screen
        // and just logs the server message.
        String errCode = method.data().getString("errCode");
        if ("0".equals(errCode)) {
            JSONObject entity = method.data().getJSONObject("entity");
            // getIntValue gives 0 for a missing key, so a category absent from the reply has its
            // badge hidden.
            showCount(mCarCount, entity.getIntValue("carCount"));
            showCount(mCustCount, entity.getIntValue("custCount"));
            showCount(mPartCount, entity.getIntValue("partCount"));
        } else {
            // Prefixing with "" makes a null message log as the text "null" instead of passing
            // null to Log.d.
            Log.d(TAG, "" + method.data().getString("message"));
        }
    }

    /**
     * 未读数为 0 时不显示角标
     */
    private void showCount(TextView tv, int count) {
        // Negative values are handled like zero. For example, 5 shows "5" and makes the badge
        // visible, while 0 or -1 resets the text to "0" and hides it.
        if (count > 0) {
            tv.setText(String.valueOf(count));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("0");
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in onNewInit, so no subscriber runs against
        // a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one customer's details and their follow-up records, reloading whenever a sticky EventBus
 * event names a customer to show. Each entry subscriber stores the customer id (and, for message
 * entries, the org, message and user ids) and then fires two requests through mProvider. The
 * "detail" and "follow count" subscribers then receive the replies and fill the header fields, the
 * horizontal car list and the follow-up list. Each entry subscriber removes its own sticky event
 * once handled, so it is not delivered again. The write and follow buttons post the loaded
 * customer as a sticky event and hand over to the next screen.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.Lab;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.MyListView;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.Countbean;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FollowCount;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdCar;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdGuest;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.GuestMessage;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.bean.MineMessage;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 客户详情Activity
 */
public class DetailActivity extends SubcriberActivity {
    
    /**
     * Tag under which the loaded customer is posted as a sticky event before the modification
     * screen is opened.
     */
    public static final String TAG_DETAIL = "DetailActivity";
    /**
     * Tag under which the loaded customer is posted as a sticky event before the follow-up screen
     * is opened.
     */
    public static final String TAG_DETAI_FOLLOW = "com.ixdarel.userdvehiclemerchant.guest.DetailActivityk";
    /**
     * 从消息来的信息的数据
     **/
    private String mMessId = "";

    /**
     * Opens the customer edit screen; hidden for finished orders and for customers whose source is
     * "1".
     */
    private Button mBtnwrite;
    /**
     * Opens the follow-up screen; hidden only for finished orders (status 3, 4 or 5).
     */
    private Button mBtnfollow;

    private TextView mName;
    private TextView mPhone;
    private TextView mTime;
    private TextView mInfo;
    private TextView mIntent;
    private TextView mPrice;
    private TextView mFollTime;

    /**
     * 客户数据
     **/
    private FwdGuest mGuest;
    /**
     * 跟进记录
     **/
    private List<FollowCount> mFollowCount;

    /**
     * Follow-up record list; its rows are drawn by the anonymous ListAdapter built in InItView.
     */
    private MyListView mList;
    private ListAdapter<FollowCount> mAdapter;

    /**
     * 传递过来的客户数据
     **/
    private String mSeId;
    /**
     * Organisation and user ids come from the logged-in user, but message entries overwrite them
     * with the values carried by the message.
     */
    private String mOrgId;
    private String mMicID;

    /**
     * Holds the two action buttons; shown for normal entries and hidden when the page is opened
     * from a message.
     */
    private LinearLayout mButtonLayout;

    /**
     * 关注的车型
     **/
    private List<FwdCar> mFwdcar;
    /**
     * Created on the first detail reply that carries a car array, and it wraps mFwdcar itself, so
     * later replies only refill that list and notify.
     */
    private RecycleAdapter recycleAdapter;
    private RecyclerView recyclerView;
    /**
     * 选择车型
     **/
    private Map<Integer, Boolean> map;
    /**
     * Position of the row whose car list was toggled last.
     */
    private int mPosisChecked;

    private Lab lab;

    /**
     * Registers for sticky events before InItView, so a sticky event posted before this screen
     * opened can already be delivered. Views must exist before any subscriber runs, because every
     * subscriber touches mButtonLayout.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guest_detail);
        initTitle("客户详情信息", true, this);
        EventBus.getDefault().registerSticky(this);
        lab = Lab.getInstance(DetailActivity.this);
        /*获取RecycView*/
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Must exist before any detail reply arrives, since the reply clears and refills it.
        mFwdcar = new ArrayList<>();
        InItView();
    }

    /**
     * @Description 接收客户编号，更新页面
     */
    @Subscriber(tag = "AlreaadyEnter")
    private void getBack(String seid) {
        // Sequence shared by the normal entry subscribers: show buttons, set id, start the loading
        // indicator, request detail and follow-ups, then drop the sticky event.
        mButtonLayout.setVisibility(View.VISIBLE);
        mSeId = seid;
        loadStart();
        getGuestDetail();
        getFollowCount();
        EventBus.getDefault().removeStickyEvent(String.class, "AlreaadyEnter");
    }

    @Subscriber(tag = "SearchFragment main enter")
	private void getBackMainEnter(String seid) {
		mButtonLayout.setVisibility(View.VISIBLE);
		mSeId = seid;
		loadStart();
		getGuestDetail();
		getFollowCount();
		EventBus.getDefault().removeStickyEvent(String.class, "SearchFragment main enter");
	}
    
    /**
     * @Description 接受搜索页面传递过来的客户数据
     */
    @Subscriber(tag = "SearchFragment")
    private void getSearch(GuestMessage data) {
        // Any previous id is replaced by the id of the guest picked in search.
        if (mSeId != null)
            mSeId= null;
        mButtonLayout.setVisibility(View.VISIBLE);
        mSeId = data.getF_seid();
        loadStart();
        getGuestDetail();
        getFollowCount();
        EventBus.getDefault().removeStickyEvent(GuestMessage.class, "SearchFragment");
    }

    /**
     * @Description 接受写跟进跳转过来的数据
     */
    @Subscriber(tag = "FollowActivity")
    private void getFollow(String seid) {
        mButtonLayout.setVisibility(View.VISIBLE);
        mSeId = seid;
        loadStart();
        getGuestDetail();
        getFollowCount();
        EventBus.getDefault().removeStickyEvent(String.class, "FollowActivity");
    }

    /**
     * @Description 初始化View
     */
    private void InItView() {
        // Default ids for the requests; messageDetail and messageFollow may replace them later.
        mOrgId = mUserInfo.getF_org_id();
        mMicID = mUserInfo.getUserid();

        map = new HashMap<Integer, Boolean>();

        mName = (TextView) findViewById(R.id.tv_name_detail);
        mPhone = (TextView) findViewById(R.id.tv_phone_detail);
        mTime = (TextView) findViewById(R.id.time_detail);
        mInfo = (TextView) findViewById(R.id.tv_information_detail);
        mIntent = (TextView) findViewById(R.id.tv_intent_detail);
        mPrice = (TextView) findViewById(R.id.tv_price_detail);
        mFollTime = (TextView) findViewById(R.id.tv_time_detail);
        mFollowCount = new ArrayList<>();
        mBtnfollow = (Button) findViewById(R.id.detail_follow);
        mBtnwrite = (Button) findViewById(R.id.detail_write);
        mButtonLayout = (LinearLayout) findViewById(R.id.ll_btn_layout);
        addClickListener(mBtnfollow);
        addClickListener(mBtnwrite);
        // 跟进
        mList = (MyListView) findViewById(R.id.lv_detail);
        // Every time a row is drawn, onPaint rebuilds it from the FollowCount and the expansion
        // map.
        mAdapter = new ListAdapter<FollowCount>(DetailActivity.this.getApplication(),
                R.layout.list_item_guestdetail) {

            @Override
            protected void onPaint(View view, final FollowCount count, final int posi) {

                LinearLayout llyt = (LinearLayout) view.findViewById(R.id.llyt_lookedcar);

                TextView mFollowTime = (TextView) view
                        .findViewById(R.id.tv_followtime);
                TextView mFollow = (TextView) view
                        .findViewById(R.id.tv_follow);
                TextView mPeople = (TextView) view.findViewById(R.id.tv_people);
                final TextView mCar = (TextView) view.findViewById(R.id.tv_car);
                TextView mRemark = (TextView) view.findViewById(R.id.tv_remark);
                final CheckBox add = (CheckBox) view.findViewById(R.id.img_add);

                mFollowTime.setText(count.getF_followdate());
                // Follow status codes "0" to "5" map to labels; any other code leaves whatever
                // text the recycled view had before.
                switch (count.getF_followstatu()) {
                    case "0":
                        mFollow.setText("待跟进");
                        break;
                    case "1":
                        mFollow.setText("跟进中");
                        break;
                    case "2":
                        mFollow.setText("已预约");
                        break;
                    case "3":
                        mFollow.setText("已成交");
                        break;
                    case "4":
                        mFollow.setText("已战败");
                        break;
                    case "5":
                        mFollow.setText("已失效");
                        break;
                }
                // The follower shown is always the logged-in user, not a value taken from the
                // record.
                mPeople.setText(mUserInfo.getUsername());

                // Holds the joined brand list while a row is expanded, for example brands A, B, C
                // give "A\nB\nC\n"; created fresh on each bind.
                final StringBuilder strbuffer = new StringBuilder();
                if (!count.getCarData().isEmpty()) {
                    final int size = count.getCarData().size();
                    // Collapsed rows show only the first car's brand, and the expand control is
                    // hidden and the row click cleared first so a recycled view does not keep an
                    // old listener.
                    mCar.setText(count.getCarData()
                            .get(0).getF_brand());
                    add.setVisibility(View.GONE);
                    llyt.setOnClickListener(null);
                    if (size == 0) {
                        mCar.setText("");
                        add.setVisibility(View.GONE);
                    }
                    // Only records with more than one car can expand; the row click and the
                    // checkbox click both flip this position's entry in map.
                    if (size > 1) {
                        add.setVisibility(View.VISIBLE);
                        llyt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Row click: no entry means collapsed, so mark it expanded, tick
                                // the checkbox and list every brand; otherwise remove it, untick
                                // and return to the first brand.
                                if (map.get(posi) == null) {
                                    add.setChecked(true);
                                    //把这个position存入到map中
                                    map.put(posi, true);
                                    // Clears text from an earlier expansion so brands are not
                                    // listed twice.
                                    strbuffer.setLength(0);

                                    for (int i = 0; i < size; i++) {
                                        strbuffer.append(count.getCarData().get(i).getF_brand() + "\n");
                                    }
                                    mCar.setText(strbuffer.toString());
                                } else {
                                    map.remove(posi);
                                    add.setChecked(false);
                                    mCar.setText(count.getCarData().get(0).getF_brand());
                                }
                                mPosisChecked = posi;
                            }
                        });
                        // A CheckBox flips its own checked state when clicked, so this handler
                        // only updates map and the car text.
                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (map.get(posi) == null) {
                                    map.put(posi, true);
                                    strbuffer.setLength(0);

                                    for (int i = 0; i < size; i++) {
                                        strbuffer.append(count.getCarData().get(i).getF_brand() + "\n");
                                    }
                                    mCar.setText(strbuffer.toString());
                                } else {
                                    map.remove(posi);
                                    mCar.setText(count.getCarData().get(0).getF_brand());

                                }
                                mPosisChecked = posi;
                            }
                        });
                        // Restores the saved expansion state for this position when the row is
                        // redrawn or its view is reused.
                        if (map.get(posi) == null) {
                            add.setChecked(false);
                            mCar.setText(count.getCarData().get(0).getF_brand());
                        } else {
                            boolean aBoolean = true;
                            add.setChecked(aBoolean);

                            for (int i = 0; i < size; i++) {
                                strbuffer.append(count.getCarData().get(i).getF_brand() + "\n");
                            }
                            mCar.setText(strbuffer.toString());
                        }
                    }

                } else {
                    // No cars: empty text and no expand control.
                    mCar.setText("");
                    add.setVisibility(View.GONE);
                    llyt.setOnClickListener(null);
                }

                mRemark.setText(count.getF_followdesc());

            }
        };
        mList.setAdapter(mAdapter);
    }

    /**
     * Both buttons register for events, post the current mGuest (the last parsed detail reply) as
     * a sticky event, open the next screen and close this one.
     */
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.detail_write:
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(mGuest, TAG_DETAIL);
                ActivitySkipUtil.skipActivity(DetailActivity.this, ModificationInfoActivity.class);
                finish();
                break;
            case R.id.detail_follow:
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(mGuest, TAG_DETAI_FOLLOW);
                ActivitySkipUtil.skipActivity(DetailActivity.this, FollowActivity.class);
                finish();
                break;
        }
    }

    /**
     * @Description 进入到详情页去获取客户数据
     */
    private void getGuestDetail() {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "getSendOrderInfoById");
        paramMaps.put("f_seid", mSeId);
        paramMaps.put("f_org_id", mOrgId);
        mProvider.detail(paramMaps);
    }

    /**
     * @Description 按客服信息进入到详情页实现的方法
     */
    private void getDetail() {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("f_messid", mMessId);
        paramMaps.put("reqCode", "getSendOrderInfoById");
        paramMaps.put("f_seid", mSeId);
        paramMaps.put("f_org_id", mOrgId);
        mProvider.detail(paramMaps);
    }

    /**
     * @Description 按跟进消息进入到详情页获取数据
     */
    private void getFollowDetail() {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "getSendOrderInfoById");
        paramMaps.put("f_messid", mMessId);
        paramMaps.put("f_seid", mSeId);
        paramMaps.put("f_org_id", mOrgId);
        paramMaps.put("f_mcid", mMicID);
        mProvider.detail(paramMaps);
    }

    /**
     * 接收客服的消息通知消息
     *
     */
    @Subscriber(tag = "MyRecycleViewAdapter")
    private void messageDetail(MineMessage msg) {
        mButtonLayout.setVisibility(View.GONE);
        mSeId = msg.getF_seid() + "";
        mOrgId = msg.getF_org_id();
        mMessId = msg.getF_messid() + "";
        mMicID = msg.getF_mcid();
        loadStart();
        getDetail();
        getFollowCount();

        EventBus.getDefault().removeStickyEvent(MineMessage.class, "MyRecycleViewAdapter");
    }

    /**
     * 接收跟进消息通知消息
     */
    @Subscriber(tag = "MyRecycleViewAdapter follow")
    private void messageFollow(MineMessage msg) {
        mButtonLayout.setVisibility(View.GONE);
        mSeId = msg.getF_seid() + "";
        mOrgId = msg.getF_org_id();
        mMessId = msg.getF_messid() + "";
        mMicID = msg.getF_mcid() + "";
        loadStart();
        getFollowDetail();
        getFollowCount();

        EventBus.getDefault().removeStickyEvent(MineMessage.class, "MyRecycleViewAdapter follow");
    }


    /**
     * @Description 返回客户数据
     */
    @Subscriber(tag = "detail")
    private void detail(HttpMethod method) {

        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");

        if ("0".equals(code)) {
            // The loading indicator is dismissed one second after a successful reply, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFinish();
                }
            }, 1000);

            // The whole entity is parsed into mGuest; each loop pass parses the same JSON, so
            // mGuest ends up as that one parse.
            JSONObject obj = method.data().getJSONObject("entity");

            if (obj != null) {
                for (int j = 0; j < obj.size(); j++) {
                    mGuest = JSON.parseObject(obj.toJSONString(),
                            FwdGuest.class);
                }

                // The car list is replaced only when the entity has a carData array; without one
                // the previous cars stay shown.
                JSONArray jsonArray = obj.getJSONArray("carData");
                if (jsonArray != null) {
                    mFwdcar.clear();
                    for (Object item : jsonArray) {
                        mFwdcar.add(JSON.parseObject(item.toString(), FwdCar.class));
                    }

                    /* 设置RecycleView的数据*/
                    if (recycleAdapter == null) {
                        recycleAdapter = new RecycleAdapter(mFwdcar);
                        // One span with horizontal orientation lays the cars out as a single
                        // scrolling row.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                                StaggeredGridLayoutManager.HORIZONTAL));
                        recyclerView.setAdapter(recycleAdapter);
                    } else {
                        recycleAdapter.notifyDataSetChanged();
                    }
                }
                // Runs only when an entity was returned, so mGuest is set when setTextView reads
                // it.
                setTextView();
            }
        } else {
            toastMsg(msg);
        }
    }

    /**
     * @Description 设置TextView的值
     */
    private void setTextView() {
        // Fills the header from mGuest; source and status codes outside the listed cases leave the
        // old text.
        mName.setText(mGuest.getF_orderman());
        mPhone.setText(indentifyEmptyText(mGuest.getF_phone()));
        mTime.setText(mGuest.getF_createtime());

        switch (mGuest.getF_source()) {
            case "0":
                mInfo.setText("商户自增");
                break;
            case "1":
                mInfo.setText("客服推送");
                break;
        }

        switch (mGuest.getF_orderstatu()) {
            case "0":
                mIntent.setText("待跟进");
                break;
            case "1":
                mIntent.setText("跟进中");
                break;
            case "2":
                mIntent.setText("已预约");
                break;
            case "3":
                mIntent.setText("已成交");
                break;
            case "4":
                mIntent.setText("已战败");
                break;
            case "5":
                mIntent.setText("已失效");
                break;
        }

        // Statuses 3, 4 and 5 are closed orders, so both actions hide; otherwise source "1" allows
        // following up but not editing.
        if (mGuest.getF_orderstatu().equals("3") || mGuest.getF_orderstatu().equals("4") || mGuest.getF_orderstatu().equals("5")) {
            mBtnwrite.setVisibility(View.GONE);
            mBtnfollow.setVisibility(View.GONE);
        } else {
            if (mGuest.getF_source().equals("1")) {
                mBtnwrite.setVisibility(View.GONE);
                mBtnfollow.setVisibility(View.VISIBLE);
            } else {
                mBtnwrite.setVisibility(View.VISIBLE);
                mBtnfollow.setVisibility(View.VISIBLE);
            }
        }
        // Both bounds must be present; for example 5 and 8 give "5-8万", and if either is null the
        // fallback text is shown.
        if (mGuest.getF_lowerprice()!=null && mGuest.getF_upperprice()!=null)
            mPrice.setText(mGuest.getF_lowerprice() + "-" + mGuest.getF_upperprice()+"万");
        else {
            mPrice.setText("客户未输入期望值");
        }
        mFollTime.setText(indentifyEmptyText(mGuest.getF_followdate()));
    }

    /**
     * @Description 获取跟进记录
     */
    private void getFollowCount() {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "getFollowOrderInfo");
        paramMaps.put("f_seid", mSeId);
        paramMaps.put("f_org_id", mOrgId);
        paramMaps.put("f_mcid", mMicID);
        mProvider.followCount(paramMaps);
    }

    /**
     * @Description 更新跟进记录
     */
    @Subscriber(tag = "follow count")
    private void followcount(HttpMethod method) {
        mAdapter.clear();
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");

        if ("0".equals(code)) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            if (jsonArray != null) {

                // Each entry is parsed into a FollowCount and appended; a null entry only shows a
                // toast and is skipped.
                for (int i = 0; i < jsonArray.size(); i++) {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject != null) {
                        FollowCount count = JSON.parseObject(
                                jsonObject.toJSONString(), FollowCount.class);
                        if (count != null) {
                            if (count.getCarData() != null) {
                                if (count.getCarData().size() > 0) {
                                    for (int j = 0; j < count.getCarData().size(); j++) {
                                        Countbean countbean = count.getCarData().get(j);
                                    }
                                }
                            }
                        }
                        mAdapter.add(count);
                    } else {
                        toastMsg("跟踪记录为空");
                    }
                }
                // One refresh after the whole loop instead of one per record.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Any non-zero errCode shows a fixed message rather than the server text.
            toastMsg("没有更多可用资料");
        }
    }

    /**
     * 车型列表项的Holder
     */
    private class Holder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView mTextViewFirst;
        private FwdCar recycleModel;

        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mTextViewFirst = (TextView) itemView.findViewById(R.id.tv_car);
        }

        /**
         * 绑定数据
         */
        public void bindRecycleView(FwdCar recycleModel) {
            this.recycleModel = recycleModel;
            mTextViewFirst.setText(indentifyEmptyText(recycleModel.getF_brand()) +
                    indentifyEmptyText(recycleModel.getF_carset()));
        }

        /**
         * Registered on the whole item view, but a click has no effect.
         */
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Wraps the list it is given without copying it, so changes to mFwdcar show up after
     * notifyDataSetChanged.
     */
    private class RecycleAdapter extends RecyclerView.Adapter<Holder> {
        private List<FwdCar> recycleModels;

        public RecycleAdapter(List<FwdCar> models) {
            recycleModels = models;
        }

        @Override
        public int getItemCount() {
            return recycleModels.size();
        }

        /**
         * 绑定数据Holder
         */
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            FwdCar recycleModel = recycleModels.get(position);
            holder.bindRecycleView(recycleModel);
        }

        /**
         * 创建Holder
         */
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but attach=false, so the RecyclerView adds the view itself.
            View view = LayoutInflater.from(DetailActivity.this)
                    .inflate(R.layout.list_item_forwardcar, parent, false);
            return new Holder(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen explicitly; the key still goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lets a merchant record a follow-up on an intended customer: a follow-up result picked from a
 * dropdown, a date, whether the customer came to the store, optional intended cars and a free-text
 * note. Its inputs arrive as EventBus events. A sticky FwdGuest or GuestMessage supplies the
 * customer id, merchant id and current status, the calendar screen posts the date, and the car
 * chooser posts the chosen cars. The two entry subscribers and each dropdown row apply the same
 * mapping from status code to result label, date label and visibility of the store-visit row and
 * car area. Submission goes through mProvider, and replies return on the "follow" and "followinfo"
 * tags; a successful submit shows a dialog and then opens DetailActivity with the customer id.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.ImageProvider;
import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.MyListView;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.PopupWindowHolder;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.Car;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdGuest;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.GuestMessage;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.State;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 跟进客户
 */
public class FollowActivity extends SubcriberActivity{

    /**
     * 校验失败时的提示
     */
    private final static String COME_FOLLOW_EMPTY = "是否进店不能为空，请您设置默认状态";
    /**
     * Shown by checkDate when mTvDate holds no text.
     */
    private final static String DATE_FOLLOW_EMPTY = "跟踪日期不能为空，请您进行选择";
    /**
     * Shown by checkResult when the result label mTvFollow holds no text.
     */
    private final static String RESULT_FOLLOW_EMPTY = "跟踪结果不能为空，请您进行选择";

    /**
     * Tag under which the success dialog posts the customer id as a sticky event just before
     * opening DetailActivity.
     */
    public static final String TAG_FOLLOW_DETAIL= "FollowActivity";
    public static final String TAG_FOLLOW_SEARCHDETAIL = "com.ixdarel.userdvehiclemerchant.guest.FollowActivity";

    /**
     * 添加车辆
     */
    public static final String TAG_CHOOSECAR = "entercaractivity";
    private static final String INSPECTIONDAT = "inspectiondat";

    /**
     * popupwindow
     */
    private PopupWindow  popupWindow;

    /**
     * 跟进结果
     */
    private PopupWindowHolder mResultPop = new PopupWindowHolder(this);
    /**
     * Backs the list inside mResultPop; pulldown adds the follow-up states to it, and each row's
     * click applies that state to the form.
     */
    private ListAdapter<State> mResultAdapter;

    /**
     * 从发送的意向客户中带过来的数据
     */
    private String mSeid;//意向客户ID
    private String mMcid;//车商ID
    /**
     * Status code sent as f_followstatu; getFollowInfo first reloads it from the Search or Detail
     * fields, then overwrites it from the label shown in mTvFollow.
     */
    private String mStatu;//意向状态

    /**
     * 从DetailActivity中带过来的数据
     */
    private String DetailSeid;
    private String DetailMcid;
    /**
     * Set only by getDetailValueFollow; when non-null it also decides which states pulldown lets
     * into the dropdown.
     */
    private String DetailStute;

    /**
     * 从SearchFragment中带过来的数据
     */
    private String Searchisreach;
    /**
     * Non-null only after getSearchValue; getFollowInfo and the success dialog prefer the Search
     * fields over the Detail ones whenever they are set.
     */
    private String SearchSeid;
    private String SearchMcid;
    private String SearchStute;
    private String Detailisreach;

    /**
     * 控件
     */
    private LinearLayout mLlyt;
    /**
     * Row holding the came-to-store radio buttons; checkCome requires a choice only while this row
     * is visible, and statuses 3, 4 and 5 hide it.
     */
    private LinearLayout mLlytComStop;
    private LinearLayout mLlytfollowadd;
    private LinearLayout mLlytResult;
    private RadioButton mRbyes;
    private RadioButton mRbno;
    private TextView mTvFollow;
    private TextView mTvFollowdate;
    private TextView mTvFollowrsult;
    private TextView mTvDate;
    private EditText mEtInfo;
    private Button  mBtnCommit;
    private MyListView mList;
    private ListAdapter<Car> mAdapter;

    /**
     * 弹出dialog
     */
    private ConfirmCancleDialog dialog;
    /**
     * 保存车辆ID,用于判断跟进时车辆时候重复
     */
    private List<String> mCarList = new ArrayList<>();
    /**
     * 保存所选车辆的品牌和车系信息
     */
    JSONArray carDataList = new JSONArray();

    /**
     * 机构ID
     */
    private String mOrigId;
    /**
     * 登录用户名
     */
    private String mLoginusername;

    /**
     * Set just before a follow-up request is sent and cleared when the followinfo reply arrives;
     * while it is true, getFollowInfo only shows a toast instead of sending again.
     */
    private Boolean isCommit = false;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_followinfo);
        initTitle("跟进客户意向信息",true,this);
        // Sticky registration lets this activity receive events posted before it started, such as
        // the customer handed over by the screen that opened it.
        EventBus.getDefault().registerSticky(this);
        InItView();
        // InItPop also sends the request for the follow-up states, and the reply fills the
        // dropdown through pulldown.
        InItPop();
    }

    private void InItView() {
        // Uses the same id as mLlyt below, llyt_followinfo, so both fields name the same
        // car-adding area, and hiding one hides the other.
        mLlytfollowadd = (LinearLayout) findViewById(R.id.llyt_followinfo);
        mLlytComStop = (LinearLayout) findViewById(R.id.llyt_iscomestop);
        mEtInfo = ((EditText)findViewById(R.id.et_name));
        mTvDate = ((TextView) findViewById(R.id.et_calender));
        mTvFollowdate = ((TextView) findViewById(R.id.tv_date));
        mTvFollowrsult = ((TextView) findViewById(R.id.tv_resultfollow));
        mLlytResult = ((LinearLayout) findViewById(R.id.llyt_result));
        mTvFollow = ((TextView) findViewById(R.id.tv_result));
        mBtnCommit = ((Button) findViewById(R.id.btn_commit_followinfo));
        mRbyes = ((RadioButton) findViewById(R.id.rbtn_yes));
        mRbno = ((RadioButton) findViewById(R.id.rbtn_no));
        mLlyt = ((LinearLayout) findViewById(R.id.llyt_followinfo));
        // The car-adding area starts hidden and is shown only while the yes radio button is
        // checked.
        mLlyt.setVisibility(View.GONE);
        // Caps the note at 400 bytes in GB18030, where a common Chinese character takes two bytes,
        // hence the 200-character message; with 399 bytes already present, a 2-byte character
        // gives 401 and the insertion is replaced with nothing. A lone space is refused the same
        // way, and so is any input if the encoding is not supported.
        InputFilter inputFilter = new InputFilter() {
           @Override
           public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){

               CharSequence chars = null;
               try {
                   int dindex = dest.toString().getBytes("GB18030").length;
                   int sindex = source.toString().getBytes("GB18030").length;
                   if (dindex + sindex > 400)
                   {
                       toastMsg("最多可输入200个的汉字");
                       return "";
                   }else if(source.equals(" ")){
                       return "";
                   }
               }catch (UnsupportedEncodingException e){
                   e.printStackTrace();
                   return "";
               }
               // Returning an empty string for a deletion still lets it happen, because the
               // replaced range is removed and nothing is inserted in its place.
               if (source.length() < 1 && dend - dstart >= 1) // 按了删除键
               {
                   return "";
               }
               // A null result tells the framework to accept the source text exactly as typed.
               return chars;
           }

       };
        mEtInfo.setFilters(new InputFilter[]{inputFilter});
        // onClick below switches on the ids of the views registered here, including the calendar
        // icon added by id.
        addClickListener(mBtnCommit);
        addClickListener(mTvFollow);
        addClickListener(mLlyt);
        addClickListener(mRbyes);
        addClickListener(mRbno);
        addClickListener(R.id.img_show_output_editing_decision_date_vehicle_manage);

        // Holds one row per car delivered to brandinfos, and is hidden whenever the store-visit
        // answer is no or the status is closed.
        mList = (MyListView) findViewById(R.id.lv_followinfo);
        /**
         * 注册适配器，显示选择的车辆信息
         */
        mAdapter = new ListAdapter<Car>(getApplication(),R.layout.list_item_followinfo) {
            @Override
            protected void onPaint(View view, final Car lookcar, int i) {
                ImageView car = (ImageView) view.findViewById(R.id.img_car);
                TextView mCar = (TextView) view.findViewById(R.id.tv_uptitle);
                TextView mPrice = (TextView) view.findViewById(R.id.tv_downtitle);

                // Concatenating with an empty string turns a null image URL into the text "null"
                // rather than passing null to the loader.
                ImageProvider.getInstance().loadImage(car, "" + lookcar.getImg_url());
                mCar.setText(lookcar.getF_brand()+lookcar.getF_carset());
                mPrice.setText(lookcar.getF_price() + "万");
            }
        };
        mList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 得到订阅式传来的值 跟进客户详情页面
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.guest.DetailActivityk")
    private void getDetailValueFollow(FwdGuest msg) {
        // Copies the customer id, merchant id and current status from DetailActivity's event into
        // both the Detail fields and the working m fields used at submit time.
        DetailSeid = msg.getF_seid();
        mSeid = DetailSeid;
        DetailMcid = msg.getF_mcid();
        mMcid = DetailMcid;
        DetailStute = msg.getF_orderstatu();
        mStatu = DetailStute;
        // Codes 0 and 1 show continue following with a next follow-up date, and 2 shows appointed;
        // these enable the radios and reapply the car area visibility. Codes 3 to 5 (deal,
        // defeated, expired) disable the radios and hide the store-visit row, car list and
        // car-adding area. Every listed case clears the chosen date, and any other code changes
        // nothing.
        switch (mStatu) {
            case "0":
                mTvFollow.setText("继续跟进");
                mTvFollowdate.setText("下次跟进:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "1":
                mTvFollow.setText("继续跟进");
                mTvFollowdate.setText("下次跟进:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "2":
                mTvFollow.setText("已预约");
                mTvFollowdate.setText("预约日期:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "3":
                mTvFollow.setText("已成交");
                mTvFollowdate.setText("成交日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
            case "4":
                mTvFollow.setText("已战败");
                mTvFollowdate.setText("战败日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
            case "5":
                mTvFollow.setText("已失效");
                mTvFollowdate.setText("失效日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
        }
        // Removing the sticky event stops it from being delivered again to a later sticky
        // registration, such as the next FollowActivity.
        EventBus.getDefault().removeStickyEvent(FwdGuest.class, "com.ixdarel.userdvehiclemerchant.guest.DetailActivityk");
    }

    /**
     * 得到订阅式传来的值  跟进客户意向页面
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.guest.SearchFragment")
    private void getSearchValue(GuestMessage msg) {
        // Same mapping as getDetailValueFollow, but fed by the search list's GuestMessage and
        // stored in the Search fields.
        SearchSeid = msg.getF_seid();
        mSeid = SearchSeid;
        SearchMcid = msg.getF_mcid();
        mMcid = SearchMcid;
        SearchStute = msg.getF_orderstatu();
        mStatu = SearchStute;
        switch (mStatu){
            case "0":
                mTvFollow.setText("继续跟进");
                mTvFollowdate.setText("下次跟进:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "1":
                mTvFollow.setText("继续跟进");
                mTvFollowdate.setText("下次跟进:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "2":
                mTvFollow.setText("已预约");
                mTvFollowdate.setText("预约日期:");
                mRbyes.setEnabled(true);
                mRbno.setEnabled(true);
                isRedioShow();
                mList.setVisibility(View.VISIBLE);
                mLlytComStop.setVisibility(View.VISIBLE);
                mTvDate.setText("");
                break;
            case "3":
                mTvFollow.setText("已成交");
                mTvFollowdate.setText("成交日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
            case "4":
                mTvFollow.setText("已战败");
                mTvFollowdate.setText("战败日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
            case "5":
                mTvFollow.setText("已失效");
                mTvFollowdate.setText("失效日期:");
                mRbyes.setEnabled(false);
                mRbno.setEnabled(false);
                mList.setVisibility(View.GONE);
                mLlytComStop.setVisibility(View.GONE);
                mLlytfollowadd.setVisibility(View.GONE);
                mTvDate.setText("");
                break;
        }
        // Dropped after use, like the detail event, so a later screen does not receive this
        // customer again.
        EventBus.getDefault().removeStickyEvent(GuestMessage.class,"com.ixdarel.userdvehiclemerchant.guest.SearchFragment");
    }

    /**
     * 接受日历传来的值
     */
    @Subscriber(tag = "CalendarActivity")
    private void obtainDate(String date){
        // The calendar posts the picked date as text; checkDate rejects a submit while this text
        // is empty.
        mTvDate.setText(date);
    }

    /**
     * 添加意向车辆并显示
     */
    @Subscriber(tag = "ChooseCarActivity")
    private void brandinfos(List<Car> model) {
        /**
         * 添加之前先清空适配器和存储数据，保证每次循环添加前都被清空
         */
        if (!mAdapter.isEmpty()) {
            // The posted list replaces the earlier selection rather than adding to it: with two
            // cars shown and three posted, three rows remain afterwards.
            mAdapter.clear();
        }
        if (!carDataList.isEmpty()){
            carDataList.clear();
        }
        if (!mCarList.isEmpty()){
            mCarList.clear();
        }

        /**
         * 添加意向车辆并显示
         */
        for (int i = 0; i < model.size(); i++) {
            // Only brand, brand id, series and series id go into carDataList, which getFollowInfo
            // sends as carData JSON; the full Car object goes to the adapter for display.
            JSONObject carData = new JSONObject();
            carData.put("f_brand", model.get(i).getF_brand());
            carData.put("f_carbrandid", model.get(i).getF_carbrandid());
            carData.put("f_carset", model.get(i).getF_carset());
            carData.put("f_carsetid", model.get(i).getF_carsetid());
            carDataList.add(carData);
            mAdapter.add(model.get(i));
            /**
             * 保存车辆ID,用于判断跟进时车辆时候重复
             */
            mCarList.add(model.get(i).getF_dvid());
        }
    }


    /**
     * createPopupWindow stores the popup and its list in mResultPop first, and only then does
     * initResultPopAdapter attach its adapter to that holder.
     */
    private void InItPop() {
        createPopupWindow(mResultPop);

        initResultPopAdapter();

    }

    private void initResultPopAdapter() {
        // Each row shows a state's name; tapping it dismisses the popup and applies the same
        // status mapping as the entry subscribers, keyed by the state's code.
        mResultAdapter = new ListAdapter<State>(this, R.layout.pop_item_followinfo) {
            @Override
            protected void onPaint(View view, final State state, int i) {
                TextView Tvresult = (TextView) view.findViewById(R.id.tv_followresult);
                Tvresult.setText(state.getDbname());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mResultPop.dimiss();
                        switch (state.getDbcode()){
                            case "0":
                                mTvFollow.setText("继续跟进");
                                mTvFollowdate.setText("下次跟进:");
                                mRbyes.setEnabled(true);
                                mRbno.setEnabled(true);
                                isRedioShow();
                                mList.setVisibility(View.VISIBLE);
                                mLlytComStop.setVisibility(View.VISIBLE);
                                // Because every case clears the date, picking a new result after
                                // choosing a date forces the user to choose the date again before
                                // checkDate passes.
                                mTvDate.setText("");
                                break;
                            case "1":
                                mTvFollow.setText("继续跟进");
                                mTvFollowdate.setText("下次跟进:");
                                mRbyes.setEnabled(true);
                                mRbno.setEnabled(true);
                                isRedioShow();
                                mList.setVisibility(View.VISIBLE);
                                mLlytComStop.setVisibility(View.VISIBLE);
                                mTvDate.setText("");
                                break;
                            case "2":
                                mTvFollow.setText("已预约");
                                mTvFollowdate.setText("预约日期:");
                                mRbyes.setEnabled(true);
                                mRbno.setEnabled(true);
                                isRedioShow();
                                mList.setVisibility(View.VISIBLE);
                                mLlytComStop.setVisibility(View.VISIBLE);
                                mTvDate.setText("");
                                break;
                            case "3":
                                mTvFollow.setText("已成交");
                                mTvFollowdate.setText("成交日期:");
                                mRbyes.setEnabled(false);
                                mRbno.setEnabled(false);
                                mList.setVisibility(View.GONE);
                                mLlytComStop.setVisibility(View.GONE);
                                mLlytfollowadd.setVisibility(View.GONE);
                                mTvDate.setText("");
                                break;
                            case "4":
                                mTvFollow.setText("已战败");
                                mTvFollowdate.setText("战败日期:");
                                mRbyes.setEnabled(false);
                                mRbno.setEnabled(false);
                                mList.setVisibility(View.GONE);
                                mLlytComStop.setVisibility(View.GONE);
                                mLlytfollowadd.setVisibility(View.GONE);
                                mTvDate.setText("");
                                break;
                            case "5":
                                mTvFollow.setText("已失效");
                                mTvFollowdate.setText("失效日期:");
                                mRbyes.setEnabled(false);
                                mRbno.setEnabled(false);
                                mList.setVisibility(View.GONE);
                                mLlytComStop.setVisibility(View.GONE);
                                mLlytfollowadd.setVisibility(View.GONE);
                                mTvDate.setText("");
                                break;
                        }
                        // The row's own name then replaces the label set in the switch;
                        // getFollowInfo maps this label back to a code, so a name outside its five
                        // labels leaves mStatu as the entry status.
                        mTvFollow.setText(state.getDbname());

                    }
                });
            }
        };
        mResultPop.setAdapter(mResultAdapter);
        // The dropdown fills asynchronously: getFollow only sends the request, and pulldown adds
        // the states when the reply arrives.
        getFollow();
    }

    /**
     * 自定义popwindow
     */
    private void createPopupWindow(PopupWindowHolder popupHolder){

        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_guest_search, null);
        // The popup is 500 pixels wide and as tall as its content; the last constructor argument
        // makes it focusable.
        popupWindow = new PopupWindow(popupView, 500, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup resets the activity window's alpha to fully opaque.
                setBackgroundAlpha(1.0f);
            }
        });
        // The same window is also kept in the popupWindow field, which onClick shows below
        // mTvFollow.
        popupHolder.popupWindow = popupWindow;
        popupHolder.popupList = (ListView) popupView.findViewById(R.id.pop_lv);

    }

    /**
     * 透明度
     */
    private void setBackgroundAlpha(float alph){
        // Alpha 1.0 is fully opaque and 0.0 fully transparent; the change takes effect only once
        // the attributes are set back on the window.
        WindowManager.LayoutParams lparams = getWindow().getAttributes();
        lparams.alpha = alph;
        getWindow().setAttributes(lparams);
    }



    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_result:
                // Opens the follow-result dropdown directly below the result label.
                popupWindow.showAsDropDown(mTvFollow);
                break;
            case R.id.img_show_output_editing_decision_date_vehicle_manage:
                // For continue following or appointed, whose dates are a next follow-up or an
                // appointment, the calendar opens with an "after today" value of 1; any other
                // result opens it with no bundle.
                if (mTvFollow.getText().toString().equals("继续跟进") || mTvFollow.getText().toString().equals("已预约")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("after today",1);
                    ActivitySkipUtil.skipActivity(this, CalendarActivity.class,bundle);
                }else {
                    ActivitySkipUtil.skipActivity(this,CalendarActivity.class);
                }
                break;
            // The radio buttons are kept in step by hand: each click sets both checked states and
            // shows or hides the car list and the car-adding area together.
            case R.id.rbtn_yes:
                mRbyes.setChecked(true);
                mRbno.setChecked(false);
                mList.setVisibility(View.VISIBLE);
                mLlyt.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtn_no:
                mRbyes.setChecked(false);
                mRbno.setChecked(true);
                mList.setVisibility(View.GONE);
                mLlyt.setVisibility(View.GONE);
                break;
            case R.id.llyt_followinfo:
                // Posts the current car ids from mCarList as a sticky event under the value of
                // TAG_CHOOSECAR so the chooser can read them after it starts; the chosen cars come
                // back on the ChooseCarActivity tag to brandinfos.
                EventBus.getDefault().register(this);
                EventBus.getDefault().postSticky(mCarList,"entercaractivity");
                ActivitySkipUtil.skipActivity(this,ChooseCarActivity.class);
                break;
            case R.id.btn_commit_followinfo:
                // Checks run in the order result, date, store visit and stop at the first failure,
                // so only one toast shows. On success the button is disabled for 3000 ms against
                // quick repeat taps, while isCommit separately blocks resending until the reply
                // arrives.
                if (checkResult() && checkDate() && checkCome()){
                    mBtnCommit.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBtnCommit.setEnabled(true);
                        }
                    },3000);
                    getFollowInfo();
                }

                break;
        }
    }

    /**
     * Matches the car list and car-adding area to the radio state: shown only when yes is checked,
     * hidden when no is checked or when neither is.
     */
    private void isRedioShow() {
        if (mRbyes.isChecked()){
            mList.setVisibility(View.VISIBLE);
            mLlyt.setVisibility(View.VISIBLE);
        }else {
            mList.setVisibility(View.GONE);
            mLlyt.setVisibility(View.GONE);
        }
        if (mRbno.isChecked()){
            mList.setVisibility(View.GONE);
            mLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * On success the dialog says submitted, and after 2000 ms it closes and opens DetailActivity
     * with the customer id posted under TAG_FOLLOW_DETAIL, preferring the Search id over the
     * Detail id; with neither set it only closes. Pressing confirm finishes at once. On failure it
     * only shows the retry message.
     */
    private void DialogContent(Boolean b){
         dialog = new ConfirmCancleDialog(this,R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (b){
            dialog.setTvContentText("提交成功！");
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    /**
                     * 当跟进成功后跳到意向详情界面
                     */
                    if (SearchSeid != null){
                        mSeid = SearchSeid;
                        EventBus.getDefault().postSticky(mSeid, TAG_FOLLOW_DETAIL);
                        ActivitySkipUtil.skipActivity(FollowActivity.this, DetailActivity.class);
                        finish();
                    }else if (DetailSeid != null){
                        mSeid = DetailSeid;
                        EventBus.getDefault().postSticky(mSeid, TAG_FOLLOW_DETAIL);
                        ActivitySkipUtil.skipActivity(FollowActivity.this, DetailActivity.class);
                        finish();
                    }
                }
            },2000);
            dialog.setmComfrimListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            dialog.setRadioGroup(false);
            dialog.show();
        }else {
            dialog.setTvContentText("提交失败，请重试");
            dialog.setRadioGroup(false);
            dialog.show();
        }
    }
    /**
     * 检测结果是否为空
     */
    protected boolean checkResult() {
        // Fails only when the result label is empty; any other text counts as a chosen result.
        if (mTvFollow.getText().toString() == null ||mTvFollow.getText().toString().equals("")){
            toastMsg(RESULT_FOLLOW_EMPTY);
            return false;
        }
        return true;
    }
    /**
     * 检测日期是否为空
     */
    protected boolean checkDate() {
        // Fails when no date has come back from the calendar yet, or when a status change has
        // cleared it.
        if (mTvDate.getText().toString() == null ||mTvDate.getText().toString().equals("")){
            toastMsg(DATE_FOLLOW_EMPTY);
            return false;
        }
        return true;

    }
    /**
     * 检测进店是否为空
     */
    protected boolean checkCome() {
        // This only complains while the visit choice row is visible and neither choice is checked.
        if (mLlytComStop.getVisibility()==View.VISIBLE && !mRbyes.isChecked() && !mRbno.isChecked()){
            toastMsg(COME_FOLLOW_EMPTY);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that no subscriber here receives events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for the followstatus dictionary of the user's organization; it also stores mOrigId,
     * which getFollowInfo later sends as f_org_id.
     */
    private void getFollow() {
        mOrigId = mUserInfo.getF_org_id();
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "dictionaryForCombox");
        paramMaps.put("f_org_id", mOrigId);
        paramMaps.put("f_paratype", "followstatus");
        mProvider.follow(paramMaps);
    }
    /**
     * 下拉状态回调
     */
    @Subscriber(tag = "follow")
    private void pulldown(HttpMethod method) {
        // errCode 0 means success; any other code shows the reply's msg field as a toast and
        // leaves the dropdown empty.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("msg");
        UserProvider mProvider = this.mProvider;
        if ("0".equals(code)) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each entity becomes a State that is offered only if its numeric code is at
                    // least the customer's current status; with status 2, codes 2 to 5 are kept
                    // and 0 and 1 are dropped.
                    State state = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), State.class);
                    for (int j = 0; j < state.getDbcode().length(); j++) {
                        int Dbcode = Integer.parseInt(state.getDbcode());
                        if (SearchStute != null) {
                            int stute = Integer.parseInt(SearchStute);
                            if (Dbcode >= stute) {
                                mResultAdapter.add(state);
                            }
                        }
                        if (DetailStute != null){
                            int stutedetail = Integer.parseInt(DetailStute);
                            if (Dbcode >= stutedetail) {
                                mResultAdapter.add(state);
                            }
                        }
                    }
                }
                mResultAdapter.notifyDataSetChanged();
            }
        } else {
            toastMsg(msg);
        }

    }
    private void getFollowInfo() {

        if (isCommit){
            toastMsg("正在提交");
        }else {
            // Search values win over Detail values, and each set of three is used only when all
            // three of its fields are non-null.
            if (SearchSeid != null && SearchMcid != null && SearchStute != null){
                mSeid = SearchSeid;
                mMcid = SearchMcid;
                mStatu = SearchStute;
            }else if(DetailSeid != null && DetailMcid != null && DetailStute != null){
                mSeid = DetailSeid;
                mMcid = DetailMcid;
                mStatu = DetailStute;
            }
            // The label shown in mTvFollow decides the status sent; codes 0 and 1 share the
            // continue following label, so both are sent as 1.
            switch (mTvFollow.getText()+""){
                case "继续跟进":
                    mStatu = "1";
                    break;
                case "已预约":
                    mStatu = "2";
                    break;
                case "已成交":
                    mStatu = "3";
                    break;
                case "已战败":
                    mStatu = "4";
                    break;
                case "已失效":
                    mStatu = "5";
                    break;
            }
            mLoginusername = mUserInfo.getUsername();
            Map<String, String> paramMaps = new HashMap<>();

            paramMaps.put("reqCode", "addFollowOrderInfo");
            // mOrigId comes from getFollow, which runs while the popup is being set up, so it is
            // already filled by the time a submit can happen.
            paramMaps.put("f_org_id", mOrigId);
            paramMaps.put("f_mcid", mMcid);
            paramMaps.put("f_seid", mSeid);
            paramMaps.put("loginusername", mLoginusername);
            paramMaps.put("f_followstatu",mStatu);
            paramMaps.put("f_followdate",mTvDate.getText()+"");
            // isreach is 0 when yes is checked and 1 otherwise, including when neither radio is
            // checked, which checkCome allows while the row is hidden.
            if (mRbyes.isChecked()){
                paramMaps.put("isreach","0");
            }else {
                paramMaps.put("isreach","1");
            }
            paramMaps.put("f_followdesc",mEtInfo.getText().toString());
            // Closed statuses 3 to 5, or a no answer to the store visit, send an empty carData;
            // otherwise the chosen cars go as a JSON array of brand and series objects, which is
            // [] when none were chosen.
            if ("3".equals(mStatu) || "4".equals(mStatu) || "5".equals(mStatu) || mRbno.isChecked()){
                paramMaps.put("carData","");
            }else {
                paramMaps.put("carData",carDataList.toJSONString());
            }
            // Set before the request goes out, so a second tap during the request is refused until
            // followinfo clears the flag.
            isCommit = true;
            mProvider.followinfo(paramMaps);
        }
    }
    @Subscriber(tag = "followinfo")
    private void followinfo(HttpMethod method) {
        // Cleared on every reply, successful or not, so a failed submit can be sent again.
        isCommit = false;
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        UserProvider mProvider = this.mProvider;
        // errCode 0 opens the success dialog and any other code opens the failure dialog with its
        // retry message.
        if ("0".equals(code)) {
            DialogContent(true);
        } else {
            DialogContent(false);
        }
    }

}

/*
 * Shows a paged list of guest orders, filtered by search text and by two popup filters: order
 * status, loaded from a server dictionary, and source, from a fixed list. A tap on a search button
 * or a popup entry stores the chosen filter in mSelectState or mSelectInfo and then calls
 * onRefresh. getListParams turns the page number, filters and query text into the request map sent
 * through mProvider.guestList. Replies come back through EventBus subscriber methods: "guestlist"
 * goes to getList, which replaces or appends rows depending on mPageNo, and "pull" goes to
 * pulldown, which fills the status popup. Row actions post the selected GuestMessage as a sticky
 * event and then open the detail, follow or edit screen.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.BottomDialog;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.PopupWindowHolder;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.XListView;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.ComeInfo;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.GuestMessage;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.StateIntent;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * XListView calls onRefresh and onLoadMore on pull-down and pull-up gestures through the
 * IXListViewListener interface.
 */
public class SearchFragment extends SubcriberFragment implements XListView.IXListViewListener {
    private Handler mHandler;
    private RadioGroup mRguop;
    private RadioButton mRbtnIntent, mRbtnInfo;
    private XListView mList;
    private ImageView mNoData, mImgAdd;
    private PopupWindow popupWindow;
    /**
     * Each holder gets its popup window, list and activity assigned later in createPopupWindow.
     */
    private PopupWindowHolder mIntentPop = new PopupWindowHolder(getActivity());
    private PopupWindowHolder mInfoPop = new PopupWindowHolder(getActivity());
    /**
     * One-based page sent as pageNo. Refresh, search and resume reset it to 1, onLoadMore
     * increments it, and getList steps it back when a later page returns no entity array.
     */
    int mPageNo = 1;
    private TextView mTvSearch;
    private EditText mQueryParams;
    /**
     * Tag strings used for EventBus sticky posts to the detail, follow and modification screens;
     * TAG_SEARCHFG and TAG_SEARCHFG_MODIFI hold the same value.
     */
    public static final String TAG_SEARCHFG = "SearchFragment";
    public static final String TAG_SEARCHFG_FOLLOW = "com.ixdarel.userdvehiclemerchant.guest.SearchFragment";
    public static final String TAG_SEARCHFG_MODIFI = "SearchFragment";
    public static final String TAG_SEARCHFG_MODIFI_EMPTY = "empty";
    public static final String TAG_SEARCHFG_MAINENTER = "SearchFragment main enter";
    private BottomDialog dialog;
    private RelativeLayout mRl_Nodata;
    private LinearLayout llytLoding;
    private View mDivider_bottom;
    private ListAdapter<GuestMessage> mAdapter;
    private ListAdapter<StateIntent> mIntentpopAdapter;
    private ListAdapter<ComeInfo> mInfopopAdapter;
    /**
     * Active filters read by getListParams. Each popup click sets one of these and clears the
     * other, and the search button clears both, so at most one of them is set at a time.
     */
    StateIntent mSelectState = null;
    ComeInfo mSelectInfo = null;

    private View view;
    /**
     * Holds the last StateIntent parsed in pulldown.
     */
    private StateIntent state;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_guest, container, false);
        InItView();
        EventBus.getDefault().register(this);
        InItPop();
        return view;
    }

    private void InItView() {
        llytLoding = (LinearLayout) view.findViewById(R.id.llyt_loding);
        mDivider_bottom = view.findViewById(R.id.divider_bottom);
        mRl_Nodata = (RelativeLayout) view.findViewById(R.id.rl_content);
        mNoData = (ImageView) view.findViewById(R.id.iv_no_data_bg);
        mNoData.setVisibility(View.GONE);
        mQueryParams = (EditText) view.findViewById(R.id.et_search);
        mQueryParams.setFilters(new InputFilter[]{SubcriberActivity.getInputFilterForSpace()});
        mTvSearch = (TextView) view.findViewById(R.id.tv_search);
        mImgAdd = (ImageView) view.findViewById(R.id.img_add);
        mRbtnIntent = (RadioButton) view.findViewById(R.id.rbtn_intent);
        mRbtnInfo = (RadioButton) view.findViewById(R.id.rbtn_info);
        mRguop = (RadioGroup) view.findViewById(R.id.rgoup);
        mList = (XListView) view.findViewById(R.id.lv);
        // Load-more starts enabled; getList and onRefresh toggle it afterwards depending on the
        // results.
        mList.setPullLoadEnable(true);
        mList.setXListViewListener(this);
        mHandler = new Handler();
        addClickListener(mRbtnIntent);
        addClickListener(mRbtnInfo);
        addClickListener(mImgAdd);
        addClickListener(mTvSearch);

        // Row adapter. It maps f_source "0"/"1" and f_orderstatu "0" to "5" to display labels. An
        // unknown source shows empty text, and an unknown status leaves the state TextView's text
        // unchanged.
        mAdapter = new ListAdapter<GuestMessage>(getActivity(), R.layout.list_item_geustsearch) {
            @Override
            protected void onPaint(View view, final GuestMessage data, final int position) {
                TextView mTvName = (TextView) view.findViewById(R.id.tv_guest_name);
                mTvName.setSingleLine();
                mTvName.setEllipsize(TextUtils.TruncateAt.END);
                TextView mTvState = (TextView) view.findViewById(R.id.tv_guest_state);
                TextView mTvPhone = (TextView) view.findViewById(R.id.tv_guest_phone);
                mTvPhone.setSingleLine();
                mTvPhone.setEllipsize(TextUtils.TruncateAt.END);
                TextView mTvModel = (TextView) view.findViewById(R.id.tv_guest_model);
                TextView mTvDate = (TextView) view.findViewById(R.id.tv_date);
                ImageView mImgState = (ImageView) view.findViewById(R.id.img_guest_more);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.llyt_more);
                mTvName.setText(data.getF_orderman());
                mTvPhone.setText(data.getF_phone());
                mTvDate.setText(data.getF_createtime());
                switch (data.getF_source()) {
                    case "0":
                        mTvModel.setText("商户自增");
                        break;
                    case "1":
                        mTvModel.setText("客服推送");
                        break;
                    default:
                        mTvModel.setText("");
                        break;
                }
                switch (data.getF_orderstatu()) {
                    case "0":
                        mTvState.setText("待跟进");
                        break;
                    case "1":
                        mTvState.setText("跟进中");
                        break;
                    case "2":
                        mTvState.setText("已预约");
                        break;
                    case "3":
                        mTvState.setText("已成交");
                        break;
                    case "4":
                        mTvState.setText("已战败");
                        break;
                    case "5":
                        mTvState.setText("已失效");
                        break;
                    default:
                        break;
                }
                mImgState.setImageResource(R.mipmap.ic_more);
                // The row's data is posted as a sticky event before the activity is opened, so
                // DetailActivity can pick it up once it starts.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().postSticky(data, TAG_SEARCHFG);
                        ActivitySkipUtil.skipActivity(SearchFragment.this, DetailActivity.class);
                    }
                });
                // The "more" icon opens the follow/edit dialog for this row's position.
                mImgState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog(position);
                    }
                });
            }
        };
        mList.setAdapter(mAdapter);
    }

    /**
     * Both popup holders get their window and list before their adapters are attached.
     */
    private void InItPop() {
        createPopupWindow(mIntentPop);
        createPopupWindow(mInfoPop);
        initIntentPopAdapter();
        initInfoPopAdapter();
    }

    private void initInfoPopAdapter() {
        mInfopopAdapter = new ListAdapter<ComeInfo>(getActivity(), R.layout.pop_item_guestsearch) {
            @Override
            protected void onPaint(View view, final ComeInfo Info, int position) {
                TextView Tvstate = (TextView) view.findViewById(R.id.tv_pop_guest);
                Tvstate.setText(Info.getModel());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A source pick empties the list, shows the loader and replaces any status
                        // filter. onRefresh runs 200 ms later and then waits another 2000 ms
                        // itself, so the request goes out about 2.2 s after the tap.
                        if (!mAdapter.isEmpty()) {
                            mAdapter.clear();
                        }
                        llytLoding.setVisibility(View.VISIBLE);
                        mSelectInfo = Info;
                        mSelectState = null;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 200);
                        mInfoPop.dimiss();
                    }
                });
            }
        };
        mInfoPop.setAdapter(mInfopopAdapter);
        InItInfoPopData();
        mInfopopAdapter.notifyDataSetChanged();
    }

    private void InItInfoPopData() {
        // The loop runs once and adds three fixed entries. getListParams maps their names to
        // f_source values: "全部" to an empty string, "商户自增" to "0" and "客服推送" to "1".
        for (int i = 0; i < 1; i++) {
            ComeInfo all = new ComeInfo();
            all.setModel("全部");
            ComeInfo Test = new ComeInfo();
            Test.setModel("商户自增");
            ComeInfo push = new ComeInfo();
            push.setModel("客服推送");
            mInfopopAdapter.add(all);
            mInfopopAdapter.add(Test);
            mInfopopAdapter.add(push);
        }
    }

    private void initIntentPopAdapter() {
        mIntentpopAdapter = new ListAdapter<StateIntent>(getActivity(), R.layout.pop_item_guestsearch) {
            @Override
            protected void onPaint(View view, final StateIntent state, int position) {
                TextView Tvstate = (TextView) view.findViewById(R.id.tv_pop_guest);
                if (!state.getDbname().equals("全部")) {
                    Tvstate.setText(state.getDbname());
                } else if (state.getDbname().equals("全部")) {
                    Tvstate.setText(state.getDbname());
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status pick clears the list and drops the source filter. The loader
                        // appears after 100 ms, while onRefresh is called at once and still waits
                        // 2000 ms before sending the request.
                        if (!mAdapter.isEmpty()) {
                            mAdapter.clear();
                        }
                        mSelectState = state;
                        mSelectInfo = null;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llytLoding.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        onRefresh();
                        mIntentPop.dimiss();
                    }
                });
            }
        };
        mIntentPop.setAdapter(mIntentpopAdapter);
    }

    /**
     * Each call builds a new window and stores it in the shared popupWindow field, so after
     * InItPop that field refers to the info popup. Each holder keeps its own reference.
     */
    private void createPopupWindow(PopupWindowHolder popupHolder) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_guest_search, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.TopFade);
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        // A background drawable lets the focusable popup be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On dismiss, the hosting window's alpha goes back to fully opaque.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1.0f);
            }
        });
        popupHolder.mActivity = getActivity();
        popupHolder.popupWindow = popupWindow;
        popupHolder.popupList = (ListView) popupView.findViewById(R.id.pop_lv);
    }


    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the hosting activity's whole window; 1.0f is fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; //透明度
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                // Search resets to page 1 and clears both popup filters, so only the query text
                // narrows the list. The keyboard is hidden, and onRefresh follows after 100 ms.
                if (!mAdapter.isEmpty()) {
                    mAdapter.clear();
                }
                llytLoding.setVisibility(View.VISIBLE);
                mPageNo = 1;
                mSelectState = null;
                mSelectInfo = null;
                InputMethodUtil.hiddenInputMethod(getContext(), view);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 100);
                break;
            case R.id.rbtn_intent:
                // Both popups are anchored to the radio group.
                mIntentPop.showAtLocation(mRguop);
                break;
            case R.id.rbtn_info:
                mInfoPop.showAtLocation(mRguop);
                break;
            case R.id.img_add:
                // Adding a guest posts an empty string under TAG_SEARCHFG_MODIFI_EMPTY. The edit
                // action in Dialog instead posts the selected GuestMessage under
                // TAG_SEARCHFG_MODIFI to the same activity.
                EventBus.getDefault().postSticky("", TAG_SEARCHFG_MODIFI_EMPTY);
                ActivitySkipUtil.skipActivity(getActivity(), ModificationInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom action dialog for one row. For status "3", "4" or "5" only a toast is
     * shown and the dialog never opens. Otherwise, source "1" shows only the follow action, and
     * any other source shows follow and edit.
     */
    private void Dialog(final int position) {
        dialog = new BottomDialog(getActivity(), R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setTvFollowText("跟进");
        dialog.setTvWriteText("编辑");
        switch (mAdapter.getItem(position).getF_orderstatu()) {
            case "3":
                toastMsg("已成交是不能进行点击了哦");
                break;
            case "4":
                toastMsg("已战败是不能进行点击了哦");
                break;
            case "5":
                toastMsg("已失效是不能进行点击了哦");
                break;
            default:
                if (mAdapter.getItem(position).getF_source().equals("1")) {
                    dialog.setFollowVisible(View.VISIBLE);
                    dialog.setWriteVisible(View.GONE);
                    Log.d(TAG_SEARCHFG, position + "----2");
                } else {
                    dialog.setWriteVisible(View.VISIBLE);
                    dialog.setFollowVisible(View.VISIBLE);
                    Log.d(TAG_SEARCHFG, position + "----3");
                }
                dialog.setFollowListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read from the adapter when the action is clicked, so it
                        // reflects the adapter contents at that moment.
                        EventBus.getDefault().postSticky(mAdapter.getItem(position), TAG_SEARCHFG_FOLLOW);
                        ActivitySkipUtil.skipActivity(getActivity(), FollowActivity.class);
                        dialog.dismiss();
                    }
                });
                dialog.setWriteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().postSticky(mAdapter.getItem(position), TAG_SEARCHFG_MODIFI);
                        ActivitySkipUtil.skipActivity(getActivity(), ModificationInfoActivity.class);
                        dialog.dismiss();
                    }
                });
                // Stretches the dialog to the full display width.
                dialog.setDialogwidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
                dialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume reloads the status dictionary and page 1 with the current filters, so coming
        // back from the detail or edit screens shows fresh data.
        super.onResume();
        getPull();
        mPageNo = 1;
        llytLoding.setVisibility(View.VISIBLE);
        mProvider.guestList(getListParams());
        llytLoding.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the subscriber methods from being called after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAdapter.clear();
    }

    /**
     * Stops both the pull-down and the load-more indicators. getList calls this first on every
     * reply, whether it succeeds or fails.
     */
    private void onLoad() {
        mList.stopRefresh();
        mList.stopLoadMore();
        mList.setRefreshTime("");
    }

    @Override
    public void onRefresh() {
        mNoData.setVisibility(View.GONE);
        mPageNo = 1;
        mList.setPullLoadEnable(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProvider.guestList(getListParams());
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; getList steps it back if the reply carries
        // no entity array.
        mPageNo++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProvider.guestList(getListParams());
            }
        }, 2000);
    }

    private void getPull() {
        // The "sendstatus" value of f_paratype is what pulldown checks to recognise this reply.
        Map<String, String> paramMaps = new HashMap<String, String>();
        paramMaps.put("reqCode", "dictionaryForCombox");
        paramMaps.put("f_org_id", mUserInfo.getF_org_id());
        paramMaps.put("f_paratype", "sendstatus");
        mProvider.pull(paramMaps);
    }

    @Subscriber(tag = "pull")
    private void pulldown(HttpMethod method) {
        mIntentpopAdapter.clear();
        String code = method.data().getString("errCode");
        String msg = method.data().getString("msg");
        if (method.getParam().get("f_paratype").equals("sendstatus")) {
            if ("0".equals(code)) {
                JSONArray jsonArray = method.data().getJSONArray("entity");
                if (jsonArray != null) {
                    StateIntent stateIntent = new StateIntent();
                    stateIntent.setDbname("全部");
                    mIntentpopAdapter.add(stateIntent);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        state = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), StateIntent.class);
                        mIntentpopAdapter.add(state);
                    }
                }
                mIntentpopAdapter.notifyDataSetChanged();
            } else {
                toastMsg(msg);
            }
        }
    }

    /**
     * Example: page 2, a status with dbcode 1 and text "abc" give reqCode, pageNo "2", pageSize
     * "10", f_org_id, f_mcid, f_orderstatu "1" and queryParams "abc". A null filter adds no key. A
     * source name outside the three listed cases also adds nothing.
     */
    private Map getListParams() {
        Map<String, String> listMaps = new HashMap<String, String>();
        listMaps.put("reqCode", "getSendOrderInfo");
        listMaps.put("pageNo", "" + mPageNo);
        listMaps.put("pageSize", "10");
        listMaps.put("f_org_id", mUserInfo.getF_org_id());
        listMaps.put("f_mcid", mUserInfo.getUserid());
        if (mSelectState != null) {
            // The "全部" entry sends an empty f_orderstatu, while real entries send their dbcode.
            if (mSelectState.getDbname().equals("全部")) {
                listMaps.put("f_orderstatu", "");
            } else {
                listMaps.put("f_orderstatu", "" + mSelectState.getDbcode());
            }
        }

        if (mSelectInfo != null) {
            switch (mSelectInfo.getModel()) {
                case "全部":
                    listMaps.put("f_source", "");
                    break;
                case "商户自增":
                    listMaps.put("f_source", "0");
                    break;
                case "客服推送":
                    listMaps.put("f_source", "1");
                    break;
            }
        }
        if (!TextUtils.isEmpty(mQueryParams.getText()))

        {
            listMaps.put("queryParams", "" + mQueryParams.getText());
        }
        return listMaps;
    }

    @Subscriber(tag = "guestlist")
    private void getList(HttpMethod method) {
        onLoad();
        // Clearing here, only for page 1, means a refresh replaces the rows, while load-more
        // replies are appended.
        if (!mAdapter.isEmpty() && mPageNo == 1) {
            mAdapter.clear();
        }
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if ("0".equals(code)) {
            llytLoding.setVisibility(View.INVISIBLE);
            JSONArray jsonarray = method.data().getJSONArray("entity");
            if (jsonarray != null && jsonarray.size() == 0 && mPageNo == 1) {
                mList.setPullLoadEnable(false);
                mNoData.setVisibility(View.VISIBLE);
                llytLoding.setVisibility(View.INVISIBLE);
                toastMsg("无更多可用资料");
            } else if (jsonarray != null && jsonarray.size() == 0 && mPageNo != 1) {
                mList.setPullLoadEnable(false);
                llytLoding.setVisibility(View.INVISIBLE);
                toastMsg("无更多可用资料");
            } else if (jsonarray != null && jsonarray.size() != 0) {
                mNoData.setVisibility(View.GONE);
                for (int i = 0; i < jsonarray.size(); i++) {
                    GuestMessage guestmsg = JSON.parseObject(jsonarray.getJSONObject(i).toJSONString(), GuestMessage.class);
                    mAdapter.add(guestmsg);
                }
                mAdapter.notifyDataSetChanged();
                mList.setPullLoadEnable(true);
            } else {
                // With no entity array, page 1 keeps the loader visible. A later page returns
                // mPageNo to the last page that loaded, so the next pull-up asks for the same page
                // again.
                if (mPageNo == 1) {
                    mNoData.setVisibility(View.GONE);
                    llytLoding.setVisibility(View.VISIBLE);
                } else {
                    mPageNo--;
                }
                mList.setPullLoadEnable(false);
            }
        } else {
            // Both branches turn load-more off; only the later-page branch also hides the no-data
            // image.
            if (mPageNo == 1) {
                toastMsg("请检查网络连接是否正常");
                mList.setPullLoadEnable(false);
                llytLoding.setVisibility(View.INVISIBLE);
            } else if (mPageNo != 1) {
                mList.setPullLoadEnable(false);
                toastMsg("请检查网络连接是否正常");
                mNoData.setVisibility(View.INVISIBLE);
                llytLoding.setVisibility(View.INVISIBLE);
            }
        }
    }
}

/*
 * Lists the vehicles of one auction market, page by page, filtered by a status code, and opens a
 * detail screen for a tapped vehicle. A market id arriving on the event bus starts a refresh. The
 * refresh delegate calls obtainOutStoreList and the provider sends the request. The reply comes
 * back as an event to obtainListCar, which parses it into mMarketsCarList and hands that list to
 * AdapterBuyNow. mPage, f_Status, isScrollBottom and isPullRefresh are shared by the refresh
 * callbacks, the scroll listener, the reply handler and the row binder. Tapping a row first asks
 * for the user's authority, and only the authority reply opens the detail screen.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputSelectDialog;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.LineTextView;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Fragment that is the refresh delegate of its BGARefreshLayout. It subscribes on the event bus to
 * market selection, list replies, authority replies and edit-completion flags. It must be
 * registered on the bus before any reply arrives, which initView does when the view is created.
 */
@SuppressWarnings(value={"unused","unchecked"})
public class InTimeShowFragment extends SubcriberFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * 传参（编辑）
     **/
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    // Sticky event tag under which selectDialog posts a row before opening the output editing
    // screen. The ready-edit tag above plays the same part for the ready editing screen.
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    private FullyGridLayoutManager mLayoutManager;
    private EditText mEditText;
    private Display mDisplay;
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
    public static final String DETAIL_POS = "detail_pos";
    private WindowManager windowManager;
    // Index into mMarketsCarList of the last tapped row. It is set on click but read only when the
    // authority reply arrives, so it indexes whatever list is current at that moment.
    private int mPos;
    private LineTextView mLineTextView;
    private FullyGridLayoutManager mMarketsLMs;
    private RecyclerView mRcAuctionMarkets;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private AdapterBuyNow mAdapterBuyNow;
    // Page number of the last request. Load-more increments it before requesting, and
    // obtainListCar decrements it again when a later page comes back empty, so it rests on the
    // last page that had data.
    private int mPage;
    // Size of the list last handed to the adapter. The scroll listener asks for another page only
    // when it is at least 5.
    private int mListSizes;
    public static final String QUERYCARLIST = "queryCarInfoByStatus_List";
    private List<ModelDetail> mMarketsDatasLists = new ArrayList<>();
    private ModelDetail mModelDetails = new ModelDetail();
    private List<String> mMarketsAddss = new ArrayList<>();
    // Rows the adapter shows. The adapter, the reply handler, the countdown callbacks and the
    // authority handler all read or replace this one list.
    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<>();
    private ArrayList<AuctionModel> mBuyNowList = new ArrayList<>();
    private int updateReadyPos;
    private List<String> imageUrls = new ArrayList<>();
    private RecyclerView mRcReadyVds;
    private Boolean isReadyFinish = false;
    private List<AuctionModel> mMarketsList = new ArrayList<>();
    private BGARefreshLayout mRefreshLayout;
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private CheckBox mCkOutput;
    private TextView mTvOutput;
    private CheckBox mCkComposite;
    private TextView mTvComposite;
    private CheckBox mCkQueue;
    private View mDivider_bottom;
    private RecyclerView mRecyclerView;
    // Guards the status polling Timer so that binding many rows starts it only once.
    private Boolean isFirstTime = true;
    // True from a pull-down refresh until a later page loads. The reply handler and the binder use
    // it to tell a page-1 reload from a load-more.
    private Boolean isPullRefresh = false;
    // One-shot gate for load-more. The scroll listener or a filter choice sets it, and it is
    // cleared as soon as one load-more request is sent, so reaching the bottom once asks for only
    // one extra page.
    private Boolean isScrollBottom = true;
    private String mResult = "";
    private Boolean isClearEditText = false;
    // Sort values picked by popup position 0 to 2; a larger position would throw.
    private String[] mSort = new String[]{"", "asc", "desc"};
    private String sortResult = "";
    // Status values picked by popup position 0 to 3, with index 0 being the empty string.
    private String[] mF_status = new String[]{"", "1", "2", "3"};
    // Status sent with each request and read by the row binder to choose the row layout. It starts
    // as "0", which matches none of the binder's status branches.
    private String f_Status = "0";
    private RcMarketsAdapter<ModelDetail> mMarketsAdapters;
    private LinearLayout mLlHeadMarket;
    private LinearLayout mLlBargain;
    private LinearLayout mLlIntimeApply;
    private LinearLayout mLlSearch;
    // Set only by obtainMarketId. While it is null a request still goes out carrying the text
    // "null", and obtainListCar answers with a choose-a-market toast.
    private String marketid;
    private String marketName;
    private String waitEndTime;
    private String waitStartTime;
    // Seconds for the countdown of the row being bound. It is shared by all rows, so it holds the
    // value of the last bound row.
    private int mils;
    private Timer timer;
    private RemindTask remindTask;
    private Long Lmils = 3 * 1000L;
    private Boolean isPromission;
    private RadioGroup mRgVehicle;
    private RadioGroup mRgVehicleAuction;
    private RadioButton mRBShow;
    private RadioButton mRBWaitAuction;
    private RadioButton mRBAuctioning;
    private RadioButton mRBBargain;
    private RadioButton mRBEndAuction;
    private LinearLayout ll_sel_delete;

    // Returns the text, or the placeholder "- -" when it is null.
    private String indentifyEmptyText(String text) {
        if (text == null) {
            text = "- -";
        }
        return text;
    }

    // Appends the unit only to non-null text, so a missing value shows "- -" with no unit. For
    // example "12.5" with "万" gives "12.5万".
    private String indentifyEmptyText(String text, String unit) {
        if (text != null) {
            text += unit;
        } else {
            text = "- -";
        }
        return text;
    }

    // Receives the chosen market under QUERYCARLIST. The id and name must be stored before
    // beginRefreshing, because the refresh delegate immediately builds a request from marketid and
    // every row shows marketName.
    @Subscriber(tag = QUERYCARLIST)
    private void obtainMarketId(AuctionModel mMarketsModel) {
        marketid = mMarketsModel.getMarket_id();
        marketName = mMarketsModel.getMarket_name();
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list layout and wires the views in initView, then fetches the display. The
        // row holder constructor and the no-data image read mDisplay, so it has to be set before
        // any row is created.
        View rootView = inflater.inflate(R.layout.activity_vehicle_manage_output, container,
                false);
        initView(rootView);
        // 取得窗口管理器
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // 屏幕显示信息
        mDisplay = windowManager.getDefaultDisplay();
        EventBus.getDefault().register(getActivity());
        return rootView;
    }

    // Edit-completion flags from other screens; both tags write the same field, isReadyFinish.
    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean isSuccess) {
        isReadyFinish = isSuccess;
    }

    @Subscriber(tag = "successCommitReadyUpdateList")
    private void isReadyFinish(Boolean isSuccess) {
        isReadyFinish = isSuccess;
    }

    // Builds the list request and sends it through the provider. Only reqCode, market_id, pageNo
    // and status go into the map; rows, query, registerdate and sort are accepted but not sent.
    // mPage is updated here, so every caller, including the poll, leaves it equal to the page just
    // requested.
    private void obtainOutStoreList(int rows, int page, String query, String registerdate, String sort, String f_status) {
        Map<String, String> param = new HashMap<>();
        param.put("reqCode", "queryCarInfoByStatus");
        param.put("market_id", "" + marketid);
        param.put("pageNo", "" + page);
        param.put("status", "" + f_status);
        mPage = page;
        mProvider.buyNowMarketsList(param);
    }

    // Handles a list reply. For errCode "0", the request's own pageNo decides the branch, and the
    // reply's rows replace mMarketsCarList. For errCode "4", the branch is chosen on the field
    // mPage: page 1 shows the empty image and later pages show a no-more toast. Other codes only
    // end the loading indicator.
    @Subscriber(tag = "queryCarInfoByStatus")
    private void obtainListCar(final HttpMethod method) {
        loadFinish();
        int ft = 0;
        JSONArray carsList = null;
        String message = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String marketId = (String) method.getParam().get("market_id");
        // String.valueOf turns a null marketid into "null", so this branch catches a request sent
        // before any market was chosen.
        if (String.valueOf(marketid).equals("null")) {
            toastMsg("选择对应的市场");
            mRefreshLayout.endRefreshing();
        } else {
            String pageNo = (String) method.getParam().get("pageNo");
            // The list is cleared before parsing, so each successful reply replaces the rows
            // instead of appending. For example, loading page 2 leaves only page 2's rows on
            // screen.
            if (errCode.equals("0")) {
                if (!mMarketsCarList.isEmpty()) {
                    mMarketsCarList.clear();
                }
                carsList = (JSONArray) method.data().getJSONObject("entity").get("list");
                // Empty first page: stop both indicators, show the no-data image with a retry
                // listener, hide the list, and return before the adapter is refreshed.
                if (carsList.size() == 0 && Integer.parseInt(pageNo) == 1) {
                    toastMsg("无数据");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (carsList.size() == 0) {
                        // The image is shown only if it is not already showing, but the retry
                        // listener is attached every time.
                        if (!(mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing())) {
                            noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showSpinnerPopWindowNoDataImage();
                        }
                        noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnRefreshClickListener(new SpinnerPopWindowNoDataImage.RefreshClickListener() {
                            @Override
                            public void onRefreshClick(View v) {
                                // Retry starts a refresh, which requests page 1 again, and shows
                                // the loading indicator.
                                mRefreshLayout.beginRefreshing();
                                loadStart();
                            }
                        });
                        mRecyclerView.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (!(mSpinnerPopWindowNoDataImage == null || !mSpinnerPopWindowNoDataImage.isShowing())) {
                            mSpinnerPopWindowNoDataImage.dismiss();
                        }
                    }
                }
                // An empty later page undoes the increment made by load-more, so the next attempt
                // asks for the same page again. For example, if pages 1 and 2 held rows and page 3
                // is empty, mPage goes from 3 back to 2.
                if (Integer.parseInt(pageNo) > 1 && carsList.size() == 0) {
                    mPage--;
                    toastMsg("无更多可用资料");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    // A non-empty later page ends the pull-refresh state. A non-empty page 1 after
                    // a pull refresh also ends both indicators and removes the no-data image.
                    if (Integer.parseInt(pageNo) > 1 && carsList.size() > 0) {
                        isPullRefresh = false;
                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && carsList.size() > 0) {
                        if (!(mMarketsCarList == null)) {
                            mMarketsCarList.clear();
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (carsList != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (!(mSpinnerPopWindowNoDataImage == null || !mSpinnerPopWindowNoDataImage.isShowing())) {
                                mSpinnerPopWindowNoDataImage.dismiss();
                            }
                        }
                    } else if (isClearEditText) {
                        if (!(mMarketsCarList == null)) {
                            mMarketsCarList.clear();
                        }
                        isClearEditText = false;
                    } else if (f_Status != "" && mMarketsCarList != null) {
                        mMarketsCarList.clear();
                    }
                    // Each JSON row becomes an AuctionModel by round-tripping through its JSON
                    // text.
                    for (int i = 0; i < carsList.size(); i++) {
                        JSONObject list_goods = (JSONObject) carsList.get(i);
                        AuctionModel mMarketsModel =
                                JSON.parseObject(list_goods.toJSONString(), AuctionModel.class);
                        mMarketsCarList.add(mMarketsModel);
                    }
                    // refreshData also records the new size for the scroll listener's load-more
                    // check.
                    mAdapterBuyNow.refreshData(mMarketsCarList);
                }
            } else if (errCode.equals("4") && mPage == 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (ft == 0 || carsList.size() == 0) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showSpinnerPopWindowNoDataImage();
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnRefreshClickListener(new SpinnerPopWindowNoDataImage.RefreshClickListener() {
                        @Override
                        public void onRefreshClick(View v) {
                            mRefreshLayout.beginRefreshing();
                            loadStart();
                        }
                    });
                }
            } else if (errCode.equals("4") && mPage > 1) {
                toastMsg("无更多可用资料");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    // Pull-down refresh always requests page 1 and marks the load as a pull refresh. That flag
    // later lets the binder end refreshing and scroll back to the top.
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!isScrollBottom && isScrollBottom) {
            mRefreshLayout.endRefreshing();
        } else {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
            isPullRefresh = true;
        }
    }

    // Sends one request for the next page only when the gate is open, then closes the gate. Both
    // paths return false: after a request the gate has just been cleared, and otherwise it was
    // already false.
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom == true) {
            mPage++;
            obtainOutStoreList(5, mPage, mResult, "", sortResult, f_Status);
            isScrollBottom = false;
        }
        return isScrollBottom;
    }

    // Registers this fragment on the event bus first, so later replies find a subscriber. It then
    // sets up the refresh layout and the single-column list.
    private void initView(View rootView) {
        EventBus.getDefault().register(this);
        mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        mRefreshLayout = findViewById(R.id.rl_modulename_refresh, BGARefreshLayout.class);

        // fresh must run after mRefreshLayout is found, because it installs the delegate and
        // header on it.
        fresh();

        mLayoutManager = new FullyGridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same list object that obtainListCar fills.
        mAdapterBuyNow = new AdapterBuyNow(mMarketsCarList);
        mRecyclerView.setAdapter(mAdapterBuyNow);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滚动到底部时加载更多
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // Load-more fires only when three things hold: the list cannot scroll further
                // down, the last fully visible row is the last item, and the list holds at least 5
                // rows. A shorter list is taken as the final page. For example, 3 rows never
                // trigger it, while 5 rows do once the fifth is fully visible.
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems ==
                        mAdapterBuyNow.getItemCount() - 1 && mListSizes >= 5) {
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }
            }
        });

        mOutputMethodArrayList = new ArrayList<>();
    }

    /*
     * 查询车辆
     * */
    private void searchVehicle() {
        // Refuses to search with null or empty text; otherwise it requests page 1 with the current
        // sort and status.
        if (mResult == null || mResult.isEmpty() || mResult.equals("")) {
            toastMsg("请输入要查询的车型信息");
        } else {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
        }
    }

    // Makes this fragment the delegate of the refresh layout, so beginRefreshing and
    // beginLoadingMore both come back to the callbacks above. It also turns on pull-down refresh.
    private void fresh() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
        mRefreshLayout.setPullDownRefreshEnable(true);
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
    }

    // Adapter over mMarketsCarList that keeps no rows of its own. The constructor and refreshData
    // assign the outer field, and getItemCount reads it, so the adapter always counts the
    // fragment's current list.
    private class AdapterBuyNow extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private View view;
        private int recordpos;

        public AdapterBuyNow(ArrayList<AuctionModel> messagemodelList) {
            mMarketsCarList = messagemodelList;
        }

        public void refreshData(ArrayList<AuctionModel> messagemodelList) {
            mMarketsCarList = messagemodelList;
            mListSizes = mMarketsCarList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(getActivity()).inflate
                    (R.layout.list_item_vehicle_manage_output, parent, false);
            return new ViewHolderShowOutput(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderShowOutput holder, final int position) {
            updateReadyPos = position;
            holder.blind(mMarketsCarList.get(position));
            // The click only remembers the row and asks for authority; the detail screen opens
            // from the authority reply.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPos = position;
                    indentifyPromission();
                }
            });
            // Binding position 2 is taken as the sign that a reloaded page is on screen: after a
            // pull refresh it ends refreshing and scrolls to the top. Binding the last row after a
            // load-more scrolls to that row. Every bind ends the load-more indicator.
            if (position == 2) {
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                mRefreshLayout.endLoadingMore();
            } else if (position == getItemCount() - 1) {
                if (isScrollBottom && !isPullRefresh) {
                    mRecyclerView.smoothScrollToPosition(position);
                }
                mRefreshLayout.endLoadingMore();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        }

        @Override
        public int getItemCount() {
            return mMarketsCarList.size();
        }
    }

    // Asks the server whether the current user may act in this market. loadStart here is paired
    // with loadFinish in the reply handler.
    private void indentifyPromission() {
        HashMap<String, String> param = new HashMap<>();
        param.put("reqCode", "queryAuthorityById");
        param.put("business_id", mUserInfo.getUserid());
        param.put("market_id", marketid);
        param.put("tag", "IntimeShow");
        loadStart();
        mProvider.sendAuctionPromission(param);
    }

    @Subscriber(tag = "auction_promission")
    private void obtainVehiclePromission(HttpMethod method) {
        loadFinish();
        String message = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        if (!method.getParam().get("tag").equals("PartManage")) {
            if (errCode.equals("0")) {
                JSONObject object = method.data().getJSONObject("entity");
                AuctionModel mMarketsModel =
                        JSON.parseObject(object.toJSONString(), AuctionModel.class);
                isPromission = mMarketsModel.getAuthority_flag();
                mMarketsCarList.get(mPos).setAuthority_flag(isPromission);
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);
                EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(getActivity(), AuctionDetailActivity.class);
            } else if (errCode.equals("4369")) {
                toastMsg("请检查网络连接是否正常");
            } else if (errCode.equals("4")) {
                mMarketsCarList.get(mPos).setAuthority_flag(false);
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);
                EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(getActivity(), AuctionDetailActivity.class);
            } else {
                toastMsg("请检查网络连接是否正常");
            }

        }
    }

    // Bottom dialog with two actions for the row at position. Each action posts the row sticky
    // under its own tag, starts the matching editing activity, then dismisses. The dialog spans
    // the full screen width, and a tap outside it closes it.
    private void selectDialog(final int position, String title, String bt01) {
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(getActivity(), R.style.dialog_entry);
        // promptDialog.getWindow() 获取Dialog显示窗口对象，
        // setGravity(Gravity.BOTTOM); 设置Dialog布局位置，
        // 注意：Dialog不等同于Window，一个Window可能有多个Dialog
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(title, bt01, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), READY_EDIT_STATUS_INFO_FROM_OUTPUT);
                ActivitySkipUtil.skipActivity(getActivity(), VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), OUTPUT_EDIT_STATUS_INFO);
                ActivitySkipUtil.skipActivity(getActivity(), VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setDialogwidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }


    // Holder for one row. The constructor finds the views and sizes the image to one third of the
    // screen width and 0.148 of its height, which is why mDisplay must be set before holders are
    // created.
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
        private RecyclerImageView mImageViewIcon;
        private TextView mTextViewDates, mTextViewMil, mTextViewTitle, mTextViewMA, mTextViewSerparateLine, mTextViewAuctionPriceT, mTextViewAuctionPrice;
        private CountDownTimerView timerview;
        private TextView tv_online_auction;
        private TextView tv_auction_num;
        private LinearLayout ll_online_auction;
        private TextView tv_sale_time_library;
        private TextView tv_time_keeping;
        private ImageView img_sale_chapter;
        private TextView mTvOpenTimeAuction;
        private TextView mTvFromMarketRoom;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            ll_online_auction = (LinearLayout) itemView.findViewById(R.id.ll_online_auction);
            tv_online_auction = (TextView) itemView.findViewById(R.id.tv_online_auction);
            tv_auction_num = (TextView) itemView.findViewById(R.id.tv_auction_num);
            img_sale_chapter = (ImageView) itemView.findViewById(R.id.img_sale_chapter);
            tv_sale_time_library = (TextView) itemView.findViewById(R.id.tv_sale_time_library);
            tv_time_keeping = (TextView) itemView.findViewById(R.id.tv_time_keeping);
            timerview = (CountDownTimerView) itemView.findViewById(R.id.timerview);
            mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewDates = (TextView) itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            mTextViewSerparateLine = (TextView) itemView.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            mTextViewMA = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewAuctionPriceT = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewAuctionPrice = (TextView) itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            mTvOpenTimeAuction = (TextView) itemView.findViewById(R.id.tv_open_time_auction);
            mTvFromMarketRoom = (TextView) itemView.findViewById(R.id.tv_from_market_room);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewDates.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
            mTextViewAuctionPriceT.setText("起拍价");
        }

        /**
         * Fills one row. Holders are recycled, so the common fields are set first and the
         * status-specific views are reset to hidden; the branch for f_Status then turns on only
         * what it needs.
         */
        public void blind(final AuctionModel output) {
            //品牌车系车型
            mTextViewTitle.setText(indentifyEmptyText(output.getBrand()) + indentifyEmptyText(output.getCar_set()) + indentifyEmptyText(output.getCar_type()));
            //里程
            mTextViewMil.setText(indentifyEmptyText("" + output.getMileage()) + "万公里");
            //上牌日期
            mTextViewDates.setText(indentifyEmptyText(output.getRegistration_date(), "上牌"));
            //判断变速箱信息
            if (output.getTransmission().equals("0")) {
                // Transmission codes "0", "1" and "2" each set a label. Any other code leaves the
                // text that the recycled view last showed.
                mTextViewMA.setText("手自一体");
            } else if (output.getTransmission().equals("1")) {
                mTextViewMA.setText("自动挡");
            } else if (output.getTransmission().equals("2")) {
                mTextViewMA.setText("手动挡");
            }
            //车价钱数
            mTextViewAuctionPrice.setText(indentifyEmptyText(output.getStart_price(), "万"));
            mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(output.getStart_time()));
            // The prefix "来自：" is three characters long, so the span from index 3 to the end
            // colours only the market name.
            String market = "来自：" + indentifyEmptyText(marketName);
            SpannableStringBuilder style = new SpannableStringBuilder(market);
            // 设置指定位置textview的颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#00A699")), 3, market.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvFromMarketRoom.setText(style);
            tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(output.getBid_times())));
            // waitEndTime takes this row's interval as text and waitStartTime is cleared, so
            // values from an earlier row never carry over.
            waitEndTime = String.valueOf(output.getIntervalTime());
            waitStartTime = null;
            // Seconds until the start are the start time minus the current time, both millisecond
            // strings, each divided by 1000 first. For example, 1000065000 and 1000000000 give
            // 1000065 - 1000000 = 65. A null start time, or the fixed no-start message, skips the
            // countdown and shows that value instead.
            if (output.getStartTime() != null && !output.getStartTime().equals("非待拍车辆,无开拍时间")) {
                waitStartTime = String.valueOf(Long.parseLong(output.getStartTime()) / 1000 - Long.parseLong(output.getCurrentTime()) / 1000);
            } else {
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(output.getStartTime()));
            }
            // Defaults for a recycled holder: start time shown, while the auction box, the
            // sale-time text and the stamp are hidden.
            mTvOpenTimeAuction.setVisibility(View.VISIBLE);
            ll_online_auction.setVisibility(View.GONE);
            tv_sale_time_library.setVisibility(View.GONE);
            img_sale_chapter.setVisibility(View.GONE);
            // Status "1": a countdown to the start. The interval in seconds is split into hours,
            // minutes and seconds; for example 3725 gives 1 h, (3725 - 3600) / 60 = 2 min and 125
            // % 60 = 5 s.
            if (f_Status.equals("1")) {
                ll_online_auction.setVisibility(View.VISIBLE);
                tv_online_auction.setVisibility(View.INVISIBLE);
                tv_auction_num.setVisibility(View.INVISIBLE);
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距开始还有：");
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(output.getStart_time()));
                if (waitStartTime != null) {
                    mils = Integer.parseInt(waitStartTime);
                    int hours = mils / 3600;
                    int minutes = (mils - hours * 3600) / 60;
                    int seconds = (mils - hours * 3600) % 60;
                    timerview.setTime(hours, minutes, seconds);
                    timerview.start();
                    // When the timer callback fires, the row this holder shows is removed and
                    // page 1 is reloaded.
                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                }
            }
            // Status "2": the current bid is highlighted and a countdown to the end runs, with its
            // hours and minutes each capped at 59.
            if (f_Status.equals("2")) {
                mTvOpenTimeAuction.setVisibility(View.GONE);
                ll_online_auction.setVisibility(View.VISIBLE);
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距结束还有：");
                String auctionPrice = "当前出价：" + indentifyEmptyText(output.getAuction_price(), "万");
                SpannableStringBuilder auctionStyle = new SpannableStringBuilder(auctionPrice);
                // 设置指定位置textview的颜色
                auctionStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FB9282")), 5, auctionPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_online_auction.setText(auctionStyle);
                //拍卖中需要刷新获取价钱
                tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(output.getBid_times())));
                if (waitEndTime != "null") {
                    // An interval that is not an integer is shown as a toast and counted as 0
                    // seconds.
                    try {
                        mils = Integer.parseInt(waitEndTime);
                    } catch (NumberFormatException ne) {
                        toastMsg(waitEndTime);
                        mils = 0;
                    }
                    int hours;
                    // Example of the caps: 216000 s gives 216000 / 3600 = 60, so hours becomes 59.
                    // The remainder 216000 - 212400 = 3600 gives 60 minutes, capped to 59. Seconds
                    // are 3600 % 60 = 0.
                    if ((mils / 3600) >= 60) {
                        hours = 59;
                    } else {
                        hours = mils / 3600;
                    }
                    int minutes;
                    if (((mils - hours * 3600) / 60) >= 60) {
                        minutes = 59;
                    } else {
                        minutes = (mils - hours * 3600) / 60;
                    }
                    int seconds;
                    if (((mils - hours * 3600) % 60) >= 60) {
                        seconds = 59;
                    } else {
                        seconds = (mils - hours * 3600) % 60;
                    }
                    timerview.setTime(hours, minutes, seconds);
                    timerview.start();
                    // Same row removal and page reload as in the start countdown.
                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                }
                // Only one polling Timer runs at a time, because isFirstTime is set back to
                // true only when the view is destroyed and the Timer is cancelled.
                if (isFirstTime) {
                    loopTaskTime();
                    isFirstTime = false;
                }
            }
            // Status "4": shows the deal time converted from the auction timestamp, puts the bid
            // count in the sale-time line, shows the finished stamp and switches the price label.
            if (f_Status.equals("4")) {
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("成交时间：" + indentifyEmptyText(MyDateUtils.timeStapmToTime(String.valueOf(output.getAuction_time()))));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(output.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.deal_finish);
                mTextViewAuctionPriceT.setText("成交价");
            }
            // Status "3": shows the bid count and a different stamp, and keeps the time line
            // hidden.
            if (f_Status.equals("3")) {
                mTvOpenTimeAuction.setVisibility(View.GONE);
                mTvOpenTimeAuction.setText("流拍时间：" + indentifyEmptyText(output.getRance_date()));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(output.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.flush_auction);
            }
            // Images load at 260 by 240 in RGB_565 (2 bytes a pixel) and bypass Picasso's memory
            // cache for both reading and writing. The error drawable covers a failed or missing
            // image.
            if (output.getImg_urls() == null) {
                Picasso.get().load("2sc").resize(260, 240).
                        placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).
                        error(R.mipmap.ic_add_error).into(mImageViewIcon);
            } else {
                Picasso.get().load(output.getImg_urls()).resize(260, 240).
                        placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).
                        error(R.mipmap.ic_add_error).into(mImageViewIcon);
            }
        }
    }

    private void loopTaskTime() {
        // The Timer is kept in a field so onDestroyView can cancel it.
        timer = new Timer();
        remindTask = new RemindTask();
        // The first poll runs after 1.5 seconds and then every second. Each poll reloads the page
        // shown (each reply replaces the list) from the Timer's background thread, not the main
        // thread.
        timer.schedule(remindTask, 1500, 1000);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before any status "2" row was bound; cancelling
        // runs before the super call.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isFirstTime = true;
        super.onDestroyView();
    }

    // Poll task: each run requests the current page with the current status, so a status change
    // takes effect on the next tick. numWarningBeeps captures mils when the task is built, using 1
    // in place of 0.
    class RemindTask extends TimerTask {
        int numWarningBeeps = (mils == 0) ? 1 : mils;

        @Override
        public void run() {
            obtainOutStoreList(5, mPage, mResult, "", sortResult, f_Status);
        }
    }

    // Builds the filter popup from the given entries with a fade animation and shows it.
    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(getActivity(), methods);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methods);
    }

    // Shows a full-width drop-down below the divider. A click on position p picks a value
    // according to the first entry's title: one title selects mF_status[p], the other mSort[p].
    // Either way the load-more gate opens, a refresh starts and the popup closes.
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                if (methods.get(0).getOutputMethodTitle().equals("正常出库0")) {
                    // Each branch stores the same value it tested, so the net effect is f_Status =
                    // mF_status[position]; positions 0 to 3 are valid here.
                    if (mF_status[position].equals("")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    }
                    if (mF_status[position].equals("1")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    } else if (mF_status[position].equals("2")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    } else if (mF_status[position].equals("3")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    }

                }

                if (methods.get(0).getOutputMethodTitle().equals("综合排序0")) {
                    // Likewise sortResult = mSort[position] for positions 0 to 2. The value is
                    // passed on to obtainOutStoreList but not put into the request map.
                    if (mSort[position].equals("")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    } else if (mSort[position].equals("asc")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    } else if (mSort[position].equals("desc")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    }
                }
                // beginRefreshing reaches onBGARefreshLayoutBeginRefreshing, which reloads page 1
                // with the new values.
                mRefreshLayout.beginRefreshing();
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        // On dismiss, all three filter boxes are unchecked and the no-data image's mask is
        // cleared, undoing what opening did.
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                mCkQueue.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
        // Returning false lets the popup go on handling the touch after the boxes are unchecked.
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            /*触摸时取消筛选项的选中状态*/
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mCkOutput.isChecked()) {
                    mCkOutput.setChecked(false);
                }
                if (mCkComposite.isChecked()) {
                    mCkComposite.setChecked(false);
                }
                if (mCkQueue.isChecked()) {
                    mCkQueue.setChecked(false);
                }
                return false;
            }
        });
        // Dims the no-data image while the popup is open.
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    // Checks exactly one of the three filter boxes for type 1, 2 or 3; other types leave them
    // unchanged. In every case, if the no-data image is showing, its mask is darkened.
    private void closeArrow(int type) {
        if (type == 1) {
            mCkOutput.setChecked(true);
            mCkComposite.setChecked(false);
            mCkQueue.setChecked(false);
        } else if (type == 2) {
            mCkComposite.setChecked(true);
            mCkOutput.setChecked(false);
            mCkQueue.setChecked(false);
        } else if (type == 3) {
            mCkQueue.setChecked(true);
            mCkOutput.setChecked(false);
            mCkComposite.setChecked(false);
        }
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
    }

    // Splits a comma-separated string into the shared imageUrls list and returns that list. The
    // same object comes back on each call, so a later call replaces the earlier result.
    // "a.jpg,b.jpg" gives two entries, a string with no comma gives one, and a null string throws.
    private List<String> obtainImgUrl(String imageString) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] splitBuy = imageString.split(",");
        int length = splitBuy.length;
        for (int i = 0; i < length; i++) {
            imageUrls.add(splitBuy[i].toString());
        }
        return imageUrls;
    }

    // Checks exactly one of the five radio buttons for positions 0 to 4; any other position
    // changes nothing.
    private void setChecked(int position) {
        switch (position) {
            case 0:
                mRBShow.setChecked(true);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 1:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(true);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 2:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(true);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 3:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(true);
                mRBEndAuction.setChecked(false);
                break;
            case 4:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(true);
                break;
            default:
                break;
        }
    }
}

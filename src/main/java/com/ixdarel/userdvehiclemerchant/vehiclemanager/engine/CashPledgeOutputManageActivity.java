/*
 * Shows a paged, filterable list of vehicles for one module, picked by the "tag" extra and mapped
 * by backStatus: on sale, sold, preparation, stock warning, listed or pre-entered.
 * obtainOutStoreList builds each request from shared filter fields: search text, brand id, sort
 * order, status, market and filter model. The EventBus handlers obtainList and obtainReadyList
 * then merge the returned page into mOutputWareHouseList and refresh the adapter. The
 * pull-to-refresh layout drives paging: a refresh asks for page 1, and a load-more asks for mPage
 * + 1 while isScrollBottom is true. Pop-up menus, the search box and filter chips change those
 * fields and then begin a refresh.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputSelectDialog;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowBrand;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowType;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.YlrCarInfo_Ay;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrCarModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterResultModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.SaleModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own refresh delegate, text watcher and key listener for the search box. mProvider,
 * mUserInfo, mTitleBar, mDisplay, TAG_BACK, mSpinnerPopWindowNoDataImage and helpers such as
 * toastMsg, indentifyEmptyText, emptyText and backgroundAlpha are not declared here, so they come
 * from SubcriberActivity.
 */
public class CashPledgeOutputManageActivity extends SubcriberActivity implements
		BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher,
		View.OnKeyListener {
	/**
	 * Created in initView around the same list object as mOutputWareHouseList, so both refer to
	 * one list of rows.
	 */
	private AdapterShowOutput mAdapterShowOutput;
	private BGARefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private RadioGroup mRg_vehicle;
	private ArrayList<OutputMethod> mOutputMethodArrayList;
	/**
	 * Evaluator entries for the filter tab when it reads "评估师". obtainReadyMans rebuilds it from
	 * each response.
	 */
	private ArrayList<OutputMethod> mOutputMethodArrayListForAssess = new ArrayList<OutputMethod>();
	/**
	 * The rows on screen. The list handlers clear it for a first page and append parsed SaleModel
	 * entries, then hand it back to the adapter.
	 */
	private ArrayList<SaleModel> mOutputWareHouseList = new ArrayList<SaleModel>();
	/**
	 * Filled only while f_Status is "4", one entry per row appended in obtainList. Row taps in
	 * mode 5 read it at the row's position.
	 */
	private ArrayList<YlrCarModel> ylrCarList = new ArrayList<YlrCarModel>();
	private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
	private PopWindowBrand mSpinnerPopWindowBrand;
	private PopWindowType mPopWindowType;
	private CheckBox mCkOutput, mCkComposite, mCkQueue, mCkAssess;
	private View mV_bottom, mDivider_bottom;
	private EditText mEditText;
	private EditText edt_output_search_text_vehicle_manage;
	private ImageView img_back, img_delete, img_query, img_sale_status;
	private FrameLayout fl_brand, flMarket, fl_sale_status, fl_query;
	private TextView img_brand, ivMarket, tvMarket,tv_sale_status,  tv_query;
	private LinearLayout mLiSelDelete, llSales, mBottom_line,
			ll_filter_result, mLl_head_market_and_search, ll_head_market_and_search;

	/**
	 * Row count recorded by refreshData. The scroll listener triggers automatic load-more only
	 * when it is at least 5.
	 */
	private int mListSizes;
	/**
	 * mResult is the current search text or chosen brand id, sent as queryParams. mSelmodule is
	 * the "tag" extra, which backStatus turns into the mode number.
	 */
	private String mResult = "", mSelmodule;
	/**
	 * Set when the search box becomes empty, so the next matching page-1 response clears the list.
	 */
	private Boolean isClearEditText = false;
	/**
	 * When mF_carbrandid is non-empty, obtainOutStoreList sends it as f_carbrandid and sends an
	 * empty queryParams.
	 */
	private String mF_carbrandid = "", mF_carsetid = "", mF_cartypeid = "";
	private String Brand, CarModel, Type;
	private int CarModelId;
	public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
	public static final String DETAIL_TAG_BRANDID = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid";
	public static final String DETAIL_POS = "detail_pos";
	public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
	public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
	private ReadyItems readyItems;
	private List<Vehicle> mVehicleList;
	/**
	 * mPage is the page of the latest request. It is set in obtainOutStoreList, raised by
	 * load-more, and lowered again when a later page comes back empty, so the next load-more asks
	 * for that page again. updateReadyPos is the last position the adapter bound; onResume scrolls
	 * there.
	 */
	private int mPage, mPageLast, updateReadyPos;
	/**
	 * isReadyFinish and refreshReady are set by EventBus events from other screens and consumed
	 * once in onResume to reload page 1.
	 */
	private Boolean isReadyFinish = false;
	private String refreshReady = "";
	private View cust_bottom_view, status_top_view;
	private LinearLayout mll_stand;
	/**
	 * f_Status starts as the "tag_sale" extra and is replaced by menu choices. It is sent as
	 * f_status and also picks the row layout. f_maintenancestat is sent only in mode 2.
	 */
	private String f_maintenancestat = "", f_Status = "", carsetid, brandid;
	private Boolean isFirstEnter = true;
	/**
	 * Market entries with "name" and "id" keys, in the order the market menu lists them, so a menu
	 * position indexes straight into this list.
	 */
	private ArrayList<HashMap<String,String>> marketList = new ArrayList<>();
	private boolean marketClick=false;
	private String marketid;
	/**
	 * "1" switches modes 0 and 1 to the queryLMVehicleSecord request, shows each row's owner
	 * instead of its source, and is forwarded to the detail screen.
	 */
	public static String unionCars;

	/**
	 * Receives the sticky brand list used by searchVehicle to turn a typed name into a brand id.
	 * It removes the sticky event right after storing it, so later registrations do not receive it
	 * again.
	 */
	@Subscriber(tag = DETAIL_TAG_BRANDID)
	private void obtainBrandList(List<Vehicle> mVehicleList) {
		this.mVehicleList = mVehicleList;
		EventBus.getDefault()
				.removeStickyEvent(List.class, DETAIL_TAG_BRANDID);
	}

	private LinearLayout ll_search, searchView;

	// 声明 SharedPreferences 存储实例
	private SharedPreferences sp;
	/**
	 * Cleared and committed whenever the screen is left through a back control, which empties the
	 * "FilterStatus" preferences.
	 */
	private SharedPreferences.Editor editor;
	private EditText car_search_ed;

	/**
	 * Requests the evaluator list for the current organisation and user. obtainReadyMans fills the
	 * evaluator menu from the reply.
	 */
	private void sendAssessMans() {
		Map<String, String> maps = new HashMap<>();
		maps.put("reqCode", "queryEvaluateInfoApp");
		maps.put("f_org_id", mUserInfo.getF_org_id());
		maps.put("f_mcid", mUserInfo.getUserid());
		mProvider.getAsseessMans(maps);
	}

	/**
	 * On errCode "0", rebuilds the evaluator menu from the "entity" array. Each entry's f_valname
	 * becomes the title, and f_valid, when present, is parsed as the integer type. A non-numeric
	 * f_valid makes Integer.parseInt throw.
	 */
	@Subscriber(tag = "assess_mans_names")
	private void obtainReadyMans(HttpMethod method) {
		method.data().getString("flag");
		method.data().getString("msg");
		String errCode = method.data().getString("errCode");
		method.data().getString("description");
		if (errCode.equals("0")) {
			JSONArray jsonArray = method.data().getJSONArray("entity");
			// Clearing first keeps repeated responses from stacking duplicate evaluators.
			if (!mOutputMethodArrayListForAssess.isEmpty()) {
				mOutputMethodArrayListForAssess.clear();
			}

			for (Object j : jsonArray) {
				OutputMethod mOutputMethod = new OutputMethod();
				readyItems = JSON.parseObject(j.toString(), ReadyItems.class);
				mOutputMethod.setOutputMethodTitle(readyItems.getF_valname());
				if (readyItems.getF_valid() != null) {
					mOutputMethod.setType(Integer.parseInt(readyItems
							.getF_valid()));
				}
				mOutputMethodArrayListForAssess.add(mOutputMethod);
			}

		}
	}

	private LinearLayout mTitleBars;
	private TextView mTvBrand, mTvSaleing, mTvComposite, mTvOutput, mTvFilter,
			tv_total_num, tv_search, tv_brand_result;
	private int mTH;

	/**
	 * mTH adds the measured heights of the title bar, the search header and the radio group.
	 * Measured heights are only filled in after layout, which has happened by the time the window
	 * gains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mTH = mTitleBars.getMeasuredHeight()
				+ mLl_head_market_and_search.getMeasuredHeight()
				+ mRg_vehicle.getMeasuredHeight();
	}

	/**
	 * Order matters here. Views are looked up, the header is configured for the status, initView
	 * wires the list and tabs, and the market list is requested. The activity then registers for
	 * sticky events, and beginRefreshing finally triggers the first page-1 request through
	 * onBGARefreshLayoutBeginRefreshing. Expects extras to be present. "tag" must be one of the
	 * module names or backStatus falls back to 0.
	 */
	@Override
	protected void onNewInit(Bundle arg0) {
		setContentView(R.layout.activity_vehicle_manage_output);
		mTitleBars = (LinearLayout) findViewById(R.id.titlebar_default);
		status_top_view = findViewById(R.id.status_top_view);
		mLl_head_market_and_search = (LinearLayout) findViewById(R.id.ll_search);
		LinearLayout ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);
		mRg_vehicle = (RadioGroup) findViewById(R.id.rg_vehicle);
		// Preference store that both back paths clear.
		sp = getSharedPreferences("FilterStatus", MODE_PRIVATE);
		editor = sp.edit();

		// f_Status must be non-null unless it is "0", "1" or "4", because the later branches call
		// equals on it directly.
		f_Status = getIntent().getExtras().getString("tag_sale");
		mSelmodule = getIntent().getExtras().getString("tag");
		unionCars = getIntent().getExtras().getString("unionCars");
		brandid = getIntent().getExtras().getString("brandid");
		carsetid = getIntent().getExtras().getString("carsetid");
		searchView = (LinearLayout) findViewById(R.id.search_view);// 二级页面自带的搜索栏
		cust_bottom_view = findViewById(R.id.cust_bottom_view);
		car_search_ed = (EditText) findViewById(R.id.car_search_ed);
		edt_output_search_text_vehicle_manage = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);
		ll_head_market_and_search = (LinearLayout) findViewById(R.id.ll_head_market_and_search);
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_search = (TextView) findViewById(R.id.tv_search);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		vDefault = findViewById(R.id.layout_default);
		ivError = (ImageView) vDefault.findViewById(R.id.iv_error);
		// The thread policy only logs disk and network access on the main thread. The VM policy
		// also only logs leaked SQLite or closable objects.
		if (Build.VERSION.SDK_INT >= 11) {
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.detectDiskReads().detectDiskWrites()
							.detectNetwork().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
					.penaltyLog().build());
		}

		// Statuses "0", "1" and "4" use the screen's own search bar. They hide the market header
		// and the title back arrow and leave via img_back instead.
		if ("0".equals(f_Status) || "1".equals(f_Status)
				|| "4".equals(f_Status)) {// 如果是在售或者已售状态
			initTitles("在售已售", false, CashPledgeOutputManageActivity.this);

			searchView.setVisibility(View.VISIBLE);// 二级界面自带的搜索框显示
			// The status-bar spacer shows only when SDK_INT is above 18.
			if (android.os.Build.VERSION.SDK_INT > 18) {
				status_top_view.setVisibility(View.VISIBLE);
			} else {
				status_top_view.setVisibility(View.GONE);
			}
			car_search_ed.setVisibility(View.VISIBLE);
			// Status "4" searches by plate or frame number, so only the hint changes.
			if ("4".equals(f_Status)) {
				car_search_ed.setHint("车牌号/车架号");
			}
			edt_output_search_text_vehicle_manage.setVisibility(View.GONE);
			cust_bottom_view.setVisibility(View.VISIBLE);// 进来显示搜索按钮

			ll_head_market_and_search.setVisibility(View.GONE);
			ll_title_back.setVisibility(View.GONE);// 隐藏返回按钮

			// 搜索按钮的监听
			car_search_ed.addTextChangedListener(this);
			car_search_ed.setOnKeyListener(this);
			addClickListener(tv_search);
			addClickListener(img_delete);
			img_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			mLiIntime = (LinearLayout) findViewById(R.id.ll_intime);
			mLiIntime.setVisibility(View.GONE);// 隐藏在岛时间
		} else if (f_Status.equals("2")) {// 整备
			initTitles("整备", true, CashPledgeOutputManageActivity.this);
			if (android.os.Build.VERSION.SDK_INT > 18) {
				status_top_view.setVisibility(View.VISIBLE);
			} else {
				status_top_view.setVisibility(View.GONE);
			}
			mTitleBar.setTitleNameVisible(View.VISIBLE);
			searchView.setVisibility(View.GONE);
			car_search_ed.setVisibility(View.GONE);
			edt_output_search_text_vehicle_manage.setVisibility(View.GONE);
			cust_bottom_view.setVisibility(View.GONE);
			ll_head_market_and_search.setVisibility(View.GONE);

			mLiIntime = (LinearLayout) findViewById(R.id.ll_intime);
			mLiIntime.setVisibility(View.GONE);// 隐藏在岛时间
		} else if (f_Status.equals("3")) {
			initTitles("库存预警", true, CashPledgeOutputManageActivity.this);
		}

		initView();
		//获取市场名称
		getMarketName();

		// Registers for sticky events after initView has found the views the handlers touch.
		EventBus.getDefault().registerSticky(this);
		mRefreshLayout.beginRefreshing();

	}

	/**
	 * Builds the title bar. Its back button hides the keyboard and posts TAG_BACK under
	 * "backtask". isSuccessOrders in this class receives that post and copies the value into
	 * refreshReady. The button then clears the preferences and finishes the given activity.
	 */
	private void initTitles(String titileRes, Boolean isBack,
			final Activity activity) {
		mTitleBar = new TitleBar(CashPledgeOutputManageActivity.this);
		mTitleBar.setAddVisibility(View.GONE);
		mTitleBar.setTitle(titileRes);
		mTitleBar.setHeadLayout(View.GONE);
		mTitleBar.setUserName("");
		mTitleBar.setLineBackVisibale(View.VISIBLE);
		mTitleBar.showBackButton(isBack);
		mTitleBar.setTitleNameVisible(View.GONE);
		mTitleBar.setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodUtil.hiddenInputMethod(activity, view);
				EventBus.getDefault().post(TAG_BACK, "backtask");
				editor.clear();
				editor.commit();
				activity.finish();
			}
		});
	}

	/**
	 * Another screen reports a finished output edit. onResume reloads when the flag is set.
	 */
	@Subscriber(tag = "successOutputInfoCommit")
	private void isOutputFinish(Boolean isOutputFinish) {
		isReadyFinish = isOutputFinish;
	}

	/**
	 * Keeps the posted value for onResume, where "readySaved" triggers a reload, and empties the
	 * shared TAG_BACK so it is not posted again.
	 */
	@Subscriber(tag = "backtask")
	private void isSuccessOrders(String isSuccessCommitCarInfo) {
		refreshReady = isSuccessCommitCarInfo;
		TAG_BACK = "";
	}

	/**
	 * Another screen reports a saved preparation item, so onResume reloads page 1.
	 */
	@Subscriber(tag = "successCommitReadyUpdateList")
	private void isReadyFinish(Boolean isReadyFinish) {
		this.isReadyFinish = isReadyFinish;
	}

	/**
	 * Stores the filter choices read by obtainOutStoreList, undims the screen and reloads from
	 * page 1 with those filters.
	 */
	@Subscriber(tag = "Filter_Back_Result")
	private void isReadyFinish(FilterResultModel filterResultModel) {
		this.filterResultModel = filterResultModel;
		backgroundAlpha(1.0f);
		isScrollBottom = true;
		mRefreshLayout.beginRefreshing();
	}

	/**
	 * True between onResume and onPause. Page-position toasts appear only while it is true.
	 */
	private boolean isVisi = true;

	/**
	 * Either flag triggers one reload. The list first scrolls to the last bound row, then
	 * isScrollBottom is reopened and a refresh requests page 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isVisi = true;
		if (isReadyFinish) {
			mRecyclerView.smoothScrollToPosition(updateReadyPos);
			isScrollBottom = true;
			mRefreshLayout.beginRefreshing();
			isReadyFinish = false;
		}

		// refreshReady is reset after its one reload.
		if (refreshReady.equals("readySaved")) {
			mRecyclerView.smoothScrollToPosition(updateReadyPos);
			isScrollBottom = true;
			mRefreshLayout.beginRefreshing();
			isReadyFinish = false;
			refreshReady = "";
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisi = false;
	}

	/**
	 * 展示弹框
	 * 
	 * @param position
	 * @param first
	 * @param end
	 */

	private void selectDialog(final int position, String first, String end) {
		// Bottom dialog with two actions on the row at position. The top button posts that row
		// sticky under READY_EDIT_STATUS_INFO_FROM_OUTPUT and opens VehicleReadyEditingActivity.
		// The center button posts it under OUTPUT_EDIT_STATUS_INFO and opens
		// VehicleOutputEditingActivity. position must still be valid in mOutputWareHouseList when
		// a button is pressed.
		final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(
				CashPledgeOutputManageActivity.this, R.style.dialog_entry);
		promptDialog.getWindow().setGravity(Gravity.BOTTOM);
		promptDialog.setButtonText(first, end, "");
		promptDialog.setButtonColor(getResources()
				.getColor(R.color.text_black));
		promptDialog.setCbtopClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Inside the anonymous listener, this is the OnClickListener, not the activity.
				EventBus.getDefault().register(this);
				EventBus.getDefault().postSticky(
						mOutputWareHouseList.get(position),
						READY_EDIT_STATUS_INFO_FROM_OUTPUT);
				ActivitySkipUtil.skipActivity(
						CashPledgeOutputManageActivity.this,
						VehicleReadyEditingActivity.class);

				promptDialog.dismiss();
			}
		});

		promptDialog.setCbcenterClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.getDefault().register(this);
				EventBus.getDefault().postSticky(
						mOutputWareHouseList.get(position),
						OUTPUT_EDIT_STATUS_INFO);
				ActivitySkipUtil.skipActivity(
						CashPledgeOutputManageActivity.this,
						VehicleOutputEditingActivity.class);
				promptDialog.dismiss();
			}
		});
		// Stretches the dialog to the full display width before it is shown.
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		promptDialog.setDialogwidth(windowWidth);
		promptDialog.show();
		promptDialog.setCanceledOnTouchOutside(true);

	}

	/**
	 * Gate for load-more. onBGARefreshLayoutBeginLoadingMore sends a request only while it is true
	 * and then clears it. Refresh paths, filter choices and the scroll listener reopen it.
	 */
	private Boolean isScrollBottom = true;

	private LinearLayout mLiIntime;
	/**
	 * Total row count string from the latest list response, or "0" after an errCode "1" first
	 * page. totalNumVehicle displays it.
	 */
	private String entityCount;

	// 获取市场名称
	private void getMarketName() {
		// Sends an empty parameter map. obtainMarketList receives the answer.
		final HashMap<String,String> map=new HashMap<>();
		mProvider.getVehicleMarketList(map);
	}
	/**
	 * On errCode "0", appends one name/id map per entity entry. It does not clear marketList
	 * first.
	 */
	@Subscriber(tag = "vehicle_get_market_list")
	private void obtainMarketList(HttpMethod httpMethod) {
		String errCode = httpMethod.data().getString("errCode");
		httpMethod.data().getString("message");
		if (errCode.equals("0")) {
			JSONArray jsonArray=httpMethod.data().getJSONArray("entity");
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject object= (JSONObject) jsonArray.get(i);
				HashMap<String,String> map=new HashMap<>();
				map.put("name",object.getString("market_name"));
				map.put("id",object.getString("market_id"));
				marketList.add(map);
			}
		}
	}
	/**
	 * Builds the request map from the current filter fields and sends it. pageSize and pageNo
	 * arrive as numbers and are sent as strings; s is not used. Request code by mode: 0 and 1
	 * queryInVehicleSecord, or queryLMVehicleSecord when unionCars is "1"; 2
	 * queryVehicleMainInfoSecord plus f_maintenancestat; 3 queryInVehicleWarning plus deptid; 4
	 * queryInVehicleAddedSecord; 5 queryAdvanceCar.
	 */
	private void obtainOutStoreList(final int pageSize, int pageNo,
			String queryParams, String s, String sortResult, String f_status,String market_id) {
		final Map<String, String> map = new HashMap<>();
		if (backStatus(mSelmodule) == 0 || backStatus(mSelmodule) == 1) {
			if (unionCars != null && "1".equals(unionCars)) {
				map.put("reqCode", "queryLMVehicleSecord");
			} else {
				map.put("reqCode", "queryInVehicleSecord");
			}
		} else if (backStatus(mSelmodule) == 2) {
			map.put("reqCode", "queryVehicleMainInfoSecord");
			map.put("f_maintenancestat", f_maintenancestat);
		} else if (backStatus(mSelmodule) == 3) {
			map.put("reqCode", "queryInVehicleWarning");
			map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo()
					.getDeptid()));
		} else if (backStatus(mSelmodule) == 4) {
			map.put("reqCode", "queryInVehicleAddedSecord");
		} else if (backStatus(mSelmodule) == 5) {
			map.put("reqCode", "queryAdvanceCar");
		}
		// Missing org or user ids are replaced by fixed values, so the request always carries both
		// keys.
		if (mUserInfo.getF_org_id() != null) {
			map.put("f_org_id", mUserInfo.getF_org_id());
		} else
		{
			map.put("f_org_id", "001");
		}
		if (mUserInfo.getUserid()!=null){
			map.put("f_mcid", mUserInfo.getUserid());
		} else
		{
			map.put("f_mcid", "00000065");
		}


		map.put("pageSize", "" + pageSize);
		map.put("pageNo", "" + pageNo);
		// Pre-entered cars (mode 5) are queried without f_status.
		if (backStatus(mSelmodule) != 5) {
			map.put("f_status", f_status);
		}
		// A chosen brand id replaces free text. queryParams goes out empty and the id goes out as
		// f_carbrandid.
		if (mF_carbrandid != ""&& mF_carbrandid != null ) {
			map.put("queryParams", "");
			map.put("f_carbrandid", mF_carbrandid);
		} else {
			map.put("queryParams", queryParams);
		}
		// Brand and series extras are added last, so they win. If mF_carbrandid is "12" and the
		// brandid extra is "7", the map ends with f_carbrandid "7".
		if (brandid!=null) {
			map.put("f_carbrandid", brandid);
		}
		if (carsetid!=null) {
			map.put("f_carsetid", carsetid);
		}

		// Always sent. It is "desc" until the sort menu changes it.
		map.put("sort", sortResult);

		// Filter fields are sent only after a Filter_Back_Result event has supplied a model.
		if (filterResultModel != null) {
			map.put("f_price", filterResultModel.getF_price());
			map.put("f_mileage", filterResultModel.getF_mileage());
			map.put("f_registercode", filterResultModel.getF_registercode());
			map.put("f_gear_mode", filterResultModel.getF_gear_mode());
			map.put("f_vehicletype", filterResultModel.getF_vehicletype());
			map.put("f_color", filterResultModel.getF_color());
			map.put("f_country", filterResultModel.getF_country());
		}
		// An empty or null market id leaves f_market_id out, which is how clearing the market chip
		// widens the query.
		if (market_id!=null && !"".equals(market_id)){
			map.put("f_market_id",market_id);
		}
		// Recorded before sending, because the response handlers compare against mPage for their
		// paging decisions.
		mPage = pageNo;
		// Mode 2 goes through sendReadyLists and every other mode through sendVehicleList. Both
		// show the loading indicator first.
		if (backStatus(mSelmodule) == 0 || backStatus(mSelmodule) == 1 || backStatus(mSelmodule) == 3
				|| backStatus(mSelmodule) == 4 || backStatus(mSelmodule) == 5) {
			loadStart("加载中...", 0);
			mProvider.sendVehicleList(map);
		} else if (backStatus(mSelmodule) == 2) {
			loadStart("加载中...", 0);
			mProvider.sendReadyLists(map);
		}
	}

	private ImageView ivError;// 默认页面背景图片
	private View vDefault;// 默认页面
	private String errCode;

	/**
	 * Handles preparation-list pages. pageNo, queryParams, sort and f_status are read back from
	 * the request params, and totalPage from the response's "pageSize" field. A null errCode only
	 * stops the refresh spinner.
	 */
	@Subscriber(tag = "send_ready_list")
	private void obtainReadyList(HttpMethod httpMethod) {
		loadFinish();
		Log.i("===obtainReadyList", httpMethod.data().toJSONString());
		httpMethod.data().getString("message");
		errCode = httpMethod.data().getString("errCode");
		int totalPage = httpMethod.data().getIntValue("pageSize");
		entityCount = httpMethod.data().getString("entityCount");
		String s = (String) httpMethod.getParam().get("pageNo");
		String queryParams = (String) httpMethod.getParam().get("queryParams");
		String sort = (String) httpMethod.getParam().get("sort");
		String f_Status=(String) httpMethod.getParam().get("f_status");

		setMargin(false);
		if (errCode == null) {
			mRefreshLayout.endRefreshing();
			return;
		}
		if (errCode.equals("0")) {
			vDefault.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			JSONArray jsonArray = httpMethod.data().getJSONArray("entity");
			// An empty first page shows the no-data image, hides the list and runs the
			// plate-format check on the search text.
			if (jsonArray.size() == 0 && Integer.parseInt(s) == 1) {
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				checkVehicleNum();
				vDefault.setVisibility(View.VISIBLE);
				ivError.setImageResource(R.mipmap.nodata);
				mRecyclerView.setVisibility(View.INVISIBLE);
			}else {
				mRecyclerView.setVisibility(View.VISIBLE);
				mLiSelDelete.setVisibility(View.VISIBLE);
				// A later page with no rows keeps the current list, steps mPage back and shows the
				// end-of-list line with its bottom margin.
				if (Integer.parseInt(s) > 1 && jsonArray.size() == 0) {
					mPage = mPage - 1;
					mBottom_line.setVisibility(View.VISIBLE);
					setMargin(true);
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
					isPullRefresh = false;
				} else {

					// A later page with rows is appended without clearing.
					if (Integer.parseInt(s) > 1 && jsonArray.size() > 0) {
						isPullRefresh = false;
					} else {

						// A pull refresh with rows clears the old list and stops both spinners.
						if (isPullRefresh && Integer.parseInt(s) == 1
								&& jsonArray.size() > 0) {
							if (mOutputWareHouseList != null) {
								mOutputWareHouseList.clear();
							}
							mRefreshLayout.endRefreshing();
							mRefreshLayout.endLoadingMore();
							
						} else {
							if (!queryParams.equals("")
									&& queryParams.equals("")) {
								if (isClearEditText) {
									if (mOutputWareHouseList != null) {
										mOutputWareHouseList.clear();
									}
									isClearEditText = false;
								} else {
									if (sort != "" || f_Status != "" ) {
										if (mOutputWareHouseList != null) {
											mOutputWareHouseList.clear();
										}

									}
								}

							} else {
								if (mOutputWareHouseList != null) {
									mOutputWareHouseList.clear();
								}
								
							}
						}
					}

						// Rows are appended after the clearing above. A page-1 response therefore
						// replaces the list, and a later page extends it.
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject object = (JSONObject) jsonArray.get(i);
							SaleModel mSaleModel = JSON.parseObject(object.toJSONString(),
									SaleModel.class);
							mOutputWareHouseList.add(mSaleModel);
						}
						mAdapterShowOutput.refreshData(mOutputWareHouseList);
						
						totalNumVehicle();
						// Closes the load-more footer for pages after the first.
						if (isScrollBottom && Integer.parseInt(s) > 1) {
							mRefreshLayout.endLoadingMore();
						}
						// Shows a page toast only past page 1, while visible, and within a
						// non-zero total. mPage 3 of totalPage 5 shows "当前第3/5页"; mPage 6 of 5
						// shows nothing.
						if (mPage != 1 && isVisi) {
							if (totalPage != 0 && mPage <= totalPage) {
								toastMsg("当前第" + mPage + "/" + totalPage + "页");
							}

						}

				}
			}

		} else if (errCode.equals("4369")) {
			// Each of these two error codes shows its own image in the default view and scrolls
			// the list back to the top.
			ivError.setImageResource(R.mipmap.error);
			vDefault.setVisibility(View.VISIBLE);
			mRecyclerView.smoothScrollToPosition(0);
		}else if (errCode.equals("4353")) {
			ivError.setImageResource(R.mipmap.ic_no_net);
			vDefault.setVisibility(View.VISIBLE);
			mRecyclerView.smoothScrollToPosition(0);
		}  else if (errCode.equals("1") && mPage == 1) {
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
			checkVehicleNum();
			entityCount = "0";
			totalNumVehicle();
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.nodata);
			mRecyclerView.setVisibility(View.INVISIBLE);
		} else if (errCode.equals("1") && mPage > 1) {
			mBottom_line.setVisibility(View.VISIBLE);
			setMargin(true);
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
		} else {
			// Any other code shows the empty-search image.
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.search_null);
			Log.i("===CashPOMAct", "请检查网络连接是否正常");
		}
	}

	/**
	 * Lookup tables indexed by menu position in onListClick. A position picks the status,
	 * sale-status or preparation-status value sent with the next request; position 0 of mF_status
	 * and mF_maintenancestat is empty.
	 */
	private String []mF_status={"","1","2","3"};// 在售已售排序，排序
	private String []mF_status_saleing={"0","1"};// 排序
	private String [] mF_maintenancestat={ "","1","2","3"};

	/**
	 * Handles pages for every mode except 2. It follows the same paging rules as obtainReadyList
	 * but also keeps ylrCarList. It hides the end-of-list line before deciding, and it honours the
	 * clean flag. The isClearEditText and sort/status test inside reads the field f_Status, not a
	 * request param.
	 */
	@Subscriber(tag = "vehicle_list_saleing")
	private void obtainList(HttpMethod httpMethod) {
		loadFinish();
		Log.i("===obtainList", httpMethod.data().toJSONString());
		httpMethod.data().getString("message");
		errCode = httpMethod.data().getString("errCode");
		int totalPage = httpMethod.data().getIntValue("pageSize");
		entityCount = httpMethod.data().getString("entityCount");
		String s = (String) httpMethod.getParam().get("pageNo");
		String queryParams = (String) httpMethod.getParam().get("queryParams");
		String sort = (String) httpMethod.getParam().get("sort");
		mBottom_line.setVisibility(View.GONE);
		setMargin(false);
		if (errCode == null) {
			mRefreshLayout.endRefreshing();
			return;
		}
		if (errCode.equals("0")) {

			JSONArray jsonArray = httpMethod.data().getJSONArray("entity");
			if (jsonArray.size() == 0
					&& Integer.parseInt(s) == 1) {

				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				checkVehicleNum();
				vDefault.setVisibility(View.VISIBLE);
				ivError.setImageResource(R.mipmap.nodata);
				mRecyclerView.setVisibility(View.INVISIBLE);

			}else {
				vDefault.setVisibility(View.GONE);
				mRecyclerView.setVisibility(View.VISIBLE);
				mLiSelDelete.setVisibility(View.VISIBLE);
				if (Integer.parseInt(s) > 1 && jsonArray.size() == 0) {
					mPage=mPage-1;
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
					mBottom_line.setVisibility(View.VISIBLE);
					setMargin(true);
					isPullRefresh = false;
				} else {
					if (Integer.parseInt(s) > 1 && jsonArray.size() > 0) {
						isPullRefresh = false;
					} else {
						if (isPullRefresh && Integer.parseInt(s) == 1
								&& jsonArray.size() > 0) {
							// A pull refresh clears both row lists together so their positions
							// stay aligned.
							if (mOutputWareHouseList != null) {
								mOutputWareHouseList.clear();
							}
							mRefreshLayout.endRefreshing();
							mRefreshLayout.endLoadingMore();
							if (ylrCarList != null) {
								ylrCarList.clear();
							}

						} else {
							if (!queryParams.equals("")
									&& queryParams.equals("")) {
								if (isClearEditText) {
									if (mOutputWareHouseList != null) {
										mOutputWareHouseList.clear();
									}
									if (ylrCarList != null) {
										ylrCarList.clear();
									}

									isClearEditText = false;
								} else {
									if (sort != "" || f_Status != "") {
										if (mOutputWareHouseList != null) {
											mOutputWareHouseList.clear();
										}
										if (ylrCarList != null) {
											ylrCarList.clear();
										}
									}
								}

							} else {
								if (mOutputWareHouseList != null) {
									mOutputWareHouseList.clear();
								}
								if (ylrCarList != null) {
									ylrCarList.clear();
								}
								
							}
						}
					}

						// The page toast is shown before the new rows are added, using the same
						// bounds as in obtainReadyList.
						if (mPage != 1 && isVisi) {
							if (totalPage != 0 && mPage <= totalPage) {
								toastMsg("当前第" + mPage + "/" + totalPage + "页");
							}
						}

						// clean is set by every refresh request. It clears both lists once right
						// before the first response after that refresh is appended, so a refresh
						// always replaces rows.
						if (clean) {
							clean = false;
							mOutputWareHouseList.clear();
							ylrCarList.clear();
						}
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject object = (JSONObject) jsonArray.get(i);
							SaleModel mSaleModel = JSON.parseObject(object.toJSONString(),
									SaleModel.class);
							mOutputWareHouseList.add(mSaleModel);
							// ylrCarList gains an entry only under status "4". Index i of both
							// lists refers to the same response entry only while every row was
							// added under that status.
							if ("4".equals(f_Status)){
								YlrCarModel ylrModel=JSON.parseObject(object.toJSONString(),YlrCarModel.class);
								ylrCarList.add(ylrModel);
							}
						}
						mAdapterShowOutput.refreshData(mOutputWareHouseList);
						totalNumVehicle();
						if (isScrollBottom && Integer.parseInt(s) > 1) {
							mRefreshLayout.endLoadingMore();
						}
				}
			}
		} else if (errCode.equals("1") && mPage == 1) {

			checkVehicleNum();
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
			entityCount = "0";
			totalNumVehicle();
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.nodata);
			mRecyclerView.setVisibility(View.INVISIBLE);

		} else if (errCode.equals("1") && mPage > 1) {
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
			mBottom_line.setVisibility(View.VISIBLE);
			setMargin(true);
		}

		else if (errCode.equals("4369")) {
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.error);
			mRecyclerView.smoothScrollToPosition(0);
		}else if (errCode.equals("4353")) {
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.ic_no_net);
			Log.i("===CashPOMAct", "请检查网络连接是否正常");
			mRecyclerView.smoothScrollToPosition(0);
		}
		else  {
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.search_null);
			Log.i("===CashPOMAct", "请检查网络连接是否正常");
		}
	}

	/**
	 * Binds SaleModel rows. The list reference can be swapped through refreshData; every shown
	 * call passes mOutputWareHouseList itself.
	 */
	private class AdapterShowOutput extends
			RecyclerView.Adapter<ViewHolderShowOutput> {
		private View v;
		private ArrayList<SaleModel> mOutputWareHouseList;

		public AdapterShowOutput(ArrayList<SaleModel> mOutputWareHouseList) {
			this.mOutputWareHouseList = mOutputWareHouseList;
		}

		public void refreshData(ArrayList<SaleModel> messagemodelList) {

			// Takes the given list and records its size in the activity's mListSizes for the
			// scroll listener's load-more check.
			mOutputWareHouseList = messagemodelList;
			mListSizes = mOutputWareHouseList.size();
			notifyDataSetChanged();
		}

		@Override
		public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent,
				int viewType) {
			v = LayoutInflater.from(CashPledgeOutputManageActivity.this)
					.inflate(R.layout.list_item_vehicle_manage_output, parent,
							false);
			return new ViewHolderShowOutput(v);
		}

		private int recordpos;

		/**
		 * Binds the row and records its position as updateReadyPos. It attaches tap handlers that
		 * read the row by position when clicked, and adjusts the spinners and the end-of-list line
		 * depending on where the bound row sits.
		 */
		@Override
		public void onBindViewHolder(final ViewHolderShowOutput holder,
				final int position) {
			updateReadyPos = position;
			holder.blind(holder, mOutputWareHouseList.get(position));
			holder.ll_body_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Modes 0, 1 and 4 open the detail screen. The row's f_dvid is posted sticky
					// under "VehicleDetailActivity", and the row status plus unionCars go in the
					// bundle.
					if (backStatus(mSelmodule) == 0
							|| backStatus(mSelmodule) == 1
							|| backStatus(mSelmodule) == 4) {
						// this here is the click listener object, not the activity.
						EventBus.getDefault().register(this);
						EventBus.getDefault().postSticky(
								mOutputWareHouseList.get(position).getF_dvid(),
								"VehicleDetailActivity");
						Bundle bundle = new Bundle();
						bundle.putString("tag", mOutputWareHouseList.get(position).getF_status());
						/*
						 * 这里在售部分数据需要用到市场库的
						 */
						if (unionCars != null && "1".equals(unionCars)) {
							bundle.putString("unionCars", "1");
						}

						ActivitySkipUtil.skipActivity(CashPledgeOutputManageActivity.this,
								VehicleDetailActivity.class,bundle);
					}

					// Preparation mode posts the whole row sticky and opens the preparation detail
					// screen.
					if (backStatus(mSelmodule) == 2) {
						EventBus.getDefault().register(this);
						EventBus.getDefault().postSticky(
								mOutputWareHouseList.get(position),
								"com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.list.enter.ready.detail");
						ActivitySkipUtil
								.skipActivity(
										CashPledgeOutputManageActivity.this,
										VehicleReadyDetailActivity.class);
					}

					// Pre-entered mode reads ylrCarList at the same position and passes it as an
					// Intent extra, so that list must be at least as long as the row list.
					if (backStatus(mSelmodule) == 5) {
						YlrCarModel ylrCarModel=ylrCarList.get(position);
						Log.i("====ylrCarModel",JSON.toJSONString(ylrCarModel));
						Intent intent=new Intent(CashPledgeOutputManageActivity.this,YlrCarInfo_Ay.class);
						intent.putExtra("YlrCarModel",ylrCarModel);
						startActivity(intent);

						}


				}
			});

			// The edit link opens the same preparation detail screen with count 1 in the bundle.
			holder.tv_ready_edit_list
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putInt("count", 1);
							EventBus.getDefault().register(this);
							EventBus.getDefault().postSticky(
									mOutputWareHouseList.get(position),
									"com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.list.enter.ready.detail");
							ActivitySkipUtil.skipActivity(
									CashPledgeOutputManageActivity.this,
									VehicleReadyDetailActivity.class, bundle);
						}
					});

			// Binding the third row ends a pull refresh and scrolls to the top. For every bound
			// row, the end-of-list line shows only when the same position is bound twice in a row:
			// 7 then 7 shows it, 7 then 8 hides it.
			if (position == 2) {
				if (isPullRefresh) {
					mRefreshLayout.endRefreshing();
					mRecyclerView.smoothScrollToPosition(0);
				}
				mRefreshLayout.endLoadingMore();
				if (mPageLast != position) {
					mPageLast = position;
					mBottom_line.setVisibility(View.GONE);
				} else {
					mBottom_line.setVisibility(View.VISIBLE);
				}
			} else if (position == getItemCount() - 1) {
				if (isScrollBottom) {
					if (!isPullRefresh) {
						mRecyclerView.smoothScrollToPosition(position);
					}
				}
				mRefreshLayout.endLoadingMore();
				
				if (mPageLast != position) {
					mPageLast = position;
					mBottom_line.setVisibility(View.GONE);
				} else {
					mBottom_line.setVisibility(View.VISIBLE);
				}
			} else {
				mRefreshLayout.endLoadingMore();
				if (mPageLast != position) {
					mPageLast = position;
					mBottom_line.setVisibility(View.GONE);
				} else {
					mBottom_line.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		public int getItemCount() {
			return mOutputWareHouseList.size();
		}

		/**
		 * With stable ids switched on in initView, the id equals the position, so ids follow
		 * positions rather than vehicles.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Caches the row views. The constructor sets the per-mode visibility once; blind sets the
	 * per-row text, colors and images.
	 */
	private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
		private TextView mTextViewMil, mTextViewNum, mTextViewYear,
				mTextViewDate, mTextViewCashOutput, mTextViewSerparateLine;
		private ImageView mImageReadyOutput;
		private RelativeLayout rl_ready_list_assesser;
		private TextView tv_sale_time_library, tv_saleman_library,
				tv_open_time_auction, tv_assesser_lists, tv_ready_fee,
				tv_readyer, tv_ready_status, tv_ready_alarm, tv_ready_edit_list,
				tv_ready_time, tv_ready_detaiil_ttab;
		private RecyclerImageView mImageViewIcon;
		private LinearLayout ll_body_main;
		private TextView tvSeparate1, mTextViewTitle, tv_from_market_room;
		private ImageView img_sale_chapter;
		private TextView mTvFromMarketRoom;
		public ViewHolderShowOutput(View itemView) {
			super(itemView);
			tv_from_market_room = (TextView) itemView.findViewById(R.id.tv_from_market_room);
			ll_body_main = (LinearLayout) itemView.findViewById(R.id.ll_body_main);
			tv_ready_time = (TextView) itemView.findViewById(R.id.tv_ready_time);
			mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
			tv_saleman_library = (TextView) itemView.findViewById(R.id.tv_saleman_library);
			mImageReadyOutput = (ImageView) itemView
					.findViewById(R.id.img_edit_ready_output_vehicle_manage);
			mTextViewTitle = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
			mTextViewMil = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
			mTextViewNum = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
			tvSeparate1 = (TextView) itemView.findViewById(R.id.tv_separate1);
			img_sale_chapter=(ImageView)itemView.findViewById(R.id.img_sale_chapter);
			mTextViewYear = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
			mTextViewCashOutput = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
			mTextViewDate = (TextView) itemView
					.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
			tv_open_time_auction = (TextView) itemView
					.findViewById(R.id.tv_open_time_auction);
			rl_ready_list_assesser = (RelativeLayout) itemView
					.findViewById(R.id.rl_ready_list_assesser);
			tv_sale_time_library = (TextView) itemView
					.findViewById(R.id.tv_sale_time_library);
			tv_assesser_lists = (TextView) itemView
					.findViewById(R.id.tv_assesser_lists);
			tv_ready_fee = (TextView) itemView.findViewById(R.id.tv_ready_fee);
			tv_readyer = (TextView) itemView.findViewById(R.id.tv_readyer);
			tv_ready_status = (TextView) itemView
					.findViewById(R.id.tv_ready_status);
			tv_ready_alarm = (TextView) itemView
					.findViewById(R.id.tv_ready_alarm);
			tv_ready_edit_list = (TextView) itemView
					.findViewById(R.id.tv_ready_edit_list);
			mTextViewSerparateLine = (TextView) itemView// 单独的分割线
					.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
			// 市场名称
			mTvFromMarketRoom = (TextView) itemView
					.findViewById(R.id.tv_from_market_room);
			// Modes 0, 1, 4 and 5 hide the market tag. Mode 2 shows the preparation panel, time
			// and tag. Mode 3 keeps the layout defaults.
			if (backStatus(mSelmodule) != 0 && backStatus(mSelmodule) != 1
					&& backStatus(mSelmodule) != 4 && backStatus(mSelmodule) != 5) {
				if (backStatus(mSelmodule) == 2) {
					rl_ready_list_assesser.setVisibility(View.VISIBLE);
					tv_from_market_room.setVisibility(View.VISIBLE);
					tv_ready_time.setVisibility(View.VISIBLE);
					tv_open_time_auction.setVisibility(View.GONE);
					tv_from_market_room.setTextColor(getResources().getColor(
							R.color.main_color));
					tv_from_market_room
							.setBackgroundResource(R.mipmap.ready_go);
				}
			}else {
					tv_from_market_room.setVisibility(View.GONE);
			}
			mImageReadyOutput.setVisibility(View.GONE);
			mTextViewTitle.setVisibility(View.VISIBLE);
			mTextViewNum.setVisibility(View.VISIBLE);
			mTextViewSerparateLine.setVisibility(View.VISIBLE);
			// Starts with the placeholder image until blind loads a picture.
			mImageViewIcon.setImageDrawable(getDrawable(R.mipmap.ic_add_error));
		}

		/**
		 * Resets the icon to the placeholder first, so a recycled holder does not keep the
		 * previous vehicle's picture. It then fills fields by mode and f_Status: "0" or "4" shows
		 * on-sale details, "1" shows the deal, and mode 2 shows preparation data.
		 */
		public void blind(final ViewHolderShowOutput holder, SaleModel out) {
			holder.mImageViewIcon
					.setImageDrawable(getDrawable(R.mipmap.ic_add_error));
			if (mSelmodule != null
					&& (backStatus(mSelmodule) == 0
							|| backStatus(mSelmodule) == 1
							|| backStatus(mSelmodule) == 4
							|| backStatus(mSelmodule) == 5)) {
				if (f_Status.equals("0") || "4".equals(f_Status)) {
					/*
					加载车辆图片
					 */
					if ("4".equals(f_Status)&& out.getImages()!=null){
							String[] imgs=out.getImages().split(",");
							if (imgs.length>0){
								String url;
								String openUrl = imgs[0];
								url = openUrl.substring(openUrl.indexOf("@") + 1);
								url = url.replace("http://images.example:55075/datahttp://images.example:55075", "http://images.example:55075");
								if (!url.startsWith("http")) {
									url = "http://images.example:55075/data" + url;
								}
								ImageLoader.getInstance().displayImage(url, holder.mImageViewIcon);
							}
					}
					tv_sale_time_library.setVisibility(View.VISIBLE);
					tv_saleman_library.setVisibility(View.GONE);
					img_sale_chapter.setVisibility(View.GONE);


					mTextViewCashOutput
							.setTextColor(getResources().getColor(R.color.black));

					mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
					// In union mode, the row shows its owner name in place of the source. The sale
					// tab's label is set to "市场", which the sale tab's click handler checks before
					// opening the market menu.
					if (unionCars!=null && "1".equals(unionCars)) {
						mTextViewDate.setVisibility(View.GONE);
						mTvFromMarketRoom.setVisibility(View.VISIBLE);
						mTvFromMarketRoom.setTextColor(Color.parseColor("#F96630"));
						mTvFromMarketRoom
								.setText("归属:" + out.getF_mcname());
						mTvSaleing.setText("市场");
					} else {
						mTextViewDate.setTextColor(getResources().getColor(R.color.black));
						mTextViewDate.setBackgroundColor(getResources().getColor(R.color.gray_driver));
						mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
						mTextViewDate.setText(indentifyEmptyText(indentifyEmptyText(out.getF_source())));
						mTvFromMarketRoom.setVisibility(View.GONE);
					}

					mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					mTextViewCashOutput
							.setText(indentifyEmptyText(out.getF_status()));
					if (unionCars != null && "1".equals(unionCars)){
						tv_sale_time_library.setVisibility(View.GONE);
						tv_open_time_auction.setVisibility(View.GONE);
					}else {
						// The span runs from index 2 to length - 1 and colors only the number.
						// "在库12天" has length 5, so indices 2 to 4 cover "12".
						String stockDays="在库"
								+ indentifyEmptyText(indentifyEmptyText(String.valueOf(out.getStockDays()))) + "天";
						SpannableStringBuilder textToFormat = new SpannableStringBuilder(
								stockDays);
						textToFormat.setSpan(new ForegroundColorSpan(
										Color.parseColor("#F96630")),2,
								stockDays.length() - 1,
								SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
						tv_sale_time_library.setText(textToFormat);
						tv_open_time_auction.setText("入库时间："+ indentifyEmptyText(indentifyEmptyText(MyDateUtils.timeStapmToTimeIgnoreMin(String.valueOf(out.getF_createtime())))));
					}

				} else if (f_Status.equals("1")) {
					// Sold rows show the deal price in 万, the deal date or a no-date note, and the
					// current user's name as the salesperson.
					tv_sale_time_library.setVisibility(View.GONE);
					tv_saleman_library.setVisibility(View.VISIBLE);
					img_sale_chapter.setVisibility(View.VISIBLE);


					mTextViewCashOutput
							.setTextColor(getResources().getColor(R.color.black));
					mTextViewDate.setTextColor(getResources().getColor(R.color.light_red));
					mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.white));
					mTextViewDate.setBackgroundColor(getResources().getColor(R.color.white));

					mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

					mTextViewCashOutput.setText("成交价:");
					mTextViewDate.setText(indentifyEmptyText(out.getF_dealprice()) + " 万");
					tv_open_time_auction.setText("成交时间：");
					if (out.getF_dealdate() != null) {
						tv_open_time_auction.setText(tv_open_time_auction.getText()
								.toString()
								+ indentifyEmptyText(out.getF_dealdate()));
					} else {
						tv_open_time_auction.setText(tv_open_time_auction.getText()
								.toString() + "暂无成交时间");
					}
					tv_saleman_library.setText("销售员："
							+ mUserInfo.getUsername());
				}

			} else {
				// Preparation rows show the status badge, preparation period, stock age,
				// evaluator, estimated cost, preparer, repair status and a summary of preparation
				// items.
				if (backStatus(mSelmodule) == 2) {
					mTextViewCashOutput
							.setTextColor(getResources().getColor(R.color.black));
					mTextViewCashOutput.setBackgroundColor(getResources()
							.getColor(R.color.gray_driver));
					mTextViewDate
							.setTextColor(getResources().getColor(R.color.black));
					mTextViewDate.setBackgroundColor(getResources().getColor(
							R.color.gray_driver));
					mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							13);
					mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					tv_from_market_room.setText("");
					/* 整备状态信息展示 */
					if ("未整备".equals(out.getF_maintenancestatname())) {
						tv_from_market_room
								.setBackgroundResource(R.mipmap.ic_unstart_output);
					} else if ("整备中".equals(out.getF_maintenancestatname())) {
						tv_from_market_room
								.setBackgroundResource(R.mipmap.ic_on_output);
					} else if ("整备完成".equals(out.getF_maintenancestatname())) {
						tv_from_market_room
								.setBackgroundResource(R.mipmap.ic_succes_output);
					}

					/* 整备时间 */
					tv_ready_time.setText("整备时间："
							+ indentifyEmptyText(out.getF_startdate() + " - "
									+ out.getF_enddate()));
					mTextViewCashOutput
							.setText(indentifyEmptyText(out.getF_statusName()));
					mTextViewDate.setText("库龄"
							+ indentifyEmptyText("" + out.getStockDays(), "天"));
					tv_assesser_lists.setText("评估师："
							+ indentifyEmptyText(out.getF_valname()));
					tv_ready_fee.setText("预计整备费："
							+ indentifyEmptyText(out.getF_cost()));
					tv_readyer.setText("整备师："
							+ indentifyEmptyText(out.getF_eqname()));
					tv_ready_status.setText("维修状态："
							+ indentifyEmptyText(out.getF_servicestatusName()));
					// getListCount must be non-null. Any value other than "0" shows the item count
					// and total cost.
					if (!out.getListCount().equals("0")) {
						tv_ready_alarm.setTextColor(getResources().getColor(
								R.color.main_color));
						tv_ready_alarm.setText("共"
								+ indentifyEmptyText(out.getListCount())
								+ "个整备，合计"
								+ indentifyEmptyText(out.getAllcost()) + "元");
					} else {
						tv_ready_alarm.setText("暂无整备项");
						tv_ready_alarm.setTextColor(getResources().getColor(
								R.color.main_color));
					}

				}

			}

			mTextViewTitle.setText(indentifyEmptyText(out.getF_carname()));
			mTextViewMil.setText(indentifyEmptyText("" + out.getF_mileage())
					+ "万公里");

			// Status "4" rows hide both separators and skip the registration date and gear text.
			if ("4".equals(f_Status) ) {
				tvSeparate1.setVisibility(View.GONE);
				mTextViewSerparateLine.setVisibility(View.GONE);
            }else {
				mTextViewNum.setText(indentifyEmptyText(out.getF_registerdate(), ""));
				String nums = out.getF_gear_mode();
				mTextViewYear.setText(indentifyEmptyText(nums));
			}
			// Other statuses take the first entry of img_url through obtainImgUrl. An empty or
			// missing img_url goes to Picasso with ic_add_error as placeholder and error image,
			// RGB_565 decoding and no memory cache.
			if (!"4".equals(f_Status)) {
				if (out.getImg_url() != null && !out.getImg_url().equals("")) {
					String url = obtainImgUrl(out.getImg_url()).get(0).replace("http://images.example:55075/datahttp://images.example:55075","http://images.example:55075");
					ImageLoader.getInstance().displayImage(url, holder.mImageViewIcon);

				} else
				{
					Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
							.error(R.mipmap.ic_add_error).into(mImageViewIcon);
				}

			}

		}

	}

	/**
	 * Kept as a field so the scroll listener can ask for the last fully visible position.
	 */
	private LinearLayoutManager mLayoutManager;
	/**
	 * Reused by obtainImgUrl on every call.
	 */
	private List<String> imageUrls = new ArrayList<>();

	/**
	 * Registers for events, finds the tab and list views, and labels the tabs for the mode. It
	 * attaches the adapter and the scroll-driven load-more, then sets up the refresh layout and
	 * click targets. onNewInit calls it before the first refresh because that refresh uses these
	 * views.
	 */
	private void initView() {
		EventBus.getDefault().register(this);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		mBottom_line = findViewById(R.id.bottom_line, LinearLayout.class);
		mll_stand = findViewById(R.id.ll_stand, LinearLayout.class);
		mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage,
				RecyclerView.class);
		mLiSelDelete = findViewById(R.id.ll_sel_delete, LinearLayout.class);
		mTvBrand = findViewById(R.id.tv_output_select_vehicle_manage,
				TextView.class);
		llSales = findViewById(R.id.ll_saleing_vehicle_manage,
				LinearLayout.class);
		mTvSaleing = findViewById(R.id.tv_composite_queue_vehicle_manage,
				TextView.class);
		mTvFilter = findViewById(R.id.tv_select_vehicle_manage, TextView.class);
		ll_filter_result = findViewById(R.id.ll_filter_result,
				LinearLayout.class);
		ll_filter_result.setVisibility(View.INVISIBLE);
		fl_brand = findViewById(R.id.fl_brand, FrameLayout.class);
		img_brand = findViewById(R.id.img_brand, TextView.class);
		tv_brand_result = findViewById(R.id.tv_brand_result, TextView.class);
		fl_brand.setVisibility(View.GONE);
		//市场
		flMarket=findViewById(R.id.fl_market, FrameLayout.class);
		tvMarket=findViewById(R.id.tv_market_result, TextView.class);
		ivMarket=findViewById(R.id.img_market, TextView.class);
	    //在售已售
		fl_sale_status = findViewById(R.id.f_sale_status, FrameLayout.class);
		img_sale_status = findViewById(R.id.img_sale_status, ImageView.class);
		tv_sale_status = findViewById(R.id.tv_sale_status, TextView.class);
		fl_sale_status.setVisibility(View.GONE);
		//综合排序
		fl_query = findViewById(R.id.fl_query, FrameLayout.class);
		img_query = findViewById(R.id.img_query, ImageView.class);
		tv_query = findViewById(R.id.tv_query, TextView.class);
		fl_query.setVisibility(View.GONE);
		ll_search.setVisibility(View.GONE);
		tv_total_num = findViewById(R.id.tv_total_num, TextView.class);
		// Mode 2 relabels the tabs as status, brand and evaluator and requests the evaluator list.
		// Mode 5 hides the sale tab. Mode 3 keeps the layout labels.
		if (backStatus(mSelmodule) != 0 && backStatus(mSelmodule) != 1
				&& backStatus(mSelmodule) != 4) {

			if (backStatus(mSelmodule) == 2) {
				mTvBrand.setText("状态");
				mTvSaleing.setText("品牌");
				mTvFilter.setText("评估师");
				sendAssessMans();
			} else if (backStatus(mSelmodule) == 5) {
				mTvBrand.setText("品牌");
				mTvFilter.setText("筛选");
				llSales.setVisibility(View.GONE);
			}
		} else {
			// The sale tab shows "在售" for status "0", "已售" for "1", and "请选择" otherwise.
			mTvBrand.setText("品牌");
			mTvFilter.setText("筛选");
			String sale="请选择";
			switch (f_Status){
				case "0":
					sale="在售";
					break;
				case "1":
					sale="已售";
					break;
			}
			mTvSaleing.setText(sale);
		}

		mV_bottom = findViewById(R.id.v_bottom, View.class);

		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
		mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
		mAdapterShowOutput.setHasStableIds(true);
		mRecyclerView.setAdapter(mAdapterShowOutput);
		mRecyclerView
				.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,
							int newState) {
						super.onScrollStateChanged(recyclerView, newState);
						mBottom_line.setVisibility(View.GONE);
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						// Starts load-more when the list cannot scroll further down, the last row
						// is fully visible, and at least 5 rows are loaded. 5 is the pageSize
						// every request here uses.
						int lastVisibleItem = mLayoutManager
								.findLastCompletelyVisibleItemPosition();
						if (!recyclerView.canScrollVertically(1) // 手指不能向上滑动
						&& lastVisibleItem == mAdapterShowOutput.getItemCount() - 1
				        && mListSizes >= 5) {
							isScrollBottom = true;
							mRefreshLayout.beginLoadingMore();

						}
						// The end-of-list line follows whether the last row is fully visible.
						if (mAdapterShowOutput.getItemCount() - 1 == lastVisibleItem) {
							mBottom_line.setVisibility(View.VISIBLE);
						} else {
							mBottom_line.setVisibility(View.GONE);
						}
					}
				});
		mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
		mOutputMethodArrayList = new ArrayList<>();
		mCkOutput = findViewById(R.id.ck_output_select_vehicle_manage,
				CheckBox.class);
		mCkComposite = findViewById(R.id.ck_composite_queue_vehicle_manage,
				CheckBox.class);
		mCkQueue = findViewById(R.id.ck_queue_vehicle_manage, CheckBox.class);
		mCkAssess = findViewById(R.id.ck_select_vehicle_manage, CheckBox.class);
		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
		// The refresh delegate must be set before onNewInit calls beginRefreshing.
		fresh();
		mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage_);
		addClickListener(R.id.ll_brand_vehicle_manage);
		addClickListener(R.id.ll_saleing_vehicle_manage);
		addClickListener(R.id.ll__queue_vehicle_manage);
		addClickListener(R.id.ll_select_vehicle_manage);//筛选
		addClickListener(R.id.ck_composite_queue_vehicle_manage);
		addClickListener(R.id.tv_search_output_vehicle_manage);
		addClickListener(R.id.img_brand);//品牌不见
		addClickListener(R.id.img_market);//市场不见

	}

	/**
	 * Searches on Enter key-up after hiding the keyboard. Returning false lets the key event
	 * continue to other handlers.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& keyEvent.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			searchVehicle();
		}
		return false;
	}

	/**
	 * Refuses an empty search. Otherwise it resets the brand id, and an exact name match in
	 * mVehicleList, the last one if several match, supplies a brand id so the request filters by
	 * brand. Then page 1 is requested with the current sort, status and market.
	 */
	private void searchVehicle() {
		if (mResult==null || mResult.isEmpty() || mResult.equals("")) {
			toastMsg("请输入要查询的车辆信息");
		} else {
			mF_carbrandid = "";
			for (int i = 0; i < mVehicleList.size(); i++) {
				if (mResult.equals(mVehicleList.get(i).getName())) {

					mF_carbrandid = mVehicleList.get(i).getId();
				}
			}
			obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status,marketid);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1,
			int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * mResult is the normalized text from emptyText. Clearing the box reloads page 1 unfiltered
	 * and hides the delete icon. Non-empty text only closes the load-more gate and shows the icon;
	 * the search itself waits for Enter or the search button.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		mResult = emptyText(editable.toString());
		if (mResult.isEmpty()) {
			isClearEditText = true;
			isScrollBottom = true;
			mF_carbrandid = "";
			obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status,marketid);
			img_delete.setVisibility(View.GONE);
		} else {
			isScrollBottom = false;
			img_delete.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Installs the default refresh header and the "加载中" load-more text, with this activity as
	 * delegate.
	 */
	private void fresh() {
		mRefreshLayout.setDelegate(this);
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(
				this, true);
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
		refreshViewHolder.setLoadingMoreText("加载中");
	}

	/**
	 * Every refresh asks for page 1. isPullRefresh and clean then tell the response handlers to
	 * replace the rows instead of appending them.
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(
			BGARefreshLayout bgaRefreshLayout) {
		obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status,marketid);
		isPullRefresh = true;
		clean = true;

	}

	/**
	 * Requests the next page only while the gate is open, and closes it until something reopens
	 * it. The flag is cleared before it is returned, so the result is false on both paths.
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout bgaRefreshLayout) {
		if (isScrollBottom) {
			mPage++;
			obtainOutStoreList(5, mPage, mResult, "", sortResult, f_Status,marketid);
			isScrollBottom = false;
		}
		return isScrollBottom;
	}

	@Override
	protected void onDestroy() {
		// Unregisters from EventBus and dismisses the inherited mask pop-up if it is still
		// showing.
		EventBus.getDefault().unregister(this);
		if (mSpinnerPopWindowNoDataImage != null) {
			if (mSpinnerPopWindowNoDataImage.isShowing()) {
				mSpinnerPopWindowNoDataImage.dismiss();
			}
		}
		super.onDestroy();
	}

	/**
	 * Each tab builds its menu entries in mOutputMethodArrayList. onListClick later recognizes the
	 * menu by the first entry's title ("整备0", "排序0", "综合排序0", "整备综合排序0") and maps the chosen
	 * position through the matching lookup table.
	 */
	@Override
	protected void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_brand_vehicle_manage:// 输入品牌
			if (mTvBrand.getText().toString().equals("品牌")) {
				initDataBrand(mOutputMethodArrayList);
			} else if (mTvBrand.getText().toString().equals("状态")||mTvBrand.getText().toString().equals("全部")||mTvBrand.getText().toString().equals("未整备")||mTvBrand.getText().toString().equals("整备中")||mTvBrand.getText().toString().equals("整备完成")){
				if (!mOutputMethodArrayList.isEmpty()) {
					mOutputMethodArrayList.clear();
				}
				for (int i = 0; i < 4; i++) {

					OutputMethod mCashOutputMethod = new OutputMethod();
					mCashOutputMethod.setOutputMethodTitle("整备" + i);
					mOutputMethodArrayList.add(mCashOutputMethod);
				}
				initDataVehicleOutputQueue(mOutputMethodArrayList);
			}
			closeArrow(1);
			break;
		case R.id.ll_saleing_vehicle_manage:
			// In union mode with the "市场" label, the menu lists markets in marketList order.
			// marketClick lets onListClick treat the choice as a market.
			if (unionCars != null && "1".equals(unionCars)) {
				if ("市场".equals(mTvSaleing.getText().toString().trim())){
					marketClick=true;
					if (!mOutputMethodArrayList.isEmpty()) {
						mOutputMethodArrayList.clear();
					}
					for (int i = 0; i < marketList.size(); i++) {
						OutputMethod mCashOutputMethod = new OutputMethod();
						mCashOutputMethod.setOutputMethodTitle(marketList.get(i).get("name"));
						mOutputMethodArrayList.add(mCashOutputMethod);
					}
					initDataVehicleOutputQueue(mOutputMethodArrayList);
				}
				closeArrow(2);
			} else {
				// Outside union mode, this tab acts only for statuses other than "0", "1" and "4".
				// It shows the brand picker, or a two-entry on-sale/sold menu.
				if (!f_Status.equals("0") && !f_Status.equals("1") && !"4".equals(f_Status)) {
					if (mTvSaleing.getText().toString().equals("品牌")) {
						initDataBrand(mOutputMethodArrayList);
					} else if (mTvSaleing.getText().toString().equals("在售")||mTvSaleing.getText().toString().equals("已售")){
						if (!mOutputMethodArrayList.isEmpty()) {
							mOutputMethodArrayList.clear();
						}
						for (int i = 0; i < 2; i++) {
							OutputMethod mCashOutputMethod = new OutputMethod();
							mCashOutputMethod.setOutputMethodTitle("排序" + i);
							mOutputMethodArrayList.add(mCashOutputMethod);
						}
						initDataVehicleOutputQueue(mOutputMethodArrayList);
					}
					closeArrow(2);
				}
			}

			break;

		case R.id.ll__queue_vehicle_manage:
			if (!mOutputMethodArrayList.isEmpty()) {
				mOutputMethodArrayList.clear();
			}

			// The menu type comes from the title text. "在售已售" gives the sale sort entries and "整备"
			// the preparation sort entries; any other title leaves the list empty.
			String sort= ((TextView) mTitleBar.getTitleName()).getText().toString();
			if (sort.equals("在售已售")) {
				//初始化排序
				for (int i = 0; i < 2; i++) {
					OutputMethod mCashOutputMethod = new OutputMethod();
					mCashOutputMethod.setOutputMethodTitle("综合排序" + i);
					mOutputMethodArrayList.add(mCashOutputMethod);
				}
			} else if (sort.equals("整备")) {
				for (int i = 0; i < 2; i++) {
					OutputMethod mCashOutputMethod = new OutputMethod();
					mCashOutputMethod.setOutputMethodTitle("整备综合排序" + i);
					mOutputMethodArrayList.add(mCashOutputMethod);
				}
				}
			initDataVehicleOutputQueue(mOutputMethodArrayList);
			closeArrow(3);
			break;

		case R.id.ll_select_vehicle_manage:
			// "筛选" opens the filter screen. "评估师" shows the evaluator menu, or a toast when none
			// were loaded.
			if (mTvFilter.getText().toString().equals("筛选")) {
				Intent mIntent = new Intent(this, FilterActivity.class);
				startActivity(mIntent);
			} else if (mTvFilter.getText().toString().equals("评估师")) {
				if (mOutputMethodArrayListForAssess.size() < 1) {
					toastMsg("暂无评估师！");
				} else {
					initDataVehicleOutputQueue(mOutputMethodArrayListForAssess);
					closeArrow(4);
				}
			}
			break;

			// Removing the brand chip clears both the brand id and the search text, then reloads
			// page 1.
			case R.id.img_brand:
				mF_carbrandid="";
				mResult="";
				fl_brand.setVisibility(View.GONE);
				isScrollBottom = true;
				mRefreshLayout.beginRefreshing();

				break;
			// Removing the market chip empties marketid, so the next request has no f_market_id.
			case R.id.img_market:
				marketid="";
				flMarket.setVisibility(View.GONE);
				isScrollBottom = true;
				mRefreshLayout.beginRefreshing();
				break;

		case R.id.tv_search:
			searchVehicle();
			break;

		// setText("") fires afterTextChanged with empty text, which reloads page 1. The case then
		// falls through into default, which does nothing more.
		case R.id.img_delete:
			car_search_ed.setText("");


		default:
			break;
		}
	}

	/**
	 * Builds the brand pop-up on the given list with the bottom anchor and two tab checkboxes. Its
	 * dismiss undims the screen and lifts the mask.
	 */
	private void initDataBrand(ArrayList<OutputMethod> mOutputMethodArrayList) {
		mSpinnerPopWindowBrand = new PopWindowBrand(this,
				mOutputMethodArrayList, mV_bottom, mCkOutput, mCkComposite, 0);
		mSpinnerPopWindowBrand.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
						if (mSpinnerPopWindowNoDataImage != null) {
							if (mSpinnerPopWindowNoDataImage.isShowing()) {
								mSpinnerPopWindowNoDataImage.showMask(
										View.GONE, 1f);
							}
						}

					}
				});
	}

	/**
	 * Brand picked: the id becomes both mF_carbrandid and mResult, and the chip shows the brand
	 * name before page 1 reloads. mSpinnerPopWindowBrand must already exist, which initDataBrand
	 * ensures.
	 */
	@Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
	private void carBrand(SortModel sortModel) {

			mF_carbrandid = sortModel.getBrandId();
			mResult = mF_carbrandid;
			ll_filter_result.setVisibility(View.VISIBLE);
			fl_brand.setVisibility(View.VISIBLE);
			tv_brand_result.setText(sortModel.getName());
			isScrollBottom = true;
			mRefreshLayout.beginRefreshing();
			if (mSpinnerPopWindowBrand.isShowing()) {
				mSpinnerPopWindowBrand.dismiss();
			}
	}

	@Subscriber(tag = "mSpinnerPopWindowType")
	public void mSpinnerPopWindowType(PopWindowType popWindowType) {
		mPopWindowType = popWindowType;

	}

	/**
	 * Creates a new menu pop-up on each call over the given entries, then configures and shows it.
	 */
	private void initDataVehicleOutputQueue(
			final ArrayList<OutputMethod> mOutputMethodArrayList) {
		mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this,
				mOutputMethodArrayList);
		mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
		showSpinWindowReceiveVehicleType(mOutputMethodArrayList);
	}

	/**
	 * Set by every refresh request. The response handlers read it to clear the list, and later
	 * pages reset it.
	 */
	private Boolean isPullRefresh = false;

	/**
	 * Indexed by sort menu position: 0 is "asc" and 1 is "desc". sortResult starts as "desc".
	 */
	private String []mSort={"asc","desc"};
	private String sortResult="desc";
	private FilterResultModel filterResultModel;
	private boolean clean = false;
	/**
	 * Full-width, focusable pop-up. A click stores the choice, reloads page 1 and dismisses. A
	 * dismiss or any touch unchecks the tab checkboxes.
	 */
	private void showSpinWindowReceiveVehicleType(
			final ArrayList<OutputMethod> mOutputMethodArrayList) {
		mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
		mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
		mSpinnerPopWindowMessage.setFocusable(true);
		mSpinnerPopWindowMessage
				.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
					@Override
					public void onListClick(int position) {
						// A market choice is applied only when marketClick was set by the market
						// tab. position indexes marketList, giving the id for requests and the
						// name for the chip.
						if("市场".equals(mTvSaleing.getText().toString().trim())&&marketClick){
							flMarket.setVisibility(View.VISIBLE);
							ll_filter_result.setVisibility(View.VISIBLE);
							marketClick=false;
							marketid=marketList.get(position).get("id");
							tvMarket.setText(marketList.get(position).get("name"));
						}
						/*
						 根据列表首项标题判断请求的数据
						 */
						if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("正常出库0")) {
							if (mF_status[position].equals("")) {
								f_Status= mF_status[position];
								isScrollBottom = true;
							}
							if (mF_status[position].equals("1")) {
								f_Status= mF_status[position];
								isScrollBottom = true;
							} else if (mF_status[position].equals("2")) {
								f_Status= mF_status[position];
								isScrollBottom = true;
							} else if (mF_status[position].equals("3")) {
								f_Status= mF_status[position];
								isScrollBottom = true;
							}
						}
						// Both sort menus map position 0 to "asc" and 1 to "desc".
						if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("综合排序0")) {
							if (mSort[position].equals("asc")) {
								sortResult= mSort[position];
								isScrollBottom = true;
							} else if (mSort[position].equals("desc")) {
								sortResult= mSort[position];
								isScrollBottom = true;
							}
						}
						if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("整备综合排序0")) {
							if (mSort[position].equals("asc")) {
								sortResult= mSort[position];
								isScrollBottom = true;
							} else if (mSort[position].equals("desc")) {
								sortResult= mSort[position];
								isScrollBottom = true;
							}
						}
//在售已售综合排序
						if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("排序0")) {
							// Position 0 maps to status "0" and 1 to "1". The tab label and the
							// title bar are renamed to match.
							if (mF_status_saleing[position].equals("")){
								f_Status= mF_status_saleing[position];
								isScrollBottom = true;
							}else if (mF_status_saleing[position].equals("0")) {
								f_Status= mF_status_saleing[position];
								isScrollBottom = true;
								mTvSaleing.setText("在售");
								mTitleBar.setTitle("在售");
							} else if (mF_status_saleing[position].equals("1")) {
								f_Status= mF_status_saleing[position];
								isScrollBottom = true;
								mTvSaleing.setText("已售");
								mTitleBar.setTitle("已售");
							}
						}
						mTvBrand.setTextColor(Color.parseColor("#333333"));
						//整备状态排序
						if (mOutputMethodArrayList.get(0).getOutputMethodTitle().equals("整备0")) {
							if (mF_maintenancestat[position].equals("")) {
								f_maintenancestat = mF_maintenancestat[position];
								isScrollBottom = true;
								mTvBrand.setText("全部");
							} else if (mF_maintenancestat[position].equals("1")) {
								f_maintenancestat = mF_maintenancestat[position];
								isScrollBottom = true;
								mTvBrand.setText("未整备");
							} else if (mF_maintenancestat[position].equals("2")) {
								f_maintenancestat = mF_maintenancestat[position];
								isScrollBottom = true;
								mTvBrand.setText("整备中");
							} else if (mF_maintenancestat[position].equals("3")) {
								f_maintenancestat = mF_maintenancestat[position];
								isScrollBottom = true;
								mTvBrand.setText("整备完成");
							}
						}
						// Reloads even when no branch above matched the menu.
						mRefreshLayout.beginRefreshing();
						mSpinnerPopWindowMessage.dismiss();
					}
				});
		mSpinnerPopWindowMessage
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
						marketClick=false;//用户可能通过点击空白部分消失PopWindows需将点击市场点击状态变为FALSE
						// All three tab arrows reset whenever the menu closes.
						mCkOutput.setChecked(false);
						mCkComposite.setChecked(false);
						mCkQueue.setChecked(false);
						if (mSpinnerPopWindowNoDataImage != null) {
							if (mSpinnerPopWindowNoDataImage.isShowing()) {
								mSpinnerPopWindowNoDataImage.showMask(
										View.GONE, 1f);
							}
						}

					}
				});
		// Unchecks any open tab on a touch. Returning false lets the pop-up still handle the
		// touch.
		mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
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
		if (mSpinnerPopWindowNoDataImage != null) {
			if (mSpinnerPopWindowNoDataImage.isShowing()) {
				mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
			}
		}
		// Opens the menu just below the divider under the tabs.
		mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
	}

	/**
	 * Checks only the tab for tier and unchecks the rest, then dims the screen to 0.55. Tier 3,
	 * for example, leaves only mCkQueue checked.
	 */
	private void closeArrow(int tier) {
		if (tier == 1) {
			mCkOutput.setChecked(true);
			mCkComposite.setChecked(false);
			mCkQueue.setChecked(false);
			mCkAssess.setChecked(false);

		} else if (tier == 2) {
			mCkComposite.setChecked(true);
			mCkOutput.setChecked(false);
			mCkQueue.setChecked(false);
			mCkAssess.setChecked(false);

		} else if (tier == 3) {
			mCkQueue.setChecked(true);
			mCkOutput.setChecked(false);
			mCkComposite.setChecked(false);
			mCkAssess.setChecked(false);

		} else if (tier == 4) {
			mCkAssess.setChecked(true);
			mCkQueue.setChecked(false);
			mCkOutput.setChecked(false);
			mCkComposite.setChecked(false);
		}
		backgroundAlpha(0.55f);
		if (mSpinnerPopWindowNoDataImage != null) {
			if (mSpinnerPopWindowNoDataImage.isShowing()) {
				mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
			}
		}
	}

	/**
	 * Runs on an empty result. It toasts a plate-format error when the search text has at least
	 * two characters, the first is one of the listed region characters, the second is an
	 * upper-case letter A to Z, and checkVehicleNumber rejects it. Lower-case second letters never
	 * trigger it.
	 */
	private void checkVehicleNum() {
		if (!mResult.equals("") && mResult.length() > 1 && ((mResult.substring(0, 1).contains("京")
				|| mResult.substring(0, 1).contains("津")
				|| mResult.substring(0, 1).contains("沪")
				|| mResult.substring(0, 1).contains("渝")
				|| mResult.substring(0, 1).contains("冀")
				|| mResult.substring(0, 1).contains("豫")
				|| mResult.substring(0, 1).contains("云")
				|| mResult.substring(0, 1).contains("辽")
				|| mResult.substring(0, 1).contains("黑")
				|| mResult.substring(0, 1).contains("湘")
				|| mResult.substring(0, 1).contains("皖")
				|| mResult.substring(0, 1).contains("鲁")
				|| mResult.substring(0, 1).contains("新")
				|| mResult.substring(0, 1).contains("苏")
				|| mResult.substring(0, 1).contains("浙")
				|| mResult.substring(0, 1).contains("赣")
				|| mResult.substring(0, 1).contains("鄂")
				|| mResult.substring(0, 1).contains("桂")
				|| mResult.substring(0, 1).contains("甘")
				|| mResult.substring(0, 1).contains("晋")
				|| mResult.substring(0, 1).contains("蒙")
				|| mResult.substring(0, 1).contains("陕")
				|| mResult.substring(0, 1).contains("吉")
				|| mResult.substring(0, 1).contains("闽")
				|| mResult.substring(0, 1).contains("贵")
				|| mResult.substring(0, 1).contains("粤")
				|| mResult.substring(0, 1).contains("青")
				|| mResult.substring(0, 1).contains("藏")
				|| mResult.substring(0, 1).contains("川")
				|| mResult.substring(0, 1).contains("宁")
				|| mResult.substring(0, 1).contains("琼")
				|| mResult.substring(0, 1).contains("使") || mResult.substring(
				0, 1).contains("领"))
				&& (mResult.substring(1, 2).contains("A")
						|| mResult.substring(1, 2).contains("B")
						|| mResult.substring(1, 2).contains("C")
						|| mResult.substring(1, 2).contains("D")
						|| mResult.substring(1, 2).contains("E")
						|| mResult.substring(1, 2).contains("F")
						|| mResult.substring(1, 2).contains("G")
						|| mResult.substring(1, 2).contains("H")
						|| mResult.substring(1, 2).contains("I")
						|| mResult.substring(1, 2).contains("J")
						|| mResult.substring(1, 2).contains("K")
						|| mResult.substring(1, 2).contains("L")
						|| mResult.substring(1, 2).contains("M")
						|| mResult.substring(1, 2).contains("N")
						|| mResult.substring(1, 2).contains("O")
						|| mResult.substring(1, 2).contains("P")
						|| mResult.substring(1, 2).contains("Q")
						|| mResult.substring(1, 2).contains("R")
						|| mResult.substring(1, 2).contains("S")
						|| mResult.substring(1, 2).contains("T")
						|| mResult.substring(1, 2).contains("U")
						|| mResult.substring(1, 2).contains("V")
						|| mResult.substring(1, 2).contains("W")
						|| mResult.substring(1, 2).contains("X")
						|| mResult.substring(1, 2).contains("Y") || mResult
						.substring(1, 2).contains("Z"))

				&& checkVehicleNumber(mResult) == false)) {
			toastMsg("车牌号输入有误，请重新输入");
		}

	}

	/**
	 * Shows "共<count>台车" with the count colored. The span runs from 1 to length - 2, so for
	 * "共23台车" (length 6) it covers "23".
	 */
	private void totalNumVehicle()
	{
		String s = "";
		if (mPage == 1 && mResult.equals("") && sortResult.equals("desc")
				&& errCode.equals("1") == false) {
			s = "共" + entityCount + "台车";
		} else {
			s = "共" + entityCount + "台车";
		}

		SpannableStringBuilder textToFormat2 = new SpannableStringBuilder(s);
		textToFormat2.setSpan(
				new ForegroundColorSpan(Color.parseColor("#F96630")), 1, s
						.length() - 2,
				SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_total_num.setText(textToFormat2);
	}

	/**
	 * Back first closes an open tab, one per press, in the order composite, output, queue. Only
	 * when none is checked does it clear the preferences and finish. Either way the key is
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (mCkComposite.isChecked()) {
				mCkComposite.setChecked(false);
			} else if (mCkOutput.isChecked()) {
				mCkOutput.setChecked(false);
			} else if (mCkQueue.isChecked()) {
				mCkQueue.setChecked(false);
			} else {
				editor.clear();
				editor.commit();
				finish();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Gives the list container a 40-pixel bottom margin while the end-of-list line shows, and none
	 * otherwise. New layout params replace the old ones each time.
	 */
	private void setMargin(Boolean isHasBottom) {
		if (isHasBottom) {
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			linearParams.setMargins(0, 0, 0, 40);
			mll_stand.setLayoutParams(linearParams);
		} else {
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			linearParams.setMargins(0, 0, 0, 0);
			mll_stand.setLayoutParams(linearParams);
		}
	}

	/**
	 *
	 * 截取返回图片集合
	 * */
	private List<String> obtainImgUrl(String s) {
		// Returns the shared imageUrls list refilled from the comma-separated string, so the
		// result changes on the next call. "a,b" gives ["a", "b"], and an empty string gives [""].
		if (!imageUrls.isEmpty()) {
			imageUrls.clear();
		}
		String[] strings = s.split(",");
		int len = strings.length;
		for (int i = 0; i < len; i++) {
			imageUrls.add(strings[i].toString());
		}
		return imageUrls;
	}

	// 状态转换：0在售 1已售 2整备 3库存预警 4在售已上架 5预录入
	private int backStatus(String selmodule) {
		// Names not in the list fall back to 0, the same as "在售". A null selmodule throws at the
		// first equals.
		int num = 0;

		if (selmodule.equals("在售"))
			num = 0;
		else if (selmodule.equals("已售"))
			num = 1;
		else if (selmodule.equals("整备"))
			num = 2;
		else if (selmodule.equals("库存预警"))
			num = 3;
		else if (selmodule.equals("在售已上架"))
			num = 4;
		else if (selmodule.equals("预录入"))
			num = 5;


		return num;
	}

}

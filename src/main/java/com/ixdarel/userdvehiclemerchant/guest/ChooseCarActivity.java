/*
 * Shows the merchant's in-store vehicles in a paged pull-to-refresh list, lets the user tick rows,
 * and on the choose button posts the ticked Car objects under TAG_CAR and closes. onRefresh and
 * onLoadMore schedule getInstore after a delay, which sends the page request through mProvider.
 * The reply arrives as the "instore car" event in instore, which appends parsed cars to the
 * adapter. Ticks are kept in map by adapter position. Ids to pre-tick arrive as a sticky
 * "entercaractivity" list in pauseSaved.
 */
package com.ixdarel.userdvehiclemerchant.guest;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.guest.drycontrol.XListView;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.Car;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @className    ChooseCarActivity
 * @description  选择车辆界面
 */
public class ChooseCarActivity extends SubcriberActivity implements XListView.IXListViewListener {

	private LinearLayout llytLoding;
	private Button loadMoreButton;
	/**
	 * mHandler is created in InItView and delays both paging requests by 2000 ms.
	 */
	private Handler mHandler,handler = new Handler();
	private ListAdapter<Car> mAdapter;
	private XListView mList;

	private Button mBtnChoose;

	private List<Car> mCarList = new ArrayList<Car>();
	/**
	 * Keys are adapter positions of ticked rows. A present key means ticked and a missing key
	 * means unticked; only true is stored.
	 */
	private Map<Integer, Boolean> map;
	private Car car;
	private int mPosisChecked;
	/**
	 * One-based page number sent as pageNo; onRefresh resets it to 1 and onLoadMore raises it.
	 */
	int mPageNo = 1;

	/**
	 * f_dvid values of cars to show as ticked, supplied by pauseSaved.
	 */
	private List<String> mCarIdList = new ArrayList<String>();

	private ImageView mNoData;

	private View mDivider_bottom;

	public static final String TAG_CAR = "ChooseCarActivity";

	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choosecars);
		EventBus.getDefault().register(this);
		InItView();
		initTitle("选择车辆", true, this);
	}

	private void InItView() {

		mDivider_bottom=findViewById(R.id.divider_bottom);
		llytLoding = (LinearLayout) findViewById(R.id.llyt_loding);
		mNoData = (ImageView) findViewById(R.id.iv_no_data_bg);
		mNoData.setVisibility(View.GONE);
		mList = (XListView) findViewById(R.id.lv_choicecar);
		mList.setPullLoadEnable(true);
		mList.setXListViewListener(this);

		mHandler = new Handler();

		mBtnChoose = (Button) findViewById(R.id.btn_choice);
		addClickListener(mBtnChoose);
		
		map = new HashMap<Integer, Boolean>();
		// Sticky registration lets pauseSaved receive an id list that was posted before this
		// screen existed.
		EventBus.getDefault().registerSticky(this);
		
		mAdapter = new ListAdapter<Car>(getApplication(),R.layout.list_item_choosecar) {
			@Override
			protected void onPaint(View view, Car car, final  int position) {
				final CheckBox mCarState = (CheckBox) view.findViewById(R.id.cb_carstate);
				TextView mCarNum = (TextView) view.findViewById(R.id.tv_carnum);
				mCarState.setText(car.getF_brand() + car.getF_carset());
				mCarNum.setText(car.getF_plate_number());
				// Pre-ticks a row whose f_dvid is in mCarIdList, but only when its position has no
				// entry in map yet.
				for (int j = 0; j < mCarIdList.size(); j++) {
					if(mCarIdList.get(j).equals(car.getF_dvid()))
					{
						if(map.get(position)==null){
							mCarState.setChecked(true);
							map.put(position, true);
						}
					}
				}
				// Clearing mCarIdList on the first row click stops the pre-tick loop above from
				// re-ticking rows when they are repainted.
				view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							if (mCarIdList.size() != 0) {
								mCarIdList.clear();
							}
							if (map.get(position) == null) {
								mCarState.setChecked(true);
								map.put(position, true);
							} else {
								map.remove(position);
								mCarState.setChecked(false);
							}
							mPosisChecked=position;
						}

					});
				// Tapping the CheckBox toggles its own checked state, so this listener only
				// mirrors that change into map.
				mCarState.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (mCarIdList.size() != 0) {
								mCarIdList.clear();
							}
							if (map.get(position) == null) {
								map.put(position, true);
							} else {
								map.remove(position);
							}

							mPosisChecked=position;
						}

					});
				// Row views are recycled, so every paint resets the tick from map; otherwise a
				// reused view could show another row's tick.
				if(map.get(position)==null){
					mCarState.setChecked(false);
				}else{
					mCarState.setChecked(true);
				}
			}
		};

		mList.setAdapter(mAdapter);
		onRefresh();
	}

	@Override
	protected void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_choice:
			// Collects the items at every loaded position found in map. For example, ticks at
			// positions 0 and 3 out of five loaded rows post a two-item list.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if(map.get(i)!=null){
					mCarList.add(mAdapter.getItem(i));
				}
			}
			EventBus.getDefault().post(mCarList,TAG_CAR);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void onLoad() {
		mList.stopRefresh();
		mList.stopLoadMore();
		mList.setRefreshTime("");
	}

	@Override
	public void onRefresh() {
			mNoData.setVisibility(View.GONE);
			// A refresh drops all loaded rows and all ticks before page 1 is requested again.
			mAdapter.clear();
			map.clear();
			mPageNo = 1;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getInstore();
				}
			}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page number is raised inside the delayed task, so it changes only when the
				// request is actually sent.
				mPageNo++;
				getInstore();
			}
		}, 2000);

	}

	private void getInstore() {
		Map<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("reqCode", "queryInVehicle");
		paramMaps.put("f_org_id", mUserInfo.getF_org_id());
		paramMaps.put("f_mcid", mUserInfo.getUserid());
		// Requests eight vehicles per page; the answer comes back asynchronously through instore.
		paramMaps.put("pageSize", "8");
		paramMaps.put("pageNo", mPageNo + "");
		mProvider.instore(paramMaps);
	}

	@Override
	public void onResume() {
		super.onResume();
		llytLoding.setVisibility(View.VISIBLE);
		llytLoding.setVisibility(View.GONE);
	}

	@Subscriber(tag = "instore car")
	private void instore(HttpMethod method) {
		// Stops the refresh and load-more indicators whatever the outcome.
		onLoad();
		String code = method.data().getString("errCode");
		String msg = method.data().getString("message");
		UserProvider mProvider = this.mProvider;
		if ("0".equals(code)) {
			llytLoding.setVisibility(View.GONE);
			JSONArray jsonarray = method.data().getJSONArray("entity");
			// An empty first page shows the no-data image. An empty later page only disables
			// loading more and keeps the rows already shown.
			if (jsonarray.size() ==0 && mPageNo==1) {
				mList.setPullLoadEnable(false);
				mNoData.setVisibility(View.VISIBLE);
				llytLoding.setVisibility(View.INVISIBLE);
				toastMsg("无更多可用资料");
			}

			else if (jsonarray.size() ==0 && mPageNo!=1){
				mList.setPullLoadEnable(false);
				llytLoding.setVisibility(View.INVISIBLE);
				toastMsg("无更多可用资料");
			} 
			else if(jsonarray.size()!=0){
				mNoData.setVisibility(View.GONE);
				for (int i = 0; i < jsonarray.size(); i++) {
					// Each entity element is re-serialized and parsed into a Car, then appended
					// after earlier pages, so the positions already stored in map stay valid.
					car = JSON.parseObject(jsonarray.getJSONObject(i).toJSONString(), Car.class);
					mAdapter.add(car);
				}
				mAdapter.notifyDataSetChanged();
				mList.setPullLoadEnable(true);
			}
			else {
				if(mPageNo==1){
					mNoData.setVisibility(View.GONE);
				}else{
					mPageNo--;
				}
				mList.setPullLoadEnable(false);
			}
		} else {
			// A failed first page shows the no-data image and disables loading more; a failed
			// later page only stops paging and shows a toast.
			if (mPageNo == 1) {
				mList.setPullLoadEnable(false);
				mNoData.setVisibility(View.VISIBLE);
				llytLoding.setVisibility(View.INVISIBLE);
				mPageNo--;
			} else if (mPageNo != 1) {
				mList.setPullLoadEnable(false);
				toastMsg("无更多可用资料");
				mNoData.setVisibility(View.INVISIBLE);
				llytLoding.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	@Subscriber(tag="entercaractivity")
	private void pauseSaved(List<String> cardatalist){
		// A non-empty list replaces mCarIdList by reference, while an empty one clears the current
		// list.
		if(cardatalist.size()!=0){
			mCarIdList=cardatalist;
		}else{
			mCarIdList.clear();
		}
		// Removing the sticky event keeps it from being delivered again on a later registration.
		EventBus.getDefault().removeStickyEvent(cardatalist.getClass(), "entercaractivity");
	}
}

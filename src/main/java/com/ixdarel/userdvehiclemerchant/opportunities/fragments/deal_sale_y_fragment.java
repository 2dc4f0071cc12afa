/*
 * Shows a paged, pull-to-refresh list of SjInfo rows built from the server's business-chance
 * query, filtered by the s_d argument, which is sent as f_sjtype. onResume starts a refresh; the
 * refresh and load-more callbacks set page and search, and query_sj_sale_y_list then sends a
 * request for 5 rows through mProvider. getsale_d_list, subscribed on the get_sj_dgjs tag, either
 * clears or appends to list. It then chooses between the list, the no-data panel and the bottom
 * line. EventBus registration happens in onNewInit and is undone in onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.adapter.sale_dealAapter;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SjInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class deal_sale_y_fragment extends SubcriberFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
	private View inflate;
	private SjInfo info;
	private TextView tag_sj_name;
	private RecyclerView listMsg;
	BGARefreshLayout rlModulenameRefresh;
	private LinearLayoutManager manager;
	private sale_dealAapter adapter;
	private List<SjInfo> list;
	private TextView y_num;
	private String count;
	LinearLayout bottomLine;

	/**
	 * 1-based number of the last requested page. Load-more raises it before sending, and
	 * getsale_d_list steps it back when that page returns nothing or fails.
	 */
	private int page = 1;
	/**
	 * True between onResume and onPause; getsale_d_list shows the page toast only while it is
	 * true.
	 */
	private boolean isVisi = true;
	/**
	 * Records which action sent the pending request: 0 before any request, 1 for refresh (clear
	 * list before adding), 2 for load-more (append, and undo the page increment on failure).
	 */
	private int search = 0;
	private LinearLayout layoutMsg;
	private LinearLayout layoutNodata;
	private ImageView ivError;
	/**
	 * Read from the arguments and sent as f_sjtype; the pager fragments below pass 0 or 1.
	 */
	private int s_d = -1;
	/**
	 * Kept so initView can remove the listener it added last time before adding a new one.
	 */
	private RecyclerView.OnScrollListener scrollListener;

	@Override
	protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		s_d = getArguments().getInt("s_d");
		// The root view is inflated only once and then reused, so the RecyclerView and refresh
		// layout survive later calls; the refresh delegate is wired only on that first inflation.
		if (inflate == null) {
			inflate = inflater.inflate(R.layout.layout_sale_y, container, false);
			listMsg = (RecyclerView) inflate.findViewById(R.id.list_msg);
			rlModulenameRefresh = (BGARefreshLayout) inflate.findViewById(R.id.rl_modulename_refresh);
			bottomLine = (LinearLayout) inflate.findViewById(R.id.bottom_line);
			initRefreshLayout();
		}
		// Runs on every call, so list and adapter are rebuilt empty each time the view is
		// requested; the refresh from onResume refills them.
		initView();
		return inflate;

	}

	private void initView() {
		y_num = (TextView) inflate.findViewById(R.id.y_num);
		tag_sj_name = (TextView) inflate.findViewById(R.id.tag_sj_name);
		layoutMsg = (LinearLayout) inflate.findViewById(R.id.layout_msg);
		layoutNodata = (LinearLayout) inflate.findViewById(R.id.layout_nodata);
		ivError = (ImageView) inflate.findViewById(R.id.iv_error);

		initList();
		s_d = getArguments().getInt("s_d");
		manager = new LinearLayoutManager(getActivity());
		// The adapter holds the same list object that getsale_d_list fills, so
		// notifyDataSetChanged is enough to redraw after list changes.
		adapter = new sale_dealAapter(getActivity(), list,1);
		listMsg.setLayoutManager(manager);

		adapter.notifyDataSetChanged();
		listMsg.setAdapter(adapter);
		tag_sj_name.setText("已处理");
		// initView runs on every onNewInit on the same RecyclerView, so the old listener is
		// dropped first to keep scroll callbacks from piling up.
		listMsg.removeOnScrollListener(scrollListener);
		listMsg.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Any change of scroll state hides the end marker; onScrolled shows it again once
				// the last row is fully visible.
				bottomLine.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int LastVivisibleItems = manager.findLastCompletelyVisibleItemPosition();
				// Load-more starts only when the list has rows, cannot scroll further down and the last
				// item is fully on screen, so a short list that fills no screen also triggers it.
				if (adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1) && LastVivisibleItems == adapter.getItemCount() - 1) {
					rlModulenameRefresh.beginLoadingMore();
				}
				// With 7 rows, the bottom line appears only while position 6 is completely on
				// screen.
				if (adapter.getItemCount() - 1 == LastVivisibleItems) {
					bottomLine.setVisibility(View.VISIBLE);
				} else {
					bottomLine.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	private void initRefreshLayout() {
		// The layout calls back onBGARefreshLayoutBeginRefreshing and
		// onBGARefreshLayoutBeginLoadingMore on this fragment.
		rlModulenameRefresh.setDelegate(this);
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
		rlModulenameRefresh.setRefreshViewHolder(refreshViewHolder);
		refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.color.white);
		refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
		refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.color.white);
	}

	private void initList() {
		list = new ArrayList<>();
	}
	private void query_sj_sale_y_list(int pageSize, int pageNo) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("reqCode", "queryBusinessChances");
		params.put("f_mcid", mUserInfo.getUserid());
		params.put("f_org_id", mUserInfo.getF_org_id());
		params.put("userid", mUserInfo.getF_id());
		params.put("followType", "1");
		params.put("flag", "1");
		params.put("f_sjtype",s_d);
		params.put("pageSize",pageSize);
		params.put("pageNo",pageNo);
		// The end marker stays hidden while a request is pending; getsale_d_list decides whether
		// to show it again.
		bottomLine.setVisibility(View.INVISIBLE);
		mProvider.query_sale_d_lists(params);
	}

	/**
	 * Handles each result posted on the get_sj_dgjs tag, whether it came from a refresh or from a
	 * load-more.
	 */
	@Subscriber(tag ="get_sj_dgjs")
	public void getsale_d_list(HttpMethod data){
		// 刷新时先清空列表，再添加返回的数据
		if (search ==1) list.clear();
		// Both indicators are closed because this one handler serves both refresh and load-more
		// responses.
		rlModulenameRefresh.endRefreshing();
		rlModulenameRefresh.endLoadingMore();

		if (!isNetworkAvailable(getActivity())){
			layoutMsg.setVisibility(View.GONE);
			layoutNodata.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.ic_no_net);
		}else {
			layoutMsg.setVisibility(View.VISIBLE);
			layoutNodata.setVisibility(View.GONE);
		}
		loadFinish();
		String code  = data.data().getString("errCode");
		// Read from the response's pageSize key and used only as the total in the page toast.
		int pageTotal = data.data().getIntValue("pageSize");
		data.data().getString("message");

		if("0".equals(code)){
			JSONObject object = data.data().getJSONObject("data");
			count = object.getString("businessCount");
			JSONArray array = object.getJSONArray("list");
			// An empty page still notifies the adapter, so a list just cleared by a refresh is
			// redrawn empty.
			if (array.size()==0) adapter.notifyDataSetChanged();
			for (int i=0;i<array.size();i++){
				JSONObject json = array.getJSONObject(i);
				info = new SjInfo(
						json.getString("f_brandid"),
						json.getLong("f_createtime"),
						json.getString("f_org_id"),
						json.getString("f_phone"),
						json.getString("f_sjid"),
						json.getString("f_carsetid"),
						json.getString("f_vehicleagefrom"),
						json.getString("f_sjtype"),
						json.getString("f_priceto"),
						json.getString("f_fenpnameto"),
						json.getString("f_cartype"),
						json.getString("f_pricefrom"),
						json.getString("f_buyman"),
						json.getString("f_fenpidfrom"),
						json.getString("f_sjstatus"),
						json.getString("f_carset"),
						json.getString("f_vehicleageto"),
						json.getString("f_brand"),
						json.getString("f_mileage"),
						json.getString("f_sptime"),
						json.getString("sjtype"),
						json.getString("f_fenpnamefrom")
				);
				list.add(info);
				adapter.notifyDataSetChanged();
			}
			// The count label changes only when rows arrive, so an empty page keeps the earlier
			// count.
			if (array.size() > 0){
				y_num.setText(""+count);
			}
			// 列表为空：第一页显示无数据，后续页只显示底部提示
			if (page > 1 && array.size()==0){
				layoutNodata.setVisibility(View.GONE);
				layoutMsg.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
			}else if (page == 1 && array.size()==0){
				bottomLine.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.VISIBLE);
				ivError.setImageResource(R.mipmap.nodata);
				layoutMsg.setVisibility(View.GONE);
			}else {
				bottomLine.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.GONE);
				layoutMsg.setVisibility(View.VISIBLE);
			}
			// Example: page 3 with pageTotal 4 shows "3/4" (current page 3 of 4). Page 1 never
			// shows it, and page 5 with pageTotal 4 fails the check 5 < 5.
			if (page != 1 && isVisi && page < (pageTotal + 1))toastMsg("当前第" + page + "/" + pageTotal + "页");
			// An empty later page steps back so the next load-more asks for the same page again.
			if (page > 1 && array.size()==0) page--;
		}else if (code.equals("1")&&page>1){
			bottomLine.setVisibility(View.VISIBLE);
			layoutNodata.setVisibility(View.GONE);
			layoutMsg.setVisibility(View.VISIBLE);
		}else if (code.equals("4369")){
			bottomLine.setVisibility(View.GONE);
			layoutNodata.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.error);
			layoutMsg.setVisibility(View.GONE);
		}else if (code.equals("4353")){
			bottomLine.setVisibility(View.GONE);
			layoutNodata.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.ic_no_net);
			layoutMsg.setVisibility(View.GONE);
		}
		else {
			bottomLine.setVisibility(View.GONE);
			layoutNodata.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.search_null);
			layoutMsg.setVisibility(View.GONE);
		}
		// Undoes the increment from load-more when the request failed. For example, loading page 3
		// fails and page returns to 2, so the next load-more asks for 3 again.
		if (search == 2 && !"0".equals(code)) page--;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A refresh always restarts at page 1 and marks the response for clearing the list.
		page = 1;
		search =1;
		query_sj_sale_y_list(5,page);

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		page ++;
		search =2;
		query_sj_sale_y_list(5,page);
		// Returning true keeps the load-more footer shown until getsale_d_list calls
		// endLoadingMore.
		return true;
	}
	/**
	 * True only when a connectivity service exists, an active network exists, it reports connected
	 * and its state is CONNECTED; any other case gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		isVisi = true;
		// Starting the refresh runs the refresh callback, so each resume reloads page 1 and
		// replaces the list.
		rlModulenameRefresh.beginRefreshing();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Responses that arrive while paused still update the list but show no page toast.
		isVisi = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onNewInit.
		EventBus.getDefault().unregister(this);
	}
}

/*
 * Shows a popup listing the car models of one brand, sorted by the first letter of their pinyin,
 * with the same layout and side letter bar as the brand popup. The constructor takes the chosen
 * brand as a SortModel, registers on EventBus in init() and requests that brand's models by id.
 * The reply in type() turns the "cars" array into Vehicle objects, builds SortModels through
 * filledData(), sorts them and sets the adapter. Brand events from PopWindowBrand keep the title
 * and mObtainVehicleInfos current. Tapping a model posts the model and that brand info, then
 * dismisses, which unregisters the popup.
 */
package com.ixdarel.userdvehiclemerchant.mine.spinnerpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.AbstractSpinerAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.CharacterParser;
import com.ixdarel.userdvehiclemerchant.sortlistview.PinyinComparator;
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PopWindowCarModel extends PopupWindow implements AdapterView.OnItemClickListener {
	/** '品牌' 车型 listView adapter */
	private AbstractSpinerAdapter mAdapter;

	private UserProvider mProvider;
	private JSONArray category;
	/** Category Tag */
	public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";
	public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";

	private String brandname, brandid;
	private ListView mListView;
	private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
	private Vehicle mJavaObject;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
	private List<JSONObject> mBrandString;
	private List<JSONObject> mCategoryString = new ArrayList<JSONObject>();
	private Context mContext;
	private SortModel mSortModel;
	private SortAdapter adapter;
	private List<SortModel> SourceDateList;
	private SideBar sideBar;
	private TextView dialog;
	private TextView title_brand;// 标题上的品牌Brand名
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private String pinyin_type, sortString, pinyin_category;
	private View mView;
	private Display mDisplay;
	private static TitleBar titleBar;
	public static final String Car_Model_TAG = "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel";
	/**
	 * Set to false once a model has been tapped.
	 */
	private Boolean mIsOpentype = true;
	private Toast mToast;
	public static PopWindowCarModel sSpinnerPopWindowCarModel;
	private View parent;
	private JSONArray type;
	private TitleBar mTitleBar;
	private ImageView img_no_data;
	/**
	 * Holds the brand id and name sent with each model selection; it is filled from the
	 * constructor's SortModel and again by the "VEHICLE INFO" event.
	 */
	private ObtainVehicleInfos mObtainVehicleInfos = new ObtainVehicleInfos();

	/**
	 * Creates the static instance on the first call only; later calls return it with its original
	 * brand and anchor.
	 */
	public static PopWindowCarModel getInstance(Context context, SortModel sortModel, View view) {
		if (sSpinnerPopWindowCarModel == null) {
			sSpinnerPopWindowCarModel = new PopWindowCarModel(context, sortModel, view);
		}
		return sSpinnerPopWindowCarModel;
	}

	public PopWindowCarModel(Context context, SortModel sortModel, View view) {
		super(context);
		mTitleBar = new TitleBar((Activity) mContext);
		this.mSortModel = sortModel;
		this.mContext = context;
		this.mView = view;

		// The order matters: mSortModel must be set before init() reads it for the title, and
		// init() must run before getType() because it assigns mProvider.
		init();
		getType(mSortModel);

		/** 获取手机屏幕尺寸 */
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mDisplay = manager.getDefaultDisplay();
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void setAdatper(AbstractSpinerAdapter adapter) {
		mAdapter = adapter;
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Sends the brand's id under the key "id"; the result comes back to type().
	 */
	private void getType(SortModel brandid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", brandid.getBrandId());
		mProvider.requestCarModelData(map);
	}

	/**
	 * Unlike PopWindowBrand, it rebuilds the list even for an empty "cars" array, and setEmptyView
	 * then shows img_no_data in place of the rows.
	 */
	@Subscriber(tag = "vehicle model")
	private void type(HttpMethod method) {
		String flag = method.data().getString("flag");
		String msg = method.data().getString("msg");
		String errCode = method.data().getString("errCode");
		if (errCode.equals("0")) {
			type = method.data().getJSONArray("cars");
			if (!mVehicleList.isEmpty()) {
				mVehicleList.clear();
			}
			for (int i = 0; i < type.size(); i++) {
				JSONObject categoryString = (JSONObject) type.get(i);
				mJavaObject = JSON.parseObject(categoryString.toJSONString(), Vehicle.class);
				mCategoryString.add(categoryString);
				mVehicleList.add(mJavaObject);
			}
			SourceDateList = filledData(mVehicleList);
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortAdapter(mContext, SourceDateList);
			mListView.setAdapter(adapter);
			mListView.setEmptyView(img_no_data);
		} else if (flag.equals("0X1101")) {// 网络错误
			showToast();
		} else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		} else if (flag.equals("-1")) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		} else if (flag.equals("-3")) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/** 初始化 */
	private void init() {

		View localView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_vehicle_manage_brand, null);
		setContentView(localView);
		mBrandString = new ArrayList<JSONObject>();
		mProvider = UserProvider.getInstance();
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);
		/** 对汉字按拼音首字母a-z排序 */
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) localView.findViewById(R.id.sidrbar);
		dialog = (TextView) localView.findViewById(R.id.dialog);
		title_brand = (TextView) localView.findViewById(R.id.tv_selectbrand);

		// Only the constructor path sets mSortModel before init(); without it the title and brand
		// info stay empty until brand events arrive.
		if (mSortModel != null) {
			title_brand.setText(mSortModel.getName());
			brandname = mSortModel.getName();
			brandid = mSortModel.getBrandId();

			mObtainVehicleInfos.setBrandid(brandid);
			mObtainVehicleInfos.setBrandname(brandname);
		}
		sideBar.setTextView(dialog);
		mListView = (ListView) localView.findViewById(R.id.exbrand_list);
		mListView.setOnItemClickListener(this);
		// Registration covers the "vehicle model" reply and the two brand tags from
		// PopWindowBrand; dismiss() undoes it.
		EventBus.getDefault().register(this);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter != null) {
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						mListView.setSelection(position);
					}
				} else {
					// Having no adapter means no model reply has arrived yet, so a letter touch
					// reports that there is no data for this brand.
					Toast.makeText(mContext, "暂无" + brandname + "车辆数据", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// ListView holds a single item-click listener, so this one replaces the one set a few
		// lines earlier.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the sorted SourceDateList, which is the list the
				// adapter shows. The brand info is posted after the model, and dismissal follows.
				EventBus.getDefault()
						.post(SourceDateList.get(position), "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel");
				EventBus.getDefault().post(mObtainVehicleInfos, "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo");
				dismiss();
				mIsOpentype = false;
			}
		});

	}

	/** 刷新ListView */
	public <T> void refreshData(List<T> list, int selIndex) {
		// Does nothing for a null list or a selIndex of -1, and also until setAdatper() has
		// supplied mAdapter.
		if (list == null || selIndex == -1) {
			return;
		}
		if (mAdapter != null) {
			mAdapter.refreshData(list, selIndex);
		}
	}

	/**
	 * Unregisters here, not in the dismiss listener: the callers replace that listener.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Dismisses first and then reports only the row position to the listener given to
	 * setItemListener().
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(position);
		}
	}

	/**
	 * For each vehicle it uses name and id when name is set, and falls back to vehiclename and
	 * vehicleid otherwise. The first pinyin letter becomes the sort letter, or "#" when it is not
	 * A to Z.
	 */
	@SuppressLint("DefaultLocale")
	private List<SortModel> filledData(List<Vehicle> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();

			if (date.get(i).getName() != null) {
				sortModel.setName(date.get(i).getName());
				sortModel.setBrandId(date.get(i).getId());
				pinyin_type = characterParser.getSelling(date.get(i).getName());
			} else if (date.get(i).getVehiclename() != null) {
				sortModel.setName(date.get(i).getVehiclename());
				sortModel.setBrandId(date.get(i).getVehicleid());
				pinyin_category = characterParser.getSelling(date.get(i).getVehiclename());
			}

			if (pinyin_type != null) {
				sortString = pinyin_type.substring(0, 1).toUpperCase();
			} else if (pinyin_category != null) {
				sortString = pinyin_category.substring(0, 1).toUpperCase();
			}

			// For example, pinyin beginning with "a" gives the section "A", and pinyin beginning
			// with "3" falls under "#".
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	private void showToast() {
		mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	/**
	 * Listens on PopWindowBrand.TAG, so a new brand choice there renames this popup's title.
	 */
	@Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
	private void obtainBrand(SortModel sortModel) {
		title_brand.setText(sortModel.getName());// 记录title_BRAND
	}

	/**
	 * Listens on PopWindowBrand.TAG_VEHICLE and copies the vehicle's id and name into the brand
	 * info posted with the next model selection.
	 */
	@Subscriber(tag = "VEHICLE INFO")
	private void obtainBrandInfos(Vehicle vehicle) {
		brandid = vehicle.getId();
		brandname = vehicle.getName();

		mObtainVehicleInfos.setBrandid(brandid);
		mObtainVehicleInfos.setBrandname(brandname);
	}

	/**
	 * Shows the static instance 85% of the screen wide and 15% in from the left; on a 1080-pixel
	 * display that is 918 px wide at an offset of 162 px.
	 */
	private void animType() {
		sSpinnerPopWindowCarModel = PopWindowCarModel.getInstance(mContext, mSortModel, mView);
		sSpinnerPopWindowCarModel.setAnimationStyle(R.style.RightFade);
		sSpinnerPopWindowCarModel.setWidth((int) (mDisplay.getWidth() * 0.85));
		sSpinnerPopWindowCarModel.setHeight(LayoutParams.MATCH_PARENT);
		sSpinnerPopWindowCarModel.setFocusable(false);
		sSpinnerPopWindowCarModel.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.15), 0);
	}

}

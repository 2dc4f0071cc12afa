/*
 * Shows a right-hand popup, 70% of the screen wide, that lists vehicle brands sorted by the first
 * letter of their pinyin, with a side letter bar for jumping through the list. Building the popup
 * registers it on EventBus and sends the brand request. The reply arrives in brand(), which fills
 * mVehicleList, derives the sorted SourceDateList through filledData() and attaches a SortAdapter.
 * Tapping a brand posts the chosen SortModel and its Vehicle on the TAG and TAG_VEHICLE tags, and
 * may open a PopWindowType beside it. Dismissing the popup unregisters it and restores the
 * window's alpha.
 */
package com.ixdarel.userdvehiclemerchant.mine.spinnerpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ImageProvider;
import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.AbstractSpinerAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.CharacterParser;
import com.ixdarel.userdvehiclemerchant.sortlistview.PinyinComparator;
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PopWindowBrand extends PopupWindow {
	private SortModel mSort;
	private List<JSONObject> mBrandString;
	private List<SortModel> SourceDateList;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private Toast mToast;
	private SortAdapter adapter;
	private SideBar sideBar;
	private TextView dialog;
	private ListView brandList;
	private FrameLayout frame_layout;
	private String brandname, brandid;
	private JSONArray brands;

	private ImageProvider mImageProvider;
	private Context mContext;
	private View mView;
	/**
	 * Starts true and is changed only by isBoolean(); while it is false, a brand tap that opens
	 * the type window also posts mView on the "SpinnerPopWindowView" tag.
	 */
	private boolean mFlag = true;
	private Display mDisplay;
	private TitleBar mTitleBar;
	private PopWindowType mSpinnerPopWindowType;
	/** listView adapter */
	private AbstractSpinerAdapter mAdapter;

	private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
	/** grid */
	private ListAdapter<Vehicle> mGridAdapter = null;
	private GridView mGridView;
	/**
	 * Recomputed on every item click: 1 while the type popup is open, 0 otherwise. Only 0 lets a
	 * tap act.
	 */
	private int isFirst = 0;
	/** Brand Tag */
	public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList";

	/**
	 * PopWindowCarModel subscribes to both this tag and TAG, so a brand chosen here updates that
	 * popup's title and brand id and name.
	 */
	public static final String TAG_VEHICLE = "VEHICLE INFO";
	public static final String TAG_VEHICLE_RESULT = "VEHICLE INFO RESULT";

	private View parent;
	private Map<String, String> mMap = new HashMap<String, String>();

	private Vehicle mJavaObject;
	private int one;

	public static SpinnerPopWindowMessage sSpinnerPopWindowMessage;

	/**
	 * Lazily creates one static SpinnerPopWindowMessage. Later calls return that same object and
	 * ignore their arguments.
	 */
	public static SpinnerPopWindowMessage getInstance(Context context, ArrayList<OutputMethod> list) {
		if (sSpinnerPopWindowMessage == null) {
			sSpinnerPopWindowMessage = new SpinnerPopWindowMessage(context, list);
		}
		return sSpinnerPopWindowMessage;
	}

	/**
	 * The two views are cast to CheckBox in the listeners below, and only when both are non-null.
	 * When one is 0, a tap posts the brand events but opens no type popup.
	 */
	public PopWindowBrand(Context context, ArrayList<OutputMethod> list, View view, View carvommonCheckBox,
			View typecheckbox, int one) {
		super(context);
		this.mContext = context;
		this.mView = view;
		this.one = one;
		init();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mDisplay = manager.getDefaultDisplay();
		setAnimationStyle(R.style.RightFade);
		// On a 1080-pixel-wide display the popup is 756 px wide, and showAsDropDown below shifts
		// it 324 px right, so its right edge reaches the screen edge.
		setWidth((int) (mDisplay.getWidth() * 0.70));
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		// Dismissal undoes setup: alpha goes back to fully opaque, this object stops receiving
		// events, and both check boxes are cleared.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				EventBus.getDefault().unregister(PopWindowBrand.this);
				if (carvommonCheckBox != null && typecheckbox != null) {
					((CheckBox) carvommonCheckBox).setChecked(false);
					((CheckBox) typecheckbox).setChecked(false);
				}
			}
		});
		// Returning false lets the popup go on handling the touch; the interceptor only clears
		// whichever check box is still checked.
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (carvommonCheckBox != null && typecheckbox != null) {
					if (((CheckBox) carvommonCheckBox).isChecked()) {
						((CheckBox) carvommonCheckBox).setChecked(false);
					}
					if (((CheckBox) typecheckbox).isChecked()) {
						((CheckBox) typecheckbox).setChecked(false);
					}
				}
				return false;
			}
		});
		showAsDropDown(view, (int) (mDisplay.getWidth() * 0.30), 0);
	}

	/** 初始化 */
	private void init() {
		// Inflates the same layout that PopWindowCarModel uses. Registration comes before
		// getBrand() so the brand() subscriber is in place when the reply is posted.
		View localView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_vehicle_manage_brand, null);
		setContentView(localView);
		EventBus.getDefault().register(this);
		mBrandString = new ArrayList<JSONObject>();
		characterParser = CharacterParser.getInstance();
		mImageProvider = ImageProvider.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) localView.findViewById(R.id.sidrbar);
		dialog = (TextView) localView.findViewById(R.id.dialog);
		frame_layout = (FrameLayout) localView.findViewById(R.id.frame_layout);
		sideBar.setTextView(dialog);
		brandList = (ListView) localView.findViewById(R.id.exbrand_list);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter != null) {
					// Maps the touched letter to the first list row of that section; -1 means no
					// brand starts with it, and the list stays where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						brandList.setSelection(position);
					}
				}
			}
		});

		// 进入全新品牌PopWindowType
		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// While a PopWindowType opened by an earlier tap is still showing, this tap does
				// nothing.
				if (mSpinnerPopWindowType != null && mSpinnerPopWindowType.isShowing()) {
					isFirst = 1;
				} else {
					isFirst = 0;
				}

				if (isFirst == 0) {
					// Position indexes the pinyin-sorted SourceDateList that backs the adapter.
					mSort = SourceDateList.get(position);
					EventBus.getDefault().post(mSort, TAG);// 发送品牌的id，名字
					// Serves as the fallback when no vehicle id matches the brand id, for example
					// when getBrandId() is null.
					Vehicle vehicle = mVehicleList.get(position);
					// SourceDateList is sorted, so find the vehicle by id rather than by position
					for (Vehicle item : mVehicleList) {
						if (mSort.getBrandId() != null && mSort.getBrandId().equals(item.getId())) {
							vehicle = item;
							break;
						}
					}
					EventBus.getDefault().post(vehicle, TAG_VEHICLE);

					// Passes the tapped row view on to PopWindowType along with the chosen brand.
					if (one != 0) {
						// 进入下一个界面
						initDataReceiveVehicleType(mSort, view);

						if (!mFlag) {
							EventBus.getDefault().post(mView, "SpinnerPopWindowView");
						}

					}
				}
			}
		});

		getBrand();

	}

	/**
	 * Receives Boolean events tagged "NewAddInStoreCarInfo" while registered; the value decides
	 * whether a later tap also posts mView.
	 */
	@Subscriber(tag = "NewAddInStoreCarInfo")
	public void isBoolean(Boolean flag) {
		mFlag = flag;
	}

	private void initDataReceiveVehicleType(SortModel model, View view) {

		// A new PopWindowType is built on every qualifying tap, anchored on the view given to this
		// popup's constructor.
		mSpinnerPopWindowType = new PopWindowType(mContext, model, view, mView);
		mSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
		showSpinWindowReceiveVehicleType();
	}

	/**
	 * Requires mContext to be an Activity, because of the cast. The value is stored in the
	 * window's alpha, where 1f is fully opaque.
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	private void showSpinWindowReceiveVehicleType() {
		mSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.70));
		mSpinnerPopWindowType.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinnerPopWindowType.setBackgroundDrawable(new BitmapDrawable());
		mSpinnerPopWindowType.setFocusable(true);
		mSpinnerPopWindowType.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		mSpinnerPopWindowType.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Uses the same 70% width and 30% offset as this popup, so the type list lies over the
		// brand list.
		mSpinnerPopWindowType.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.30), 0);
		// Publishes the new window on the "mSpinnerPopWindowType" tag so that subscribers can
		// refer to it.
		EventBus.getDefault().post(mSpinnerPopWindowType, "mSpinnerPopWindowType");

	}

	/**
	 * Returns one SortModel per vehicle, in input order, carrying its name and id as the brand id;
	 * sorting happens in brand().
	 */
	@SuppressLint("DefaultLocale")
	private List<SortModel> filledData(List<Vehicle> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).getName());

			sortModel.setBrandId(date.get(i).getId());

			String pinyin = characterParser.getSelling(date.get(i).getName());

			// A pinyin string beginning with "b" gives "B", and one beginning with a digit gives
			// "#". An empty pinyin string makes substring throw StringIndexOutOfBoundsException.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Sends an empty parameter map. The reply is handled by brand(), which this object receives as
	 * an HttpMethod tagged "vehicle type".
	 */
	private void getBrand() {
		UserProvider request = new UserProvider();
		Map<String, String> map = new HashMap<String, String>();

		request.vehicleAssess(map);
	}

	@Subscriber(tag = "vehicle type")
	private void brand(HttpMethod method) {
		String flag = method.data().getString("flag");
		String msg = method.data().getString("msg");
		String errCode = method.data().getString("errCode");
		String description = method.data().getString("description");
		// errCode must be present, or equals throws. Only "0" fills the list; the other flags are
		// matched and show the network toast.
		if (errCode.equals("0")) {
			// Each array element must be a JSONObject, or the cast below throws
			// ClassCastException.
			brands = method.data().getJSONArray("brand");

			// Clearing makes a repeated reply replace the vehicles rather than append to them.
			if (!mVehicleList.isEmpty()) {
				mVehicleList.clear();
			}

			// An empty array leaves the old adapter, and any list it shows, in place.
			if (brands.size() != 0) {
				for (int i = 0; i < brands.size(); i++) {
					JSONObject brandString = (JSONObject) brands.get(i);
					mJavaObject = JSON.parseObject(brandString.toJSONString(), Vehicle.class);
					mBrandString.add(brandString);
					mVehicleList.add(mJavaObject);
				}
				// SourceDateList is rebuilt and sorted before the adapter is replaced, so click
				// positions and letter lookups match the rows on screen.
				SourceDateList = filledData(mVehicleList);
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new SortAdapter(mContext, SourceDateList);
				brandList.setAdapter(adapter);
			}
		} else if (flag.equals("0X1101")) {
			showToast();
		} else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)) {
			showToast();
		} else if (flag.equals("-1")) {
			showToast();
		} else if (flag.equals("-3")) {
			showToast();
		}
	}

	/**
	 * Used for every listed failure flag; it shows the fixed network message centered on screen
	 * rather than the server's msg.
	 */
	private void showToast() {
		mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

}

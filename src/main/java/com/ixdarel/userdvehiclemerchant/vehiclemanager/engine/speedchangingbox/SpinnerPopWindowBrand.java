/*
 * Shows a right-side popup list of vehicle brands, sorted with PinyinComparator and paired with a
 * letter sidebar for jumping through the list. The constructor inflates the layout, registers the
 * popup on EventBus, sends a brand request and shows the window. The reply arrives in the "brand
 * inquire" subscriber, which parses each brand into a Vehicle, builds SortModel rows and installs
 * a SortAdapter. Tapping a brand posts the SortModel under TAG and Vehicle.withId's result under
 * TAG_VEHICLE, then opens a SpinnerPopWindowType for the next level. Dismissing restores the
 * activity's background alpha, unregisters from EventBus and unchecks the two optional check
 * boxes.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class SpinnerPopWindowBrand extends PopupWindow {
	/* 此页面为3级列表的一级列表 */
	private Context mContext;
	private View view;
	private View parent;
	private Display mDisplay;
	private AbstractSpinerAdapter mAdapter;
	private ListView brandList;
	private ImageProvider mImageProvider;
	private SpinnerPopWindowType mSpinnerPopWindowType;
	private ListAdapter<Vehicle> mGridAdapter = null;
	private List<JSONObject> mBrandString;
	private Vehicle mJavaObject;
	private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
	public static SpinnerPopWindowMessage sSpinnerPopWindowMessage;// 引用形式的单例模式
	public static final String TAG_VEHICLE = "VEHICLE INFO";
	public static final String TAG_VEHICLE_RESULT = "VEHICLE INFO RESULT";

	private TitleBar mTitleBar;
	private GridView mGridView;
	private Toast mToast;
	public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList";
	private String brandid;
	private String brandname;
	private String mContent;
	private String mPhone;
	private String mTime;
	private SortAdapter adapter;
	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;
	private PinyinComparator pinyinComparator;
	private Map<String, String> mMap = new HashMap<String, String>();

	private SideBar sideBar;
	private TextView dialog;
	private SortModel mSort;
	private JSONArray brands;
	private FrameLayout frame_layout;

	/**
	 * checkBox1 and checkBox2 are unchecked on dismiss and on touch only when both are non-null,
	 * and both are cast to CheckBox.
	 */
	public SpinnerPopWindowBrand(Context context,
			ArrayList<OutputMethod> outputMethodArrayList, View view,
			final View checkBox1, final View checkBox2) {
		super(context);
		// mContext must be an Activity for backgroundAlpha.
		mContext = context;
		this.view = view;
		// init registers on EventBus before it sends the brand request, so the subscriber is in
		// place before the reply is posted.
		init();
		WindowManager manager = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		mDisplay = manager.getDefaultDisplay();
		setAnimationStyle(R.style.RightFade);
		// Width is 70% of the display and the drop-down x offset is 30%; on a 1080 px display this
		// gives width 756 and offset 324, so from an anchor at the left edge the popup spans 324
		// to 1080.
		setWidth((int) (mDisplay.getWidth() * 0.7));
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A non-null background drawable lets the focusable popup close on an outside touch.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				// Pairs with the register call in init; each new instance registers itself again.
				EventBus.getDefault().unregister(SpinnerPopWindowBrand.this);
				if (checkBox1 != null && checkBox2 != null) {
					((CheckBox) checkBox1).setChecked(false);
					((CheckBox) checkBox2).setChecked(false);
				}

			}
		});
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (checkBox1 != null && checkBox2 != null) {
					if (((CheckBox) checkBox1).isChecked()) {
						((CheckBox) checkBox1).setChecked(false);
					}
					if (((CheckBox) checkBox2).isChecked()) {
						((CheckBox) checkBox2).setChecked(false);
					}
				}
				// Returning false lets the popup handle the touch normally after the check boxes
				// are reset.
				return false;
			}
		});

		showAsDropDown(view, (int) (mDisplay.getWidth() * 0.3), 0);
	}

	/**
	 * 单例模式，获取获取当前的类的实例
	 * 
	 * @param context, outputMethodArrayList
	 * @return SpinnerPopWindowMessage
	 */

	public static SpinnerPopWindowMessage getInstance(Context context,
			ArrayList<OutputMethod> outputMethodArrayList) {

		// Lazily creates one shared SpinnerPopWindowMessage in a static field; later calls return
		// that instance and ignore their arguments.
		if (sSpinnerPopWindowMessage == null) {
			sSpinnerPopWindowMessage = new SpinnerPopWindowMessage(context,
					outputMethodArrayList);
		}

		return sSpinnerPopWindowMessage;
	}

	private void init() {
		View menuView = LayoutInflater.from(mContext).inflate(
				R.layout.popupwindow_vehicle_manage_brand, null);
		setContentView(menuView);
		EventBus.getDefault().register(this);
		mBrandString = new ArrayList<JSONObject>();
		characterParser = CharacterParser.getInstance();
		mImageProvider = ImageProvider.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) menuView.findViewById(R.id.sidrbar);
		dialog = (TextView) menuView.findViewById(R.id.dialog);
		frame_layout = (FrameLayout) menuView.findViewById(R.id.frame_layout);
		sideBar.setTextView(dialog);
		brandList = (ListView) menuView.findViewById(R.id.exbrand_list);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter != null) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					// -1 means no brand starts with that letter, so the list does not scroll.
					if (position != -1) {
						brandList.setSelection(position);
					}
				}
			}
		});

		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes SourceDateList directly, which is the same sorted list the
				// adapter shows, so the rows and entries line up.
				mSort = SourceDateList.get(position);
				EventBus.getDefault().post(mSort, TAG);
				EventBus.getDefault().post(
						Vehicle.withId(mVehicleList, mSort.getBrandId()),
						TAG_VEHICLE);
				// The clicked row is passed to the SpinnerPopWindowType constructor, while
				// showSpinWindowReceiveVehicleType anchors the new window to the view given to
				// this popup's constructor.
				initDataReceiveVehicleType(mSort, view);
			}
		});

		getBrand();
	}

	private void initDataReceiveVehicleType(SortModel sort, View view) {
		mSpinnerPopWindowType = new SpinnerPopWindowType(mContext, sort, view);
		mSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
		showSpinWindowReceiveVehicleType();
	}

	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
				.getAttributes();
		// Called with 1f on dismiss to return the activity window to full opacity.
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	/**
	 * 显示PopupWindow窗口
	 */
	private void showSpinWindowReceiveVehicleType() {
		// Uses the same 70% width and 30% offset as this popup, so the type list opens directly
		// over the brand list.
		mSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.7));
		mSpinnerPopWindowType
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mSpinnerPopWindowType.setBackgroundDrawable(new BitmapDrawable());
		mSpinnerPopWindowType.setFocusable(true);
		mSpinnerPopWindowType
				.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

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
		mSpinnerPopWindowType.showAsDropDown(view,
				(int) (mDisplay.getWidth() * 0.3), 0);
	}

	@SuppressLint("DefaultLocale")
	private List<SortModel> filledData(List<Vehicle> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		// Each vehicle gets its name and id plus a section letter taken from the first character
		// of the converted name, upper-cased; a string starting with "b" gives "B", while one
		// starting with a digit falls into "#".
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).getName());
			sortModel.setBrandId(date.get(i).getId());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;
	}

	private void getBrand() {
		UserProvider userProvider = new UserProvider();
		Map<String, String> maps = new HashMap<String, String>();
		// The empty map sends no filter parameters; the reply is handled in brand, which listens
		// on the "brand inquire" tag.
		userProvider.brandInquire(maps);
	}

	/**
	 * 功能描述：处理获取品牌请求返回的数据
	 */
	@Subscriber(tag = "brand inquire")
	private void brand(HttpMethod httpMethod) {
		String flag = httpMethod.data().getString("flag");
		String msg = httpMethod.data().getString("msg");
		String errCode = httpMethod.data().getString("errCode");
		String description = httpMethod.data().getString("description");
		// Success is decided by errCode alone; flag is compared only when errCode is not "0", and
		// none of those branches act.
		if (errCode.equals("0")) {

			brands = httpMethod.data().getJSONArray("brand");

			/*
			 * 获取车型品牌的名称与ID之前先清空VehicleList
			 */
			if (!mVehicleList.isEmpty()) {
				// Clearing first keeps a repeated reply from adding the same brands to
				// mVehicleList twice.
				mVehicleList.clear();
			}

			/*
			 * 解析从后台获取的车型品牌json数组数据，
			 */
			if (brands.size() != 0) {
				for (int j = 0; j < brands.size(); j++) {
					JSONObject brandString = (JSONObject) brands.get(j);
					// Each entry is serialized back to JSON text and parsed into a Vehicle with
					// fastjson.
					mJavaObject = JSON.parseObject(brandString.toJSONString(),
							Vehicle.class);
					mBrandString.add(brandString);
					mVehicleList.add(mJavaObject);

				}

				// SourceDateList is rebuilt from the parsed vehicles and then sorted in place, and
				// the adapter and the item click listener both read this same list.
				SourceDateList = filledData(mVehicleList);

				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new SortAdapter(mContext, SourceDateList);
				brandList.setAdapter(adapter);
			}

		} else if (flag.equals("0X1101")) {
		} else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)) {
		} else if (flag.equals("-1")) {
		} else if (flag.equals("-3")) {
		}
	}

	private void showToast() {
		// A new centered short toast is made on each call and stored in mToast.
		mToast = Toast.makeText(mContext, "请检查网络连接是否正常",
				Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

}

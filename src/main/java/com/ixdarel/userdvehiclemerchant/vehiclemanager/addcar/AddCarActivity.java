/*
 * Runs the add-vehicle form. On start it loads brands from shared preferences and asks the server
 * for the pick-list options, then builds the form adapter once those options arrive. A scanned VIN
 * can look up brand, series, model and other fields, which are pushed into the form through tagged
 * EventBus posts. Saving checks the rows and required photos, then sends one request whose fields
 * depend on the "parent" extra: "yuLuRu" for pre-entry, "xinZeng" for a new vehicle. Server
 * replies reach the @Subscriber methods by tag, and photo state is kept in static fields that
 * initView resets and onDestroy clears.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarBrandInfo;
import com.ixdarel.userdvehiclemerchant.ocr.CameraActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.PlateInputUtil;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrImgModel;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.ym.cc.vin.vo.ResultInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddCarActivity extends SubcriberActivity {
	public static final String TAG = "====AddCarActivity====";
	@BindView(R.id.addcarRecycerView)
	MyRecyview addcarRecycerView;
	/**
	 * Stays null until getAboutCanInfo gets errCode "0"; getCarInfo and saveYlrCarInfo both call
	 * into it.
	 */
	private AddCarAdapter adapter;
	Unbinder mbinder;
	/**
	 * Rows of the form in display order. saveYlrCarInfo finds each row by its exact label text, so
	 * a renamed label must be renamed there too. A label ending in "）" marks a required row.
	 */
	private List<Key_Value> addCarList;
	private List<CarBrandInfo> mBrandList = new ArrayList<>();
	private CarBrandInfo brand_info;
	/**
	 * Mode chosen by the caller; it decides the title, which rows exist, the photo flow and which
	 * save request is sent.
	 */
	private String parent;

	@BindView(R.id.photoColumn_LLayout)
	LinearLayout photoColumn_LLayout;
	@BindView(R.id.iv_carImg)
	ImageView ivCarImg;
	@BindView(R.id.iv_linImg)
	ImageView ivLinImg;
	@BindView(R.id.tv_car_num)
	TextView tv_car_num;
	@BindView(R.id.tv_license_num)
	TextView tv_license_num;
	@BindView(R.id.rl_car_img)
	RelativeLayout rlCarImg;
	@BindView(R.id.rl_license_img)
	RelativeLayout rlLicenseImg;
	@BindView(R.id.mScrollView)
	MyScrollView mScrollView;
	@BindView(R.id.layout_default)
	View vDefault;
	private ImageView ivError;

	/**
	 * These are static so other screens can reach them without a reference to this activity.
	 * initView recreates them on every start and onDestroy sets them to null.
	 */
	public static ArrayList<YlrImgModel> carimageList;
	public static ArrayList<String> carimgUrlList;
	public static String licenseimgUrl = "";
	public static ArrayList<YlrImgModel> licenseimageList;

	/**
	 * Fixed 15 slots in pre-entry mode. setImage treats slot 0 of the URL array as the front photo
	 * and slot 1 as the left-front 45° photo.
	 */
	public static ImageItem[] ylrCarImgList ;//预录入车辆图片
	public static String[] ylrCarimageUrlList ;//预录入上传后返回

	@BindView(R.id.ll_img_vehicle)
	LinearLayout llImgVehicle;

	/**
	 * Each id/name pair comes from the keySet and values of one map, so index i of the id list
	 * matches index i of the name list. The indexes are what getCarInfo posts to select an option.
	 */
	protected ArrayList<String> carColorIdList;
	protected ArrayList<String> carColorNameList;
	protected ArrayList<String> vehicletypeIdList;
	protected ArrayList<String> vehicletypeNameList;
	protected ArrayList<String> gearModeIdList;
	protected ArrayList<String> gearModeNameList;
	protected ArrayList<String> usepropertyIdList;
	protected ArrayList<String> usepropertyNameList;
	protected ArrayList<String> standardIdList;
	protected ArrayList<String> standardNameList;
	@BindView(R.id.pop_at_view)
	LinearLayout popAtLy;
	@BindView(R.id.titlebar_default)
	LinearLayout titleView;
	/**
	 * Fixed option lists; their order defines the index each option gets.
	 */
	protected ArrayList<String> platColorList = new ArrayList<>();
	protected ArrayList<String> isNesCarList = new ArrayList<>();

	/**
	 * Plain String ordering for the TreeMaps in getAboutCanInfo, so vehicle types and
	 * environmental standards are sorted by key text. Keys compare as text, so "10" sorts before
	 * "2".
	 */
	private Comparator comparator;
	/**
	 * Stay empty until setImage fills them in pre-entry mode; saveYlrCarInfo refuses to save while
	 * either is empty.
	 */
	private String front="";
	private String leftfront="";
	/**
	 * Blocks a second save tap while one is running. Each early return in saveYlrCarInfo sets it
	 * back to true, and so does getSaveResult.
	 */
	private boolean canSave =true;



	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_car);
		Log.i("===AddCarActivity===", "onNewInit启动");
		parent = getIntent().getStringExtra("parent");
		initView();
		askAboutCanInfo();
	}

	private void initView() {
		EventBus.getDefault().registerSticky(this);
		EventBus.getDefault().register(this);
		mbinder = ButterKnife.bind(this);
		initTitle("", true, this);
		mTitleBar.showSaveText(true);
		initBrand();
		initList();
		addClickListener(rlCarImg);
		addClickListener(rlLicenseImg);
		ivError = (ImageView) vDefault.findViewById(R.id.iv_error);

		// Each image list starts with one placeholder entry; that is why setImage subtracts 1 from
		// the car photo count.
		carimageList = new ArrayList<>();
		carimageList.add(new YlrImgModel("", null, ""));
		licenseimageList = new ArrayList<>();
		licenseimageList.add(new YlrImgModel("", null, ""));

		ylrCarImgList = new ImageItem[15];
		ylrCarimageUrlList = new String[15];
		carimgUrlList = new ArrayList<>();
		mTitleBar.setSaveText("保存", 17, Color.BLACK);
		mTitleBar.setSaveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before the save so that a second tap does nothing until a
				// result or a validation failure resets it.
				if (canSave) {
					canSave = false;
					saveYlrCarInfo();
				}

			}
		});
		// Pre-entry mode hides the vehicle image block; any other parent value keeps the default
		// title.
		if ("yuLuRu".equals(parent)) {
			mTitleBar.setTitle("预录入车辆");
			llImgVehicle.setVisibility(View.GONE);
		} else if ("xinZeng".equals(parent)) {
			mTitleBar.setTitle("新增车辆");
		}
	}

	private void initBrand() {
		// The stored value is a JSON object holding a "brand" array. Each element is re-serialized
		// and parsed into a CarBrandInfo, then appended to mBrandList for the adapter.
		String brandStr = mShard.getString("brand");
		JSONArray array = JSON.parseObject(brandStr).getJSONArray("brand");
		for (int i = 0; i < array.size(); i++) {
			JSONObject brandString = (JSONObject) array.get(i);
			brand_info = JSON.parseObject(brandString.toJSONString(), CarBrandInfo.class);
			mBrandList.add(brand_info);
		}
	}

	private void initList() {
		addCarList = new ArrayList<>();
		addCarList.add(new Key_Value("品牌（必填）", ""));
		addCarList.add(new Key_Value("车系（必填）", ""));
		addCarList.add(new Key_Value("车型（必填）", ""));
		addCarList.add(new Key_Value("其他车型", ""));
		addCarList.add(new Key_Value("车架号（必填）", ""));
		addCarList.add(new Key_Value("车牌号码", ""));
		addCarList.add(new Key_Value("车牌颜色（必填）", ""));
		addCarList.add(new Key_Value("出厂日期", ""));
		addCarList.add(new Key_Value("登记时间", ""));
		addCarList.add(new Key_Value("年检有效期", ""));
		addCarList.add(new Key_Value("使用性质（必填）", ""));
		addCarList.add(new Key_Value("车辆类型（必填）", ""));
		addCarList.add(new Key_Value("车辆颜色（必填）", ""));
		addCarList.add(new Key_Value("车排量（必填）", ""));
		addCarList.add(new Key_Value("变速方式（必填）", ""));
		addCarList.add(new Key_Value("行驶里程（必填）", ""));
		addCarList.add(new Key_Value("环保标准", ""));

		addCarList.add(new Key_Value("是否新车（必填）", ""));
		addCarList.add(new Key_Value("预售价（必填）", ""));
		addCarList.add(new Key_Value("新车价", ""));
		// The three display and floor price rows exist only in new-vehicle mode, so pre-entry
		// saves never send those fields.
		if ("xinZeng".equals(parent)) {
			addCarList.add(new Key_Value("展示标牌价", ""));
			addCarList.add(new Key_Value("网络平台展示价", ""));
			addCarList.add(new Key_Value("销售底价", ""));
		}

		platColorList.add("黄色");
		platColorList.add("蓝色");
		platColorList.add("绿色");

		isNesCarList.add("否");
		isNesCarList.add("是");

		comparator = new Comparator<String>() {// 升序
			@Override
			public int compare(String obj1, String obj2) {
				return obj1.compareTo(obj2);
			}
		};

	}

	private void askAboutCanInfo() {
		// The reply arrives at getAboutCanInfo under the "filter_condition" tag; the loading
		// dialog stays up until then.
		HashMap<String, String> map = new HashMap<>();
		map.put("reqCode", "getFilterData");
		map.put("f_org_id", mUserInfo.getF_org_id());
		loadStart("正在加载...", 0);
		mProvider.sendFilterLists(map);
	}

	@Subscriber(tag = "filter_condition")
	public void getAboutCanInfo(HttpMethod method) {
		loadFinish();
		String message = method.data().getString("message");
		String errCode = method.data().getString("errCode");
		if ("0".equals(errCode)) {
			JSONObject jsonObject = method.data().getJSONObject("entity");
			// The raw (Map) cast lets the JSON object be read as a Map<String, String>; the values
			// are used as option names.
			Map<String, String> colors = (Map<String, String>) (Map) jsonObject.getJSONObject("f_color");// 车颜色
			Map<String, String> vehicletypes = new TreeMap<>(comparator);// 车辆类型
			Map<String, String> types = (Map<String, String>) (Map) jsonObject.getJSONObject("f_vehicletype");
			vehicletypes.putAll(types);
			Map<String, String> gear_modes = (Map<String, String>) (Map) jsonObject.getJSONObject("f_gear_mode");// 变速方式
			Map<String, String> usepropertys = (Map<String, String>) (Map) jsonObject.getJSONObject("f_useproperty");// 使用性质
			Map<String, String> env_standards = new TreeMap<>(comparator);// 环保标准
			Map<String, String> env_standard = (Map<String, String>) (Map) jsonObject.getJSONObject("f_env_standards");// 环保标准
			env_standards.putAll(env_standard);

			carColorIdList = new ArrayList<>(colors.keySet());
			carColorNameList = new ArrayList<>(colors.values());
			vehicletypeIdList = new ArrayList<>(vehicletypes.keySet());
			vehicletypeNameList = new ArrayList<>(vehicletypes.values());
			gearModeIdList = new ArrayList<>(gear_modes.keySet());
			gearModeNameList = new ArrayList<>(gear_modes.values());
			usepropertyIdList = new ArrayList<>(usepropertys.keySet());
			usepropertyNameList = new ArrayList<>(usepropertys.values());
			standardIdList = new ArrayList<>(env_standards.keySet());
			standardNameList = new ArrayList<>(env_standards.values());
			adapter = new AddCarAdapter(AddCarActivity.this, addCarList, mBrandList, popAtLy, titleView);
			addcarRecycerView.setLayoutManager(new LinearLayoutManager(AddCarActivity.this));
			addcarRecycerView.setAdapter(adapter);
		} else if (errCode.equals("4369")) {//网络访问异常
			mTitleBar.showSaveText(false);
			mScrollView.setVisibility(View.GONE);
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.error);
		} else if (errCode.equals("4353")) {
			mTitleBar.showSaveText(false);
			mScrollView.setVisibility(View.GONE);
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.ic_no_net);
		} else {
			mTitleBar.showSaveText(false);
			mScrollView.setVisibility(View.GONE);
			vDefault.setVisibility(View.VISIBLE);
			ivError.setImageResource(R.mipmap.search_null);
		}
	}

	/**
	 * Sends the VIN lookup; the reply comes back to getCarInfo under the "car_info" tag.
	 */
	private void queryCarInfo(String vin) {
		HashMap<String, String> map = new HashMap<>();
		map.put("vin", vin);
		loadStart("正在加载...", 0);
		mProvider.queryCarInfo(map);
	}

	@Subscriber(tag = "car_info")
	public void getCarInfo(HttpMethod method) {
		loadFinish();
		if (method.data() != null) {
			String status = method.data().getString("status");
			if ("1".equals(status)) {
				JSONArray arr = method.data().getJSONArray("modelInfo");
				JSONObject jsonObject = arr.getJSONObject(0);
				String brandName = jsonObject.getString("brand_name");
				String brandId = jsonObject.getString("brand_id");
				String deptName = jsonObject.getString("series_name");
				String deptId = jsonObject.getString("series_id");
				String typeName = jsonObject.getString("model_name");
				String typeId = jsonObject.getString("model_id");
				adapter.setBrandDeptType(brandName, brandId, deptName, deptId, typeName, typeId);

				//颜色
				String color = jsonObject.getString("color");
				// Posts the index of the color name that matches exactly, so the selection relies
				// on carColorNameList having been filled by getAboutCanInfo.
				showInfo(color, carColorNameList, "carColor");

				//排量
				String liter = jsonObject.getString("model_liter");
				// Drops the last character of the displacement, so a value like "1.6L" is posted
				// as "1.6".
				EventBus.getDefault().post(liter.substring(0, liter.length() - 1), "model_liter");

				//变速方式
				String gearmode = jsonObject.getString("model_gear");
				// Matches by substring, not equality, and posts an index for every name that
				// contains the returned gear text.
				for (int i = 0; i < gearModeNameList.size(); i++) {
					if (gearModeNameList.get(i).toString().trim().contains(gearmode)) {
						EventBus.getDefault().post(i, "gearmode");
					}
				}

				//环保标准
				String emission_standard = jsonObject.getString("model_emission_standard");
				// Turns the trailing digit into a Roman numeral so the text can equal a name in
				// standardNameList; for example "国5" becomes "国Ⅴ".
				String str = getStr(emission_standard);
				showInfo(str, standardNameList, "standard");

				//价格
				String price = jsonObject.getString("model_price");
				EventBus.getDefault().post(price, "model_price");
			} else {
				String msg = method.data().getString("error_msg");
				toastMsg(msg);
			}
		} else {
			toastMsg("失败");
		}
	}

	/**
	 * Calls into the adapter first, then reads addCarList. It validates photos, the VIN and
	 * required rows, builds the request map for the current mode and sends it; the reply goes to
	 * getSaveResult.
	 */
	private void saveYlrCarInfo() {
		adapter.getCarInfoTocarMsgList();
		for (int i = 0; i < addCarList.size(); i++) {
			Key_Value keyValue = addCarList.get(i);
			Log.i("===AddCar===", keyValue.getKey() + ":" + keyValue.getValue());

			// These photo checks sit inside the loop, so they run on the first row, before any
			// field is checked.
			if ("yuLuRu".equals(parent) && "".equals(front)) {
				canSave = true;
				loadFinish();
				toastMsg("请添加车辆 "+ "正前方" + " 照片");
				return;
			}
			if ("yuLuRu".equals(parent) && "".equals(leftfront)) {
				canSave = true;
				loadFinish();
				toastMsg("请添加车辆 "+"左前45度" + " 照片");
				return;
			}

			if ("车架号（必填）".equals(keyValue.getKey())) {
				boolean vin = PlateInputUtil.isVIN(keyValue.getValue().toString().trim());
				if (!vin) {
					canSave = true;
					loadFinish();
					toastMsg("VIN码输入不正确，请重新输入");
					return;
				}
			}

			// Required rows end with "（必填）", which is four characters. Cutting the last four
			// leaves the bare name, so "品牌（必填）" gives "品牌" in the message.
			if (keyValue.getKey().endsWith("）")) {

				if (keyValue.toString() == null || "".equals(keyValue.getValue())) {
					toastMsg((keyValue.getKey().substring(0, keyValue.getKey().length() - 4)) + "为必填项，请填写完整再保存车辆!");
					canSave = true;
					loadFinish();
					return;
				}
			}
		}

		Map<String, String> map = new HashMap<>();
		String image = "";

		if ("yuLuRu".equals(parent)) {
			// Only non-empty slots are joined; the comma left at the end is removed further down.
			// For example, slots "a", "b" and null give "a,b".
			for (String url : ylrCarimageUrlList) {
				if(!TextUtils.isEmpty(url))
				image += url + ",";
			}
			map.put("reqCode", "saveAdvanceCar");//车辆保存-预录入车辆

			map.put("area_code", UserdVehicleMerchantApplication.getApplication().getAreaCode());

			// Pre-entry saving needs the host address from the application; the request is stopped
			// here if it is empty.
			if("".equals(UserdVehicleMerchantApplication.getApplication().getHostAddr())){
				canSave = true;
				loadFinish();
				toastMsg("缺少关键信息，请联系管理员！");
				return;
			}
			map.put("host_addr", UserdVehicleMerchantApplication.getApplication().getHostAddr());
		} else if ("xinZeng".equals(parent)) {
			// New-vehicle mode joins every uploaded URL, and both a car photo and a license photo
			// are required before sending.
			for (String url : carimgUrlList) {
				image += url + ",";
			}
			map.put("reqCode", "saveShopCar");//车辆-保存车辆信息
			map.put("f_drivinglicense", licenseimgUrl);//String （行驶证图片 单张图片）

			if (carimgUrlList.size() <1) {
				canSave = true;
				loadFinish();
				toastMsg("请上传车辆照片");
				return;
			}
			if("".equals(licenseimgUrl)) {
				canSave = true;
				loadFinish();
				toastMsg("请上传行驶证照片");
				return;
			}
		}

		if (image.endsWith(",")) {
			image = image.substring(0, image.length() - 1);
		}
		map.put("imageArray", image);//String	多张图片”,”分隔
		map.put("f_org_id", mUserInfo.getF_org_id());

		map.put("f_mcid", mUserInfo.getUserid());
		// Rows chosen from a list send their id through getId; free-text rows send the typed value
		// through getValue.
		for (int i = 0; i < addCarList.size(); i++) {
			Key_Value keyValue = addCarList.get(i);
			if ("品牌（必填）".equals(keyValue.getKey())) {
				map.put("f_brand", keyValue.getValue());
				map.put("f_carbrandid", keyValue.getId());
			} else if ("车系（必填）".equals(keyValue.getKey())) {
				map.put("f_carset", keyValue.getValue());
				map.put("f_carsetid", keyValue.getId());
			} else if ("车型（必填）".equals(keyValue.getKey())) {
				map.put("f_cartype", keyValue.getValue());
				map.put("f_cartypeid", keyValue.getId());
			} else if ("其他车型".equals(keyValue.getKey())) {
				map.put("f_othercartype", keyValue.getValue());
			} else if ("车架号（必填）".equals(keyValue.getKey())) {
				map.put("f_identify_number", keyValue.getValue());
			} else if ("车牌号码".equals(keyValue.getKey())) {
				map.put("f_plate_number", keyValue.getValue());
			} else if ("车牌颜色（必填）".equals(keyValue.getKey())) {
				map.put("f_plate_color", keyValue.getId());
			} else if ("出厂日期".equals(keyValue.getKey()) ) {
				map.put("f_productiondate", keyValue.getValue());
			} else if ("登记时间".equals(keyValue.getKey())) {
				map.put("f_registerdate", keyValue.getValue());
			} else if ("年检有效期".equals(keyValue.getKey())) {
				map.put("f_inspectiondate", keyValue.getValue());
			} else if ("使用性质（必填）".equals(keyValue.getKey())) {
				map.put("f_useproperty", keyValue.getId());
			} else if ("车辆类型（必填）".equals(keyValue.getKey())) {
				map.put("f_vehicletype", keyValue.getId());
			} else if ("车辆颜色（必填）".equals(keyValue.getKey())) {
				map.put("f_color", keyValue.getId());
			} else if ("车排量（必填）".equals(keyValue.getKey())) {
				map.put("f_emission", keyValue.getValue());
			} else if ("变速方式（必填）".equals(keyValue.getKey())) {
				map.put("f_gear_mode", keyValue.getId());
			} else if ("行驶里程（必填）".equals(keyValue.getKey())) {
				map.put("f_mileage", keyValue.getValue());
			} else if ("环保标准".equals(keyValue.getKey())) {
				map.put("f_env_standards", keyValue.getId());
			} else if ("是否新车（必填）".equals(keyValue.getKey())) {
				map.put("f_isNewcar", keyValue.getId());
			} else if ("预售价（必填）".equals(keyValue.getKey())) {
				map.put("f_price", keyValue.getValue());
			} else if ("新车价".equals(keyValue.getKey())) {
				map.put("f_newprice", keyValue.getValue());
			} else if ("展示标牌价".equals(keyValue.getKey())) {
				map.put("f_signValue", keyValue.getValue());
			} else if ("网络平台展示价".equals(keyValue.getKey())) {
				map.put("f_platformValue", keyValue.getValue());
			} else if ("销售底价".equals(keyValue.getKey())) {
				map.put("f_salesFloor", keyValue.getValue());
			}
		}

		// No loading dialog is shown for the save; canSave stays false until getSaveResult runs.
		mProvider.saveCarInfo(map);
	}

	@Subscriber(tag = "saveCarInfo")
	public void getSaveResult(HttpMethod method) {
		canSave = true;
		Log.i("===AddCarAct", method.data().toJSONString());
		if (!method.data().containsKey("errCode")) {
			toastMsg("服务器返回数据异常");
		} else {
			String errCode = method.data().getString("errCode");
			if (errCode != null && "4369".equals(errCode)) {
				toastMsg("网络访问异常，请稍候重试!");
			} else if ("0".equals(errCode)) {
				toastMsg("保存成功!");
				finish();
			} else if ("1".equals(errCode) || "2".equals(errCode) || "3".equals(errCode)) {
				if (method.data().containsKey("message")) {
					toastMsg(method.data().getString("message"));
				}
			} else {
				toastMsg("保存失败！");
			}
		}
	}

	@Subscriber(tag = "setImage")
	public void setImage(String update) {
		if ("xinZeng".equals(parent)) {
			tv_car_num.setText("(共" + (carimageList.size() - 1) + "张)");
			if (carimageList.get(0).getImageItem() != null) {
				Picasso.get().load(new File(carimageList.get(0).getImageItem().path)).fit().into(ivCarImg);
			}
			Log.i("===AddCarAty", "行驶证照片" + licenseimageList.size());
			if (licenseimageList.get(0).getImageItem() != null) {
				Picasso.get().load(new File(licenseimageList.get(0).getImageItem().path)).fit().into(ivLinImg);
			}
			tv_license_num.setText("(共" + licenseimageList.size() + "张)");
		} else if ("yuLuRu".equals(parent)) {
			front = ylrCarimageUrlList[0];
			if (front.contains("@")) {
				front = front.substring(front.indexOf("@") + 1);
			}
			if(!front.startsWith("http")){
				front = "http://images.example:55075/data"+front;
			}
			Picasso.get().load(front).into(ivCarImg);
			leftfront = ylrCarimageUrlList[1];
			if (leftfront.contains("@")) {
				leftfront = leftfront.substring(leftfront.indexOf("@") + 1);
			}
			if(!leftfront.startsWith("http")){
				leftfront = "http://images.example:55075/data"+leftfront;
			}
			int num = 0;
			for (String url : ylrCarimageUrlList) {
				if(!TextUtils.isEmpty(url))
					num++;
			}
			tv_car_num.setText("(共" + num + "张)");
		}
	}


	@Override
	protected void onClick(View view) {
		super.onClick(view);
		if (!hasCameraPermission()) {
			return;
		}
		Bundle bundle = new Bundle();
		switch (view.getId()) {
			case R.id.rl_car_img:
				if ("yuLuRu".equals(parent)) {
					bundle.putString("parent", "add");
					ActivitySkipUtil.skipActivity(this, AddImgYlrActivity.class, bundle);
				} else {
					bundle.putString("tag", "0");
					ActivitySkipUtil.skipActivity(this, PictrueSelActivity.class, bundle);
				}
				break;
			case R.id.rl_license_img:
				bundle.putString("tag", "1");
				ActivitySkipUtil.skipActivity(this, PictrueSelActivity.class, bundle);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("===AddCarActivity===", "onDestroy启动");
		mbinder.unbind();

		carimageList=null;
		licenseimageList=null;
		carimgUrlList=null;
		licenseimgUrl=null;
		ylrCarImgList=null;
		ylrCarimageUrlList=null;
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == CameraActivity.RESULT_RECOGNIZED) {
			if (data != null) {
				ResultInfo resultInfo = (ResultInfo) data.getSerializableExtra("resultInfo");
				if (resultInfo != null) {
					try {
						String res = new String(resultInfo.getCharInfo(), "gbk");
						Log.i(TAG, "res=" + res.trim());
						EventBus.getDefault().post(res.trim(), "vin_new");
						boolean flag = PlateInputUtil.isVIN(res.trim());
						if (flag) {
							queryCarInfo(res.trim());
						}
					} catch (Exception e) {

					}
				} else {
					toastMsg("resultInfo is null");
				}

			} else {
				toastMsg("data is null");
			}
		}
	}

	/**
	 * Posts the index of every entry whose trimmed text equals name; with no match, nothing is
	 * posted.
	 */
	private void showInfo(String name, ArrayList<String> list, String tag) {
		for (int i = 0; i < list.size(); i++) {
			if (name.equals(list.get(i).toString().trim())) {
				EventBus.getDefault().post(i, tag);
			}
		}
	}

	/**
	 * Only a trailing digit from 1 to 5 is replaced; any other last character is kept, so "国6"
	 * comes back unchanged.
	 */
	private String getStr(String value) {
		String lastStr = value.substring(value.length() - 1, value.length());
		switch (lastStr) {
			case "1":
				lastStr = "Ⅰ";
				break;
			case "2":
				lastStr = "Ⅱ";
				break;
			case "3":
				lastStr = "Ⅲ";
				break;
			case "4":
				lastStr = "Ⅳ";
				break;
			case "5":
				lastStr = "Ⅴ";
				break;
			default:
				break;
		}
		return value.substring(0, value.length() - 1) + lastStr;

	}

}

/*
 * Shows a pop-up list of car series for one brand, and opens a car model pop-up when a series is
 * picked. The constructor inflates the layout, registers with EventBus and asks UserProvider for
 * the brand's series. The reply comes back on the "series inquire" tag, where it is turned into
 * SortModel entries keyed by pinyin first letter, sorted and bound to a SortAdapter. Tapping an
 * entry posts the brand info and the chosen series, then builds a PopWindowCarModel kept in a
 * static field. Other EventBus tags update the brand title and the brand id and name sent with the
 * next tap.
 */
package com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class PopWindowType extends PopupWindow implements AdapterView.OnItemClickListener{
	
    private Context mContext;
    private View mView;
    private SortModel mSortModel;
    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";
    /**
     * EventBus tag under which a tapped series' SortModel is posted.
     */
    public static final String Type_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo";
    /**
     * EventBus tag under which mObtainVehicleInfos is posted on each tap that opens a car model
     * window.
     */
    public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";
    /**
     * Singleton filled by getInstance, which returns it unchanged once set.
     */
    public static PopWindowType sSpinnerPopWindowType;
    /**
     * Car model window opened from a tap; the tap handler checks it so a second one is not opened
     * while it is showing.
     */
    public static PopWindowCarModel sSpinnerPopWindowCarModel;
    private JSONArray type;
    private Vehicle mJavaObject;
    private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
    /**
     * Sorted list behind the SortAdapter, so a tapped list position indexes straight into it.
     */
    private List<SortModel> SourceDateList;
    private List<JSONObject> mBrandString;
    private List<JSONObject> mCategoryString = new ArrayList<JSONObject>();
    private View mCarModelView;
    /**
     * Set to 1 by the tap handler when the car model window is showing, else 0; only 0 lets the
     * tap open a new one.
     */
    private int isFirst = 0;
    private ListView mListView;
    /**
     * Brand id and name posted with each tap; filled from the constructor's SortModel and
     * overwritten by "VEHICLE INFO" events.
     */
    private ObtainVehicleInfos mObtainVehicleInfos = new ObtainVehicleInfos();
    private UserProvider mProvider;
    private Toast mToast;
    private TitleBar mTitleBar = new TitleBar((Activity) mContext);
    private static TitleBar titleBar;
    private SideBar sideBar;
    private TextView dialog;
    private JSONArray category;
    private SortAdapter adapter;
    private TextView title_brand;
    private ImageView img_no_data;
    private CharacterParser characterParser;
    private String pinyin_type;
    private String pinyin_category;
    /**
     * A field, not a local, so filledData keeps the last letter between loop passes.
     */
    private String sortString;
    private String brandid;
    private String brandname;

    private PinyinComparator pinyinComparator;
	private Boolean mIsOpentype = true;
	private Display mDisplay;
	
	private AbstractSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
	private View parent;

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener){
		this.mItemSelectListener = listener;
	}
	/**
	 * Needs init to have run, since it writes to mListView.
	 */
	public void setAdatper(AbstractSpinerAdapter adapter){
		this.mAdapter = adapter;
		this.mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Does nothing for a null list, for selIndex -1, or before an adapter has been set.
	 */
	public <T> void refreshData(List<T> list,int selIndex){
		if (null != list && selIndex != -1){
			if (null != mAdapter){
				mAdapter.refreshData(list, selIndex);				
			}
		}
	}
	
	/**
	 * Sizes only to WRAP_CONTENT and does not show itself; getInstance and animType rely on this
	 * form and size and show it afterwards.
	 */
	public PopWindowType(Context context,SortModel sortModel,View view,View carModelView) {
		super(context);
		this.mSortModel = sortModel;
		this.mContext = context;
		mView = view;
		mCarModelView = carModelView;
		titleBar = titleBar;
		// init must come before getType, because getType uses mProvider set there and the EventBus
		// registration must exist before the reply to the series request can reach type().
		init();
		getType(mSortModel);
		WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowmanager.getDefaultDisplay();
        setAnimationStyle(R.style.RightFade);
	}
	public PopWindowType(Context context,SortModel sortModel,View view,boolean b) {
		super(context);
		this.mSortModel = sortModel;
		this.mContext = context;
		mView = view;
		mCarModelView = view;
		init();
		getType(mSortModel);
		WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowmanager.getDefaultDisplay();
        setAnimationStyle(R.style.RightFade);
        // Width is 80% of the screen and the window is shown 40% across; on a 1080-pixel display
        // that gives 864 pixels wide at x offset 432.
        setWidth((int) (mDisplay.getWidth() * 0.8));
        setHeight(LayoutParams.MATCH_PARENT);
        // A non-null background lets touches outside the pop-up close it on older platform
        // versions.
        this.setBackgroundDrawable(new BitmapDrawable());              
        this.setFocusable(true);

        this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
			   // 此处添加恢复动画

                backgroundAlpha(1f);
			}
		});
		showAsDropDown(view, (int) (mDisplay.getWidth() * 0.4), 0);
	}
	/**
	 * 
	 * 获取PopWindowType单例
	 * @param context
	 * @param sortModel
	 * @param view
	 * @param carModelView
	 * @return
	 */
	public static PopWindowType getInstance(Context context,SortModel sortModel,View view,View carModelView)
	 {
		 // Later calls get the first window and ignore their own arguments.
		 if(null == sSpinnerPopWindowType)
		 {
			 sSpinnerPopWindowType = new PopWindowType(context,sortModel,view,carModelView);
		 }
		 return sSpinnerPopWindowType;
	}
	 private void backgroundAlpha(float bgAlpha)
	    {
	        // Casts the context, so it must be an Activity; 1f is fully opaque.
	        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
	        lp.alpha = bgAlpha; // 0.0-1.0
	        ((Activity) mContext).getWindow().setAttributes(lp);
	    }
	/**
	 * Sends the brand id to the series query; the answer arrives asynchronously through type().
	 */
	private void getType(SortModel brandid) {
		Map<String, String> maps = new HashMap<String, String>() ;
		maps.put("id", brandid.getBrandId());
		mProvider.carSeriesInquire(maps);
	}
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.popupwindow_vehicle_manage_brand, null);
		this.setContentView(view);
		mBrandString = new ArrayList<JSONObject>();
		mProvider = UserProvider.getInstance() ;
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        title_brand = (TextView) view.findViewById(R.id.tv_selectbrand);
        if (mSortModel != null) {
            title_brand.setText(mSortModel.getName());
            brandname = mSortModel.getName();
            brandid = mSortModel.getBrandId();
            mObtainVehicleInfos.setBrandid(brandid);
            mObtainVehicleInfos.setBrandname(brandname);
        }
        sideBar.setTextView(dialog);
		
		mListView = (ListView) view.findViewById(R.id.exbrand_list);
		mListView.setOnItemClickListener(this);
		EventBus.getDefault().register(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the series reply arrives are ignored, since no adapter
                // exists yet.
                if (adapter == null) {
                    return;
                }
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with that letter, so the list stays where it is.
                if (position != -1) {
                	mListView.setSelection(position);
                }

            }
        });
		
		// A ListView keeps one item click listener, so this one takes the place of the one set
		// with this above.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// 车型弹窗已显示时不再重复打开
            	if (sSpinnerPopWindowCarModel != null && sSpinnerPopWindowCarModel.isShowing()) {
            		isFirst = 1 ;
            	}
            	else {
            		isFirst = 0 ;
            	}
            	if (isFirst == 0) {
            		EventBus.getDefault().post(mObtainVehicleInfos,Brand_TAG);
            		// Posts the brand first and then the series, so subscribers get them in that
            		// order before the car model window is built.
            		EventBus.getDefault().post(SourceDateList.get(position),Type_TAG);
            		initCarModelData(SourceDateList.get(position),view);
            	}
            }});
		
	}
	/**
     * 
     * 创建并显示车型弹窗
     * @param sortModel
     * @param view
     */
    private void initCarModelData(SortModel sortModel,View view)
    {
    	// A new window every tap; the static field then points at the latest one.
    	sSpinnerPopWindowCarModel = new PopWindowCarModel(mContext,sortModel,view);
    	sSpinnerPopWindowCarModel.setAnimationStyle(R.style.RightFade);
    	showSpinWindowReceiveVehicleModel();
    }
    /**
     * 
     * 设置车型弹窗的尺寸与属性并显示
     */
    private void showSpinWindowReceiveVehicleModel()
    {
    	// 70% of screen width, shown 30% across from mCarModelView: on a 1080-pixel display, 756
    	// pixels wide at x offset 324.
    	sSpinnerPopWindowCarModel.setWidth((int) (mDisplay.getWidth() * 0.7));
    	sSpinnerPopWindowCarModel.setHeight(LayoutParams.WRAP_CONTENT);
    
    	sSpinnerPopWindowCarModel.setBackgroundDrawable(new BitmapDrawable());            
        sSpinnerPopWindowCarModel.setFocusable(true);

        sSpinnerPopWindowCarModel.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
			}
		});
        // Returning false leaves every touch to the window's normal handling.
        sSpinnerPopWindowCarModel.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        sSpinnerPopWindowCarModel.showAsDropDown(mCarModelView, (int) (mDisplay.getWidth() * 0.3), 0);
    }

	/**
	 * Unregisters here, not in the dismiss listener: the callers replace that listener.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// PopupWindow's own outside-touch and back-key closing also call dismiss(), so this
		// unregister runs for those too.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Closes first, which also unregisters from EventBus, then passes only the position on to
		// the listener set by setItemListener.
		dismiss();
		
		if (null != mItemSelectListener) {
			mItemSelectListener.onItemClick(position);
		}
	}
	@SuppressLint("DefaultLocale")
	private List<SortModel> filledData(List<Vehicle> date) {
    	List<SortModel> mSortList = new ArrayList<SortModel>();
        
 		for (int i = 0; i < date.size(); i++) {
	         SortModel sortModel = new SortModel();
	         pinyin_type = null;
	         pinyin_category = null;
	         // Entries with a name use name and id; otherwise vehiclename and vehicleid are used,
	         // and the matching pinyin field is set.
	         if(date.get(i).getName() != null){
	        	 sortModel.setName(date.get(i).getName());
	        	 sortModel.setBrandId(date.get(i).getId());
	        	 pinyin_type = characterParser.getSelling(date.get(i).getName());           	 
	         } 
	         else if (date.get(i).getVehiclename() != null){
	        	 sortModel.setName(date.get(i).getVehiclename());
	        	 sortModel.setBrandId(date.get(i).getVehicleid());
		         pinyin_category = characterParser.getSelling(date.get(i).getVehiclename());	        	 
	         }
	         
             if (pinyin_type != null) {
            	 // First pinyin letter in upper case; pinyin beginning "a" gives "A".
            	 sortString = pinyin_type.substring(0, 1).toUpperCase();	
             }
             else if (pinyin_category != null){
            	 sortString = pinyin_category.substring(0, 1).toUpperCase();	
             }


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
	@Subscriber(tag = "series inquire")
	private void type(HttpMethod method) {

		// Read before the errCode test because only the failure branch checks it.
		String flag = method.data().getString("flag");
		method.data().getString("msg");

		if (method.data().getString("errCode").equals("0")) {
			type = method.data().getJSONArray("carset");
			// Clears the previous reply's vehicles so a repeated query does not stack series from
			// both.
			if (!mVehicleList.isEmpty()) {
				mVehicleList.clear();
			}
			for (int i = 0; i < type.size(); i++) {
				JSONObject categoryString = (JSONObject) type.get(i);
				// Each carset item is mapped to a Vehicle through fastjson, then converted to sort
				// entries below.
				mJavaObject = JSON.parseObject(categoryString.toJSONString(), Vehicle.class);
				mCategoryString.add(categoryString);
				mVehicleList.add(mJavaObject);
			}
			SourceDateList = filledData(mVehicleList);
			
	        // Sorted before the adapter is built so list positions match SourceDateList indexes
	        // used by the tap handler.
	        Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortAdapter(mContext, SourceDateList);
			mListView.setAdapter(adapter);
			mListView.setEmptyView(img_no_data);
		} else {
			if (flag.equals("0X1101")) {
			} else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)) {
			} else if (flag.equals("-1")) {
			} else if (flag.equals("-3")) {
				
			}

		}
	}
	private void showToast() {
		// Kept in mToast, shown centred for the short duration.
		mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
    /**
     * 
     * 更新显示的车辆品牌名称
     * @param sortModel
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
    private void obtainBrand(SortModel sortModel)
    {
        // Changes only the title text; the brand id and name used in posts come from
        // mObtainVehicleInfos.
        title_brand.setText(sortModel.getName());
    }
    /**
     * 
     * obtainBrandInfos:保存brandid以及brandname
     * @param vehicle
     */
    @Subscriber(tag = "VEHICLE INFO")
    private void obtainBrandInfos(Vehicle vehicle)
    {
       brandid = vehicle.getId();
       brandname = vehicle.getName();
       // Takes effect on the next tap, which posts mObtainVehicleInfos under Brand_TAG.
       mObtainVehicleInfos.setBrandid(brandid);
       mObtainVehicleInfos.setBrandname(brandname);
    
    }
    
    
    /**
     * 
     * animType:显示车系弹窗单例
     */
    private void animType(){
    	// Reuses the singleton, then sets 85% width, full height, no focus, and shows it 15%
    	// across: on a 1080-pixel display, 918 pixels wide at x offset 162.
    	sSpinnerPopWindowType = PopWindowType.getInstance(mContext,mSortModel, mView,mCarModelView);
    	sSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
		sSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.85));
		sSpinnerPopWindowType.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		sSpinnerPopWindowType.setFocusable(false);
		sSpinnerPopWindowType.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.15), 0);
    }

}

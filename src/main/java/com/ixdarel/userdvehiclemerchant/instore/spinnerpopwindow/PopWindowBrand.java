/*
 * A right-hand popup that lists car brands A–Z with a letter side bar and reports the user's pick
 * over the EventBus. The constructor calls init, which inflates the layout, registers this popup
 * with the EventBus and requests the brand list through UserProvider. The reply arrives
 * asynchronously in brand(), which parses each entry into a Vehicle, builds SortModel rows keyed
 * by the first pinyin letter, sorts them and fills the list. Tapping a row posts the SortModel and
 * the matching Vehicle. When one is non-zero, the tap also opens a PopWindowType popup for the
 * chosen brand. dismiss() unregisters from the EventBus.
 */
package com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar.OnTouchingLetterChangedListener;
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
    /**
     * The event tag used to post the chosen SortModel.
     */
    public static final String TAG                              = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList";
    public static final String TAG_VEHICLE                      = "VEHICLE INFO";
    public static final String TAG_VEHICLE_RESULT               = "VEHICLE INFO RESULT";
    // 上下文
    private Context            mContext;
    // 弹窗的锚点视图
    private View               mView;
    /**
     * A non-zero value makes a row tap open the vehicle-type popup.
     */
    private int                one;
    private Display            mDisplay;
    private Vehicle            mJavaObject;

    private ImageProvider      mImageProvider;
    private ListAdapter<Vehicle> mGridAdapter                     = null;
    private GridView           mGridView;
    /**
     * Set through the "NewAddInStoreCarInfo" event. When false, a tap that opens the type popup
     * also posts the anchor view.
     */
    private boolean            mFlag                              = true;
    // 车辆信息
    private List<Vehicle>	   mVehicleList = new ArrayList<Vehicle>();

    private AbstractSpinerAdapter mAdapter;

    /**
     * A process-wide instance shared through getInstance.
     */
    public static SpinnerPopWindowMessage sSpinnerPopWindowMessage;

    private List<JSONObject> mBrandString;
    private JSONArray brands;

    private ListView brandList;
    private String brandid;
    private String brandname;
    private SideBar sideBar;

    private TextView dialog;
    private CharacterParser characterParser;
    private FrameLayout frame_layout;

    /**
     * The sorted rows backing the list adapter, so a list position indexes straight into it.
     */
    private List<SortModel> SourceDateList;

    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private SortModel mSort;
    /**
     * 1 while the type popup is showing, which makes row taps do nothing.
     */
    private int isFirst = 0;

    private View parent;
    private PopWindowType mSpinnerPopWindowType;
    private TitleBar mTitleBar;
    private Toast mToast;
    private Map<String, String> mMap = new HashMap<String, String>();

    public PopWindowBrand(Context context, ArrayList<OutputMethod> outputMethodList,
            View view, final View firstCheck, final View secondCheck, int one) {
        super(context);
        mContext = context;
        mView = view;
        this.one = one;
        // init must run first. It registers for events and fires the brand request before the
        // popup is sized and shown.
        init();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
        this.setAnimationStyle(R.style.RightFade);
        // With a 1080-pixel display, the popup is 756 pixels wide and is shifted 324 pixels right
        // of the anchor. For an anchor at x=0 it therefore ends at the right screen edge.
        this.setWidth((int) (mDisplay.getWidth() * 0.7));
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null background lets a focusable PopupWindow close on outside touches and the back
        // key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Unchecking happens only when both check views were supplied.
                if (firstCheck == null || secondCheck == null) {
                    return;
                }
                ((CheckBox) firstCheck).setChecked(false);
                ((CheckBox) secondCheck).setChecked(false);
            }
        });
        // The interceptor returns false so touches are still dispatched normally. It only clears
        // any checked boxes on the way.
        this.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (firstCheck == null || secondCheck == null) {
                    return false;
                }
                if (((CheckBox) firstCheck).isChecked()) {
                    ((CheckBox) firstCheck).setChecked(false);
                }
                if (((CheckBox) secondCheck).isChecked()) {
                    ((CheckBox) secondCheck).setChecked(false);
                }
                return false;
            }
        });
        this.showAsDropDown(view, (int) (mDisplay.getWidth() * 0.3), 0);
    }

    /**
     * Lazily creates the shared instance. Later calls return it unchanged and ignore their
     * arguments.
     */
    public static SpinnerPopWindowMessage getInstance(Context context,
            ArrayList<OutputMethod> outputMethodList) {
        if (sSpinnerPopWindowMessage == null) {
            sSpinnerPopWindowMessage = new SpinnerPopWindowMessage(context, outputMethodList);
        }
        return sSpinnerPopWindowMessage;
    }

    /**
     * Unregisters here, not in the dismiss listener: most callers replace that listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_vehicle_manage_brand, null);
        setContentView(view);
        // Each instance registers once, here. Its @Subscriber methods then receive events until
        // dismiss().
        EventBus.getDefault().register(this);
        mBrandString = new ArrayList<JSONObject>();
        characterParser = CharacterParser.getInstance();
        mImageProvider = ImageProvider.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        frame_layout = (FrameLayout) view.findViewById(R.id.frame_layout);
        sideBar.setTextView(dialog);
        brandList = (ListView) view.findViewById(R.id.exbrand_list);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // Jumps to the first row under the touched letter. A result of -1 means no
                    // brand starts with that letter.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        brandList.setSelection(position);
                    }
                }

            }
        });

        // listview的item点击监听
        brandList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the type popup is visible, taps are swallowed, so only one type popup is
                // opened at a time.
                if (mSpinnerPopWindowType != null && mSpinnerPopWindowType.isShowing()) {
                    isFirst = 1;
                } else {
                    isFirst = 0;
                }
                if (isFirst == 0) {
                    mSort = SourceDateList.get(position);
                    EventBus.getDefault().post(mSort, TAG);
                    // The Vehicle is looked up by the row's brand id. If no id matches, it falls
                    // back to the Vehicle at the same index in the unsorted mVehicleList.
                    Vehicle picked = Vehicle.withId(mVehicleList, mSort.getBrandId());
                    EventBus.getDefault().post(picked != null ? picked : mVehicleList.get(position), TAG_VEHICLE);
                    if (one != 0) {
                        initDataReceiveVehicleType(mSort, view);
                        if (!mFlag) {
                            // The anchor is posted only when the type popup opens and mFlag is
                            // false.
                            EventBus.getDefault().post(mView, "SpinnerPopWindowView");
                        }
                    }
                }
            }
        });
        getBrand();
    }

    @Subscriber(tag = "NewAddInStoreCarInfo")
    public void isBoolean(Boolean flag) {
        mFlag = flag;
    }

    private void initDataReceiveVehicleType(SortModel sSort, View view) {
        // 初始化车型讯息
        mSpinnerPopWindowType = new PopWindowType(mContext, sSort, view, mView);
        mSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
        showSpinWindowReceiveVehicleType();
    }

    private void backgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void showSpinWindowReceiveVehicleType() {
        mSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.7));
        mSpinnerPopWindowType.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowType.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowType.setFocusable(true);
        mSpinnerPopWindowType.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mSpinnerPopWindowType.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Uses the same width and offset as this popup but wraps its height. The new popup is then
        // posted under "mSpinnerPopWindowType" for subscribers.
        mSpinnerPopWindowType.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.3), 0);
        EventBus.getDefault().post(mSpinnerPopWindowType, "mSpinnerPopWindowType");
    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<Vehicle> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName()); // 设置名称
            sortModel.setBrandId(date.get(i).getId());
            // 取得名称全拼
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

    /**
     * 获取品牌列表
     */
    private void getBrand() {
        // The request is sent with no parameters. The result is not returned here but arrives
        // later as the "brand inquire" event handled by brand().
        UserProvider userProvider = new UserProvider();
        Map<String, String> maps = new HashMap<String, String>();
        userProvider.brandInquire(maps);
    }

    @Subscriber(tag = "brand inquire")
    private void brand(HttpMethod httpMethod) {
        // errCode must be present, and flag must be present on failure, since both are compared
        // with equals.
        String flag = httpMethod.data().getString("flag");
        String message = httpMethod.data().getString("msg");
        String errCode = httpMethod.data().getString("errCode");
        String description = httpMethod.data().getString("description");
        if (errCode.equals("0")) {
            brands = httpMethod.data().getJSONArray("brand");
            // 清空之前的数据
            if (!mVehicleList.isEmpty()) {
                // The old vehicle list is dropped so a repeated reply does not duplicate rows.
                // mBrandString is only appended to, so it grows across replies.
                mVehicleList.clear();
            }
            if (brands.size() != 0) {
                for (int i = 0; i < brands.size(); i++) {
                    // Every array element must be a JSON object, or this cast throws.
                    JSONObject brandString = (JSONObject) brands.get(i);
                    mJavaObject = JSON.parseObject(brandString.toJSONString(), Vehicle.class);
                    mBrandString.add(brandString);
                    mVehicleList.add(mJavaObject);
                }
                SourceDateList = filledData(mVehicleList);
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                // The adapter is built after sorting, so adapter positions match SourceDateList.
                adapter = new SortAdapter(mContext, SourceDateList);
                brandList.setAdapter(adapter);
            } else {
                // An empty brand array clears the list, and the null adapter makes the side-bar
                // listener skip lookups.
                adapter = null;
                brandList.setAdapter(null);
            }
        } else if (flag.equals("0X1101")
                || flag.equals(UserProvider.POSTED_FAIL_BACKGROUND) || flag.equals("-1")) {
            showToast();
        } else if (flag.equals("-3")) {
            showToast();
        }
    }

    private void showToast() {
        // Each call creates a new centred toast and keeps only the latest in mToast.
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}

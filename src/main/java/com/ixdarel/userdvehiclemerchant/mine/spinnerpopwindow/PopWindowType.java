/*
 * Shows a popup that lists the car series of one brand, grouped and sorted by the pinyin initial
 * of each name. The constructor runs init first, to inflate the layout, wire the side bar and
 * list, and register for EventBus. It then sends a series inquiry with the brand's id. The "series
 * inquire" subscriber turns each carset entry into a Vehicle, then into a sorted SortModel list,
 * and binds it to a SortAdapter. A tapped row posts the brand and the chosen series under
 * Brand_TAG and Type_TAG, then opens a PopWindowCarModel. Static fields share one instance of each
 * popup across callers.
 */
package com.ixdarel.userdvehiclemerchant.mine.spinnerpopwindow;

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
import android.view.ViewGroup;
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

public class PopWindowType extends PopupWindow implements AdapterView.OnItemClickListener {


    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";

    public static final String Type_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo";

    public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";

    private ListView mListView;

    private Toast mToast;

    private AbstractSpinerAdapter mAdapter;

    private Context mContext;

    private View mCarModelView;

    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    private View mView;

    private Display mDisplay;

    private static TitleBar titleBar;

    private List<JSONObject> mCategoryString;

    /**
     * Holds the parsed series of the latest reply; it is cleared before each refill so it mirrors
     * only the current carset array.
     */
    private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();

    private UserProvider mProvider;

    private Vehicle mJavaObject;

    private JSONArray category;

    private JSONArray type;

    private List<JSONObject> mBrandString;

    private ImageView img_no_data;

    private SortAdapter adapter;

    private TextView title_brand;

    private SortModel mSortModel;

    private String brandid, brandname;

    private PinyinComparator pinyinComparator;

    private CharacterParser characterParser;

    private String pinyin_type;

    private String pinyin_category;

    private String sortString;

    private TextView dialog;

    private SideBar sideBar;

    /**
     * Set on each row tap: 1 when the shared car model popup is already showing, which blocks
     * opening another one, else 0.
     */
    private int isFirst = 0;

    /**
     * The same sorted list handed to the SortAdapter, so a clicked list position indexes it
     * directly.
     */
    private List<SortModel> SourceDateList;

    private TitleBar mTitleBar = new TitleBar((Activity) mContext);

    private Boolean mIsOpentype = true;

    /**
     * Filled lazily by getInstance and returned on later calls.
     */
    public static PopWindowType sSpinnerPopWindowType;

    /**
     * Brand id and name posted under Brand_TAG on each row tap; seeded from the constructor's
     * SortModel and overwritten by VEHICLE INFO events.
     */
    private ObtainVehicleInfos mObtainVehicleInfos = new ObtainVehicleInfos();

    /**
     * Static, so the row listener's showing check sees a car model popup opened by any instance of
     * this class.
     */
    public static PopWindowCarModel sSpinnerPopWindowCarModel;

    /**
     * Builds the popup and starts the series request but sets no size and does not show it;
     * callers such as getInstance and animType do that.
     */
    public PopWindowType(Context context, SortModel sortModel, View view, View carModeView) {
        super(context);

        mSortModel = sortModel;
        mContext = context;
        mView = view;
        mCarModelView = carModeView;
        titleBar = titleBar;

        // init must run first: it sets mProvider, which getType calls, and registers the
        // subscriber methods with EventBus.
        init();

        getType(mSortModel);

        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mDisplay = mWm.getDefaultDisplay();

        this.setAnimationStyle(R.style.RightFade);

    }

    /**
     * This overload shows itself at once, at 80% of the screen width and offset 40%. On a 1080 px
     * screen that is 864 px wide, shifted 432 px. The car model popup anchors at the same view.
     */
    public PopWindowType(Context context, SortModel sortModel, View view, boolean flag) {
        super(context);

        mSortModel = sortModel;
        mContext = context;
        mView = view;
        mCarModelView = view;

        init();

        getType(mSortModel);

        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mDisplay = mWm.getDefaultDisplay();

        this.setAnimationStyle(R.style.RightFade);
        this.setWidth((int) (mDisplay.getWidth() * 0.8));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);

        // Restores the activity window to full opacity when this popup closes.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        this.showAsDropDown(view, (int) (mDisplay.getWidth() * 0.4), 0);

    }

    /**
     * 创建一个单列模式
     */
    public static PopWindowType getInstance(Context context, SortModel sortModel, View view, View carModelView) {
        // Only the first call builds the popup; later calls return it and ignore their arguments,
        // so a brand passed later is not loaded.
        if (sSpinnerPopWindowType == null) {
            sSpinnerPopWindowType = new PopWindowType(context, sortModel, view, carModelView);
        }

        return sSpinnerPopWindowType;
    }

    /**
     * Casts mContext to Activity, so the popup needs an activity context; 1f is fully opaque.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    /**
     * Needs init to have run, since init assigns mListView.
     */
    public void setAdatper(AbstractSpinerAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    private void getType(SortModel brandid) {
        Map<String, String> maps = new HashMap<String, String>();

        // Sends the brand's id as the id parameter through the shared UserProvider.
        maps.put("id", brandid.getBrandId());
        mProvider.carSeriesInquire(maps);

    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_vehicle_manage_brand, null);
        setContentView(view);
        mBrandString = new ArrayList<JSONObject>();

        mCategoryString = new ArrayList<JSONObject>();
        mProvider = UserProvider.getInstance();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An alpha of zero makes the background fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        title_brand = (TextView) view.findViewById(R.id.tv_selectbrand);

        // 面包屑
        if (mSortModel != null) {
            title_brand.setText(mSortModel.getName());
            brandname = mSortModel.getName();
            brandid = mSortModel.getBrandId();
            mObtainVehicleInfos.setBrandid(brandid);
            mObtainVehicleInfos.setBrandname(brandname);
        }

        // 设置右侧触摸监听
        sideBar.setTextView(dialog);

        mListView = (ListView) view.findViewById(R.id.exbrand_list);

        mListView.setOnItemClickListener(this);

        EventBus.getDefault().register(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter == null) {
                    return;
                }
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: with a car model popup open, a second tap sets isFirst to 1 and does
                // nothing; once it is closed, the next tap sets 0 and opens a new one.
                if (sSpinnerPopWindowCarModel != null && sSpinnerPopWindowCarModel.isShowing()) {
                    isFirst = 1;
                } else {
                    isFirst = 0;
                }

                // Posts the brand first and the chosen series second, then hands the tapped row
                // view to the car model popup.
                if (isFirst == 0) {
                    EventBus.getDefault().post(mObtainVehicleInfos, Brand_TAG);
                    EventBus.getDefault().post(SourceDateList.get(position), Type_TAG);

                    initCarModelData(SourceDateList.get(position), view);
                }
            }
        });

    }

    private void initCarModelData(SortModel brandname, View view) {

        // Replaces the shared reference each time, so the showing check always concerns the newest
        // car model popup.
        sSpinnerPopWindowCarModel = new PopWindowCarModel(mContext, brandname, view);

        sSpinnerPopWindowCarModel.setAnimationStyle(R.style.RightFade);

        showSpinWindowReceiveVehicleModel();

    }

    private void showSpinWindowReceiveVehicleModel() {

        // Takes 70% of the screen width with a 30% offset; on a 1080 px screen that is 756 px
        // wide, shifted 324 px, and the two add up to the full width.
        sSpinnerPopWindowCarModel.setWidth((int) (mDisplay.getWidth() * 0.7));
        sSpinnerPopWindowCarModel.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sSpinnerPopWindowCarModel.setBackgroundDrawable(new BitmapDrawable());
        sSpinnerPopWindowCarModel.setFocusable(true);

        sSpinnerPopWindowCarModel.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        // Returning false leaves each touch to the popup's normal handling.
        sSpinnerPopWindowCarModel.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Anchors at mCarModelView rather than the tapped row passed to the constructor.
        sSpinnerPopWindowCarModel.showAsDropDown(mCarModelView, (int) (mDisplay.getWidth() * 0.3), 0);
    }

    /**
     * 刷新显示内容
     */
    public <T> void refreshData(List<T> list, int selIndex) {
        // A null list or an index of -1 is ignored, and so is any call made before setAdatper.
        if (list != null && selIndex != -1) {
            if (mAdapter != null) {

                mAdapter.refreshData(list, selIndex);
            }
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
     * Closes the popup, which also unregisters it from EventBus, then reports the position if a
     * listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(i);
        }
    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<Vehicle> date) {
        // Builds one SortModel per Vehicle in input order; sorting happens in the caller.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            pinyin_type = null;
            pinyin_category = null;
            // Series entries carry name and id; entries without a name fall back to vehiclename
            // and vehicleid.
            if (date.get(i).getName() != null) {
                sortModel.setName(date.get(i).getName());
                sortModel.setBrandId(date.get(i).getId());

                // 汉字转换成拼音
                pinyin_type = characterParser.getSelling(date.get(i).getName());

            } else if (date.get(i).getVehiclename() != null) {
                sortModel.setName(date.get(i).getVehiclename());

                sortModel.setBrandId(date.get(i).getVehicleid());

                pinyin_category = characterParser.getSelling(date.get(i).getVehiclename());

            }

            // Keeps only the first pinyin letter, upper-cased; for example, pinyin starting with
            // "bao" gives "B".
            if (pinyin_type != null) {
                sortString = pinyin_type.substring(0, 1).toUpperCase();

            } else if (pinyin_category != null) {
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

    /**
     * 获取类型信息
     *
     */
    @Subscriber(tag = "series inquire")
    private void type(HttpMethod method) {
        // Reads flag and msg before checking errCode; only errCode "0" fills the list.
        String flag = method.data().getString("flag");
        String mMessage = method.data().getString("msg");

        if (method.data().getString("errCode").equals("0")) {

            // fastjson parses each element of carset into a Vehicle from its JSON text.
            type = method.data().getJSONArray("carset");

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

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);

            // A new adapter is made on each reply, and the side bar listener reads this field, so
            // its sections come from the latest data.
            adapter = new SortAdapter(mContext, SourceDateList);
            mListView.setAdapter(adapter);
            mListView.setEmptyView(img_no_data);
        } else if (flag.equals("0X1101")) {

        } else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)) {

        } else if (flag.equals("-1")) {

        } else if (flag.equals("-3")) {

        }
    }

    /**
     * Shows a short network-check message centered on the screen.
     */
    private void showToast() {
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();

    }

    /**
     * 获取品牌信息
     */

    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
    private void obtainBrand(SortModel brandname) {
        // Updates only the breadcrumb text; brandid and brandname are left unchanged.
        title_brand.setText(brandname.getName());

    }

    @Subscriber(tag = "VEHICLE INFO")
    private void obtainBrandInfos(Vehicle vehicle) {

        // Overwrites the brand that the next row tap posts under Brand_TAG.
        brandid = vehicle.getId();
        brandname = vehicle.getName();

        mObtainVehicleInfos.setBrandid(brandid);
        mObtainVehicleInfos.setBrandname(brandname);

    }

    /**
     * Reuses or creates the shared instance through getInstance and shows it at 85% width with a
     * 15% offset, for example 918 px shifted 162 px on a 1080 px screen.
     */
    private void animType() {

        sSpinnerPopWindowType = PopWindowType.getInstance(mContext, mSortModel, mView, mCarModelView);
        sSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
        sSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.85));
        sSpinnerPopWindowType.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sSpinnerPopWindowType.setFocusable(false);

        sSpinnerPopWindowType.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.15), 0);
    }
}

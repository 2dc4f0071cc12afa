/*
 * Shows a popup list of one brand's vehicle models, sorted by the first letter of each name's
 * pinyin, with a letter side bar for jumping through the list. Construction inflates the layout,
 * registers the popup on EventBus and sends a model request for the brand through UserProvider.
 * The handler subscribed to the "vehicle model" tag turns the returned cars into SortModel rows,
 * sorts them and installs a SortAdapter. Tapping a row posts that row and the brand details on
 * EventBus, then dismisses, which unregisters the popup. Other subscribers update the title and
 * the brand details to be posted, and one shared instance is kept in a static field.
 */
package com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PopWindowCarModel extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * Tag under which the brand id and name held in mObtainVehicleInfos are posted when a row is
     * tapped.
     */
    public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";
    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";//车型广播标识
    /**
     * Tag under which the tapped SortModel row is posted.
     */
    public static final String Car_Model_TAG = "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel";//车辆型号选中TAG
    private Context mContext;
    private View parent;
    private Toast mToast;
    private List<JSONObject> mBrandString;
    /**
     * Vehicles parsed from the latest successful reply; cleared before each refill.
     */
    private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
    private List<JSONObject> mCategoryString = new ArrayList<JSONObject>();
    private Boolean mIsOpentype = true;// 标识是该页面是否为关闭状态
    private UserProvider mProvider;
    /**
     * Brand id and name posted under Brand_TAG; seeded from the SortModel in init and replaced by
     * obtainBrandInfos.
     */
    private ObtainVehicleInfos mObtainVehicleInfos = new ObtainVehicleInfos();
    private Vehicle mJavaObject;
    private JSONArray type, category;

    private TitleBar mTitleBar;

    /**
     * Shared instance handed out by getInstance and reused by animType.
     */
    public static PopWindowCarModel sSpinnerPopWindowCarModel;
    //汉字转换成拼音的类
    private CharacterParser characterParser;
    /**
     * Sorted rows built from mVehicleList; list positions index straight into it, so it must stay
     * the data behind the list's adapter.
     */
    private List<SortModel> SourceDateList;
    private ListView mListView;
    private ImageView img_no_data;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;
    private TextView title_brand;
    private View mView;
    private AbstractSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    private Display mDisplay;
    private SortAdapter adapter;
    private SortModel mSortModel;
    private SideBar sideBar;
    private TextView dialog;
    private String sortString;
    private String pinyin_type;
    private String pinyin_category;
    private String brandname;
    private String brandid;

    /**
     * Builds the popup only on the first call; later calls ignore their arguments, so a second
     * call with another brand returns the popup built for the first brand.
     */
    public static PopWindowCarModel getInstance(Context context, SortModel sortModel, View view) {
        if (sSpinnerPopWindowCarModel == null) {
            sSpinnerPopWindowCarModel = new PopWindowCarModel(context, sortModel, view);
        }
        return sSpinnerPopWindowCarModel;
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    @SuppressWarnings("deprecation")
    public PopWindowCarModel(Context context, SortModel sortModel, View view) {
        super(context);
        mTitleBar = new TitleBar((Activity) mContext);
        this.mSortModel = sortModel;
        this.mContext = context;
        this.mView = view;
        // init must run before getType, because getType sends its request through mProvider, which
        // init assigns.
        init();
        // The model request is sent at once; sortModel must be non-null here since getType reads
        // its brand id, even though init tolerates a null model.
        getType(mSortModel);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is read only by animType to size and place the popup.
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Sets the adapter used by refreshData; the SortAdapter installed when models arrive later
     * takes its place as the list's adapter.
     */
    public void setAdatper(AbstractSpinerAdapter adapter) {

        this.mAdapter = adapter;
        mListView.setAdapter(mAdapter);

    }

    /**
     * Sends the brand id under the key "id" through the shared provider; nothing comes back from
     * this call itself.
     */
    private void getType(SortModel brandid) {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("id", brandid.getBrandId());
        mProvider.requestCarModelData(maps);

    }

    /**
     * Handles a result posted under the "vehicle model" tag. Success depends on errCode alone, and
     * flag is checked only when errCode is not "0": the four listed flags all show the same
     * network toast, and any other flag is ignored.
     */
    @Subscriber(tag = "vehicle model")
    private void type(HttpMethod method) {
        String flag = method.data().getString("flag");
        method.data().getString("msg");

        String errCode = method.data().getString("errCode");
        if (errCode.equals("0")) {
            type = method.data().getJSONArray("cars");
            // Clearing first keeps a repeated reply from duplicating rows.
            if (!mVehicleList.isEmpty()) {
                mVehicleList.clear();
            }
            for (int i = 0; i < type.size(); i++) {
                JSONObject categoryString = (JSONObject) type.get(i);
                // Each car is turned into a Vehicle by serialising its JSON object and parsing it
                // back with fastjson.
                mJavaObject = JSON.parseObject(categoryString.toJSONString(),
                        Vehicle.class);
                mCategoryString.add(categoryString);
                mVehicleList.add(mJavaObject);
            }
            // Rows are built and sorted before the adapter wraps them, so a tapped position
            // matches the same index in SourceDateList.
            SourceDateList = filledData(mVehicleList);
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(mContext, SourceDateList);
            mListView.setAdapter(adapter);
            mListView.setEmptyView(img_no_data);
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

    private void init() {
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_vehicle_manage_brand, null);
        setContentView(view);
        mBrandString = new ArrayList<JSONObject>();
        mProvider = UserProvider.getInstance();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent background (alpha 0), so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        title_brand = (TextView) view.findViewById(R.id.tv_selectbrand);
        // The constructor's brand seeds both the title and the brand details posted when a row is
        // chosen.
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
        // Paired with the unregister in dismiss.
        EventBus.getDefault().register(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {//该字母首次出现的位置
                // adapter stays null until the first successful reply, so touching the side bar
                // before then only shows a toast naming the brand.
                if (adapter != null) {
                    // Looks up the first row whose sort letter is the touched letter; -1 means no
                    // row has it, and the list stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                } else {
                    Toast.makeText(mContext, "暂无" + brandname + "车辆数据",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        // A ListView keeps a single item click listener, so this one takes the place of the
        // listener set above for taps on the list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Posts the row at the tapped position, then the brand details, before dismiss
                // unregisters this popup.
                EventBus.getDefault().post(SourceDateList.get(i), Car_Model_TAG);
                EventBus.getDefault().post(mObtainVehicleInfos, Brand_TAG);
                dismiss();
                // Marks the popup as closed.
                mIsOpentype = false;
            }
        });

    }

    /**
     * Hands the data to the adapter given to setAdatper; does nothing for a null list, a selection
     * index of -1, or before such an adapter is set.
     */
    public <T> void refreshData(List<T> list, int selIndex) {
        if (list != null && selIndex != -1 && mAdapter != null) {
            mAdapter.refreshData(list, selIndex);// 刷新数据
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Closes first, then reports the tapped position to the listener from setItemListener, if
        // one is set.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(i);
        }

    }

    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<Vehicle> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            // Reset for every vehicle so one entry's pinyin is not carried into the next.
            pinyin_type = null;
            pinyin_category = null;
            if (date.get(i).getName() != null) {
                sortModel.setName(date.get(i).getName());
                sortModel.setBrandId(date.get(i).getId());
                pinyin_type = characterParser.getSelling(date.get(i).getName());
            } else if (date.get(i).getVehiclename() != null) {
                sortModel.setName(date.get(i).getVehiclename());
                sortModel.setBrandId(date.get(i).getVehicleid());
                pinyin_category = characterParser.getSelling(date.get(i).getVehiclename());
            }

            //取拼音首字母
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

    private void showToast() {
        // Each call builds a new centred toast asking the user to check that the network
        // connection works.
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Updates only the title text; the brand details posted on selection are left as they were.
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
    private void obtainBrand(SortModel sortModel) {
        title_brand.setText(sortModel.getName());
    }

    @Subscriber(tag = "VEHICLE INFO")
    private void obtainBrandInfos(Vehicle vehicle) {
        // Replaces the brand id and name that a later row tap posts under Brand_TAG; the model
        // list already shown is not reloaded.
        brandid = vehicle.getId();
        brandname = vehicle.getName();
        mObtainVehicleInfos.setBrandid(brandid);
        mObtainVehicleInfos.setBrandname(brandname);
    }

    /**
     * Shows the shared popup from the right: 85% of the display width, full height, with the
     * remaining 15% as the x offset from the anchor's left edge. With a 1080 px wide display the
     * popup is 918 px wide and starts 162 px right of the anchor's left edge.
     */
    private void animType() {
        sSpinnerPopWindowCarModel = getInstance(mContext, mSortModel, mView);
        sSpinnerPopWindowCarModel.setAnimationStyle(R.style.RightFade);
        sSpinnerPopWindowCarModel.setWidth((int) (mDisplay.getWidth() * 0.85));
        sSpinnerPopWindowCarModel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Turns off the focus set in init, for this way of showing the popup.
        sSpinnerPopWindowCarModel.setFocusable(false);
        sSpinnerPopWindowCarModel.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.15), 0);
    }
}

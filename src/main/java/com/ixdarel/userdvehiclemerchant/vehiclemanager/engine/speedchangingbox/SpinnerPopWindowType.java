/*
 * Shows a pop-up list of car series for one brand, sorted alphabetically by pinyin, with a letter
 * side bar for jumping through it. The constructor inflates the view and registers with EventBus
 * in init, then sends a series request for the brand id held by the given SortModel. The reply
 * arrives in type(), which turns the "carset" array into Vehicle objects, then into SortModel
 * rows, sorts them and installs a SortAdapter. Tapping a row posts that row under Type_TAG and the
 * gathered brand info under Brand_TAG, then dismisses the window. While the window is open, other
 * subscribers can change its title and brand info.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox;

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
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 二级弹窗(车系)
 *
 */

public class SpinnerPopWindowType extends PopupWindow implements AdapterView.OnItemClickListener {

    private Display mDisplay;
    private AbstractSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    /**
     * Shared instance used by getInstance and animType; once set, it is returned for every later
     * call, whatever arguments are passed then.
     */
    public static SpinnerPopWindowType sSpinnerPopWindowType;
    private ListView mListView;
    /**
     * Vehicles parsed from the latest series reply; it is cleared before each refill so it
     * reflects a single response.
     */
    private List<Vehicle> mVehicleList = new ArrayList<Vehicle>();
    private SortAdapter adapter;
    private Toast mToast;
    private static TitleBar titleBar;
    private List<JSONObject> mBrandString;
    /**
     * Raw series JSON objects, appended on each successful reply.
     */
    private List<JSONObject> mCategoryString = new ArrayList<>();
    private ImageView img_no_data;//没有数据时显示的页面
    private Vehicle mJavaObject;
    private CharacterParser characterParser;
    /**
     * Sorted rows shown in the list; a tapped row index is used directly as an index into this
     * list when posting the series.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private String sortString;
    private TextView dialog;
    private String brandid, brandname;
    private UserProvider mProvider;
    private Context mContext;
    private TextView title_brand;
    private String pinyin_type;
    private String pinyin_category;
    private Boolean mIsOpentype = true;
    private JSONArray type;
    private SortModel mSortModel;
    private View mView;
    private View parent;
    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";
    /**
     * EventBus tag under which the tapped series SortModel is posted.
     */
    public static final String Type_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo";
    /**
     * EventBus tag under which mObtainVehicleInfos is posted together with each series tap.
     */
    public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";
    private TitleBar mTitleBar;
    private JSONArray category;
    /**
     * Brand id and name, taken from the constructor's SortModel or from "VEHICLE INFO" events, and
     * posted whole on each series tap.
     */
    private ObtainVehicleInfos mObtainVehicleInfos = new ObtainVehicleInfos();

    /**
     * 构造器
     * @param context
     */
    public SpinnerPopWindowType(Context context,SortModel sortModel,View view) {
        super(context);
        mTitleBar = new TitleBar((Activity) mContext);
        // mSortModel is stored before init() because init reads it to fill the brand title and the
        // brand info.
        mSortModel = sortModel;
        mContext = context;
        mView = view;
        titleBar = titleBar;
        // init() has to run before getType(): it sets mProvider and registers with EventBus, so
        // the request can be sent and its reply received.
        init();
        getType(mSortModel);
        WindowManager manager = (WindowManager) context
                .getSystemService(Activity.WINDOW_SERVICE);
        // The display is kept for animType, which sizes and offsets the window from its width.
        mDisplay = manager.getDefaultDisplay();

    }

    /**
     * 单例模式实例化方法，必须传入activity
     * @param context 上下文
     * @return
     */
    public static SpinnerPopWindowType getInstance(Context context,SortModel sortModel,View view) {
        // Only the first call builds a window; later calls ignore their arguments and return that
        // same window.
        if (sSpinnerPopWindowType == null) {
            sSpinnerPopWindowType = new SpinnerPopWindowType(context,sortModel,view);
        }
        return sSpinnerPopWindowType;
    }

    /**
     * 设置item点击监听事件
     * @param listener
     */
    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    /**
     * 重置适配器
     * @param adapter
     */
    public void setAdatper(AbstractSpinerAdapter adapter) {
        // The adapter is attached to the list at once, and refreshData later forwards to this same
        // adapter.
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    /**请求网络数据*/
    private void getType(SortModel sortModel) {
        Map<String, String> maps = new HashMap<>();
        // The brand id from the SortModel is the only request parameter; replies tagged "series
        // inquire" are handled by type().
        maps.put("id", sortModel.getBrandId());

        mProvider.carSeriesInquire(maps);
    }

    /**
     * 初始化view
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_vehicle_manage_brand, null);
        setContentView(view);
        mBrandString = new ArrayList<>();
        mProvider = UserProvider.getInstance();
        // Wrap-content sizing here; animType later sets the width to 85% of the screen and the
        // height to full.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00);//0x00透明，alpha，red,green,blue
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(dw);

        //设置右侧字母排序
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        title_brand = (TextView) view.findViewById(R.id.tv_selectbrand);
        // The title and brand info start from the SortModel the window was built with; obtainBrand
        // and obtainBrandInfos may overwrite them later.
        if (mSortModel != null) {
            title_brand.setText(mSortModel.getName());

            brandname = mSortModel.getName();
            brandid = mSortModel.getBrandId();
            mObtainVehicleInfos.setBrandid(brandid);
            mObtainVehicleInfos.setBrandname(brandname);
        }
        // The side bar shows the currently touched letter in this dialog text view.
        sideBar.setTextView(dialog);

        //车系列表
        mListView = (ListView) view.findViewById(R.id.exbrand_list);
        mListView.setOnItemClickListener(this);
        //注册事件订阅
        EventBus.getDefault().register(this);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter == null) {
                    // Before the first series reply there is no adapter, so touches on the side
                    // bar are ignored.
                    return;
                }
                // Finds the first row whose sort letter equals the touched letter; -1 means no
                // series starts with it, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap posts the series at that sorted position, then the current brand info, then
            // closes the window.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

                //车系
                EventBus.getDefault().post(SourceDateList.get(i),SpinnerPopWindowType.Type_TAG);
                //品牌信息
                EventBus.getDefault().post(mObtainVehicleInfos,SpinnerPopWindowType.Brand_TAG);
                dismiss();
                mIsOpentype = false;
            }
        });
    }

    /**
     * 设置数据
     * @param list
     * @param selIndex 初始选项
     */
    public <T> void refreshData(List<T> list, int selIndex) {
        // Both a list and a real selection index are needed, and nothing happens until setAdatper
        // has supplied an adapter.
        if (list != null && selIndex != -1) {
            if (mAdapter != null) {
                mAdapter.refreshData(list, selIndex);
            }
        }
    }


    /**
     * item的点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window closes before the listener is told the position.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(position);
        }

    }

    /**填充待选车系的相关文字*/
    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<Vehicle> date) {
        // Builds one SortModel per vehicle: name and id come from getName/getId when a name is
        // present, otherwise from getVehiclename/getVehicleid.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            if (date.get(i).getName() != null) {
                sortModel.setName(date.get(i).getName());
                sortModel.setBrandId(date.get(i).getId()); //传递品牌Id
                // The pinyin spelling of the name decides the index letter.
                pinyin_type = characterParser.getSelling(date.get(i).getName());
            } else if (date.get(i).getVehiclename() != null) {
                sortModel.setName(date.get(i).getVehiclename());
                sortModel.setBrandId(date.get(i).getVehicleid());//传递品牌Id
                pinyin_category = characterParser.getSelling(date.get(i).getVehiclename());
            }
            if (pinyin_type != null) {
                // The first letter of the spelling, uppercased, is the candidate index letter; for
                // a spelling starting "bao" it is "B".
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
     * 处理车系网络数据
     * @param method 请求类
     */
    @Subscriber(tag = "series inquire")
    private void type(HttpMethod method) {
        // flag and errCode are read from the reply data, and only errCode "0" fills the list.
        String flag = method.data().getString("flag");
        method.data().getString("msg");
        String errCode = method.data().getString("errCode");
        if (errCode.equals("0")) {
            // The series array sits under the "carset" key.
            type = method.data().getJSONArray("carset");
            if (!mVehicleList.isEmpty()) {
                mVehicleList.clear();
            }
            for (int i = 0; i < type.size(); i++) {
                JSONObject categoryString = (JSONObject) type.get(i);
                // Each entry is serialised again and parsed by fastjson into a Vehicle.
                mJavaObject = JSON.parseObject(categoryString.toJSONString(), Vehicle.class);
                mCategoryString.add(categoryString);
                mVehicleList.add(mJavaObject);
            }

            // Rows are rebuilt from the whole vehicle list and sorted with PinyinComparator before
            // a new SortAdapter is created, so adapter positions match SourceDateList indices used
            // on tap.
            SourceDateList = filledData(mVehicleList);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(mContext, SourceDateList);
            mListView.setAdapter(adapter);
            mListView.setEmptyView(img_no_data);

        } else if (!flag.equals("0X1101")
                && !flag.equals(UserProvider.POSTED_FAIL_BACKGROUND)
                && !flag.equals("-1")
                && flag.equals("-3")) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A new window is built for every brand tap, so a dismissed one stops listening.
        EventBus.getDefault().unregister(this);
    }

    /**提示网络问题*/
    private void showToast() {
        // Network hint toast, centred on screen.
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**接收选择的品牌并显示名称*/
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
    private void obtainBrand(SortModel sortModel) {
        // The title follows brand selections posted elsewhere, even after the window was built.
        title_brand.setText(sortModel.getName());
    }

    /**获取选择好的品牌及车系信息*/
    @Subscriber(tag = "VEHICLE INFO")
    private void obtainBrandInfos(Vehicle name) {
        // Brand id and name from the Vehicle replace those taken from the constructor's SortModel,
        // so the next series tap posts the updated brand.
        brandid = name.getId();
        brandname = name.getName();

        //设置品牌Id
        mObtainVehicleInfos.setBrandid(brandid);
        mObtainVehicleInfos.setBrandname(brandname);

    }

    /**以动画方式显示弹窗*/
    private void animType() {
        // The singleton is fetched or built, then given the slide animation, 85% of the screen
        // width and full height, made non-focusable, and shown below mView shifted right by 15% of
        // the width; on a 1080-pixel-wide display that is 918 pixels wide at x offset 162, so its
        // right edge meets the screen edge.
        sSpinnerPopWindowType = getInstance(mContext,mSortModel,mView);
        sSpinnerPopWindowType.setAnimationStyle(R.style.RightFade);
        sSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.85));
        sSpinnerPopWindowType.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sSpinnerPopWindowType.setFocusable(false);
        sSpinnerPopWindowType.showAsDropDown(mView, (int) (mDisplay.getWidth() * 0.15), 0);
    }
}

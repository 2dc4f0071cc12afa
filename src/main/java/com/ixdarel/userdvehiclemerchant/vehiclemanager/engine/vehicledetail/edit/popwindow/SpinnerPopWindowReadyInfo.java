/*
 * PopupWindow opened beside an anchor view that shows one choice panel chosen by position: 0 a
 * repair radio group, 1 a ready-status group, 4 a technician list, 5 a sale-info source group.
 * Picking a radio button posts its value on the event bus under a tag and closes the window. For
 * position 4 a request goes out through UserProvider, and obtainReadyMans later fills
 * mMansDatasList from the bus event tagged "ready_mans_names" and hands it to ReadyMansAdapter,
 * whose row taps are posted in turn. The window registers on the bus in init and unregisters in
 * dismiss, so it keeps receiving events until dismissed.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.sortlistview.CharacterParser;
import com.ixdarel.userdvehiclemerchant.sortlistview.PinyinComparator;
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowType;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpinnerPopWindowReadyInfo extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList";

    private AbstractSpinerAdapter mAdapter;



    public static final String TAG_VEHICLE = "VEHICLE INFO";
    public static final String TAG_VEHICLE_RESULT = "VEHICLE INFO RESULT";


    private ImageProvider mImageProvider;
    private Context mContext;
    private JSONArray brands;
    private List<JSONObject> mBrandString;

    private TextView dialog;
    private ListView brandList;

    private SideBar sideBar;
    private View parent;


    private View view;
    private int position;
    private String f_org_id;
    private String f_mcid;

    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    private Display mDisplay;

    /**
     * No code in this class reads or writes this map.
     */
    private Map<String, String> mMap = new HashMap<>();

    private List<SortModel> SourceDateList;

    private String brandname;
    private String brandid;

    private SpinnerPopWindowType mSpinnerPopWindowType;

    private Toast mToast;

    private SortAdapter adapter;

    private List<String> mAuctionDetailT = new ArrayList<>();

    private SortModel mSort;

    private LinearLayout mLlRe;
    private RadioGroup rg_repair;
    private RadioGroup rg_ready_status;
    private RadioGroup rg_add_saled_info;
    private FrameLayout frame_layout;
    private GridView mGridView;
    private RecyclerView rc_ready_man;
    private RecyclerView mRcReadyMans;
    private FullyGridLayoutManager mReadyMansLM;
    private ReadyMansAdapter<AuctionModel> mReadyMansAdapter;
    /**
     * The same list instance is given to ReadyMansAdapter, so clearing or filling it here changes
     * the adapter's data too.
     */
    private List<ReadyItems> mMansDatasList = new ArrayList<>();
    private ReadyItems readyItems;
    private TitleBar mTitleBar;




    private int isTabTitleOutPrice = 0;
    private List<Vehicle> mVehicleList = new ArrayList<>();
    private ListAdapter<Vehicle> mGridAdapter = null;

    private int height;

    public static SpinnerPopWindowMessage sSpinnerPopWindowMessage;

    /**
     * Lazy holder for a SpinnerPopWindowMessage: the first call builds it with its arguments, and
     * later calls return that same instance and ignore theirs.
     */
    public static SpinnerPopWindowMessage getInstance(Context context, ArrayList<OutputMethod> outputMethods) {
        if (sSpinnerPopWindowMessage == null) {
            sSpinnerPopWindowMessage = new SpinnerPopWindowMessage(context, outputMethods);
        }
        return sSpinnerPopWindowMessage;
    }


    /**
     * Fields are assigned before init because init reads position, f_org_id and f_mcid to pick the
     * panel and build the request.
     */
    public SpinnerPopWindowReadyInfo(Context context, ArrayList<OutputMethod> outputMethods, View view, int position, String f_org_id, String f_mcid) {
        super(context);
        this.mContext = context;
        this.view = view;
        this.position = position;
        this.f_org_id = f_org_id;
        this.f_mcid = f_mcid;
        init();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        //设置弹出动画
        setAnimationStyle(R.style.RightFade);

        // On a 1080 px wide display the width is 756 px, and the x offset of 324 px used below
        // fills the remaining 30 percent.
        setWidth((int) (mDisplay.getWidth() * 0.7));
        //根据不同的情况设置动态高度
        getContentView().measure(0, 0);
        height = getContentView().getMeasuredHeight();
        // The technician list gets a fixed third of the display height, for example 640 px on a
        // 1920 px screen, instead of the measured height.
        if (position == 4) {
            setHeight(mDisplay.getHeight() / 3);
        } else {
            setHeight(height);
        }
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity of the host window; backgroundAlpha casts mContext to
                // Activity, so the context must be an Activity.
                backgroundAlpha(1f);

            }
        });
        // The popup is shown at once from the constructor, 21 px below the anchor.
        showAsDropDown(view, (int) (mDisplay.getWidth() * 0.3), 21);
    }

    @Override
    public void dismiss() {
        // Callers replace the dismiss listener, so the bus registration is released here.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_ready_edit, null);
        setContentView(view);

        // Registering here is what lets obtainReadyMans receive its event; dismiss releases it.
        EventBus.getDefault().register(this);

        mLlRe = (LinearLayout) view.findViewById(R.id.ll_ready_edt);
        rg_repair = (RadioGroup) view.findViewById(R.id.rg_repair);
        rg_add_saled_info = (RadioGroup) view.findViewById(R.id.rg_add_saled_info);
        rg_ready_status = (RadioGroup) view.findViewById(R.id.rg_ready_status);
        mRcReadyMans = (RecyclerView) view.findViewById(R.id.rc_ready_man);


        // Positions other than 0, 1, 4 and 5 change no visibility and keep the layout's defaults.
        if (position == 0) {
            rg_repair.setVisibility(View.VISIBLE);
            rg_ready_status.setVisibility(View.GONE);
            mRcReadyMans.setVisibility(View.GONE);

        } else if (position == 1) {
            rg_repair.setVisibility(View.GONE);
            mRcReadyMans.setVisibility(View.GONE);
            rg_ready_status.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            rg_repair.setVisibility(View.GONE);
            rg_ready_status.setVisibility(View.GONE);
            mRcReadyMans.setVisibility(View.VISIBLE);

            // Only position 4 sends the network request.
            getReadyMan();
        } else if (position == 5) {
            rg_add_saled_info.setVisibility(View.VISIBLE);
            rg_repair.setVisibility(View.GONE);
            mRcReadyMans.setVisibility(View.GONE);
            rg_ready_status.setVisibility(View.GONE);
        }

        // All three groups report to this window, whichever one is visible.
        rg_repair.setOnCheckedChangeListener(this);
        rg_ready_status.setOnCheckedChangeListener(this);
        rg_add_saled_info.setOnCheckedChangeListener(this);

    }

    /**
     * Builds a one-column list with span size 1 and no view cache, then hands it mMansDatasList;
     * it runs after a successful, non-empty technician reply.
     */
    private void initAuctionDetail() {

        mReadyMansAdapter = new ReadyMansAdapter<>(mContext);

        mReadyMansLM = new FullyGridLayoutManager(mContext, 1);
        mReadyMansLM.setOrientation(GridLayoutManager.VERTICAL);
        mReadyMansLM.setSmoothScrollbarEnabled(true);
        mReadyMansLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcReadyMans.setItemViewCacheSize(0);
        mRcReadyMans.setHasFixedSize(true);

        mRcReadyMans.setLayoutManager(mReadyMansLM);


        mRcReadyMans.setAdapter(mReadyMansAdapter);
        mRcReadyMans.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyMans.setFocusable(false);

        // No header view is added, so the titles given here are not displayed and every row is a
        // content row.
        mReadyMansAdapter.refresh(null, mMansDatasList, "整备技师", "", "");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each option posts its value under the tag its listeners subscribe to and then dismisses,
        // which also unregisters this window from the bus; repair options post the integers 0 and
        // 1, the others post fixed text.
        switch (checkedId) {
            case R.id.rb_first_repair:
                EventBus.getDefault().post(0, "ReadyEditItemsAdapter_repair");
                dismiss();
                break;
            case R.id.rb_second_repair:
                EventBus.getDefault().post(1, "ReadyEditItemsAdapter_repair");
                dismiss();
                break;
            case R.id.rb_first_add_saled_info:
                EventBus.getDefault().post("商户自增", "com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.CustomerInfoAdapter");
                dismiss();
                break;
            case R.id.rb_second_add_saled_info:
                EventBus.getDefault().post("客服推送", "com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.CustomerInfoAdapter");
                dismiss();
                break;
            case R.id.rb_wait_ready:
                EventBus.getDefault().post("待整备", "ReadyEditItemsAdapter_ready_status");
                dismiss();
                break;
            case R.id.rb_readying:
                EventBus.getDefault().post("整备中", "ReadyEditItemsAdapter_ready_status");
                dismiss();
                break;
            case R.id.rb_ready_finish:
                EventBus.getDefault().post("整备完成", "ReadyEditItemsAdapter_ready_status");
                dismiss();
                break;
        }
    }


    private void backgroundAlpha(float f) {
        // ClassCastException is thrown if the context is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    private void showSpinWindowReceiveVehicleType() {

        mSpinnerPopWindowType.setWidth((int) (mDisplay.getWidth() * 0.7));
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        mSpinnerPopWindowType.setHeight(-2);
        mSpinnerPopWindowType.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowType.setFocusable(true);

        mSpinnerPopWindowType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mSpinnerPopWindowType.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        mSpinnerPopWindowType.showAsDropDown(view, (int) (mDisplay.getWidth() * 0.3), 0);

    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<Vehicle> date) {
        // Each Vehicle becomes a SortModel carrying its name, id and an index letter taken from
        // the first character of the name's pinyin.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setBrandId(date.get(i).getId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // An empty pinyin string makes substring throw; otherwise only the first character is
            // kept.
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
     * Request parameters are the fixed reqCode plus the organisation and mc ids given to the
     * constructor; a null id is stored as a null value.
     */
    private void getReadyMan() {
        UserProvider userProvider = UserProvider.getInstance();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("reqCode", "queryEquipmentInfoApp");
        maps.put("f_org_id", f_org_id);
        maps.put("f_mcid", f_mcid);

        userProvider.getReadyMans(maps);
    }

    /**
     * 读取整备技师列表
     */
    @Subscriber(tag = "ready_mans_names")
    private void obtainReadyMans(HttpMethod method) {
        // flag, msg and description are read but only errCode decides the outcome; errCode must be
        // present or equals throws.
        String flag = method.data().getString("flag");
        String msg = method.data().getString("msg");
        String errCode = method.data().getString("errCode");
        String description = method.data().getString("description");

        // errCode "0" fills the list. Any other code shows the server message and closes the popup.
        if (errCode.equals("0")) {
            JSONArray array = method.data().getJSONArray("entity");
            // Old entries are removed first, so a repeated reply replaces the list rather than
            // appending to it.
            if (!mMansDatasList.isEmpty()) {
                mMansDatasList.clear();
            }
            // An empty entity array shows a notice and closes the popup without building the list.
            if (array.size() == 0) {
                Toast.makeText(mContext, "当前车辆暂无对应的整备技师", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                for (Object j : array) {
                    // Each entry is turned back into JSON text and parsed as a ReadyItems; the
                    // field keeps only the last one parsed.
                    readyItems = JSON.parseObject(j.toString(), ReadyItems.class);
                    mMansDatasList.add(readyItems);
                }
                initAuctionDetail();
            }

        } else {
            // Failure text comes from the "message" key, not from msg or description.
            Toast.makeText(mContext, method.data().getString("message"), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }


    private void showToast() {
        // Builds a centred short toast with a fixed network-check message and keeps it in mToast.
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


}

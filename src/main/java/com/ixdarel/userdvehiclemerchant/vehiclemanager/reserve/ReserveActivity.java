/*
 * Shows one vehicle's reservation as a nine-row list, either blank for entry when openType is
 * "add" or filled from the vehicle's stored reservation data otherwise. The vehicle arrives as a
 * sticky EventBus event tagged "ReserveActivity"; getCarMsg builds the rows, the adapter and the
 * header views from it. In add mode, values picked in the rows come back through yEyA as key/value
 * pairs. Save runs reserveOrderV, which validates them, builds a request map and sends it through
 * mProvider. The server reply arrives on tag "reserve_order_vehicles", and success closes the
 * screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.MyRecyview;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEA;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.IEntryyEyA;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReserveActivity extends SubcriberActivity implements IEntryyEyA{

    public static final String TAG = "ReserveActivity";

    @BindView(R.id.reserveMsg_recyclerView)
    MyRecyview reserveMsgRecyclerView;
    @BindView(R.id.tv_show_output_item_content_vehicle_manage)
    TextView carTitle;
    @BindView(R.id.img_show_item_vehicle_manage)
    ImageView imgVehicleManage;
    @BindView(R.id.tv_salesman)
    TextView mTvSalesman;
    @BindView(R.id.tv_show_output_item_mil_vehicle_manage)
    TextView mTextViewMil;
    @BindView(R.id.tv_show_output_item_number_vehicle_manage)
    TextView mTextViewNum;
    @BindView(R.id.tv_show_output_item_year_vehicle_manage)
    TextView mTextViewYear;

    Unbinder mBinder;

    private ContentAdapter carMsgAdapter;
    private List<Key_Value> reserveList;

    /**
     * Only "add" gives an editable form with a save button. The back key is intercepted for every
     * value except "look", including null.
     */
    private String openType = "";

    /**
     * Reused buffer for obtainImgUrl, cleared on each call and returned by reference.
     */
    private List<String> imageUrls = new ArrayList<>();

    private ModelDetail modelDetail;

    /**
     * These fields stay null until the matching yEyA key arrives; reserveOrderV rejects a null
     * orderId, reserveTimes or arriveTimes.
     */
    private String reserveTimes;
    private String arriveTimes;
    private String orderId;
    private String orderMan;
    private String f_totalPayment;
    private String f_sellType;
    private String f_clientSource;
    private String f_phone;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reserve);
        openType = getIntent().getStringExtra("openType");

        initView();
    }

   @Subscriber(tag = "reserve_order_vehicles")
   private void obtainSavedReservedInfo(HttpMethod method){
       Log.i("===ReserveActivity", method.data().toJSONString());
       String message = (String) method.data().get("message");
       Integer errCode = (Integer) method.data().get("errCode");
       if (errCode.equals(0)) {
           toastMsg(message);
           EventBus.getDefault().post(true,"update");
           finish();
       } else{
           toastMsg("请检查网络连接是否正常");
       }
   }

    @Override
    public Object yEyA(Object iteam, Object iteam2) {
        if (iteam2.equals("reserve_times")) {//预定日期
            reserveTimes = String.valueOf(iteam);
            Log.i("test2", "预定日期="+reserveTimes);
        } else if (iteam2.equals("arrive_times")) {//到期
            arriveTimes = String.valueOf(iteam);
        } else if (iteam2.equals("orderid")) {//预定客户
            orderId = String.valueOf(iteam);
        } else if (iteam2.equals("orderman")) {//预定人
            orderMan =  String.valueOf(iteam);
        } else if (iteam2.equals("selpayment")) {//全款贷款
            f_totalPayment = String.valueOf(iteam);
        } else if (iteam2.equals("seltype")) {//零售/批发
            f_sellType = String.valueOf(iteam);
        } else if (iteam2.equals("selsoure")) {//来源
            f_clientSource = String.valueOf(iteam);
        } else if (iteam2.equals("f_phone")) {//联系电话
            f_phone = String.valueOf(iteam);
        }
        return "";
    }

    /**
     * The org and user ids and the vehicle id go into the map first. The checks then stop at the
     * first failure with a toast, in this order: customer, start date, reminder date, price row,
     * deposit row. The request is sent only when every check passes.
     */
    private void reserveOrderV() {
        HashMap<String, String> map = new HashMap<>();
        map.put("f_org_id", indentifyEmptyTextPoint(mUserInfo.getF_org_id()));
        map.put("f_mcid", indentifyEmptyTextPoint(mUserInfo.getUserid()));
        map.put("f_dvid", indentifyEmptyTextPoint(modelDetail.getF_dvid()));
        if(orderId == null){
            toastMsg("请选择预定客户");
        } else if(reserveTimes == null){
            toastMsg("请选择预定日期");
        } else if(arriveTimes == null){
            toastMsg("请选择到期提醒日期");
        }else {
            carMsgAdapter.getData();
            // Rows 5 and 6 are the price and deposit rows as built by getCarMsg, so that row order
            // must not change. Both a null value and an empty string count as missing.
            if (reserveList.get(5).getValue() == null) {
                toastMsg("请输入预定价格");
            }else if(reserveList.get(5).getValue().toString().length() == 0){
                toastMsg("请输入预定价格");
            }else if(reserveList.get(6).getValue() == null){
                toastMsg("请输入定金");
            }else if(reserveList.get(6).getValue().toString().length() == 0){
                toastMsg("请输入定金");
            }else{
                map.put("f_reserveTimeStart", indentifyEmptyTextPoint(reserveTimes));//预定开始时间

                map.put("f_reserveTimeEnd", indentifyEmptyTextPoint(arriveTimes));//预定截止时间

                map.put("f_reservePrice", indentifyEmptyTextPoint(reserveList.get(5).getValue().toString()));//预定价格

                map.put("f_earnest", indentifyEmptyTextPoint(reserveList.get(6).getValue().toString()));	//定金

                map.put("f_clientId", indentifyEmptyTextPoint(orderId));//客户id

                map.put("f_reserveStaff", indentifyEmptyTextPoint(orderMan));//预定人

                map.put("f_buyClientphone", indentifyEmptyTextPoint(f_phone));//客户电话

                map.put("f_totalPayment", indentifyEmptyTextPoint(f_totalPayment));//全款或贷款0 全款  1 贷款

                map.put("f_sellType", indentifyEmptyTextPoint(f_sellType));//消售类型 0零售  1批发

                map.put("f_clientSource", indentifyEmptyTextPoint(f_clientSource));//客户来源 0 来电来访  1 主动来电  2 朋友介绍 3 公司网站 4 U信

                mProvider.reserveOrderVehicles(map);
            }
        }
    }

    private void initView() {
        // Registering as sticky lets the ModelDetail event posted before this screen opened still
        // reach getCarMsg.
        EventBus.getDefault().registerSticky(this);

        mBinder = ButterKnife.bind(this);
        initList();//初始化数据
        new EntryEA();
        EntryEA.getInstance().yEyAs(this);
        ImageButton ll_title_back =(ImageButton) findViewById(R.id.ll_title_back);
        // Only add mode gets the save action and the unsaved-data check on the title-bar back
        // button; other modes keep the title's default back handling.
        if ("add".equals(openType)) {
            initTitle("添加预定信息", true, this);
            mTitleBar.showSaveText(true);
            mTitleBar.setSaveText("保存", 17.0F, Color.BLACK);
            mTitleBar.setSaveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reserveOrderV();
                }
            });

            ll_title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backInviled(carMsgAdapter.getData());
                }
            });
        } else {
            initTitle("查看预定信息", true, this);
        }
    }

    @Subscriber(tag = "ReserveActivity")
    private void getCarMsg(ModelDetail model) {
        modelDetail = model;
        Log.i("===ReserveAct", "getCarMsg");
        reserveList = new ArrayList<>();
        if ("add".equals(openType)){
            reserveList.add(new Key_Value("预定客户", null));
            reserveList.add(new Key_Value("联系电话", null));
            reserveList.add(new Key_Value("来源", null));
            reserveList.add(new Key_Value("预定日期", null));
            reserveList.add(new Key_Value("到期提醒", null));
            reserveList.add(new Key_Value("预定价格", null));
            reserveList.add(new Key_Value("定金", null));
            reserveList.add(new Key_Value("付款方式", null));
            reserveList.add(new Key_Value("销售类型", null));
            carMsgAdapter = new ContentAdapter(this, reserveList, true);
        }else {
            ModelDetail.Ydxx_model Ydxx_model = modelDetail.getReserveData();
            reserveList.add(new Key_Value("预定客户", Ydxx_model.getF_reservestaff()));
            reserveList.add(new Key_Value("联系电话", Ydxx_model.getF_buyclientphone()));
            int index ;
            // Stored codes are list indices. For example, a client source of "2" is parsed to 2
            // and shown as soureList.get(2), "朋友介绍". A null or empty code leaves the row value
            // null.
            if (Ydxx_model.getF_clientsource() != null && !"".equals(Ydxx_model.getF_clientsource()) ) {
                index = Integer.parseInt(Ydxx_model.getF_clientsource());
                reserveList.add(new Key_Value("来源", soureList.get(index)));
            }
            else {
                reserveList.add(new Key_Value("来源", null));
            }
            reserveList.add(new Key_Value("预定日期", Ydxx_model.getF_reservetimestart()));
            reserveList.add(new Key_Value("到期提醒", Ydxx_model.getF_reservetimeend()));
            reserveList.add(new Key_Value("预定价格", Ydxx_model.getF_reserveprice()));
            // Appending "" turns the earnest value into a String whatever its type.
            reserveList.add(new Key_Value("定金", Ydxx_model.getF_earnest()+""));
            if (Ydxx_model.getF_totalpayment() != null && !"".equals(Ydxx_model.getF_totalpayment())) {
                index = Integer.parseInt(Ydxx_model.getF_totalpayment());
                reserveList.add(new Key_Value("付款方式", payWayList.get(index)));
            } else {
                reserveList.add(new Key_Value("付款方式", null));
            }
            if (Ydxx_model.getF_sellType() != null && !"".equals(Ydxx_model.getF_sellType())) {
                index = Integer.parseInt(Ydxx_model.getF_sellType());
                reserveList.add(new Key_Value("销售类型", typeList.get(index)));
            } else {
                reserveList.add(new Key_Value("销售类型", null));
            }
            carMsgAdapter = new ContentAdapter(this, reserveList, false);
        }
        Log.i("test2", "reserveList.size()"+reserveList.size());
        reserveMsgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reserveMsgRecyclerView.setAdapter(carMsgAdapter);

        carTitle.setText(indentifyEmptyText(modelDetail.getF_carname()));
        mTextViewMil.setText(indentifyEmptyText(modelDetail.getF_mileage(), "万公里"));
        mTextViewNum.setText(indentifyEmptyText(modelDetail.getF_registerdate(), "上牌"));
        mTextViewYear.setText(indentifyEmptyText(modelDetail.getF_gear_mode()));
        mTvSalesman.setText("销售员：" + mUserInfo.getUsername());
        // With no image URL, a fixed path is loaded, and the ic_add_error placeholder and error
        // images cover the view. Both branches resize to 260x240, skip reading and writing
        // Picasso's memory cache, and decode as RGB_565.
        if ((modelDetail.getImg_url() == null || modelDetail.getImg_url().equals(""))) {
            Picasso.get().load("2sc")
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)
                    .into(imgVehicleManage);
        } else {
            // Img_url may hold several comma-separated URLs, and only the first is shown; for
            // example "a.jpg,b.jpg" shows "a.jpg".
            String mUrl = obtainImgUrl(modelDetail.getImg_url()).get(0);
            Picasso.get().load(mUrl)
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)
                    .into(imgVehicleManage);
        }
    }


    /**
     * Splits on commas into the shared imageUrls list. String.split drops trailing empty pieces,
     * so "a," gives one entry. A later call overwrites the list the caller received.
     */
    private List<String> obtainImgUrl(String imageUrl) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }

        String[] strs = imageUrl.split(",");
        int len = strs.length;
        for (int i = 0; i < len; i++) {
            imageUrls.add(strs[i].toString());
        }
        return imageUrls;
    }

    private ArrayList<String> payWayList;
    private ArrayList<String> typeList;
    private ArrayList<String> soureList;

    /**
     * Positions match the stored codes noted in reserveOrderV: 0 全款 and 1 贷款; 0 零售 and 1 批发; 0 to
     * 4 for the client sources. getCarMsg indexes these lists with parsed codes.
     */
    private void initList() {
        payWayList = new ArrayList<>();
        payWayList.add("全款");
        payWayList.add("贷款");

        typeList = new ArrayList<>();
        typeList.add("零售");
        typeList.add("批发");

        soureList = new ArrayList<>();
        soureList.add("来电来访");
        soureList.add("主动来电");
        soureList.add("朋友介绍");
        soureList.add("公司网站");
        soureList.add("U信");
    }

    /**
     * 判断列表必要信息是否填写
     */
    private boolean checkMsg(List<Key_Value> reserveList) {
        // Only a value equal to "" fails, so a null row value passes. Checks run on rows 0, 3, 4,
        // 5 and 6, and the first failure shows its toast and returns false.
        boolean b = true;
        if ("".equals(reserveList.get(0).getValue())) {
            toastMsg("请选择预定客户");
            b = false;
        } else if ("".equals(reserveList.get(3).getValue())) {
            toastMsg("请选择预定日期");
            b = false;
        } else if ("".equals(reserveList.get(4).getValue())) {
            toastMsg("请选择到期提醒日期");
            b = false;
        } else if ("".equals(reserveList.get(5).getValue())) {
            toastMsg("请填写预定价格");
            b = false;
        } else if ("".equals(reserveList.get(6).getValue())) {
            toastMsg("请填写定金");
            b = false;
        }
        return b;
    }

    /**
     * 添加信息时点左上角返回键的处理
     */
    private void backInviled(List<Key_Value> list) {
        // The flag becomes true if any row holds a non-null, non-empty value; the loop scans all
        // rows without stopping early. If no row has data, including an empty list, the activity
        // closes at once.
        boolean isnoSave = false;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() != null && !"".equals(list.get(i).getValue())) {
                isnoSave = true;
            }
        }

        if (isnoSave) {
            final UC_CancelConformDialog mUCDialog = new UC_CancelConformDialog(this, false);
            mUCDialog.setTitle("提示");
            mUCDialog.setContent("您有未保存的信息，确认退出？");
            mUCDialog.setContentSize(15);
            // Confirm dismisses the dialog and then closes the activity; cancel only dismisses,
            // leaving the form as it was.
            mUCDialog.setConfirmButtonClickListener("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUCDialog.dismiss();
                    ReserveActivity.this.finish();
                }
            });
            mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUCDialog.dismiss();
                }
            });
            mUCDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so that backInviled decides whether to close.
            // In "look" mode the key falls through to the default handling.
            if (!"look".equals(openType)) {
                backInviled(carMsgAdapter.getData());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further EventBus deliveries to this closed activity. Unbinding
        // clears the bound view fields through the ButterKnife Unbinder.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBinder.unbind();
    }
}

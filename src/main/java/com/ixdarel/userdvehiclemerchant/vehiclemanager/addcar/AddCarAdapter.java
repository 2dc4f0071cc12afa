/*
 * Backs the add-vehicle form as a RecyclerView adapter. Each row of carMsgList becomes either a
 * typed field or a tap-to-choose field, picked by matching the row's label string. Choices come
 * back through EventBus subscribers. For the brand, series and type chain, a series or type tap
 * sends an inquiry through UserProvider, and the reply handler opens a SelPopup with the parsed
 * list. Handlers write the chosen name and id both into the bound row view, kept in holderList by
 * position, and into the shared Key_Value list, mostly at fixed positions. getCarInfoTocarMsgList
 * must be called before the form's data is read, because typed and date text only reaches
 * carMsgList there.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarBrandInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarDeptInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarTypeInfo;
import com.ixdarel.userdvehiclemerchant.customer.pop.popwindow.DatePickerPopWin;
import com.ixdarel.userdvehiclemerchant.ocr.CameraActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.utils.String_util;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.select.SelectActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新增车辆中，具体的车辆参数设置
 */

public class AddCarAdapter extends RecyclerView.Adapter<AddCarAdapter.MyViewHolder>{
    /**
     * Activity that hosts the form; its public name, id and option lists feed the pick screens and
     * are read back by index in the position handlers.
     */
    private AddCarActivity mContext;
    /**
     * Form rows in display order, held by reference, so handlers change the caller's entries; the
     * fixed indices used below assume a fixed order of labels in this list.
     */
    private List<Key_Value> carMsgList;
    /**
     * Popup last opened for a brand, series or type choice; each open replaces the reference.
     */
    private SelPopup mBrandPop;
    private List<CarBrandInfo> mBrandList;
    /**
     * Series results, cleared and refilled on every series reply before being handed to the popup;
     * mTypeList below works the same way for type replies.
     */
    private List<CarDeptInfo> mDeptList=new ArrayList<>();
    private List<CarTypeInfo> mTypeList=new ArrayList<>();
    /**
     * Current brand choice, with deptInfo and typeInfo below for series and type. The series tap
     * needs brandInfo and the type tap needs deptInfo, so while one is null the next step cannot
     * start.
     */
    private CarBrandInfo brandInfo;
    private CarDeptInfo deptInfo;
    private CarTypeInfo typeInfo;
    private UserProvider mProvider;
    private SharedPublisher mShard;
    /**
     * Bound view holder per adapter position, sized once from carMsgList at construction, so rows
     * added to the list afterwards have no slot here.
     */
    private MyViewHolder[] holderList;
    private LinearLayout popAtLy;
    private IntentFilter filter;
    private LinearLayout titleView;

    public AddCarAdapter(AddCarActivity context, List<Key_Value> carMsgList,List<CarBrandInfo> brandList,LinearLayout pop,LinearLayout moduleLy) {
        mContext=context;
        this.carMsgList=carMsgList;
        holderList=new MyViewHolder[carMsgList.size()];
        mBrandList=brandList;
        this.popAtLy=pop;
        this.titleView=moduleLy;
        EventBus.getDefault().register(this);
        mProvider= UserProvider.getInstance();
        mShard= SharedPublisher.getInstance();
        // UserProvider is given the shared and HTTP publishers here, before any inquiry is sent
        // through mProvider.
        UserProvider.initalize(mShard, HttpPublisher.getInstance());
    }

    @Override
    public AddCarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_car,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The holder is remembered under its position so later handlers can write into its views
        // directly; a holder rebound at another position is stored under that position too.
        holderList[position]=holder;
        final String key=carMsgList.get(position).getKey();
        //分组标题
        if(position==0){
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("基本参数");
        }else if(position==18){
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("价格信息");
        }else {
            holder.tv_title.setVisibility(View.GONE);
        }


        // The label is cleared first, so a row whose key matches no branch ends with an empty
        // label, which setListener then also matches to no branch.
        holder.tv_key.setText("");

        // Each branch styles the row from its label: ly_select for values chosen by tap, ly_insert
        // for typed values, dw_tv for a unit caption and iv_scan for the scan icon.
        if("品牌（必填）".equals(key)){//标题左为textview,右为选择
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车系（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车型（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("其他车型".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("车架号（必填）".equals(key)){
            // The VIN row is typed, hides the unit caption and shows the scan icon, whose listener
            // starts the camera flow.
            Log.i("gg",position+"===");
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.ly_select.setVisibility(View.GONE);
            holder.dw_tv.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车牌号码".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("车牌颜色（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("出厂日期".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("登记时间".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("年检有效期".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("使用性质（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车辆类型（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车辆颜色（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("车排量（必填）".equals(key)){
            // Displacement is typed in litres. The price rows below use ten-thousand yuan and
            // mileage uses ten-thousand km; the unit is caption text only and is not added to the
            // value.
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("升(L)");
            holder.iv_scan.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("预售价（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万元");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("新车价".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万元");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("展示标牌价".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万元");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("网络平台展示价".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万元");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);


        }else if("销售底价".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万元");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("变速方式（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("行驶里程（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.dw_tv.setVisibility(View.VISIBLE);
            holder.dw_tv.setText("万公里");
            holder.ly_select.setVisibility(View.GONE);
            holder.iv_scan.setVisibility(View.GONE);
            holder.tv_key.setText(key);

        }else if("环保标准".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);

        }else if("是否新车（必填）".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_key.setText(key);
        }

        // This call must come after tv_key is set, because setListener chooses a listener by
        // reading the label back from the view rather than from carMsgList.
        setListener(holder);
    }

    /**
     * Attaches one click listener to the select area according to the row label, and the scan
     * listener to every row's icon. A row with no matching label gets no new select listener and
     * keeps whatever one the holder already had.
     */
    private void setListener(final MyViewHolder holder) {
        final String txt=holder.tv_key.getText().toString();
        if("品牌（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The brand popup is built from the list handed in at construction, at level
                    // 0, so no request is sent for it.
                    mBrandPop=new SelPopup(mContext,mBrandList,0,titleView);
                }
            });
        }else if("车系（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no brand chosen yet the tap does nothing. Otherwise the popup opens
                    // later, from the series reply handler, not here.
                    if(brandInfo!=null){
                        getDept(brandInfo.getTid());
                    }
                }
            });
        }else if("车型（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deptInfo!=null){
                        getType(deptInfo.getTid());
                    }
                }
            });
        }else if("车架号（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                }
            });
        }else if("出厂日期".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three date rows share the picker, which writes straight into the row's
                    // own tv_value; the date reaches carMsgList only in getCarInfoTocarMsgList.
                    initDatePicker(holder.tv_value);
                }
            });
        }else if("登记时间".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDatePicker(holder.tv_value);
                }
            });
        }else if("年检有效期".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDatePicker(holder.tv_value);
                }
            });
        }else if("使用性质（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag sent to SelectActivity is the same string as the EventBus tag of
                    // this row's int-position handler below, and the list sent is the one that
                    // handler reads by index.
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","useproperty");
                    bundle.putStringArrayList("list", mContext.usepropertyNameList);
                    bundle.putString("title","使用性质");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("车辆类型（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","vehicletype");
                    bundle.putStringArrayList("list", mContext.vehicletypeNameList);
                    bundle.putString("title","车辆类型");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("车辆颜色（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","carColor");
                    bundle.putStringArrayList("list", mContext.carColorNameList);
                    bundle.putString("title","车辆颜色");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("车牌颜色（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plate colour sends platColorList, the same list getPlatColor reads by index.
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","platColor");
                    bundle.putStringArrayList("list", mContext.platColorList);
                    bundle.putString("title","车牌颜色");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("变速方式（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","gearmode");
                    bundle.putStringArrayList("list", mContext.gearModeNameList);
                    bundle.putString("title","变速方式");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("环保标准".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","standard");
                    bundle.putStringArrayList("list", mContext.standardNameList);
                    bundle.putString("title","环保标准");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else if("是否新车（必填）".equals(txt)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,SelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tag","newCar");
                    bundle.putStringArrayList("list", mContext.isNesCarList);
                    bundle.putString("title","是否新车");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        // This listener is set on every row, though the binding makes the icon visible only on the
        // VIN row.
        holder.iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });

    }

    @Override
    public int getItemCount() {
        return carMsgList.size();
    }

    //根据品牌过滤车系
    private void getDept(String brand_id){
        // Sends the series inquiry for a brand's tid. The reply arrives later, through EventBus,
        // at the HttpMethod overload tagged series inquire.
        Map<String,String> map=new HashMap<>();
        map.put("id",brand_id);
        mProvider.carSeriesInquire(map);
    }
    /**
     * When errCode is "0", every element of carSet is parsed into a CarDeptInfo and the popup
     * opens at level 1 with the whole list. An empty carSet still opens it with no entries, and
     * other codes open nothing and leave mDeptList empty.
     */
    @Subscriber(tag="series inquire")
    private void getDept(HttpMethod mark){
        // The list is cleared first so that a reply never adds to the previous brand's series.
        mDeptList.clear();
        JSONObject map=mark.data();
        String errorCode=map.getString("errCode");
        String errorMsg=map.getString("errMsg");
        if("0".equals(errorCode)){
            JSONArray array=mark.data().getJSONArray("carSet");
            for(int i=0;i<array.size();i++){
                JSONObject brandString=(JSONObject) array.get(i);
                // Each element is turned back into JSON text so that fastjson can bind it to the
                // bean's properties.
                CarDeptInfo deptInfo= JSON.parseObject(brandString.toJSONString(),CarDeptInfo.class);
                mDeptList.add(deptInfo);
            }
            mBrandPop=new SelPopup(mContext,mDeptList,1,titleView);
        }else if(errorCode.equals("4369")){
        }
    }


    //根据车系过滤车型
    private void getType(String dept_id){
        // Sends the type inquiry for a series tid; the reply comes back to the HttpMethod overload
        // tagged vehicle category.
        Map<String,String> map=new HashMap<>();
        map.put("id",dept_id);
        mProvider.carTypeInquire(map);
    }
    /**
     * Follows the same flow as the series reply, but reads the cars array, builds CarTypeInfo
     * items and opens the popup at level 2; codes other than "0" open nothing.
     */
    @Subscriber(tag="vehicle category")
    private void getType(HttpMethod mark){
        mTypeList.clear();
        JSONObject map=mark.data();
        String errorCode=map.getString("errCode");
        String errorMsg=map.getString("errMsg");
        if("0".equals(errorCode)){
            JSONArray array=mark.data().getJSONArray("cars");
            for(int i=0;i<array.size();i++){
                JSONObject brandString=(JSONObject) array.get(i);
                CarTypeInfo deptInfo= JSON.parseObject(brandString.toJSONString(),CarTypeInfo.class);
                mTypeList.add(deptInfo);
            }
            mBrandPop=new SelPopup(mContext,mTypeList,2,titleView);
        }else if("10002".equals(errorCode)){
        }else if(errorCode.equals("4369")){
        }
    }


    //初始化日期控件
    private void initDatePicker(final TextView view) {
        // Today's date is formatted as yyyy-MM-dd and passed to dateChose, so the picker starts on
        // the current day.
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(date);

        // The listener joins year, month and day with hyphens without padding, so a month or day
        // below ten gives a single digit, unlike the zero-padded pattern used to seed the picker.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                view.setText(year + "-" + month + "-" + day);
                // Switches the text to the regular gray colour once a date has been picked.
                view.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#169BD5")) //color of cancel button
                .colorConfirm(Color.parseColor("#169BD5"))//color of confirm button
                .minYear(1950) //min year in loop
                .maxYear(2550) // max year in loop
                .showDayMonthYear(false)
                .dateChose(currentDate) // date chose when init popwindow
                .build();
        // The picker is only shown here; nothing changes until the user confirms a date in it.
        pickerPopWin.showPopWin(mContext);
    }


    /**
     * Asks for the camera permission if needed before opening the scanner. On grant it starts
     * CameraActivity for a result; on denial it may point the user to system settings.
     */
    private void startScan(){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mContext, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                //"权限打开"
                Intent intent = new Intent(mContext, CameraActivity.class);
                // Request code 100 is delivered to the hosting activity together with the camera
                // result.
                mContext.startActivityForResult(intent,100);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onDenied(String permission) {
                //拒绝权限请求
                boolean b = mContext.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                if(!b){//不再弹出系统询问时，提示用户去设置中开启
                    showDialogTipUserGoToAppSettting();
                }
            }
        });
    }

    private void showDialogTipUserGoToAppSettting() {
        // The dialog cannot be dismissed with back or an outside tap. The positive button opens
        // app settings, and cancel only closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("拍照权限不可用")
                .setMessage("请在-应用设置-权限-中，允许相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void goToAppSetting() {
        // Opens this app's details page in system settings, where the camera permission can be
        // switched on; request code 123 goes back to the hosting activity.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivityForResult(intent,123);
    }


    /**
     * Receives the brand picked in the popup. Row 0 is taken to be the brand row and must already
     * have been bound for the text to be written.
     */
    @Subscriber(tag="getBrand")
    private void getBrand(CarBrandInfo brand){
        brandInfo=brand;
        holderList[0].tv_value.setText(brand.getName());
        //将选中的品牌名称和id保存到列表中
        for(int i=0;i<carMsgList.size();i++){
            Key_Value map=carMsgList.get(i);
            if("品牌（必填）".equals(map.getKey())){
                map.setValue(brand.getName());
                map.setId(brand.getId());
            }
        }
        // A new brand makes the chosen series and type stale, so their row text, values and ids are cleared.
        holderList[1].tv_value.setText("");
        holderList[2].tv_value.setText("");
        deptInfo=null;
        typeInfo=null;
        carMsgList.get(1).setValue("");
        carMsgList.get(1).setId("");
        carMsgList.get(2).setValue("");
        carMsgList.get(2).setId("");
    }
    /**
     * Stores the series and writes it the same way as the brand. Only the type row's text is
     * cleared here, while carMsgList entry 2 and typeInfo keep their earlier values.
     */
    @Subscriber(tag="getDept")
    private void getDept(CarDeptInfo dept){
        deptInfo=dept;
        holderList[1].tv_value.setText(dept.getName());
        //将选中的车系名称和id保存到列表中
        for(int i=0;i<carMsgList.size();i++){
            Key_Value map=carMsgList.get(i);
            if("车系（必填）".equals(map.getKey())){
                map.setValue(dept.getName());
                map.setId(dept.getId());
            }
        }
        holderList[2].tv_value.setText("");
    }
    /**
     * Last step of the chain: stores the type and writes its name and id to row 2 and to the entry
     * carrying the type label; no step follows, so nothing is cleared.
     */
    @Subscriber(tag="getType")
    private void getType(CarTypeInfo type){
        typeInfo=type;
        holderList[2].tv_value.setText(type.getName());
        //将选中的车型名称和id保存到列表中
        for(int i=0;i<carMsgList.size();i++){
            Key_Value map=carMsgList.get(i);
            if("车型（必填）".equals(map.getKey())){
                map.setValue(type.getName());
                map.setId(type.getId());
            }
        }
    }



    //往数据之中添加品牌车系车型
    public void setBrandDeptType(String brandName,String brandId,String deptName, String deptId,String typeName,String typeId) {
        holderList[0].tv_value.setText(brandName);
        carMsgList.get(0).setValue(brandName);
        carMsgList.get(0).setId(brandId);

        holderList[1].tv_value.setText(deptName);
        carMsgList.get(1).setValue(deptName);
        carMsgList.get(1).setId(deptId);

        holderList[2].tv_value.setText(typeName);
        carMsgList.get(2).setValue(typeName);
        carMsgList.get(2).setId(typeId);

        // Each id doubles as tid because the series and type taps query with getTid; a brand id b
        // becomes tid b, so a series tap then inquires with id b.
        brandInfo = new CarBrandInfo();
        brandInfo.setName(brandName);
        brandInfo.setTid(brandId);
        brandInfo.setId(brandId);

        deptInfo = new CarDeptInfo();
        deptInfo.setId(deptId);
        deptInfo.setTid(deptId);
        deptInfo.setName(deptName);

        // The type object is given no tid, since no lookup starts from a type.
        typeInfo = new CarTypeInfo();
        typeInfo.setId(typeId);
        typeInfo.setName(typeName);


    }


    //扫描新车回调  VIN
    @Subscriber(tag="vin_new")
    public void getvin(String vin) {
        holderList[4].et_value.setText(vin);
    }
    //车牌颜色
    @Subscriber(tag="platColor")
    private void getPlatColor(int position){//position为车牌颜色在列表中选择的位置
        holderList[6].tv_value.setText(mContext.platColorList.get(position));
        //设置数据之中的车牌颜色 先从list=ArrayList<Key_Value>得到一个对象，然后设置
        carMsgList.get(6).setValue(mContext.platColorList.get(position));
        carMsgList.get(6).setId(position+"");
    }
    //使用性质
    @Subscriber(tag="useproperty")
    private void getUseproperty(int position){
        holderList[10].tv_value.setText(mContext.usepropertyNameList.get(position));
        carMsgList.get(10).setValue(mContext.usepropertyNameList.get(position));
        carMsgList.get(10).setId(mContext.usepropertyIdList.get(position));
    }
    //车辆类型
    @Subscriber(tag="vehicletype")
    private void getVehicletype(int position){
        holderList[11].tv_value.setText(mContext.vehicletypeNameList.get(position));
        carMsgList.get(11).setValue(mContext.vehicletypeNameList.get(position));
        carMsgList.get(11).setId(mContext.vehicletypeIdList.get(position));
    }
    //车辆颜色
    @Subscriber(tag="carColor")
    private void getCarColor(int position){
        holderList[12].tv_value.setText(mContext.carColorNameList.get(position));
        carMsgList.get(12).setValue(mContext.carColorNameList.get(position));
        carMsgList.get(12).setId(mContext.carColorIdList.get(position));
    }
    //排量
    @Subscriber(tag="model_liter")
    public void getLiter(String liter) {
        holderList[13].et_value.setText(liter);
    }
    //变速方式
    @Subscriber(tag="gearmode")
    private void getgearmode(int position){
        holderList[14].tv_value.setText(mContext.gearModeNameList.get(position));
        carMsgList.get(14).setValue(mContext.gearModeNameList.get(position));
        carMsgList.get(14).setId(mContext.gearModeIdList.get(position));
    }
    //环保标准
    @Subscriber(tag="standard")
    private void getstandard(int position){
        holderList[16].tv_value.setText(mContext.standardNameList.get(position));
        carMsgList.get(16).setValue(mContext.standardNameList.get(position));
        carMsgList.get(16).setId(mContext.standardIdList.get(position));
    }
    //是否新车
    @Subscriber(tag="newCar")
    private void getNewCar(int position){
        // Like plate colour, this row stores the chosen position as its id, so index 0 gives the
        // id "0".
        holderList[17].tv_value.setText(mContext.isNesCarList.get(position));
        carMsgList.get(17).setValue(mContext.isNesCarList.get(position));
        carMsgList.get(17).setId(position+"");
    }


    //设置界面的价格信息
    @Subscriber(tag="model_price")
    public void getPrice(String price) {
        // Writes into row 19, which follows the price heading at row 18; the value reaches
        // carMsgList in getCarInfoTocarMsgList.
        holderList[19].et_value.setText(price);
    }

    //获取holderList数据，设置到实体中
    public void getCarInfoTocarMsgList() {

        for(int i = 0; i<holderList.length; i++){
            if("登记时间".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].tv_value.getText().toString());
            }else if("年检有效期".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].tv_value.getText().toString());
            }else if("其他车型".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("车架号（必填）".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("车牌号码".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("出厂日期".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].tv_value.getText().toString());
            }else if("登记时间".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].tv_value.getText().toString());
            }else if("年检有效期".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].tv_value.getText().toString());
            }else if("车排量（必填）".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("行驶里程（必填）".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("预售价（必填）".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("新车价".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("展示标牌价".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("网络平台展示价".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }else if("销售底价".equals(holderList[i].tv_key.getText().toString())){
                carMsgList.get(i).setValue(holderList[i].et_value.getText().toString());
            }
        }

    }

    /**
     * Looks up each row's views once per holder; which of ly_select and ly_insert is shown is
     * decided per label in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_key,tv_value,dw_tv,tv_title;
        private EditText et_value;
        private RelativeLayout ly_select;
        private LinearLayout ly_insert;
        private ImageView iv_scan,iv_right;
        private View v_interval;
        public MyViewHolder(View itemView) {
            super(itemView);
            ly_select= (RelativeLayout) itemView.findViewById(R.id.ly_select);
            ly_insert= (LinearLayout) itemView.findViewById(R.id.ly_insert);
            tv_key= (TextView) itemView.findViewById(R.id.tv_key);
            et_value= (EditText) itemView.findViewById(R.id.et_value);
            // A transformation method changes only what the field displays; getText, used when
            // copying into carMsgList, returns the text as it was typed.
            et_value.setTransformationMethod(new String_util. abcToABC());
            tv_value= (TextView) itemView.findViewById(R.id.tv_value);
            v_interval= itemView.findViewById(R.id.v_interval);
            dw_tv=(TextView)itemView.findViewById(R.id.dw_tv);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            iv_right= (ImageView) itemView.findViewById(R.id.iv_right);
            iv_scan= (ImageView)itemView.findViewById(R.id.iv_scan);
        }
    }
}

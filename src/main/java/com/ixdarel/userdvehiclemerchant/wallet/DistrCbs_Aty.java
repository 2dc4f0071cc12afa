/*
 * Lets the user hand a number of one paid service's uses to a staff member. The service type comes
 * from the intent's tag: 0 and 1 pick the label and the account_type sent with each request ("3"
 * or "2"), and num is the count available. The staff list is loaded with a getXs request, and
 * tapping a row records the staff id and name. A text watcher keeps fp_num and the remaining-count
 * label in step with the input. Confirm opens Inputpwd_Aty with tag "fp"; that screen's
 * "paysuccessful" EventBus post reaches getresult, which sends the fpTimes request, and success
 * shows the dialog that posts "update_wallet_data" and closes the screen.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.timeselect.Utils.TextUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.dialog.WalletFpDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.wallet.Adapter.DistiAdapter;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletStaff;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * des : 分配查博士，车鉴定
 */
public class DistrCbs_Aty extends SubcriberActivity{

    /**
     * Service type taken from the intent; -1 means no valid tag was passed, and then neither the
     * labels nor account_type are set.
     */
    private int tag = -1 ;
    private TextView total_tv ;     //可分配总数
    private TextView synum_tv ;     //剩余数
    private TextView goodsName ;    //服务名称
    private RecyclerView list_recy ;
    private DistiAdapter adapter ;
    private List<WalletStaff> list ;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient()) ;
    private EditText inputNum_et ;
    /**
     * Available count read from the intent, shown in both the total and remaining labels.
     */
    private int num = 0 ;   //可分配次数
    /**
     * Latest count typed by the user, kept by the watcher in inEdt and sent as "charge" in
     * sendPerson.
     */
    private int fp_num = 0 ; //分配数目
    /**
     * Upper bound for fp_num, parsed from total_tv in initview, so it equals num whenever tag was
     * 0 or 1.
     */
    private int totalNum = 0 ;
    /**
     * Set only by the adapter click listener, so it stays false when the list is empty or a load
     * fails.
     */
    private boolean isChose = false ;   //是否选择分配人员
    private WalletFpDialog dialog ;

    /**
     * Filled from the adapter click, and getresult requires both id and name to be non-empty
     * before sending.
     */
    private String staff1_id = "" ; //分配人员id
    private String staff1_name = "" ; //分配人员name

    private View vDefault ; //默认布局
    private ImageView ivError ;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_distr_cbs__aty);

        // Registration lets getresult receive the "paysuccessful" post, and onDestroy undoes it.
        EventBus.getDefault().register(this);

        inputNum_et = (EditText)findViewById(R.id.input_fp_num);
        list_recy = (RecyclerView)findViewById(R.id.rec_staff);
        total_tv = (TextView)findViewById(R.id.total_num);
        synum_tv = (TextView)findViewById(R.id.sy_num);
        goodsName = (TextView)findViewById(R.id.fp_goods);

        //默认布局
        vDefault = findViewById(R.id.layout_default);
        ivError = (ImageView)vDefault.findViewById(R.id.iv_error);

        Intent intent =getIntent() ;
        // A missing "tag" extra returns the -1 default, so the labels keep their layout text.
        if (intent != null && intent.getIntExtra("tag",-1) != -1)
        {
            tag = intent.getIntExtra("tag",-1) ;
            if (tag == 0)
            {
                num = intent.getIntExtra("num",0) ;
                goodsName.setText("查博士");
                total_tv.setText(num+"");
                synum_tv.setText(num+"");
            }else if(tag == 1){
                goodsName.setText("车鉴定");
                num = intent.getIntExtra("num",0) ;
                total_tv.setText(num+"");
                synum_tv.setText(num+"");
            }
        }

        //初始化分配人员的dialog
        dialog = new WalletFpDialog(this);
        // Not cancelable, so a back press can't dismiss it and the screen closes through the click
        // listener below.
        dialog.setCancelable(false);
        dialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells other EventBus subscribers under "update_wallet_data" that counts changed,
                // before this screen finishes.
                EventBus.getDefault().post(true,"update_wallet_data");
                dialog.dismiss();
                finish();
            }
        });

        initview();


    }

    private void initview() {
        // Reads the label set in onNewInit, so initview has to run after the intent has been
        // handled there.
        totalNum = Integer.parseInt(total_tv.getText().toString()) ;
        initTitle("业务分配",true,this);
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputnum = inputNum_et.getText().toString() ;
                if (inputnum.length() == 0 || inputnum.equals(""))
                {
                    toastMsg("请输入需要分配的次数");
                }else{
                    // fp_num here is the watcher's last value, not a re-parse of the text.
                    if (fp_num>totalNum)
                    {
                        toastMsg("分配次数超过总次数，请重新分配");
                    }else{
                        // Password entry comes only after a staff member is picked; the transfer
                        // itself waits for the "paysuccessful" event.
                        if (isChose)
                        {
                            Bundle bundle = new Bundle() ;
                            bundle.putString("tag","fp") ;
                            ActivitySkipUtil.skipActivity(DistrCbs_Aty.this,Inputpwd_Aty.class,bundle);
                        }else{
                            toastMsg("您没有选择分配人员");
                        }

                    }

                }
            }
        });
        mTitleBar.setNextTitle("确定");
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        adapter = new DistiAdapter(this) ;
        list_recy.setLayoutManager(manager);
        list_recy.setAdapter(adapter);
        inEdt();
        // Created after the adapter is attached; the rows shown come from list_temp handed to the
        // adapter in initdata.
        list = new ArrayList<>() ;
        initdata();
    }

    private void initdata() {
        RequestParam requestParam = new RequestParam() ;
        requestParam.add("reqCode","getXs");
        requestParam.add("user_id",mUserInfo.getF_id());
        // account_type mirrors tag, 0 → "3" and 1 → "2"; any other tag sends no account_type.
        if (tag == 0)
        {
            requestParam.add("account_type","3");
        }else if (tag == 1){
            requestParam.add("account_type","2");
        }
        mMyWalletVerify.get("http://merchant.example/service/consume.do",requestParam, new OKRequestCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("===DistrCbs_Aty","getXs="+result);
                // The response must be a JSON object with errCode, and with "entity" holding the
                // staff array when errCode is "0".
                JSONObject jsonObject = (JSONObject)JSONObject.parse(result) ;
                String getXs_state = jsonObject.getString("errCode") ;
                if (getXs_state.equals("0"))
                {
                    List<WalletStaff> list_temp = JSONObject.parseObject(jsonObject.getString("entity"),new TypeReference<List<WalletStaff>>(){}) ;
                    // An empty staff list hides the RecyclerView and shows the default layout with
                    // the no-data image.
                    if (list_temp.size() == 0)
                    {
                        list_recy.setVisibility(View.GONE);
                        vDefault.setVisibility(View.VISIBLE);
                        ivError.setImageResource(R.mipmap.nodata);
                    }else{
                        adapter.upData(list_temp);
                        // The listener is attached only when rows exist; each tap overwrites the
                        // previous choice.
                        adapter.setListener(new DistiAdapter.clickContentListener() {
                            @Override
                            public void click(String f_id, String f_name) {
                                isChose = true ;
                                staff1_id = f_id ;
                                staff1_name = f_name ;
                            }
                        });
                    }
                }else if (getXs_state.equals("4369")){
                    list_recy.setVisibility(View.GONE);
                    vDefault.setVisibility(View.VISIBLE);
                    ivError.setImageResource(R.mipmap.error);
                }else if (getXs_state.equals("4353")){
                    list_recy.setVisibility(View.GONE);
                    vDefault.setVisibility(View.VISIBLE);
                    ivError.setImageResource(R.mipmap.ic_no_net);
                }else{
                    list_recy.setVisibility(View.GONE);
                    vDefault.setVisibility(View.VISIBLE);
                    ivError.setImageResource(R.mipmap.search_null);
                }
            }

            @Override
            public void onFailure(int httpCode) {
                list_recy.setVisibility(View.GONE);
                vDefault.setVisibility(View.VISIBLE);
                // httpCode 0 shows the no-network image, and any other failure code shows the
                // error image.
                if (httpCode == 0)
                {
                    ivError.setImageResource(R.mipmap.ic_no_net);
                }else{
                    ivError.setImageResource(R.mipmap.error);
                }
                Log.i("===DistrCbs_Aty","onFailure()="+httpCode);
            }
        });

    }

    private void inEdt() {
        inputNum_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0 && !TextUtil.isEmpty(s.toString()))
                {
                    try {
                        // Re-parsed on every edit, so fp_num always follows the current text.
                        fp_num = Integer.parseInt(s.toString()) ;
                    } catch (NumberFormatException e) {
                        // Text that does not parse as an int, such as a value beyond int range,
                        // becomes MAX_VALUE and so takes the over-limit branch below.
                        fp_num = Integer.MAX_VALUE ;
                    }
                    // Example with totalNum 3 and input "5": remaining is set to "0", setText("3")
                    // re-enters this watcher, which sets fp_num to 3 and remaining to 3-3 = 0, and
                    // then the toast shows.
                    if (fp_num>totalNum)
                    {
                        //超过可分配总数时重置为总数
                        synum_tv.setText("0");
                        inputNum_et.setText(totalNum+"");
                        toastMsg("输入的数字大于可分配总数，请重新输入！");
                    }else if (fp_num<=totalNum)
                    {
                        // Example: totalNum 10 and input "4" give remaining "6".
                        synum_tv.setText((totalNum-fp_num)+"");
                    }

                }else{
                    // Clearing the field resets fp_num to 0 but leaves the remaining label at its
                    // last value.
                    fp_num = 0 ;
                    toastMsg("请输入需要分配的次数");
                }
            }
        });

    }

    //输入支付密码，成功之后弹出框，确认
    @Subscriber(tag = "paysuccessful")
    public void getresult(boolean result){
        // Ignores a false result and an event that arrives before a staff member was picked.
        if (result && (!TextUtils.isEmpty(staff1_id))&&(!TextUtils.isEmpty(staff1_name))){
            sendPerson();
        }
    }

    //分配人员
    private void sendPerson() {
        // Progress shown here is hidden by loadFinish in both callbacks.
        loadStart();
        RequestParam requestParam = new RequestParam() ;
        requestParam.add("user_id",mUserInfo.getF_id());
        requestParam.add("reqCode","fpTimes");
        requestParam.add("mc_id",mUserInfo.getUserid());
        requestParam.add("user_name",mUserInfo.getUsername());
        requestParam.add("xsuser_id",staff1_id);
        requestParam.add("xsuser_name",staff1_name);
        if (tag == 0)
        {
            requestParam.add("account_type","3");
        }else if (tag == 1)
        {
            requestParam.add("account_type","2");
        }
        // Sends the watcher's last value, which the checks before password entry kept within
        // totalNum.
        requestParam.add("charge",fp_num+"");
        mMyWalletVerify.get("http://merchant.example/service/consume.do",requestParam, new OKRequestCallback() {
            @Override
            public void onSuccess(String result) {
                loadFinish();
                JSONObject jb = (JSONObject)JSONObject.parse(result) ;
                String errcode = jb.getString("errCode") ;
                if (errcode.equals("0"))
                {

                    if (dialog != null)
                    {
                        // On success the dialog's button posts the update event and finishes the
                        // screen, as set up in onNewInit.
                        dialog.show();
                    }
                }else{
                    toastMsg("分配失败");
                }
            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("网络错误");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onNewInit, so EventBus no longer delivers "paysuccessful"
        // to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}

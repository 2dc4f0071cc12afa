/*
 * Lets the user type, scan or receive a vehicle identification number and request one of two
 * report types, chosen by the static TAG (0 for the cbs flow, any other value for the cjd flow). A
 * query sends a parameter map through mProvider, and the reply is handled by one of the EventBus
 * subscriber methods. On success, that method shows a VehicleDialog and stores f_uid, f_vin and
 * f_cid. A later "dismiss" event carrying 1 uses those three values to check the user's wallet
 * account over HTTP, then opens PayOrderActivity1 with a bundle describing the order. The EventBus
 * and "sendVin" registrations made in onNewInit stay active until onDestroy.
 */
package zenvafen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.ocr.CameraActivity;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.wallet.bean.UserWalletAccount;
import com.ym.cc.vin.vo.ResultInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The title, the order-centre flag and the request type all branch on TAG. Because TAG is static,
 * whatever value was set before this activity starts applies to every instance.
 */
public class ZenvaFenActivity extends SubcriberActivity {
    private TextView tvList;
    //车架号输入框
    private EditText edt_output_search_text_vehicle_manage;
    private Button btn_query;//查询按钮
    /**
     * Mirrors the field's latest text through the TextWatcher. The query methods read the edit
     * text directly instead of this field.
     */
    private String VIN;

    private PayInfo info;

    private VehicleDialog dialog;

    /**
     * Filled from the data object of a successful reply. All three must be non-null before the
     * dismiss handler starts the wallet check, and all three are forwarded to the payment screen.
     */
    private String f_uid;
    private String f_vin;
    private String f_cid;
    /**
     * 0 selects the cbs flow and any other value selects cjd. Being static, it keeps its value
     * after this activity is gone.
     */
    public static int TAG = 0;


    private AlertDialog mPermissdialog;//权限弹出框

    /**
     * A separate HTTP client, used only for the wallet account check and not for mProvider
     * requests.
     */
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_identify);

        // Registration must come before any request is sent so the tagged subscriber methods can
        // receive replies. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        tvList = findViewById(R.id.tv_list);

        if (TAG == 0) {
            initTitle("查博士", false, this);
        }else {
            initTitle("车鉴定", false, this);
        }
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("订单中心");
        mTitleBar.setSaveTextColor(getResources().getColor(com.ixdarel.android.frame.R.color.black));
        // The title bar's save text acts as a link to the order centre, with orderFlag telling it
        // which report type to list.
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (TAG == 0) {
                    bundle.putString("orderFlag", "cbs");
                }else {
                    bundle.putString("orderFlag", "cjd");
                }
                ActivitySkipUtil.skipActivity(ZenvaFenActivity.this, OrderCentreActivity.class, bundle);
            }
        });
        mTitleBar.setLayoutBackground(this.getResources().getColor(com.ixdarel.timeselect.R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black_000000));
        mTitleBar.showVeichleImg();
        mTitleBar.setVehicleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();

        addClickListener(R.id.btn_query);
        addClickListener(R.id.iv_scan);
        addClickListener(tvList);

        info = new PayInfo();

        IntentFilter intentFilter = new IntentFilter("sendVin");
        // While this activity lives, any broadcast with action sendVin overwrites the VIN field.
        // The receiver is unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);


    }

    private void initView() {
        edt_output_search_text_vehicle_manage = (EditText) findViewById(R.id.edt_vehicle_identify);
        btn_query = (Button) findViewById(R.id.btn_query);
        // A VIN passed in by the caller pre-fills the field and starts the query at once, without
        // the empty and isVIN checks that the query button applies.
        String vin=getIntent().getStringExtra("f_vin");
        if (vin!=null){
            edt_output_search_text_vehicle_manage.setText(vin);
            edt_output_search_text_vehicle_manage.setSelection(vin.length());
            if (TAG == 0) {
                checkBrandIsSupport();
            }else {
                lookIdentifyResult();
            }
        }

        edt_output_search_text_vehicle_manage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null || !s.equals("")) {
                    VIN = s.toString();
                }
            }
        });

    }

    //点击事件
    @Override
    protected void onClick(View view) {

        super.onClick(view);
        // Checks run in order: empty after trimming, then format, then the TAG-specific request.
        // For example, a 16-character input fails isVIN and only shows a toast.
        if (view.getId() == R.id.btn_query) {
            if (edt_output_search_text_vehicle_manage.getText().toString().trim() == null || edt_output_search_text_vehicle_manage.getText().toString().trim().equals("")) {
                toastMsg("车架号不能为空");
            } else if (!isVIN(edt_output_search_text_vehicle_manage.getText().toString().trim())) {
                toastMsg("车架号格式不对");
            } else {
                if (TAG == 0) {
                    checkBrandIsSupport();
                }else {
                    lookIdentifyResult();
                }

            }
        }else if (view.getId() == R.id.iv_scan) {
            // The camera opens only once the permission is granted. onActivityResult branches on
            // resultCode alone, not on request code 110.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(ZenvaFenActivity.this, CameraActivity.class);
                    startActivityForResult(intent, 110);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onDenied(String permission) {

                    // A false result after a denial means the system will no longer show the
                    // request, so the dialog points the user to the app settings instead.
                    boolean b = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    if (!b) {//用户选择禁止弹出申请框
                        showDialogTipUserGoToAppSettting("相机");
                    }
                }
            });
        }else if (view.getId() == R.id.tv_list) {
            // Both branches open the order centre with the report-list tag and differ only in
            // orderFlag.
            if (TAG == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("orderFlag", "cbs");
                bundle.putString("tag", "报告列表");
                ActivitySkipUtil.skipActivity(ZenvaFenActivity.this, OrderCentreActivity.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("orderFlag", "cjd");
                bundle.putString("tag", "报告列表");
                ActivitySkipUtil.skipActivity(ZenvaFenActivity.this, OrderCentreActivity.class, bundle);
            }
        }
    }

    /**
     * 查询车辆鉴定结果
     */
    private void lookIdentifyResult() {
        // Sends the same parameters as checkBrandIsSupport, including the same reqCode, but
        // through vehicleSurveyIdentify. loadStart is closed by loadFinish in obtainSurveyResult
        // when a "vehicle identify" event arrives.
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "checkBrandIsSupport");
        map.put("f_vin", edt_output_search_text_vehicle_manage.getText().toString().trim());
        map.put("f_uid", mUserInfo.getF_id());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dataresource", "2");
        loadStart();
        mProvider.vehicleSurveyIdentify(map);
    }

    @Subscriber(tag = "vehicle identify")
    private void obtainSurveyResult(HttpMethod httpMethod) {
        // Success is the string "true" in status, after which the ids are read from data. Any
        // other status, including null, shows msg as a toast and leaves the earlier ids unchanged.
        Log.i("===obtainSurveyResult", httpMethod.data().toJSONString());
        loadFinish();

        String status = httpMethod.data().getString("status");
        String msg = httpMethod.data().getString("msg");
        if (status !=null && status.equals("true")) {
            dialog = new VehicleDialog(this);
            dialog.show();
            dialog.setMsg(R.string.msg, R.string.msgtwo);
            JSONObject jsonObject = httpMethod.data().getJSONObject("data");
            f_uid = jsonObject.getString("f_uid");
            f_vin = jsonObject.getString("f_vin");
            f_cid = jsonObject.getString("f_cid");
        }else {
            toastMsg(msg);
        }
    }

    /**
     * 查博士获取鉴定结果
     */
    private void checkBrandIsSupport() {
        // Its loading state is closed by the same-named subscriber method, which handles "check
        // BrandIs Support" events.
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "checkBrandIsSupport");
        map.put("f_vin", edt_output_search_text_vehicle_manage.getText().toString().trim());
        map.put("f_uid", mUserInfo.getF_id());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_dataresource", "2");
        loadStart();
        mProvider.checkBrandIsSupport(map);
    }

    /**
     * 获取鉴定结果
     *
     * @param httpMethod
     */
    @Subscriber(tag = "check BrandIs Support")
    private void checkBrandIsSupport(HttpMethod httpMethod) {
        // Unlike obtainSurveyResult, success here is code "1106" rather than a status flag, the
        // failure text comes from message, and the dialog uses the cbs strings.
        Log.i("===checkBrandIsSupport",httpMethod.data().toJSONString());
        loadFinish();

        String code = httpMethod.data().getString("code");
        String message = httpMethod.data().getString("message");
        if (code!=null &&code.equals("1106")) {
            dialog = new VehicleDialog(this);
            dialog.show();
            dialog.setMsg(R.string.cbs_msg_one, R.string.cbs_msg_two);

            JSONObject jsonObject = httpMethod.data().getJSONObject("data");
            f_uid = jsonObject.getString("f_uid");
            f_vin = jsonObject.getString("f_vin");
            f_cid = jsonObject.getString("f_cid");
        }else {
            toastMsg(message);
        }

    }

    @Subscriber(tag="dismiss")
    private void getDismiss(int i) {
        // Proceeds only when i is 1 and a successful reply has already filled all three ids. Any
        // other event is ignored.
        if (i == 1) {
            if (f_vin != null && f_uid !=null && f_cid !=null) {
                pdIsHascount();
            }
        }
    }

    /**
     * 查询钱包账户是否已开通，然后跳转到支付页面
     */
    private void pdIsHascount() {
        // user_id and mc_id come from two different user fields, getF_id and getUserid.
        RequestParam param = new RequestParam();
        param.add("reqCode", "accountIsOpen");
        param.add("user_id",mUserInfo.getF_id());
        param.add("mc_id",mUserInfo.getUserid());
        mMyWalletVerify.get("https://wallet.example/service/account.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i("===ZenvaFen", "pdIsHascount()=" + data.toString());
                JSONObject jsonObject = (JSONObject) JSONObject.parse(data);
                // errCode "0" means an account exists. That branch sends the parsed account and a
                // string type1, while the other branch sends an int type and orderFlag instead.
                // For TAG 0 these are "3" and 3; otherwise they are "2" and 2.
                String errCode = jsonObject.getString("errCode");

                Bundle bundle = new Bundle();
                bundle.putString("f_id", mUserInfo.getF_id());

                if (errCode.equals("0")) {
                    //有账户
                    UserWalletAccount userWalletAccount = JSON.parseObject(jsonObject.getString("entity"), new TypeReference<UserWalletAccount>() {
                    });
                    bundle.putSerializable("obj", userWalletAccount);
                    //报告类型
                    String type= TAG == 0 ? "3" : "2";
                    bundle.putString("type1", type);
                    bundle.putBoolean("ishas", true);
                    bundle.putString("f_uid", f_uid);
                    bundle.putString("f_cid", f_cid);
                    bundle.putString("f_vin", f_vin);
                    ActivitySkipUtil.skipActivity(ZenvaFenActivity.this, PayOrderActivity1.class,bundle);
                } else {
                    //没账户
                    bundle.putString("f_uid", f_uid);
                    bundle.putString("f_cid", f_cid);
                    bundle.putString("f_vin", f_vin);
                    bundle.putBoolean("ishas", false);
                    if (TAG == 0) {
                        bundle.putInt("type", 3);
                        bundle.putString("orderFlag", "cbs");
                    }else {
                        bundle.putInt("type", 2);
                        bundle.putString("orderFlag", "cjd");
                    }
                    // Both amounts are added only in the no-account branch.
                    bundle.putFloat("cjdamt", Float.parseFloat("8"));
                    bundle.putFloat("cbsamt", Float.parseFloat("3"));
                    ActivitySkipUtil.skipActivity(ZenvaFenActivity.this, PayOrderActivity1.class,bundle);
                }
                // The activity finishes after either branch, so leaving the payment screen does
                // not return here. On HTTP failure it stays open and shows a toast.
                finish();
            }

            @Override
            public void onFailure(int httpCode) {
                toastMsg("查询失败");
            }
        });
    }

    /**
     * 校验车架号格式（17位字母或数字）
     */
    public static boolean isVIN(String str) {
        // Accepts exactly 17 ASCII letters or digits in either case. "ABCDEFGH123456789" passes,
        // while an 18-character string or one containing a hyphen fails. Null or empty input
        // returns false before matching.
        String rule = "^[a-zA-Z0-9]{17}$";
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(rule);
    }

    int n = 0;

    //摄像头扫描后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result code other than RESULT_RECOGNIZED, including a plain cancel, shows the cancel
        // toast.
        if (resultCode == CameraActivity.RESULT_RECOGNIZED) {
            if (intent != null) {
                ResultInfo resultInfo = (ResultInfo) intent.getSerializableExtra("resultInfo");

                if (resultInfo != null) {
                    try {
                        // The recognised characters are decoded as GBK. If decoding throws, the
                        // exception is ignored and the field keeps its previous text. A scanned
                        // value fills the field but does not start a query.
                        String vin = new String(resultInfo.getCharInfo(), "gbk");
                        edt_output_search_text_vehicle_manage.setText(vin.trim());

                    } catch (Exception e) {
                    }
                } else {
                    toastMsg("resultInfo is null");
                }

            } else {
                toastMsg("data is null");
            }
        } else {
            toastMsg("取消扫描");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onNewInit, so no broadcast or EventBus event reaches
        // this activity after it is destroyed.
        unregisterReceiver(receiver);

        EventBus.getDefault().unregister(this);

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the field and moves the cursor to the end. The received text is not checked
            // with isVIN, and no query is started.
            if (intent.getAction().equals("sendVin")) {
                String vin = intent.getStringExtra("vin");
                edt_output_search_text_vehicle_manage.setText(vin);
                edt_output_search_text_vehicle_manage.setSelection(vin.length());
            }
        }
    };
}

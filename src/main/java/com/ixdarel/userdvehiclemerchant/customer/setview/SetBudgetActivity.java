/*
 * Lets the user enter a minimum and a maximum price, checks that both parse as numbers with the
 * minimum strictly below the maximum, then posts the pair to the EventBus under GET_PIC and
 * closes. The starting values come from the SET_MIN_PIC and SET_MAX_PIC intent extras. When an
 * f_seid extra is present and the pair differs from those starting values, the trimmed texts are
 * also sent as an update request through mProvider.saveName. The subscriber tagged update_secord
 * turns the reply's errCode into a toast.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SetBudgetActivity extends SubcriberActivity {
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;
    /**
     * Last parsed values from the two fields; they only mean something inside the save handler,
     * after parsing has succeeded.
     */
    private double min;
    private double max;
    private String f_seid;
    /**
     * Preset values read from the intent; they stay 0.0 when the extras were empty, and they are
     * compared with min and max to decide whether a server update is needed.
     */
    private double selMin;
    private double selMax;

    public static final String GET_PIC = "get_pic";
    public static final String SET_MIN_PIC = "set_min_pic";
    public static final String SET_MAX_PIC = "set_max_pic";
    /**
     * A single array reused for every post, holding {min, max}; GET_PIC subscribers receive this
     * same instance each time.
     */
    private double[] num=new double[2];

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_budget);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        f_seid = getIntent().getStringExtra("f_seid");
        initTitle("意向价格",true,this);
        mTitleBar.showSaveText(true);
        // An empty SET_MIN_PIC extra means no preset range, so both fields start blank; otherwise
        // both extras are parsed, e.g. "5" becomes 5.0 and the field shows "5.0".
        if (!"".equals(getIntent().getStringExtra(SetBudgetActivity.SET_MIN_PIC))) {
            selMin = Double.valueOf(getIntent().getStringExtra(SetBudgetActivity.SET_MIN_PIC));
            selMax = Double.valueOf(getIntent().getStringExtra(SetBudgetActivity.SET_MAX_PIC));
            etMin.setText(selMin+"");
            etMax.setText(selMax+"");
        } else {
            etMin.setText("");
            etMax.setText("");
        }
        // Puts the cursor after any preset text.
        etMin.setSelection(etMin.getText().length());
        etMax.setSelection(etMax.getText().length());
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(etMin.getText().toString().trim().length()>0&&etMax.getText().toString().trim().length()>0){
                    try {
                        min =Double.valueOf(etMin.getText().toString().trim());
                        max =Double.valueOf(etMax.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        toastMsg("请输入正确的价格");
                        return;
                    }
                    // The check is strict: 10 and 10 are rejected with a toast, while 10 and 12
                    // pass.
                    if (min<max){
                        num[0] = min;
                        num[1] = max;
                        // Posting comes before any server call, so the caller gets the new range
                        // even when no f_seid was given.
                        EventBus.getDefault().post(num, GET_PIC);
                        if(f_seid != null) {
                            // Skips the request when the range is unchanged; a preset of 5.0 to
                            // 10.0 with input 5 and 12 differs in max and so calls savePrice.
                            if(selMin != min || selMax != max) {
                                // The trimmed field text is sent rather than the parsed double, so
                                // the server receives "12", not "12.0".
                                savePrice(etMin.getText().toString().trim(),etMax.getText().toString().trim());
                            }
                        }
                        // finish() runs right after the request is issued, without waiting for the
                        // reply.
                        finish();
                    }else{
                        toastMsg("最高价格必须高于最低价格");
                    }
                }else{
                    toastMsg("价格不能为空");
                }

            }
        });
    }
    /**
     * Builds the update request from the session user's org id, user id and user name in mProvider
     * plus the new lower and upper prices, and starts the loading state that the reply handler
     * ends.
     */
    private void savePrice(String min,String max){
        loadStart();
        Map<String, String> map =new HashMap<>();
        map.put("reqCode", "updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_lowerprice",min);
        map.put("f_upperprice",max);
        mProvider.saveName(map);
    }
    // Result of the update request sent through mProvider.saveName
    @Subscriber(tag = "update_secord")
    private void savePrice(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        // errCode "0" means success, 4369 gets a fixed network message, and any other code shows
        // the server's message text.
        if ("0".equals(errCode)) {
            toastMsg("修改成功");
        }else if(errCode.equals("4369")){
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(errMsg);
        }
    }
}

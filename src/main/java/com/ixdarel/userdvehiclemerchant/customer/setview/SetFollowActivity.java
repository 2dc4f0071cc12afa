/*
 * Shows five contact-method radio buttons, checks the one whose label matches the SET_TYPE extra,
 * and on any change of selection posts the chosen label under GET_TYPE and closes. Each button id
 * maps to one fixed label, and the same labels drive the preselection, so a value passed in comes
 * back unchanged if the user picks the same option.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import org.simple.eventbus.EventBus;

public class SetFollowActivity extends SubcriberActivity {
    public static final String GET_TYPE = "get type";
    public static final String SET_TYPE = "set type";
    @BindView(R.id.rb_phone)
    RadioButton rbPhone;
    @BindView(R.id.rb_face)
    RadioButton rbFace;
    @BindView(R.id.rb_mail)
    RadioButton rbMail;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    /**
     * Current label; it starts as the SET_TYPE extra, and when that matches none of the five
     * labels no button is checked.
     */
    private String type;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_follow);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("跟进方式",true, this);
        type = getIntent().getStringExtra(SetFollowActivity.SET_TYPE);
        if("电话联系".equals(type)){
            rbPhone.setChecked(true);
        }else if("到店沟通".equals(type)){
            rbFace.setChecked(true);
        }else if("邮件联系".equals(type)){
            rbMail.setChecked(true);
        }else if("微信联系".equals(type)){
            rbWechat.setChecked(true);
        }else if("其他方式".equals(type)){
            rbOther.setChecked(true);
        }
        // The listener is attached after the preselection, so the setChecked calls above do not
        // post and close the screen at once.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId == R.id.rb_phone){
                    type = "电话联系";
                }else if(checkedId == R.id.rb_face){
                    type = "到店沟通";
                }else if(checkedId == R.id.rb_mail){
                    type = "邮件联系";
                }else if(checkedId == R.id.rb_wechat){
                    type = "微信联系";
                }else if(checkedId == R.id.rb_other){
                    type = "其他方式";
                }
                // A checked id outside the five buttons leaves type at its previous value, and
                // that value is what gets posted.
                EventBus.getDefault().post(type, GET_TYPE);
                finish();
            }
        });
    }
}

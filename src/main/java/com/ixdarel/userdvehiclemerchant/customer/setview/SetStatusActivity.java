/*
 * Shows five status labels as radio buttons and returns the tapped one immediately. There is no
 * save step: checking a button posts its label under GET_STATUS and closes the screen. The
 * SET_STATUS extra checks the matching button before the listener is attached, so that first check
 * neither posts nor closes.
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

public class SetStatusActivity extends SubcriberActivity {

    public final static String SET_STATUS = "set status";
    public final static String GET_STATUS = "get status";
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_mail)
    RadioButton rbMail;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_success)
    RadioButton rbSuccess;
    @BindView(R.id.rb_fail)
    RadioButton rbFail;
    @BindView(R.id.rb_nodata)
    RadioButton rbNodata;
    /**
     * Status label, starting as the SET_STATUS extra and replaced by the tapped button's label
     * before it is posted.
     */
    private String type;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_status);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("状态", true, this);
        type = getIntent().getStringExtra(SET_STATUS);
        if("跟进中".equals(type)){
            rbMail.setChecked(true);
        }else if("已预约".equals(type)){
            rbWechat.setChecked(true);
        }else if("已成交".equals(type)){
            rbSuccess.setChecked(true);
        }else if("已战败".equals(type)){
            rbFail.setChecked(true);
        }else if("已失效".equals(type)){
            rbNodata.setChecked(true);
        }
        // Attached after the initial setChecked, so only user taps reach this listener.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_mail) {
                    type = "跟进中";
                } else if (checkedId == R.id.rb_wechat) {
                    type = "已预约";
                } else if (checkedId == R.id.rb_success) {
                    type = "已成交";
                } else if (checkedId == R.id.rb_fail) {
                    type = "已战败";
                } else if (checkedId == R.id.rb_nodata) {
                    type = "已失效";
                }
                // If checkedId matches none of the five ids, type keeps its previous value and
                // that value is posted.
                EventBus.getDefault().post(type,GET_STATUS);
                finish();
            }
        });
    }
}

/*
 * Lets the user pick one of two source labels and passes it back over EventBus under GET_SOURCE.
 * The layout reuses the sex-screen ids: rbMan stands for "商户自增" and rbWoman for "客服推送". The
 * starting label from the SET_SOURCE extra checks its button, and each change in the group
 * replaces source. Save requires a checked button and sends no server request.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import org.simple.eventbus.EventBus;

public class SetSourceActivity extends SubcriberActivity {
    public final static String SET_SOURCE = "set source";
    public final static String GET_SOURCE = "get source";
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    /**
     * Holds the starting label until the group listener replaces it, so saving without a change
     * posts the original value back.
     */
    private String source;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_source);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        initTitle("来源",true,this);
        mTitleBar.showSaveText(true);
        source = getIntent().getStringExtra(SET_SOURCE);
        if("商户自增".equals(source)){
            rbMan.setChecked(true);
        }else if("客服推送".equals(source)){
            rbWoman.setChecked(true);
        }
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the buttons instead of source, so an extra matching neither label still
                // forces a choice before posting.
                if (!rbMan.isChecked() && !rbWoman.isChecked()) {
                    toastMsg("请选择一项来源");
                } else {
                    EventBus.getDefault().post(source, GET_SOURCE);
                    finish();
                }

            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    source = "商户自增";
                } else if (checkedId == R.id.rb_woman) {
                    source = "客服推送";
                }
            }
        });
    }
}

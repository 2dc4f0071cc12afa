/*
 * Lets the user choose one of two sex values with radio buttons and passes the choice back over
 * EventBus. initView checks the button that matches the SET_SEX extra. The title-bar save refuses
 * an empty choice with a toast. Otherwise it posts the value under GET_SEX and, when an f_seid
 * extra exists and the value changed, calls mProvider.saveName with an update request before
 * closing. The server reply arrives on the update_secord tag and is shown as a toast.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SetSexActivity extends SubcriberActivity {
    public final static String SET_SEX = "set sex";
    public final static String GET_SEX = "get sex";
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    /**
     * Value to post and send; the group listener updates it, and the save handler sets it again
     * from the checked button.
     */
    private String selSex;
    /**
     * Starting value from the SET_SEX extra, used to skip the request when the choice is
     * unchanged.
     */
    private String Sex;
    private String f_seid;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_sex);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("性别", true, this);
        mTitleBar.showSaveText(true);
        Sex = getIntent().getStringExtra(SET_SEX);
        if ("男".equals(Sex)) {
            rbMan.setChecked(true);
        } else if ("女".equals(Sex)) {
            rbWoman.setChecked(true);
        }
        f_seid = getIntent().getStringExtra("f_seid");
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rbMan.isChecked() && !rbWoman.isChecked()) {
                    toastMsg("请选择性别");
                } else {
                    // Reads the buttons again because the check made in initView happens before
                    // the group listener is attached, so selSex would still be null if the user
                    // saves without touching the buttons.
                    if (rbMan.isChecked()) {
                        selSex="男";
                    } else if (rbWoman.isChecked()) {
                        selSex="女";
                    }
                    EventBus.getDefault().post(selSex, GET_SEX);
                    // selSex is non-null here since one button is checked; e.g. starting "男" and
                    // saving "女" sends the request, while saving "男" again only posts.
                    if(null!=f_seid&&!selSex.equals(Sex))
                        saveSex(f_seid);
                    finish();
                }

            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    selSex = "男";
                } else if (checkedId == R.id.rb_woman) {
                    selSex = "女";
                }
            }
        });
    }
    /**
     * Builds an update request keyed by f_seid with the user's org, id and name; f_sex carries the
     * change and saveName sends it.
     */
    private void saveSex(String f_seid) {
        loadStart();
        Map<String,String> map = new HashMap<>();
        map.put("reqCode","updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        // Maps the label to a code: "男" to "0" and "女" to "1"; if selSex is neither, no f_sex key
        // is added.
        if("男".equals(selSex)){
            map.put("f_sex","0");
        }else if("女".equals(selSex)){
            map.put("f_sex","1");
        }
        mProvider.saveName(map);
    }
    @Subscriber(tag="update_secord")
    private void saveSex(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        if ("0".equals(errCode)) {
            toastMsg("修改成功");
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(errMsg);
        }
    }
}

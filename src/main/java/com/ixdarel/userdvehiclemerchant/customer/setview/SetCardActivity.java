/*
 * Edits a single ID card number. On save, the trimmed text is checked with IDCardValidate: a
 * non-empty return is shown as a toast and blocks saving. An empty return lets the number be
 * posted under GET and, when an f_seid extra exists and the number differs from the one passed in
 * SET, sent as an update through mProvider.saveName. A delete icon clears the field and is visible
 * only while the field holds non-blank text. The update reply arrives through the subscriber
 * tagged update_secord.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.IDCardValidate;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SetCardActivity extends SubcriberActivity implements TextWatcher {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ic_delete)
    ImageView icDelete;
    /**
     * These tag values differ from SetNameActivity's "get" and "set", so posts from this screen
     * reach only listeners of these tags.
     */
    public static final String GET = "get card";
    public static final String SET = "set card";
    /**
     * The number passed in through SET; it stays null when that extra is empty, so any valid entry
     * then counts as changed.
     */
    private String name;
    private String f_seid;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_card);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        f_seid = getIntent().getStringExtra("f_seid");
        initTitle("身份证号",true, this);
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IDCardValidate returns an empty string for a valid number and a message
                // otherwise; it is called again to get that message for the toast.
                if(!"".equals(IDCardValidate.IDCardValidate(etName.getText().toString().trim()))){
                    toastMsg(IDCardValidate.IDCardValidate(etName.getText().toString().trim()));
                }else {
                    EventBus.getDefault().post(etName.getText().toString().trim(), GET);
                    if(f_seid != null) {
                        // A request is sent only for an existing record whose number changed from
                        // the initial one.
                        if(!etName.getText().toString().trim().equals(name)) {
                            saveCard(f_seid);
                        }
                    }
                    // Closes without waiting for the request's reply.
                    finish();
                }
            }
        });
        // The watcher is added before the preset text is set, so afterTextChanged also sets the
        // icon's visibility for that text.
        etName.addTextChangedListener(this);
        addClickListener(icDelete);
        String date=getIntent().getStringExtra(SET);
        // An empty SET extra leaves the field blank and name null.
        if(!date.isEmpty()){
            name=date;
            etName.setText(date);
            etName.setSelection(date.length());
        }
    }
    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_delete:
                // Clearing the text also fires afterTextChanged, which hides the icon.
                etName.setText("");
                break;
            default:
                break;
        }
    }
    /**
     * Sends the trimmed field text as f_idcard, together with the session's org id, user id and
     * user name, and starts the loading state.
     */
    private void saveCard(String f_seid){
        loadStart();
        Map<String, String> map =new HashMap<>();
        map.put("reqCode", "updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_idcard",etName.getText().toString().trim());
        mProvider.saveName(map);
    }
    // Result of the update request sent through mProvider.saveName
    @Subscriber(tag = "update_secord")
    private void saveCard(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("message");
        // "0" shows success, 4369 shows a fixed network message, and any other code shows the
        // server's message.
        if ("0".equals(errCode)) {
            toastMsg("修改成功");
        }else if(errCode.equals("4369")){
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(errMsg);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        // The text is trimmed first, so whitespace alone hides the icon.
        if(etName.getText().toString().trim().length()>0){
            icDelete.setVisibility(View.VISIBLE);
        }else{
            icDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus so its update_secord subscriber gets no
        // further replies.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * One text-entry screen serves three fields, chosen by the tag extra: NAME, NATION or ADDR. Each
 * mode sets its own title and save handler, with a limit of 10, 5 or 50 characters on the trimmed
 * text. A valid entry is posted to the EventBus under GET. When an f_seid extra exists and the
 * text differs from the initial SET value, it is also sent as an update of f_orderman, f_nation or
 * f_address through mProvider.saveName. The screen registers on the EventBus in onNewInit and
 * unregisters in onDestroy, and the update_secord subscriber reports the reply.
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

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SetNameActivity extends SubcriberActivity implements TextWatcher {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ic_delete)
    ImageView icDelete;
    /**
     * Values of the tag extra that pick the mode; any other value matches no case, so no save
     * listener is set, although the save text is still shown.
     */
    public static final String NAME="name";
    public static final String ADDR="addr";
    public static final String NATION="nation";
    public static final String GET="get";
    public static final String SET="set";
    /**
     * Initial text from SET, compared on save to skip unchanged values; it stays null when SET is
     * empty.
     */
    private String name;
    private String f_seid;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_name);
        ButterKnife.bind(this);
        // Registration happens before initView, so the reply subscriber is in place before any
        // request can be sent.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        String action=getIntent().getStringExtra("tag");
        switch (action) {
            case NAME:
                initTitle("姓名", true, this);
                mTitleBar.setSaveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // f_seid is read from the intent on every click rather than once at start.
                        f_seid = getIntent().getStringExtra("f_seid");
                        if (etName.getText().toString().trim().length() == 0) {
                            toastMsg("姓名不能为空");
                        } else if (etName.getText().toString().trim().length() > 10) {
                            toastMsg("姓名输入不能超过10个字符");
                        } else {
                            EventBus.getDefault().post(etName.getText().toString().trim(), GET);
                            // Only an edit of an existing record with a changed value reaches the
                            // server.
                            if(f_seid != null) {
                                if(!etName.getText().toString().trim().equals(name)) {
                                    saveName(f_seid);
                                }
                            }
                            finish();
                        }
                    }
                });
                break;
            case NATION:
                initTitle("民族", true, this);
                mTitleBar.setSaveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        f_seid = getIntent().getStringExtra("f_seid");
                        if (etName.getText().toString().trim().length() == 0) {
                            toastMsg("民族不能为空");
                        } else if (etName.getText().toString().trim().length() > 5) {
                            toastMsg("民族输入不能超过5个字符");
                        } else {
                            if(f_seid != null) {
                                if(!etName.getText().toString().trim().equals(name)) {
                                    saveNation(f_seid);
                                }
                            }
                            EventBus.getDefault().post(etName.getText().toString().trim(), GET);
                            finish();
                        }
                    }
                });
                break;
            case ADDR:
                initTitle("地址", true, this);
                mTitleBar.setSaveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        f_seid = getIntent().getStringExtra("f_seid");
                        if (etName.getText().toString().trim().length() == 0) {
                            toastMsg("地址不能为空");
                        } else if (etName.getText().toString().trim().length() > 50) {
                            toastMsg("地址输入不能超过50个字符");
                        } else {
                            if(f_seid != null) {
                                if(!etName.getText().toString().trim().equals(name)) {
                                    saveAddr(f_seid);
                                }
                            }
                            EventBus.getDefault().post(etName.getText().toString().trim(), GET);
                            finish();
                        }
                    }
                });
                break;
        }
        // Applies to every mode, after the switch has set the handler.
        mTitleBar.showSaveText(true);
        // The watcher is added before the preset text, so afterTextChanged sets the icon's
        // visibility for that text as well.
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
                // Clearing the text fires afterTextChanged, which hides the icon.
                etName.setText("");
                break;
            default:
                break;
        }
    }
    /**
     * Sends the trimmed text as f_orderman, with the session's org id, user id and user name; this
     * method calls no loadStart.
     */
    private void saveName(String f_seid){
        Map<String, String> map =new HashMap<>();
        map.put("reqCode", "updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_orderman",etName.getText().toString().trim());
        mProvider.saveName(map);
    }
    /**
     * Same request shape as saveName, with the text under f_nation and no loadStart.
     */
    private void saveNation(String f_seid){
        Map<String, String>map=new HashMap<>();
        map.put("reqCode","updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_nation",etName.getText().toString().trim());
        mProvider.saveName(map);
    }
    /**
     * Same request shape, with the text under f_address; this one starts the loading state before
     * sending.
     */
    private void saveAddr(String f_seid){
        loadStart();
        Map<String, String>map=new HashMap<>();
        map.put("reqCode","updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_address",etName.getText().toString().trim());
        mProvider.saveName(map);
    }
    // Result of the update request sent through mProvider.saveName
    @Subscriber(tag = "update_secord")
    private void saveName(HttpMethod method) {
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
        // The text is trimmed first, so whitespace alone hides the delete icon.
        if(etName.getText().toString().trim().length()>0){
            icDelete.setVisibility(View.VISIBLE);
        }else{
            icDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onNewInit, so the subscriber stops receiving replies
        // once the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}

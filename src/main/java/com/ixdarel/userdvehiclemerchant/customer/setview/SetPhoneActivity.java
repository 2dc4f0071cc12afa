/*
 * Lets the user edit a single phone number, typed or taken from the contacts app, and passes it
 * back over EventBus. initView fills the field from the SET extra and keeps that starting value in
 * name. The title-bar save posts the trimmed text under the GET tag and closes the screen. Before
 * that, it calls mProvider.saveName with an update request when an f_seid extra exists and the
 * text has changed. The server reply arrives on the update_secord tag and is shown as a toast. The
 * contact picker returns through onActivityResult, which uses getPhoneContacts to fill the field
 * with the contact's first number.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class SetPhoneActivity extends SubcriberActivity implements TextWatcher {
    /**
     * Intent extra key that carries the starting phone number into this screen.
     */
    public final static String SET = "set phone";
    /**
     * EventBus tag under which the trimmed phone text is posted back when the user saves.
     */
    public final static String GET = "get phone";
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ic_delete)
    ImageView icDelete;  @BindView(R.id.importPhone_btn)
    Button importPhone_btn;
    /**
     * Record id read from the f_seid extra; while it is null, saving only posts the text back and
     * sends no request.
     */
    private String f_seid;
    /**
     * Starting phone number, compared on save so an unchanged value sends no request; stays null
     * when the SET extra is empty.
     */
    private String name;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_phone);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        initTitle("联系电话",true,this);
        f_seid = getIntent().getStringExtra("f_seid");
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a request only if a record id exists and the text differs from the
                // starting value; e.g. starting "123" with the field still "123" skips the request
                // but still posts and closes.
                if(null!=f_seid&&(null==name||!name.equals(etName.getText().toString().trim()))){
                    savePhone(f_seid);
                }
                // Reached on every save click, with or without a request, so listeners on GET get
                // the current trimmed text each time.
                EventBus.getDefault().post(etName.getText().toString().trim(),GET);
                finish();
            }
        });
        etName.addTextChangedListener(this);
        addClickListener(icDelete);
        addClickListener(importPhone_btn);
        // This local shadows the field; the field is assigned only inside the non-empty branch.
        String name = getIntent().getStringExtra(SET);
        if(!name.isEmpty()){
            this.name=name;
            etName.setText(name);
            // Moves the cursor past the last character so further typing appends to the prefilled
            // number.
            etName.setSelection(name.length());
        }
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.ic_delete:
                etName.setText("");
                break;
            case R.id.importPhone_btn:
                //跳转到联系人界面
                Uri uri = Uri.parse("content://contacts/people");
                // Opens the contacts picker; request code 0 is the value that onActivityResult
                // matches to read the picked contact.
                Intent	intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
                break;
        }
    }
    /**
     * Builds an update request whose only changed value is f_phone, tagged with the user's org,
     * user id and name from mProvider. loadStart shows progress that the update_secord handler
     * ends with loadFinish.
     */
    private void savePhone(String f_seid) {
        loadStart();
        Map<String,String> map = new HashMap<>();
        map.put("reqCode","updateSendOrderInfoSecord");
        map.put("f_seid",f_seid);
        map.put("f_org_id",mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid",mProvider.getUserInfo().getUserid());
        map.put("loginusername",mProvider.getUserInfo().getUsername());
        map.put("f_phone",etName.getText().toString().trim());
        mProvider.saveName(map);
    }

    /**
     * Handles the update reply: errCode "0" shows a success toast, "4369" shows its own fixed
     * message, and any other code shows the server's message text.
     */
    @Subscriber(tag="update_secord")
    private void savePhone(HttpMethod method) {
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


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the trimmed text, so a field holding only spaces hides the delete icon just like an
        // empty one.
        if (etName.getText().toString().trim().length() > 0) {
            icDelete.setVisibility(View.VISIBLE);
        } else {
            icDelete.setVisibility(View.GONE);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // 获得联系人手机号码
                    Uri uri = data.getData();
                    String[] contacts = getPhoneContacts(uri);
                    // Index 1 stays null when the contact has no phone row, leaving the field
                    // unchanged. Spaces are removed before display, e.g. "12 34 56" becomes
                    // "123456".
                    if (contacts[1] != null) {
                        etName.setText(contacts[1].replaceAll(" ", ""));
                        Log.i("test1", contacts[1].trim());
                    }
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 根据返回的数据查询联系方式
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 receives the display name and index 1 the first phone number; either entry stays
        // null if nothing is found.
        String[] contact = new String[2];
        // 此处是查询联系人的姓名
        ContentResolver cr = getContentResolver();
        // Reads the picked contact's own row to get its _ID, which the phone query below needs.
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
            cursor.moveToFirst();
            // 查询联系人的姓名
            int nameFieldColumnIndex = cursor
                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 查询联系人的号码
            String ContactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));

            // Selects phone rows whose CONTACT_ID equals that id; only the first row is read.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + ContactId, null, null);

            if (phone != null) {
                try {
                    if (phone.moveToFirst()) {
                        contact[1] = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                } finally {
                    // Closed in finally so the phone cursor is released even if reading a column
                    // throws.
                    phone.close();
                }
            }
            } finally {
                // Closes the contact cursor on every path after it was opened, including when the
                // inner query throws.
                cursor.close();
            }
        } else {
            // Returns null when the provider gives no cursor for the picked uri.
            return null;
        } return contact; }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity off the default EventBus so the update_secord handler gets no events
        // once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Collects phone numbers typed one at a time into phoneList, which PhoneAddAdapter shows. They are
 * then sent as one comma-joined string, with the user's F_id, in a sendInvitationCode request. The
 * send_invitation_code subscriber opens a success or failure popup and starts a one-second Timer
 * whose third tick closes it. time, timer and task are shared between that handler, MyTask and the
 * popup dismiss listeners. The TextWatcher shows the clear icon only while the field holds
 * non-blank text.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.adapter.PhoneAddAdapter;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * <p>描述：发送邀请码页面</p>
 */
public class SendInvitationcodeActivity extends SubcriberActivity implements TextWatcher {

    @BindView(R.id.et_invitationCode)
    EditText etCode;
    @BindView(R.id.iv_delete_name)
    ImageView ivDelete;
    @BindView(R.id.recycler_phone)
    RecyclerView recyclerPhone;
    @BindView(R.id.layout_send)
    LinearLayout layoutSend;
    PhoneAddAdapter addAdapter;
    List<String> phoneList;
    PopupWindow SucPopupWindow;
    PopupWindow FailPopupWindow;
    TextView btnSureSuccess; //pop上的确定按钮
    TextView btnSureFail;
    Timer timer;
    MyTask task;
    int time = 0;
    Unbinder unbinder;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_invitationcode);
        initView();
    }

    private void initView() {
        // Binding happens before any bound view is used; the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initLoginTitle("发送邀请码", true, this);

        phoneList = new ArrayList<>();
        addAdapter = new PhoneAddAdapter(this, phoneList);
        recyclerPhone.setLayoutManager(new LinearLayoutManager(this));
        recyclerPhone.setAdapter(addAdapter);

        //删除一条手机号码记录
        addAdapter.setmDeleteListener(new PhoneAddAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // Removes by position, so later entries shift down by one before the adapter
                // redraws.
                phoneList.remove(position);
                addAdapter.notifyDataSetChanged();
            }
        });
        addClickListener(R.id.btn_send_invitationcode);  //添加邀请码提交按钮的点击时间
        addClickListener(R.id.btn_add);        //添加手机号码的点击按钮时间
        addClickListener(ivDelete);         //删除文本的点击时间（一建清空）

        etCode.addTextChangedListener(this);
        initSuccessPop();
        initFailPop();
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete_name:
              etCode.setText("");
                break;
            case R.id.btn_add:  //将输入的手机号码添加示记录入队
                // Adds the trimmed text as typed, with no length or duplicate check at this point,
                // then clears the field.
                String phone = etCode.getText().toString().trim();
                phoneList.add(phone);
                addAdapter.notifyDataSetChanged();
              etCode.setText("");
                break;
            case R.id.btn_send_invitationcode:  //提交邀请码编号
                //添加一个校验：手机号码列表不能为空
                if (phoneList.size() == 0) {
                    toastMsg("请先添加手机号码");
                    return;
                }
                //判断输入的号码是否为十一位
                if (etCode.getText().toString().length()>0&&etCode.getText().toString().length()!=11){
                    toastMsg("请先将已经输入的手机号码填写完整");
                    return;
                }
                // Joins the numbers with a trailing comma, so a list of "A" and "B" becomes
                // "A,B,".
                String phones = "";
                for (int i = 0; i < phoneList.size(); i++) {
                    phones += phoneList.get(i) + ",";
                }
                sendInvitationCode(phones);
                break;
        }
    }

    private void initSuccessPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_send_success, null);
        SucPopupWindow = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        SucPopupWindow.setFocusable(true);
        SucPopupWindow.setTouchable(true);
        SucPopupWindow.setOutsideTouchable(true);
        SucPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        btnSureSuccess = (TextView) view.findViewById(R.id.btn_sure);
        btnSureSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭pop
                SucPopupWindow.dismiss();
            }
        });
        SucPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops the countdown on any dismissal. time is not reset here; the result handler
                // resets it when the next response arrives.
                timer.cancel();

            }
        });

    }

    private void initFailPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_send_fail, null);
        FailPopupWindow = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        FailPopupWindow.setFocusable(true);
        FailPopupWindow.setTouchable(true);
        FailPopupWindow.setOutsideTouchable(true);
        FailPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        btnSureFail = (TextView) view.findViewById(R.id.btn_sure);
        btnSureFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭pop
                FailPopupWindow.dismiss();
            }
        });
        FailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops the countdown when the failure popup closes, whether by its button, an
                // outside tap or MyTask.
                timer.cancel();
            }
        });

    }

    /**
     * loadStart here is paired with loadFinish in the send_invitation_code subscriber.
     */
    private void sendInvitationCode(String phone) {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "sendInvitationCode");
        map.put("f_mcid", mUserInfo.getF_id());
        map.put("phone", phone);
        mProvider.sendInvitationCode(map);
    }

    @Subscriber(tag = "send_invitation_code")
    private void sendInvitationCode(HttpMethod method) {
        Log.i("===SendInvitCode", "sendInvitationCode=" + method.data().toJSONString());
        loadFinish();
        // Reset before any popup is shown, so every popup gets a full three-tick countdown.
        time = 0;
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        // A non-numeric errCode makes Integer.valueOf throw before the "0" and message branches
        // are tried. If errCode is not "0" and message is null, no popup or timer is started.
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353) {
            FailPopupWindow.showAtLocation(layoutSend, Gravity.CENTER, 0, 0);
            timer = new Timer();
            task = new MyTask();
            timer.schedule(task, 0, 1000);
        } else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369) {
            FailPopupWindow.showAtLocation(layoutSend, Gravity.CENTER, 0, 0);
            timer = new Timer();
            task = new MyTask();
            timer.schedule(task, 0, 1000);
        } else if (errCode != null && "0".equals(errCode)) {
            SucPopupWindow.showAtLocation(layoutSend, Gravity.CENTER, 0, 0);
            timer = new Timer();
            task = new MyTask();
            timer.schedule(task, 0, 1000);
        } else if (message != null) {
            FailPopupWindow.showAtLocation(layoutSend, Gravity.CENTER, 0, 0);
            timer = new Timer();
            task = new MyTask();
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Runs once at 0 ms and then every 1000 ms on the timer thread, posting each count to the UI
     * thread. time becomes 1, 2 and then 3, so both popups close about two seconds after showing.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            SendInvitationcodeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time++;
                    if (time == 3) {
                        time = 0;
                        FailPopupWindow.dismiss();
                        SucPopupWindow.dismiss();
                        timer.cancel();
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        SucPopupWindow.dismiss();
        FailPopupWindow.dismiss();
        super.onDestroy();
        // unbind runs after super.onDestroy, so the bound fields stay set through the superclass
        // teardown.
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so a field holding only spaces hides the clear icon.
        String phone = etCode.getText().toString().trim();
        if (phone.length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

}

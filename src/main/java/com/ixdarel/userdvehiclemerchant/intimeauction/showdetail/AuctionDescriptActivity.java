/*
 * Shows the instant-auction description screen with two actions. Applying opens PartManageActivity
 * with the isLock extra, and calling dials a service number after a confirm dialog and a
 * CALL_PHONE permission check. onNewInit builds the dialog and reads the market id, market name
 * and isLock extras before it wires the clicks, so the dialog exists before any click can show it.
 * initApplyAuctionPromission puts the user and market fields into a request map and hands it to
 * the provider after loadStart.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AuctionDescriptActivity extends SubcriberActivity {
    private UC_CancelConformDialog mDialog;
    /**
     * Each of these stays null when the intent has no extras or lacks its key.
     */
    private String Market_id;
    private String Market_name;
    private String isLock;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auction_descript);
        initTitle("即时拍说明", true, this);
        // Registering lets the @Subscriber method receive events posted with its tag.
        EventBus.getDefault().register(this);
        // Must run before the click listeners are added, because onClick shows mDialog directly.
        ReceiveCommitDialog();
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("marketid") != null) {
            Market_id = getIntent().getExtras().getString("marketid");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("marketname") != null) {
            Market_name = getIntent().getExtras().getString("marketname");
        }
        if (null!=getIntent().getExtras()&&null!=getIntent().getExtras().getString("isLock")){
            isLock=getIntent().getExtras().getString("isLock");
        }
        addClickListener(R.id.tv_apply);
        addClickListener(R.id.call_phone_tv);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_apply) {
            // Opens the page only when the user has a department name. Otherwise the tap does
            // nothing.
            if (mUserInfo.getDeptname()!=null){
                Bundle bundle = new Bundle();
                bundle.putString("isLock",isLock);
                ActivitySkipUtil.skipActivity(this, PartManageActivity.class,bundle);
            }
        } else if (view.getId() == R.id.call_phone_tv) {
            mDialog.show();
        }
    }


    @Subscriber(tag = "apply_auction_promission")
    private void obtainApplyAuctionPromission(HttpMethod call) {
    }

    private void ReceiveCommitDialog() {
        mDialog = new UC_CancelConformDialog(this, false);
        mDialog.setTitle("确定拨打电话？");
        mDialog.setContent("即将拨打电话：0123-45678");
        mDialog.setContentSize(15);
        mDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call starts only after the permission is granted. On denial a toast is shown
                // and the dialog stays open.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(AuctionDescriptActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        callPhoneDialog();
                    }

                    @Override
                    public void onDenied(String permission) {
                        toastMsg("授权失败，无法完成操作！");
                    }
                });
            }
        });
        mDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private void callPhoneDialog() {
        //用intent启动拨打电话
        try {
            // ACTION_CALL dials at once and needs CALL_PHONE, and a SecurityException is shown as
            // a toast.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.telphone)));
            startActivity(intent);
        } catch (SecurityException e) {
            toastMsg(e.getMessage());
        }
        // The dialog is dismissed whether or not the call started.
        mDialog.dismiss();
    }


    private void initApplyAuctionPromission(String market_id, String market_name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getF_org_id());
        map.put("business_name", mUserInfo.getUsername());
        map.put("market_id", market_id);
        map.put("market_name", market_name);
        if (mProvider.getUserInfo().getMctel() != "") {
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        }
        // loadStart runs before the provider request is sent.
        loadStart();
        mProvider.applyAuctionPromission(map);
    }
}

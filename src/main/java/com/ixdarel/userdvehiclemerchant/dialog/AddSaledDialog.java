/*
 * Dialog with three buttons that each open a vehicle screen for one ModelDetail. getInstance
 * stores the context and a new UserProvider in static fields and builds a new dialog. Callers then
 * set the top text and the ModelDetail before showing it. onCreate looks up the buttons and show()
 * attaches the listeners, so setBottomText and showReserve work only after the dialog has been
 * shown once. Each listener posts the ModelDetail as a sticky EventBus event under its own tag,
 * starts the target activity from the stored context, and dismisses the dialog.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve.ReserveActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.AddSaledInfoActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order.SaleOrderActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AddSaledDialog extends Dialog {
    public static final String TAG = "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog";
    /**
     * Holds the dialog most recently made by getInstance; the listeners dismiss through this field
     * rather than through their own dialog.
     */
    private static AddSaledDialog mAddSaledDialog;
    private Button mBtn_qr_scan;
    private LinearLayout mLl_qr_identify_scan;
    private Map<Integer, String> mSaveQRDeviceCode;
    private String topText;
    private Button mBtn_identify_scan;
    private Activity activity;
    /**
     * Static, so getInstance and the listener objects share it; each getInstance call overwrites
     * it with the newest context.
     */
    private static Context mContext;
    private static UserProvider mProvider;
    private ModelDetail modelDetail;
    private Button btn_reserve;

    public Map<Integer, String> getmSaveQRDeviceCode() {
        return mSaveQRDeviceCode;
    }

    /**
     * Stores the ModelDetail that every listener posts, so it has to be called before any button
     * is tapped.
     */
    public void setmSaveQRDeviceCode(ModelDetail modelDetail) {
        this.mSaveQRDeviceCode = mSaveQRDeviceCode;
        this.modelDetail = modelDetail;
    }

    public static AddSaledDialog getInstance(Context context, int theme) {
        mContext = context;
        mProvider = new UserProvider();
        mAddSaledDialog = new AddSaledDialog(context, theme);
        return mAddSaledDialog;
    }

    public AddSaledDialog(Context context, int theme) {
        super(context, theme);

    }

    /**
     * Builds the request for marking a vehicle sold: the request code, the organisation id, and
     * the f_dvid from the detail's main list, which is then passed to the UserProvider.
     */
    private void tagVehicleSaled(ModelDetail modeldetail) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("reqCode", "saveVehicleSalesFlag");
        mMap.put("f_org_id", modeldetail.getF_org_id());
        mMap.put("f_dvid", modeldetail.getMainlist().getF_dvid());
        mProvider.saledVehicleTag(mMap);
    }


    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * Writes straight to the button found in onCreate, so call it only after the dialog has been
     * shown.
     */
    public void setBottomText(String topText) {
        mBtn_identify_scan.setText(topText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag_sale);
        btn_reserve = (Button) findViewById(R.id.btn_reserve);
        mLl_qr_identify_scan = (LinearLayout) findViewById(R.id.ll_qr_identify_scan);
        mBtn_qr_scan = (Button) findViewById(R.id.btn_qr_scan);
        mBtn_identify_scan = (Button) findViewById(R.id.btn_identify_scan);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first showing, which finds the buttons that
        // show(Activity) then fills; the activity passed on here is whatever was last stored.
        show(activity);
    }

    /**
     * Sets the top button text and attaches all three listeners, but does not itself make the
     * dialog visible.
     */
    public void show(Activity activity) {
        this.activity = activity;
        mBtn_qr_scan.setText(topText);
        mBtn_qr_scan.setOnClickListener(mBtn_qr_scanClickListener);
        mBtn_identify_scan.setOnClickListener(mBtn_identify_scanClickListener);
        btn_reserve.setOnClickListener(mbtn_reserve_ClickListener);
    }


    private View.OnClickListener mBtn_qr_scanClickListener = new View.OnClickListener() {
        @SuppressLint("ShowToast")
        @Override
        public void onClick(View v) {
            EventBus.getDefault().register(this);
            // Posting as sticky keeps the ModelDetail available to a subscriber that registers
            // later, so the activity started below can pick it up under this TAG.
            EventBus.getDefault().postSticky(modelDetail, TAG);
            // The top text chooses the target: the sold-mark label opens AddSaledInfoActivity, the
            // sales-order label opens SaleOrderActivity, and any other text only posts and
            // dismisses. topText must be set beforehand.
            if (topText.equals("标记此车已售")) {
                Intent intent = new Intent(mContext, AddSaledInfoActivity.class);
                mContext.startActivity(intent);
            } else if (topText.equals("查看销售订单")) {
                Intent intent = new Intent(mContext, SaleOrderActivity.class);
                mContext.startActivity(intent);
            }
            mAddSaledDialog.dismiss();
        }
    };
    private View.OnClickListener mBtn_identify_scanClickListener = new View.OnClickListener() {
        @SuppressLint("ShowToast")
        @Override
        public void onClick(View v) {
            EventBus.getDefault().register(this);
            EventBus.getDefault().postSticky(modelDetail,
                    "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.enter.ready.detail");
            Intent intent = new Intent(mContext, VehicleReadyDetailActivity.class);
            Bundle bundle = new Bundle();
            // Besides the sticky ModelDetail, the edit screen receives the extra count set to 1.
            bundle.putInt("count", 1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            mAddSaledDialog.dismiss();
        }
    };

    private View.OnClickListener mbtn_reserve_ClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().register(this);
            EventBus.getDefault().postSticky(modelDetail, "ReserveActivity");
            Intent intent = new Intent(mContext,ReserveActivity.class);
            // ReserveActivity receives openType "add" as an extra, along with the ModelDetail
            // posted under the tag "ReserveActivity".
            intent.putExtra("openType", "add");
            mContext.startActivity(intent);
            mAddSaledDialog.dismiss();
        }
    };
    /**
     * Takes a View visibility constant such as View.GONE and needs btn_reserve from onCreate, so
     * call it after the first show.
     */
    public void showReserve(int visibility){
        btn_reserve.setVisibility(visibility);
    }
}

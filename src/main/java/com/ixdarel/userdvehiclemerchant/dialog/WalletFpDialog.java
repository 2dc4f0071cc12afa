/*
 * Shows a title-less dialog from a fixed layout with one button, whose click behaviour the caller
 * supplies through setOnClick. The button is looked up in the constructor, so setOnClick can be
 * called before show.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixdarel.userdvehiclemerchant.R;

public class WalletFpDialog extends Dialog{
    private Button btn;
    public WalletFpDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_wallet_fp_dialog);
        initview();
    }

    /**
     * This must run after setContentView in the constructor, or findViewById would find no button.
     */
    private void initview() {
        btn = (Button)findViewById(R.id.wallet_fp_btn);
    }

    public void setOnClick(View.OnClickListener onClickListener){
        btn.setOnClickListener(onClickListener);
    }
}

/*
 * A three-option dialog whose layout and views are set up in the constructor, so setOnClick can be
 * called right after construction. A single listener receives clicks from all three text views and
 * must tell them apart by view id.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class Select_Dailog extends Dialog {
   private TextView ylr_tv;
   private TextView xinZeng_tv;
   private TextView cancel_tv;
    public Select_Dailog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_dialog);
        ylr_tv = (TextView) findViewById(R.id.ylr_tv);
        xinZeng_tv = (TextView) findViewById(R.id.xinZeng_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);

    }
    /**
     * Calling this again replaces the listener on all three views; null removes click handling
     * from each.
     */
    public void setOnClick(View.OnClickListener onClick){
        ylr_tv.setOnClickListener(onClick);
        xinZeng_tv.setOnClickListener(onClick);
        cancel_tv.setOnClickListener(onClick);
    }
}

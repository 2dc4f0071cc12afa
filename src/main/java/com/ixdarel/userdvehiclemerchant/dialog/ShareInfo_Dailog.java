/*
 * Builds a title-less dialog from a fixed layout that shows a title and a block of text, and hands
 * a single caller-supplied click listener to the copy view. The views are looked up in the
 * constructor, so every setter, and getInfo, works straight after construction and before show.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class ShareInfo_Dailog extends Dialog{

    private TextView title_tv,info_tv,copy_tv;

    public ShareInfo_Dailog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_info_dialog);
        title_tv = (TextView)findViewById(R.id.title_tv);
        info_tv = (TextView)findViewById(R.id.info_tv);
        copy_tv = (TextView)findViewById(R.id.copy_tv);
    }

    public void setTitel(String titel){
        title_tv.setText(titel);
    }

    public void setInfo(String info){
        info_tv.setText(info);
    }

    /**
     * Reads the info view's current text back, so it returns whatever setInfo last wrote, or the
     * layout's initial text if setInfo was never called.
     */
    public String getInfo(){
        return info_tv.getText().toString();
    }


    public void setOnClick(View.OnClickListener onClickListener){
        copy_tv.setOnClickListener(onClickListener);
    }
}

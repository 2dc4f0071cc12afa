/*
 * Caches the row views for the message adapter, looking them up once by a mode number. Mode 0
 * finds the item container, red hint, name, state and detail views, mode 1 finds the same set
 * except the name, and any other mode leaves every field null.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class MyViewHoder extends RecyclerView.ViewHolder {
    public TextView mName;
    public TextView mState;
    public TextView mDetail;
    public ImageView mRedHint;
    public LinearLayout mItem;
    private int type;

    public MyViewHoder(View itemView, int type) {
        super(itemView);
        if (type == 0) {
            mItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mRedHint = (ImageView) itemView.findViewById(R.id.iv_red_hint);
            mName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            mState = (TextView) itemView.findViewById(R.id.tv_customer_state);
            mDetail = (TextView) itemView.findViewById(R.id.tv_detail);
        }

        // In mode 1 mName stays null, so code that writes a name must check it first.
        if (type == 1) {
            mItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mRedHint = (ImageView) itemView.findViewById(R.id.iv_red_hint);
            mState = (TextView) itemView.findViewById(R.id.tv_customer_state);
            mDetail = (TextView) itemView.findViewById(R.id.tv_detail);
        }

    }
}

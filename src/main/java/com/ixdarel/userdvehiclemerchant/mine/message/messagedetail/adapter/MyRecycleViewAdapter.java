/*
 * Shows a list of MineMessage records in a RecyclerView, where a choice type fixed at construction
 * picks the row layout, the fields shown and where a tap leads. onCreateViewHolder inflates one of
 * three layouts and tells MyViewHoder which views to look up. onBindViewHolder repeats the same
 * choice-type branches to fill those views and attach a click handler. Each handler starts a
 * detail activity and hands over the tapped record, either as Bundle extras or as a sticky
 * EventBus event under TAG or TAG_FOLLOW. updata replaces the whole list and redraws every row.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.guest.DetailActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.bean.MineMessage;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.CarInStoreDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleOutputDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleReadyDetailActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 消息的适配器
 */
public class MyRecycleViewAdapter extends RecyclerView.Adapter<MyViewHoder> {
    public static final String TAG = "MyRecycleViewAdapter";
    /**
     * Sticky-event tag used only for choice type 5 rows, so a receiver can tell them apart from
     * type 4 rows posted under TAG.
     */
    public static final String TAG_FOLLOW = TAG + " follow";
    private Context mContext;
    private List<MineMessage> mMsgs;
    /**
     * Fixed for the adapter's life; choice types 1 to 5 each have a branch in both
     * onCreateViewHolder and onBindViewHolder.
     */
    private int mChoiceType;
    /**
     * Only the value 1 has an effect: it hides the red hint on every row.
     */
    private int mMsgType;

    public MyRecycleViewAdapter(Context context, int choiceType, int msgType, List<MineMessage> msg) {
        mContext = context;
        this.mChoiceType = choiceType;
        this.mMsgType = msgType;
        this.mMsgs = msg;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHoder hoder = null;
        // Types 4 and 5 use holder mode 0, the only mode that also looks up the name view.
        if (mChoiceType == 4 || mChoiceType == 5) {
            hoder = new MyViewHoder(LayoutInflater.from(mContext).inflate(R.layout.list_item_unread_msg_two, parent, false), 0);
        }
        if (mChoiceType == 1 || mChoiceType == 3) {
            hoder = new MyViewHoder(LayoutInflater.from(mContext).inflate(R.layout.list_item_unread_msg, parent, false), 1);
        }
        if (mChoiceType == 2) {
            // Type 2 uses mode 1, so the holder's mName stays null and binding has to check it.
            hoder = new MyViewHoder(LayoutInflater.from(mContext).inflate(R.layout.list_item_host_msg, parent, false), 1);
        }

        return hoder;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws all rows since nothing tracks
     * which items changed.
     */
    public void updata(List<MineMessage> msgs) {
        this.mMsgs = msgs;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mMsgs.size();
    }

    @Override
    public int getItemCount() {
        return mMsgs.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHoder holder, final int position) {
        if (mChoiceType == 4 || mChoiceType == 5) {
            // A null or empty orderer name shows the fixed placeholder text instead.
            if (TextUtils.isEmpty(mMsgs.get(position).getF_orderman()))
                holder.mName.setText("名字暂缺");
            else holder.mName.setText(mMsgs.get(position).getF_orderman());

            holder.mState.setText(mMsgs.get(position).getF_orderstatu());
            holder.mDetail.setText(mMsgs.get(position).getF_getinfo());

            // mMsgType is the same for every row, so a recycled holder never needs the hint made
            // visible again.
            if (mMsgType == 1)
                holder.mRedHint.setVisibility(View.GONE);

            holder.mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is started before the record is posted; a sticky event
                    // stays held by the bus, so a subscriber that registers once the activity is
                    // up still receives it.
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    mContext.startActivity(intent);
                    if (mChoiceType == 4) {
                        /*将type==4的跳到详情界面的值发送给详情界面*/
                        EventBus.getDefault().postSticky(mMsgs.get(position), TAG);
                    }
                    if (mChoiceType == 5) {
                        /*将type==5的跳到详情界面的值发送给详情界面*/
                        EventBus.getDefault().postSticky(mMsgs.get(position), TAG_FOLLOW);
                    }

                }
            });
        }
        if (mChoiceType == 1 || mChoiceType == 3) {
            holder.mState.setText(mMsgs.get(position).getF_carname());

            holder.mDetail.setText(mMsgs.get(position).getF_source());

            if (mMsgType == 1)
                holder.mRedHint.setVisibility(View.GONE);

            holder.mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChoiceType == 1) {
                        Intent intent = new Intent(mContext, CarInStoreDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("f_dvid", mMsgs.get(position).getF_dvid());
                        // Appending "" keeps the extra a String; a null id becomes the text
                        // "null".
                        bundle.putString("f_messid", mMsgs.get(position).getF_messid() + "");
                        bundle.putString("f_plate_number", mMsgs.get(position).getF_plate_number());
                        bundle.putString("f_source", mMsgs.get(position).getF_source());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    if (mChoiceType == 3) {
                        Intent intent = new Intent(mContext, VehicleOutputDetailActivity.class);
                        // Type 3 hands the record over as a sticky event under TAG instead of as
                        // extras.
                        EventBus.getDefault().postSticky(mMsgs.get(position), TAG);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        if (mChoiceType == 2) {
            // Guards against the null mName of mode 1 holders; only the placeholder is ever
            // written here, and a non-empty name is not set.
            if (holder.mName != null && TextUtils.isEmpty(mMsgs.get(position).getF_orderman()))
                holder.mName.setText("名字暂缺");
            holder.mState.setText(mMsgs.get(position).getF_carname());

            holder.mDetail.setText(mMsgs.get(position).getF_maintenancestat());

            if (mMsgType == 1)
                holder.mRedHint.setVisibility(View.GONE);

            holder.mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VehicleReadyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen gets both a flag extra of 1 and the record as a sticky
                    // event under TAG.
                    bundle.putInt("flag", 1);
                    intent.putExtras(bundle);
                    EventBus.getDefault().postSticky(mMsgs.get(position), TAG);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}

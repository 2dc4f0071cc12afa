/*
 * Shows one of three kinds of message list in a RecyclerView, chosen by the integer type given to
 * the constructor: 1 binds CarMsgInfo items, 2 CustMsgInfo items and 3 PartMsgInfo items. The
 * constructor stores the list in the one field matching type, and getItemCount and
 * onBindViewHolder branch on the same value to read it back. Every row inflates item_msg, and
 * binding fills a title, a status text, a relative time from getDistanceTime and a read or unread
 * icon. Row clicks are passed by position to the listener registered through setmOnClickListener,
 * if one is set.
 */
package com.ixdarel.userdvehiclemerchant.data_message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.data_message.bean.CarMsgInfo;
import com.ixdarel.userdvehiclemerchant.data_message.bean.CustMsgInfo;
import com.ixdarel.userdvehiclemerchant.data_message.bean.PartMsgInfo;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> {

    /**
     * Used only to obtain a LayoutInflater when new rows are created.
     */
    private Context mContext;

    /**
     * The constructor always overwrites this default; a value other than 1, 2 or 3 leaves all
     * three lists null.
     */
    private int type = 1;

    /**
     * At most one of these three is set, by the constructor, matching type; the other two stay
     * null.
     */
    private List<CustMsgInfo> custmsgList;
    private List<CarMsgInfo> carmsgList;
    private List<PartMsgInfo> partMsgList;

    /**
     * The cast is unchecked, so the list must hold elements of the class matching type; a mismatch
     * only surfaces as a ClassCastException when an element is first read during binding. The list
     * is kept by reference, so the caller's later edits change what the adapter reports.
     */
    public MsgAdapter(Context mContext, List<?> list, int type) {
        this.mContext = mContext;
        this.type = type;
        if (type == 2) {
            custmsgList = (List<CustMsgInfo>) list;
        } else if (type == 1) {
            carmsgList = (List<CarMsgInfo>) list;
        } else if (type == 3) {
            partMsgList = (List<PartMsgInfo>) list;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved against it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg, parent, false));
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlMsg;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvTime;
        TextView tvPart;
        ImageView iv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlMsg = (RelativeLayout) itemView.findViewById(R.id.rl_to_detail);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            tvPart = (TextView) itemView.findViewById(R.id.part_tv);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A new listener replaces the old one on every bind and reports the position the row had
        // when bound; mOnClickListener is read at click time, so a listener set after binding
        // still receives clicks.
        holder.rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(position);
                }
            }
        });
        // Read once per bind, so each row's relative time is measured from the moment that row was
        // bound.
        long nowTime = System.currentTimeMillis();
        if (type == 2) {
            holder.tvTitle.setText("客户通知");
            // Fields are joined without null checks, so a null getinfo, orderman or orderstatu
            // appears in the text as null.
            String status = custmsgList.get(position).getGetinfo() + ":"
                    + custmsgList.get(position).getOrderman() + ","
                    + custmsgList.get(position).getOrderstatu() + ",";
            holder.tvStatus.setText(status + "建议查看详情");
            // createtime must be a decimal string of epoch milliseconds, because Long.valueOf
            // throws NumberFormatException on null or non-numeric text.
            holder.tvTime.setText(getDistanceTime(Long.valueOf(custmsgList.get(position).getCreatetime()), nowTime));
            // Only the exact string "0" shows the unread icon; null or any other value shows the
            // read icon.
            if ("0".equals(custmsgList.get(position).getIsread())) {
                holder.iv_status.setImageResource(R.mipmap.ic_no_read);
            } else {
                holder.iv_status.setImageResource(R.mipmap.ic_is_read);
            }
        } else if (type == 1) {
            holder.tvTitle.setText("车辆状态通知");
            // Each non-null field is appended with a trailing comma and null ones are skipped;
            // source "A", statusname null, maintenancestat "B" and carname "C" give "A,B,C," ahead
            // of the fixed suffix.
            String status = "";
            if (carmsgList.get(position).getSource() != null) {
                status += carmsgList.get(position).getSource() + ",";
            }
            if (carmsgList.get(position).getStatusname() != null) {
                status += carmsgList.get(position).getStatusname() + ",";
            }
            if (carmsgList.get(position).getMaintenancestat() != null) {
                status += carmsgList.get(position).getMaintenancestat() + ",";
            }
            if (carmsgList.get(position).getCarname() != null) {
                status += carmsgList.get(position).getCarname() + ",";
            }
            holder.tvStatus.setText(status + "建议查看详情");
            holder.tvTime.setText(getDistanceTime(Long.valueOf(carmsgList.get(position).getCreatetime()), nowTime));
            if ("0".equals(carmsgList.get(position).getIsread())) {
                holder.iv_status.setImageResource(R.mipmap.ic_no_read);
            } else {
                holder.iv_status.setImageResource(R.mipmap.ic_is_read);
            }
        } else if (type == 3) {
            holder.tvTitle.setText("拍卖状态通知");
            holder.tvStatus.setText(partMsgList.get(position).getPaimStatus() + ",进入秒拍大厅");
            holder.tvTime.setText(getDistanceTime(Long.valueOf(partMsgList.get(position).getCreatetime()), nowTime));
            holder.tvPart.setText("进入秒拍大厅");
            if ("0".equals(partMsgList.get(position).getIsread())) {
                holder.iv_status.setImageResource(R.mipmap.ic_no_read);
            } else {
                holder.iv_status.setImageResource(R.mipmap.ic_is_read);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Branches the same way as the constructor, so the count is taken from the list that was
        // stored.
        if (type == 2) {
            return custmsgList.size();
        } else if (type == 1) {
            return carmsgList.size();
        } else if (type == 3) {
            return partMsgList.size();
        } else {
            return custmsgList.size();
        }

    }


    /**
     * Null until setmOnClickListener is called; clicks are ignored while it stays null.
     */
    private ContentOnClickListener mOnClickListener;

    public void setmOnClickListener(ContentOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface ContentOnClickListener {
        void onClick(int postion);
    }


    /**
     * 计算两个毫秒时间的间隔，如：3天前、2小时后、5分钟前，不足一分钟返回"刚刚"
     *
     * @param time1 要比较的时间
     * @param time2 参照时间
     * @return 间隔描述
     */
    public static String getDistanceTime(long time1, long time2) {
        long day = 0;
        long hour = 0;
        long min = 0;
        String value = "刚刚";
        String flag = "前";
        long diff;
        // The suffix depends on order: time1 earlier than time2 gives the past suffix, and
        // anything else, including equal times, gives the future one.
        if (time1 < time2) {
            diff = time2 - time1;
            flag = "前";
        } else {
            diff = time1 - time2;
            flag = "后";
        }
        // Each unit is what remains after the larger units are removed; a diff of 90,061,000 ms
        // gives day 1, hour 25 - 24 = 1 and min 1501 - 1440 - 60 = 1.
        day = diff / (24 * 60 * 60 * 1000);
        hour = (diff / (60 * 60 * 1000) - day * 24);
        min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        // Only the largest non-zero unit is reported, so that example returns 1 day with the past
        // suffix; a diff of 59,999 ms leaves all three units at 0 and keeps the initial value.
        if (day != 0) value = day + "天" + flag;
        else if (hour != 0) value = hour + "小时" + flag;
        else if (min != 0) value = min + "分钟" + flag;
        return value;
    }

}

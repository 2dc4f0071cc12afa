/*
 * Feeds a RecyclerView of deal-stage opportunity rows, choosing among three lists by a type code
 * of 0, 1 or 2 that applies to the whole adapter. The constructors or update store a list in the
 * field for that code, and binding reads only that field. Each code shows a different part of the
 * shared item layout: a call button, a finished marker or a to-deal block. Taps on the call or
 * to-deal parts go to the Fp_topOnClickListener with the row position.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SjInfo;

import java.util.List;

/**
 * crm---销售顾问--成交
 * type: 0 可沟通
 * 1 已成交
 * 2 待处理
 */

public class sale_dealAapter extends RecyclerView.Adapter <sale_dealAapter.MyViewHolder>{

    private Context context;
    /**
     * List for code 0; list_yfp serves code 1 and list_wfp_1 serves code 2, and each is read only
     * while type holds its code.
     */
    private List<SjInfo> list_wfp;
    private List<SjInfo> list_yfp;
    private List<SjInfo> list_wfp_1;
    private Fp_topOnClickListener mOnClickListener;
    /**
     * Never assigned or read in this class.
     */
    private int s_d;
    private int type = 0;
    /**
     * Leaves type at 0, so the given list is the one shown.
     */
    public sale_dealAapter(Context context, List<SjInfo> list_wfp) {
        this.context = context;
        this.list_wfp = list_wfp;
    }

    //构造函数
    public sale_dealAapter(Context context, List<?> list, int type) {
        // An unchecked cast stores the list under its code. A code outside 0 to 2 stores nothing,
        // yet getItemCount would still read list_wfp_1.
        this.context = context;
        this.type = type;
        if (type == 0){
            this.list_wfp = (List<SjInfo>) list;
        }else if (type == 1){
            this.list_yfp = (List<SjInfo>) list;
        }else if (type == 2){
            this.list_wfp_1 = (List<SjInfo>) list;
        }

    }

    //按类型替换数据并刷新列表
    public void update(List<?> sjInfos,int type) {
        // Unlike the constructor, this refreshes the whole list right away through
        // notifyDataSetChanged.
        this.type = type;
        if (type == 0){
            this.list_wfp = (List<SjInfo>) sjInfos;
        }else if (type == 1){
            this.list_yfp = (List<SjInfo>) sjInfos;
        }else if (type == 2){
            this.list_wfp_1 = (List<SjInfo>) sjInfos;
        }
        notifyDataSetChanged();
    }
    public void setmOnClickListener(Fp_topOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public sale_dealAapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three codes share this layout and differ only in which parts binding shows.
        return new sale_dealAapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_sj_fp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final sale_dealAapter.MyViewHolder holder, final int position) {
        // The call button is shown and the detail block is hidden, and a tap on the button reports
        // the bound position.
        if(type == 0) {//商机待成交业务-----可沟通
            holder.connect.setVisibility(View.VISIBLE);//打电话
            holder.rlMsg.setVisibility(View.GONE);//展示信息
            long nowTime = System.currentTimeMillis();
            if("0".equals(list_wfp.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }

            holder.connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invoked without a null check, so a listener must be set before rows of this
                    // code are tapped.
                    mOnClickListener.onClick(position);
                }
            });
            holder.deal_name.setText(list_wfp.get(position).getF_buyman());
            holder.deal_num.setText(list_wfp.get(position).getF_phone());
            holder.tvTime.setText(sale_dealAapter.getDistanceTime(Long.valueOf(list_wfp.get(position).getF_createtime()), nowTime));

        } else if(type == 1) {//已成交
            // An F_sjtype of "0" gives the buy-car label, anything else the sell-car label, as in
            // every branch here.
            long nowTime = System.currentTimeMillis();
            if("0".equals(list_yfp.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }
            holder.deal_name.setText(list_yfp.get(position).getF_buyman());
            holder.deal_num.setText(list_yfp.get(position).getF_phone());
            holder.rlMsg.setVisibility(View.GONE);//展示信息
            // Closed deals show the finished marker and have no click handler.
            holder.finish_deal.setVisibility(View.VISIBLE);
            holder.tvTime.setText(sale_dealAapter.getDistanceTime(Long.valueOf(list_yfp.get(position).getF_createtime()), nowTime));

        } else if(type == 2) {//待处理-----------------------------
            // Pending rows show the to-deal block, and taps on it report the position.
            long nowTime = System.currentTimeMillis();
            holder.rlMsg.setVisibility(View.GONE);//展示信息
            if("0".equals(list_wfp_1.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }
            holder.tv_to_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClick(position);
                }
            });
            holder.deal_name.setText(list_wfp_1.get(position).getF_buyman());
            holder.tv_to_deal.setVisibility(View.VISIBLE);
            holder.deal_num.setText(list_wfp_1.get(position).getF_phone());
            holder.tvTime.setText(sale_dealAapter.getDistanceTime(Long.valueOf(list_wfp_1.get(position).getF_createtime()), nowTime));

        }
    }

    @Override
    public int getItemCount() {
        // Any code other than 0 or 1 counts list_wfp_1.
        return type == 0? list_wfp.size(): type == 1? list_yfp.size(): list_wfp_1.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids follow positions rather than items.
        return position;
    }

    /**
     * Formats a millisecond gap as whole days, hours or minutes, using the largest nonzero unit
     * with the before or after marker, and "刚刚" under one minute. Example: a gap of 25 hours gives
     * 1 day, so "1天" plus the marker.
     */
    public static String getDistanceTime(long time1, long time2) {
        long diff;
        String flag;
        if(time1 < time2) {
            diff = time2 - time1;
            flag = "前";
        }else {
            diff = time1 - time2;
            flag = "后";
        }
        // Subtracting the larger units keeps hours in 0 to 23 and minutes in 0 to 59.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60) - (days * 24));
        long minutes = (diff / (1000* 60) - (days * 24 * 60) - (hours * 60));
        if(days != 0) return days + "天" + flag;
        if(hours != 0) return hours + "小时" + flag;
        if(minutes != 0) return minutes + "分钟" + flag;
        return "刚刚";
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlMsgs;
        TextView tvTime;
        TextView tvPart;
        RelativeLayout rlMsg;
        TextView tvStatus;
        TextView tv_name_1;
        TextView tv_name_2;

        RelativeLayout tv_to_deal;
        LinearLayout name_phone;
        TextView deal_name;
        TextView deal_num;
        RelativeLayout finish_deal;
        RelativeLayout connect;

        /**
         * Looks up each sub-view once per inflated row, including some that this adapter never
         * uses.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rlMsgs = (RelativeLayout) itemView.findViewById(R.id.rl_to_details);
            rlMsg = (RelativeLayout) itemView.findViewById(R.id.rl_to_detail);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            tvPart = (TextView) itemView.findViewById(R.id.part_tv);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tv_name_1 = (TextView) itemView.findViewById(R.id.fp_name_1);
            tv_name_2 = (TextView) itemView.findViewById(R.id.fp_name_2);

            tv_to_deal = (RelativeLayout) itemView.findViewById(R.id.rl_to_deal);
            name_phone = (LinearLayout) itemView.findViewById(R.id.deal_pro);
            deal_name = (TextView) itemView.findViewById(R.id.deal_name);
            deal_num = (TextView) itemView.findViewById(R.id.deal_num);
            finish_deal = (RelativeLayout) itemView.findViewById(R.id.rl_finish_deal);
            connect = (RelativeLayout) itemView.findViewById(R.id.rl_to_phone);
        }
    }

    //点击回调的接口
    public interface Fp_topOnClickListener {
        /**
         * Receives the adapter position of the row whose call or to-deal part was tapped.
         */
        void onClick(int position);
    }


}

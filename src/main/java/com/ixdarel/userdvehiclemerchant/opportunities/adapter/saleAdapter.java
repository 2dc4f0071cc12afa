/*
 * Feeds a RecyclerView of sales-opportunity rows whose look depends on one type code, 0 through 4,
 * that applies to the whole adapter. The constructor or update stores the incoming list in the
 * field reserved for that code. getItemCount and onBindViewHolder then read only that field, so
 * the other four lists may stay null. Every row inflates the same item layout; binding switches
 * which of its sub-views are visible and routes a tap on one of them to the Fp_topOnClickListener
 * with the row position. Creation times are shown as relative text built by getDistanceTime.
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
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SjInfo_1;

import java.util.List;

/**
 * crm---销售顾问--成交
 * type: 0 未进入成交流程，未分配
 * 1 未进入成交流程，已分配
 * 2 进入成交流程   可沟通
 * 3 进入成交流程   已成交
 * 4 进入成交流程    处理中
 */

public class saleAdapter extends RecyclerView.Adapter <saleAdapter.MyViewHolder>{

    private Context context;
    /**
     * List for code 0; each of the five list fields is filled only when its code is passed in, and
     * is read only while type holds that code.
     */
    private List<SjInfo> list_wfp;
    private List<SjInfo> list_yfp;
    private List<SjInfo> list_wfp_d;
    private List<SjInfo> list_yfp_d;
    /**
     * The only list of SjInfo_1 rather than SjInfo, used for code 4.
     */
    private List<SjInfo_1> list_wfp_d_e;
    private Fp_topOnClickListener mOnClickListener;
    /**
     * Sub-mode read only by code 2, where 1 shows the call row and any other value shows the
     * to-deal row. It starts at -1 and is set only by update, so an adapter built for code 2 uses
     * the to-deal row until update passes 1.
     */
    private int s_d = -1;
    /**
     * Selects the list, the row count and the binding branch for every row at once.
     */
    private int type = 0;
    /**
     * The list is kept by reference through an unchecked cast, so its element type must match the
     * code: SjInfo for 0 to 3 and SjInfo_1 for 4. A code outside 0 to 4 stores nothing.
     */
    public saleAdapter(Context context, List<?> list, int type) {
        this.context = context;
        this.type = type;
        if (type == 0){
            this.list_wfp = (List<SjInfo>) list;
        }else if (type == 1){
            this.list_yfp = (List<SjInfo>) list;
        }else if (type == 2){
            this.list_wfp_d = (List<SjInfo>) list;
        }else if (type == 3){
            this.list_yfp_d = (List<SjInfo>) list;
        }else if (type == 4){
            this.list_wfp_d_e = (List<SjInfo_1>) list;
        }

    }

    /**
     * Replaces the list for the given code and also sets the sub-mode. No notify call is made
     * here, so the caller refreshes the RecyclerView itself after this call.
     */
    public void update(List<?> sjInfos,int type,int s_d) {
        this.type = type;
        this.s_d = s_d;
         if (type == 0){
            this.list_wfp = (List<SjInfo>) sjInfos;
        }else if (type == 1){
            this.list_yfp = (List<SjInfo>) sjInfos;
        }else if (type == 2){
            this.list_wfp_d = (List<SjInfo>) sjInfos;
        }else if (type == 3){
            this.list_yfp_d = (List<SjInfo>) sjInfos;
        }else if (type == 4){
            this.list_wfp_d_e = (List<SjInfo_1>) sjInfos;
        }

    }
    /**
     * May be left unset; only codes 0 and 1 check it for null before calling it.
     */
    public void setmOnClickListener(Fp_topOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public saleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all codes, and onBindViewHolder hides or shows its parts per code.
        return new saleAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_sj_fp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final saleAdapter.MyViewHolder holder, final int position) {
        // Unassigned rows show the detail block rl_to_detail and hide the assigned-row block.
        if(type == 0) {//--------------------待分配
            holder.rlMsgs.setVisibility(View.GONE);
            holder.rlMsg.setVisibility(View.VISIBLE);
            // The listener captures the position from bind time, so the callback reports the index
            // as it was when the row was last bound.
            holder.rlMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(position);
                }
            });
            // A single clock reading per bind is the reference point for the relative time text.
            long nowTime = System.currentTimeMillis();
            holder.deal_name.setText(list_wfp.get(position).getF_buyman());
            holder.deal_num.setText(list_wfp.get(position).getF_phone());
            // An F_sjtype of "0" gets the buy-car label, and any other value, including null, gets
            // the sell-car label.
            if("0".equals(list_wfp.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }
            // Example: a creation time 90 minutes before now gives "1小时前".
            holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_wfp.get(position).getF_createtime()), nowTime));
            holder.tvPart.setText("分配");

        } else if(type == 1) {//-------------------------已分配
            // Assigned rows swap the two blocks: rl_to_detail is hidden and rl_to_details is shown
            // and made clickable.
            holder.rlMsg.setVisibility(View.GONE);
            holder.rlMsgs.setVisibility(View.VISIBLE);
            holder.rlMsgs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(position);
                }
            });
            long nowTime = System.currentTimeMillis();
            if("0".equals(list_yfp.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }
            holder.deal_name.setText(list_yfp.get(position).getF_buyman());
            holder.deal_num.setText(list_yfp.get(position).getF_phone());
            // The from and to names of the assignment are filled only in this branch.
            holder.tv_name_1.setText(list_yfp.get(position).getF_fenpnamefrom());
            holder.tv_name_2.setText(list_yfp.get(position).getF_fenpnameto());

            holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_yfp.get(position).getF_createtime()), nowTime));
            holder.tvPart.setText("分配");

        } else if(type == 2) {//商机待成交业务-----可沟通
            // With sub-mode 1 the call button and the name-and-phone block are shown, and tapping
            // the call button reports the position.
            if(s_d == 1) {
                holder.connect.setVisibility(View.VISIBLE);//打电话
                holder.rlMsg.setVisibility(View.GONE);//展示信息
                holder.name_phone.setVisibility(View.VISIBLE);//姓名电话
                long nowTime = System.currentTimeMillis();
                if("0".equals(list_wfp_d.get(position).getF_sjtype())) {
                    holder.tvStatus.setText("买车商机");
                }else {
                    holder.tvStatus.setText("卖车商机");
                }

                holder.connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onClick(position);
                    }
                });
                holder.deal_name.setText(list_wfp_d.get(position).getF_buyman());
                holder.deal_num.setText(list_wfp_d.get(position).getF_phone());
                holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_wfp_d.get(position).getF_createtime()), nowTime));
            } else {//不能沟通
                // Any other sub-mode shows the to-deal block instead and reports taps on it.
                long nowTime = System.currentTimeMillis();
                holder.rlMsg.setVisibility(View.GONE);//展示信息
                if("0".equals(list_wfp_d.get(position).getF_sjtype())) {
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
                holder.deal_name.setText(list_wfp_d.get(position).getF_buyman());
                holder.tv_to_deal.setVisibility(View.VISIBLE);
                holder.deal_num.setText(list_wfp_d.get(position).getF_phone());
                holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_wfp_d.get(position).getF_createtime()), nowTime));
            }

        } else if(type == 3) {//已成交-----------------------------
            // Closed deals get no click handler and show the finished marker rl_finish_deal.
            long nowTime = System.currentTimeMillis();
            if("0".equals(list_yfp_d.get(position).getF_sjtype())) {
                holder.tvStatus.setText("买车商机");
            }else {
                holder.tvStatus.setText("卖车商机");
            }
            holder.deal_name.setText(list_yfp_d.get(position).getF_buyman());
            holder.deal_num.setText(list_yfp_d.get(position).getF_phone());
            holder.rlMsg.setVisibility(View.GONE);//展示信息
            holder.finish_deal.setVisibility(View.VISIBLE);
            holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_yfp_d.get(position).getF_createtime()), nowTime));
        } else if(type == 4) {
            long nowTime = System.currentTimeMillis();
            holder.rlMsg.setVisibility(View.GONE);//展示信息
            if("0".equals(list_wfp_d_e.get(position).getF_sjtype())) {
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
            holder.deal_name.setText(list_wfp_d_e.get(position).getF_buyman());
            holder.tv_to_deal.setVisibility(View.VISIBLE);
            holder.deal_num.setText(list_wfp_d_e.get(position).getF_phone());
            holder.tvTime.setText(saleAdapter.getDistanceTime(Long.valueOf(list_wfp_d_e.get(position).getF_createtime()), nowTime));

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list matching the current code, and -1 is returned for a code
        // outside 0 to 4.
        return type == 0? list_wfp.size(): type == 1? list_yfp.size(): type == 2? list_wfp_d.size(): type == 3? list_yfp_d.size(): type == 4? list_wfp_d_e.size(): -1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids follow positions rather than items.
        return position;
    }

    /**
     * Returns the gap between two millisecond times as its largest nonzero unit of days, hours or
     * minutes, with the marker for before when time1 is earlier and for after otherwise. Example:
     * a gap of 5,400,000 ms gives 0 days and 1 hour, so "1小时" plus the marker; the leftover 30
     * minutes are dropped.
     */
    public static String getDistanceTime(long time1, long time2) {
        long diff;
        String flag;
        // Equal times take the else branch, so the gap is 0 and the result is "刚刚".
        if(time1 < time2) {
            diff = time2 - time1;
            flag = "前";
        }else {
            diff = time1 - time2;
            flag = "后";
        }
        // Each unit subtracts the larger units already counted, so hours fall in 0 to 23 and
        // minutes in 0 to 59. The millisecond products stay within int range, since one day is
        // 86,400,000.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60) - (days * 24));
        long minutes = (diff / (1000* 60) - (days * 24 * 60) - (hours * 60));
        if(days != 0) return days + "天" + flag;
        if(hours != 0) return hours + "小时" + flag;
        if(minutes != 0) return minutes + "分钟" + flag;
        // Reached when the gap is under one minute.
        return "刚刚";
    }

    /**
     * Holds the sub-views of layout_sj_fp_item, looked up once per inflated row so that rebinding
     * does not search the tree again.
     */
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

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface Fp_topOnClickListener {
        void onClick(int position);
    }


}

/*
 * Lists market names, each with a checkbox, in a RecyclerView. Each row's look comes entirely from
 * its MarketBean's checked flag. Row taps only report the position to OnCheckListener; the adapter
 * never changes the flag itself, so the caller must update the bean and refresh the list.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.MarketBean;

import java.util.List;

public class JoinMarketAdapter extends RecyclerView.Adapter<JoinMarketAdapter.MyViewHolder> {
    private Context context;
    private List<MarketBean> marketList;
    /**
     * May be null; taps are then ignored.
     */
    public OnCheckListener mListener;

    public JoinMarketAdapter(Context context,List<MarketBean> marketList){
        this.context=context;
        this.marketList=marketList;
    }

    public void setOnCheckListener(OnCheckListener listener){
        this.mListener = listener;
    }
    public interface OnCheckListener{
        public void onCheck(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_market,parent,false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_market_name;
        CheckBox check;
        RelativeLayout rl_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_market_name= itemView.findViewById(R.id.tv_market_name);
            check = itemView.findViewById(R.id.check);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_market_name.setText(marketList.get(position).getDeptname());
        // Both branches set the text colour and the checkbox because holders are reused, so a row
        // must never keep the look of a previously bound item.
        if (marketList.get(position).getIsChecked()){
            holder.tv_market_name.setTextColor(Color.parseColor("#F96630"));
            holder.check.setChecked(true);
        }else {
            holder.tv_market_name.setTextColor(Color.parseColor("#000000"));
            holder.check.setChecked(false);
        }
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this holder was bound.
                if(mListener != null)
                    mListener.onCheck(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // marketList must be non-null; the count follows its current size.
        return marketList.size();
    }
}

/*
 * Shows bid record rows inflated from item_bid_record. Each ViewHolder looks up its name, result,
 * price and time text views once when it is created. Binding writes the same fixed text into those
 * views for every row, and the row count is fixed at five.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.BidRecordInfo;

import java.util.List;

/**
 * 文件 名称：我的竞价记录
 * 块：车商模块
 */


public class BidRecordAdapter extends RecyclerView.Adapter<BidRecordAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Stored through setOnClickListener.
     */
    ItemClickListener listener;
    List<BidRecordInfo> bidRecordInfoList;

    /**
     * Keeps the given list by reference.
     */
    public BidRecordAdapter(List<BidRecordInfo> bidRecordInfoList) {
        this.bidRecordInfoList = bidRecordInfoList;
    }

    @Override
    public BidRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_record, parent, false);
        return new BidRecordAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BidRecordAdapter.ViewHolder holder, final int position) {
        // The position is not read, so all rows show identical name, result, price and time text.
        holder.name.setText("小明");
        holder.result.setText("失败");
        holder.price.setText("￥852652");
        holder.time.setText("2018-12-10 01:41");
    }

    @Override
    public int getItemCount() {
        // The count is always five, whatever the stored list holds.
        return 5;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reports the tapped View together with the row position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView result;
        TextView price;
        TextView time;
        /**
         * Looks up the four text views once, so binding does not repeat findViewById on reuse.
         */
        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.tv_bid_record_name);
            result = (TextView) v.findViewById(R.id.tv_bid_record_result);
            price = (TextView) v.findViewById(R.id.tv_bid_record_price);
            time = (TextView) v.findViewById(R.id.tv_bid_record_time);
        }
    }
}

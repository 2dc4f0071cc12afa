/*
 * Lists theme names as text rows and colours the selected row in the highlight colour and all
 * other rows white. Tapping a row makes it the only selected model, redraws the list and passes
 * the row index to the MeiTu_Ay host through setZhuTi. Unlike the template adapter, setData leaves
 * the selected flags as it finds them, so whatever state the models carry is shown unchanged.
 */
package com.ixdarel.userdvehiclemerchant.meiTu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.meiTu.MeiTu_Ay;
import com.ixdarel.userdvehiclemerchant.meiTu.bean.MoBanZhuTi_model;

import java.util.ArrayList;
import java.util.List;

public class ZhuTi_Adapter extends RecyclerView.Adapter<ZhuTi_Adapter.item> {

    private List<MoBanZhuTi_model> itemData = new ArrayList<>();
    private MeiTu_Ay context;

    public ZhuTi_Adapter(MeiTu_Ay context){
        this.context = context;
    }

    /**
     * Stores the given list by reference. A null list is tolerated because getItemCount then
     * reports zero rows.
     */
    public ZhuTi_Adapter(MeiTu_Ay context,List<MoBanZhuTi_model> data) {
        this.context = context;
        this.itemData = data;
    }

    public void setData(List<MoBanZhuTi_model> itemData){
        this.itemData = itemData;
        notifyDataSetChanged();
    }


    @Override
    public item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.meitu_zhuti_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(item holder, final int position) {
        holder.tv.setText(itemData.get(position).getTemptype());
        // The colour is set in both states on every bind, because a recycled TextView would
        // otherwise keep the colour of its previous row.
        holder.tv.setTextColor(itemData.get(position).isSelected() ? 0xFFF96630 : 0xFFFFFFFF);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tapped model and clears every other index, so only one row stays
                // highlighted after the refresh.
                MoBanZhuTi_model itemData1 = itemData.get(position);
                itemData1.setSelected(true);
                for (int i = 0; i < itemData.size(); i++) {
                    if (position != i) {
                        MoBanZhuTi_model m1 = itemData.get(i);
                        m1.setSelected(false);
                    }
                }
                notifyDataSetChanged();
                // The host receives the index, not the model, so it has to read that position from
                // a list in the same order.
                context.setZhuTi(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero, so the RecyclerView never calls onBindViewHolder with a null
        // itemData.
        return itemData != null ? itemData.size() : 0;
    }

    class item extends RecyclerView.ViewHolder {
        TextView tv;

        public item(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}

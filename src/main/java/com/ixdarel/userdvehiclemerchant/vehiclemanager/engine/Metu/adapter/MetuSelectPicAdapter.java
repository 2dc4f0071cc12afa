/*
 * Displays each MetuSelectPicItem's drawable in a small image cell inflated from the thumbnail
 * layout; rows have no click handling, and the list is stored as given, so a null list yields zero
 * rows.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MetuSelectPicItem;

import java.util.List;

public class MetuSelectPicAdapter extends RecyclerView.Adapter<MetuSelectPicAdapter.itme> {

    private Context context;
    private List<MetuSelectPicItem> list;

    public MetuSelectPicAdapter(Context context, List<MetuSelectPicItem> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public itme onCreateViewHolder(ViewGroup parent, int viewType) {
        return new itme(LayoutInflater.from(context).inflate(R.layout.layout_mt_samllpic, parent, false));
    }

    @Override
    public void onBindViewHolder(itme holder, int position) {
        // The image comes from the item at the same index, and this adapter has no refresh method,
        // so list changes show only after the host triggers a rebind.
        holder.view.setImageDrawable(list.get(position).getDrawable());

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class itme extends RecyclerView.ViewHolder {

        private ImageView view;

        public itme(View itemView) {
            super(itemView);
            view = (ImageView) itemView.findViewById(R.id.mt_samllpic);


        }
    }

}

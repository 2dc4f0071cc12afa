/*
 * Shows each MorePicItem's Bitmap in an ImageView row of a RecyclerView and turns a tap into
 * single selection. A click marks the tapped item checked and clears every other item in the
 * shared list. It then reports the position through onContentclick and rebinds all rows.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.MorePicItem;

import java.util.List;

public class MorePicAdapter extends RecyclerView.Adapter<MorePicAdapter.item> {
    private Context context;
    private List<MorePicItem> list;
    private onContentclick contentclick;

    public MorePicAdapter(Context context, List<MorePicItem> list) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes show up after the next notify
        // call.
        this.list = list;
    }

    public void setContentclick(onContentclick contentclick) {
        this.contentclick = contentclick;
    }

    @Override
    public MorePicAdapter.item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.layout_morepic_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MorePicAdapter.item holder, final int position) {

        holder.view.setImageBitmap(list.get(position).getBitmap());

        // The listener captures the position at bind time. notifyDataSetChanged after each tap
        // rebinds every row, which refreshes that captured value.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With five items and a tap on position 2, items 0, 1, 3 and 4 become unchecked,
                // item 2 becomes checked, and the callback fires once. setContentclick must have
                // been called before the first tap, since contentclick is used directly.
                for (int i = 0; i < list.size(); i++) {

                    if (i == position) {
                        list.get(position).setIscheck(true);
                        contentclick.getloction(position);
                    } else {
                        list.get(i).setIscheck(false);
                    }
                }

                notifyDataSetChanged();


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    class item extends RecyclerView.ViewHolder {
        ImageView view;

        public item(View itemView) {
            super(itemView);
            view = (ImageView) itemView.findViewById(R.id.pic_item);
        }
    }

    public interface onContentclick {
        void getloction(int i);
    }
}

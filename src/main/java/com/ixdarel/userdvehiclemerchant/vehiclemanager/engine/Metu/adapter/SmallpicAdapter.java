/*
 * Shows a row of bitmap thumbnails and hands the bitmap of a tapped thumbnail to a listener. The
 * host creates it with a list and a type, can swap both later through update, which redraws every
 * row, and registers the listener through setBitmapclick or the public field. Every type value
 * falls to the default branch of the bind switch, so all types currently render the same way. A
 * null list gives zero rows.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MetuTempleItem;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.SmallMtpic;

import java.util.List;

public class SmallpicAdapter extends RecyclerView.Adapter<SmallpicAdapter.item> {

    private Context context;
    private List<SmallMtpic> list;
    private int type = 0;
    private List<MetuTempleItem.DatasBean> beanList;


    public SmallpicAdapter(Context context, List<SmallMtpic> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.beanList = beanList;

    }

    /**
     * Replaces the list reference and the type together, then rebinds every row; the new list is
     * stored as given.
     */
    public void update(List<SmallMtpic> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();

    }


    @Override
    public item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.layout_mt_samllpic, parent, false));
    }

    @Override
    public void onBindViewHolder(item holder, final int position) {

        switch (type) {
            default:
                holder.view.setImageBitmap(list.get(position).getBitmap());
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap does nothing.
                        if (bitmapclick != null) {
                            // The bitmap is read at tap time with the position captured at bind,
                            // so it comes from whatever list the adapter holds then.
                            bitmapclick.send(list.get(position).getBitmap());
                        }
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public onBitmapclick bitmapclick;

    public onBitmapclick getBitmapclick() {
        return bitmapclick;
    }

    public void setBitmapclick(onBitmapclick bitmapclick) {
        this.bitmapclick = bitmapclick;
    }

    class item extends RecyclerView.ViewHolder {

        ImageView view;

        public item(View itemView) {
            super(itemView);
            view = (ImageView) itemView.findViewById(R.id.mt_samllpic);


        }
    }

    public interface onBitmapclick {
        void send(Bitmap bitmap);
    }

}

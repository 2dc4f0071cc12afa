/*
 * Shows template bitmaps in a RecyclerView and keeps exactly one of them marked as selected with a
 * stroked border. setData resets the selection to the first item and reports that model to the
 * MeiTu_Ay host through setMoban. Tapping an item moves the selection there, redraws the list and
 * reports the tapped model. Selection is stored in each Moban_model's selected flag, so the
 * adapter and the host work on the same model objects.
 */
package com.ixdarel.userdvehiclemerchant.meiTu.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.meiTu.MeiTu_Ay;
import com.ixdarel.userdvehiclemerchant.meiTu.bean.MoBanZhuTi_model.Moban_model;

import java.util.ArrayList;
import java.util.List;

public class MoBan_Adapter extends RecyclerView.Adapter<MoBan_Adapter.item> {

    private List<Moban_model> itemData = new ArrayList<>();
    private MeiTu_Ay context;

    public MoBan_Adapter(MeiTu_Ay context) {
        this.context = context;
        // Builds the shared border drawable before any row is bound, because onBindViewHolder
        // reads seleted_gd for every selected row.
        initBorder();
    }

    /**
     * Keeps the caller's list by reference, so the selected flags below are written into the
     * caller's own models. Example: three models give selected flags true, false, false.
     */
    public void setData(List<Moban_model> itemData) {
        this.itemData = itemData;
        for (int i = 0; i < this.itemData.size(); i++) {
            Moban_model model = this.itemData.get(i);
            if (i == 0) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
        }
        notifyDataSetChanged();
        // The size check guards get(0). With an empty list nothing is selected and the host is not
        // told about any template.
        if (itemData.size() > 0) context.setMoban(itemData.get(0));
    }


    @Override
    public item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.meitu_moban_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(item holder, final int position) {
        final Moban_model moban_model = itemData.get(position);
        holder.moban_iv.setImageBitmap(moban_model.getMoban_Bitmap());
        // Both branches are needed because rows are recycled. Without the null branch, a reused
        // view would keep the border of an item that was selected earlier.
        if (moban_model.isSelected()) {
            holder.moban_LLayout.setBackground(seleted_gd);
        }else {
            holder.moban_LLayout.setBackground(null);
        }
        holder.moban_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped model is set first, then every other index is cleared, leaving one
                // true flag. The full refresh redraws both the old and the new selected row before
                // the host is told.
                Moban_model moban_model = itemData.get(position);
                moban_model.setSelected(true);
                for (int i = 0; i < itemData.size(); i++) {
                    if (position != i) {
                        Moban_model m1 = itemData.get(i);
                        m1.setSelected(false);
                    }
                }
                notifyDataSetChanged();
                context.setMoban(moban_model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemData != null ? itemData.size() : 0;
    }

    class item extends RecyclerView.ViewHolder {

        LinearLayout moban_LLayout;
        ImageView moban_iv;

        public item(View itemView) {
            super(itemView);
            moban_LLayout = (LinearLayout) itemView.findViewById(R.id.moban_LLayout);
            moban_iv = (ImageView) itemView.findViewById(R.id.moban_iv);
        }
    }

    /**
     * One drawable instance is shared by every selected row. The selection rules keep this to a
     * single visible row in normal use.
     */
    private GradientDrawable seleted_gd;

    private void initBorder() {
        seleted_gd = new GradientDrawable();
        // Gives a 4-pixel stroke in the highlight colour and no fill, so the bitmap stays visible
        // inside the border.
        seleted_gd.setStroke(4, 0xFFF96630);
    }
}

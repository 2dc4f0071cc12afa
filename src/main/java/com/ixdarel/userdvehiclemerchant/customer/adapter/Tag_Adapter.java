/*
 * Shows Tag_Model images in a RecyclerView and keeps at most one selected through the model's
 * selected flag. A tapped image first reports its position to the OnItemClickImp listener and then
 * becomes the only selected item, which redraws every row. Selected items get a thick border and
 * the others a thin one. Both borders are two GradientDrawables created once in the constructor
 * and shared by all rows.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.Tag_Model;

import java.util.ArrayList;
import java.util.List;

public class Tag_Adapter extends RecyclerView.Adapter<Tag_Adapter.item> {

    /**
     * Starts empty so the one-argument constructor is usable right away; getItemCount also copes
     * with a null list set later.
     */
    private List<Tag_Model> listData = new ArrayList<>();
    private Context context;
    private OnItemClickImp onItemClickImp;
    /**
     * gd1 is the unselected border with a 1 px stroke, and gd2 is the selected border with a 4 px
     * stroke in the same color.
     */
    GradientDrawable seleted_gd1 ,seleted_gd2;
    public Tag_Adapter(Context context){
        this.context = context;
        initBorder();
    }

    public Tag_Adapter(Context context, List<Tag_Model> listData){
        this.context = context;
        this.listData = listData;
        initBorder();
    }

    public void setListData(List<Tag_Model> list){
        this.listData = list;
        // Rebinds every row, and each row's border follows the new models' selected flags.
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickImp onItemClickImp){
        this.onItemClickImp = onItemClickImp;
    }



    @Override
    public item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.tag_recy_item,parent,false));
    }

    @Override
    public void onBindViewHolder(item holder, final int position) {
        final Tag_Model model = listData.get(position);
        holder.view.setImageBitmap(model.getImage());
        if (model.isSeleted()){
            // The same drawable instance is set as the background of every selected row.
            holder.item_LLayout.setBackground(seleted_gd2);
        }else {
            holder.item_LLayout.setBackground(seleted_gd1);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing, and the selection does not change
                // either.
                if (onItemClickImp!=null){
                    // The listener runs before the selection flags change, so during the callback
                    // the models still hold the old selection.
                    onItemClickImp.getSelectedTag(position);
                    setSeleted(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData!=null?listData.size():0;
    }


    class item extends RecyclerView.ViewHolder{

        ImageView    view;
        LinearLayout item_LLayout;

        public item(View itemView) {
            super(itemView);
            view = (ImageView) itemView.findViewById(R.id.pic_item);
            item_LLayout = (LinearLayout)itemView.findViewById(R.id.item_LLayout);
        }
    }

    /**
     * 设置选中的子项
     */
    private void setSeleted(int position){
        // Clears the flag on every other model, so at most one item is selected after a tap.
        for (int i = 0 ; i<listData.size();i++){
            if (i != position) {
                listData.get(i).setSeleted(false);
            }else{
                listData.get(i).setSeleted(true);
            }
        }
        // A full refresh is needed because the previously selected row, wherever it is, must
        // switch back to the thin border.
        notifyDataSetChanged();
    }

    public interface OnItemClickImp{
        void getSelectedTag(int position);
    }

    private void initBorder(){
        seleted_gd1 = new GradientDrawable();
        seleted_gd1.setColor(0xFFFFFFFF);
        // Corner radius and stroke width are given in pixels, so the borders look thinner on
        // denser screens.
        seleted_gd1.setCornerRadius(4);
        seleted_gd1.setStroke(1,0xFFF96630);


        seleted_gd2 = new GradientDrawable();
        seleted_gd2.setColor(0xFFFFFFFF);
        seleted_gd2.setCornerRadius(4);
        seleted_gd2.setStroke(4,0xFFF96630);
    }
}

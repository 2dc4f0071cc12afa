/*
 * Shows a list of text buttons, drawing each checked label in red and each unchecked one in white;
 * after any tap exactly one row is checked. Each bound row gets a click listener that first
 * reports its index to an optional callback, then checks that row, unchecks all others and redraws
 * the whole list. The MtSelectItem list is stored as given, so the check flags change on the
 * caller's own objects.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MtSelectItem;

import java.util.List;

public class MetuSelectBtnAdapter extends RecyclerView.Adapter<MetuSelectBtnAdapter.item> {

    private Context context;
    private List<MtSelectItem> list;
    private onConentClick conentClick ;

    public MetuSelectBtnAdapter(Context context, List<MtSelectItem> list) {
        this.context = context;
        this.list = list;
    }

    public onConentClick getConentClick() {
        return conentClick;
    }

    public void setConentClick(onConentClick conentClick) {
        this.conentClick = conentClick;
    }

    @Override
    public item onCreateViewHolder(ViewGroup parent, int viewType) {
        return new item(LayoutInflater.from(context).inflate(R.layout.layout_metu_text, parent, false));
    }

    @Override
    public void onBindViewHolder(item holder, final int position) {

        holder.tv.setText(list.get(position).getBtn());
        holder.tv.setTextColor(list.get(position).ischeck() ? Color.RED:Color.WHITE);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flags change, so it still sees the previous
                // selection in the list.
                if (conentClick != null){
                    conentClick.click(position);
                }
                list.get(position).setIscheck(true);
                for (int i = 0;i<list.size();i++){
                    if (position!=i){
                        list.get(i).setIscheck(false);
                    }
                }
                // A full refresh is needed because the row checked before, wherever it sits, must
                // be redrawn white.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class item extends RecyclerView.ViewHolder {

        TextView tv;

        public item(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.text);


        }
    }

    public interface  onConentClick{
        void click(int position);
    }

}

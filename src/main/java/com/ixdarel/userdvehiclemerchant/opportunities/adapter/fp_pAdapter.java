/*
 * Binds a list of fp_tp_userInfo records into rows built from layout_fp_top, showing a name, a
 * department label and a phone number, with a checkbox in each row. The checkboxes act as a single
 * choice: a click sets that row's ck flag in the shared list, clears the flag on every other item
 * and redraws all rows. The selection therefore lives in the list itself, where the owner can read
 * it back. The numeric station code is turned into the department label while each row is bound.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.fp_tp_userInfo;

import java.util.List;

public class fp_pAdapter extends RecyclerView.Adapter<fp_pAdapter.viewholder> {
    private Context context;
    /**
     * Backing list shared with the caller by reference; rows are read from it, and checkbox state
     * is written back into its items rather than kept in the views.
     */
    private List<fp_tp_userInfo> list;

    private Fp_topOnClickListener mOnClickListener;

    public void setmOnClickListener(Fp_topOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public fp_pAdapter(Context context,  List<fp_tp_userInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new viewholder(LayoutInflater.from(context).inflate(R.layout.layout_fp_top, parent, false));
    }

    @Override
    public void onBindViewHolder(viewholder holder,  final int position) {
        String str = "";
        holder.tv_name.setText(list.get(position).getUsername());
        int station;
        // A missing station is treated as code 6. Any other value must be decimal integer text for
        // parseInt, and codes outside 0 to 8 match no case, which leaves the label empty.
        if(list.get(position).getStation() == null){
            station = 6;//业务员
        }else{
            station = Integer.parseInt(list.get(position).getStation());
        }
        Log.i("gg", list.get(position).getStation()+"=====");
        switch (station){
            case 0:
                str = "总经办";
                break;
            case 1:
                str = "采购部";
                break;
            case 2:
                str = "销售部";
                break;
            case 3:
                str = "人事部";
                break;
            case 4:
                str = "行政部";
                break;
            case 5:
                str = "客服部";
                break;
            case 6:
                str = "业务员";
                break;
            case 7:
                str = "整备部";
                break;
            case 8:
                str = "财务部";
                break;
        }
        holder.depart.setText(str);
        holder.phone.setText(list.get(position).getTelphone());
        // Checked state is restored from the item on every bind, since a recycled row would
        // otherwise keep the previous item's checkbox.
        holder.ck.setChecked(list.get(position).isCk());
        // single choice: check this item and uncheck all others
        holder.ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setCk(true);
                for(int i=0;i<list.size();i++){
                    if(i !=position){
                        list.get(i).setCk(false);
                    }
                }
                // Redraws every row so each checkbox cleared in the loop above shows its new
                // state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  viewholder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView depart;
        TextView phone;
        CheckBox ck;
        public viewholder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.fp_tp_name);
            depart = (TextView)itemView.findViewById(R.id.fp_tp_title);
            phone = (TextView) itemView.findViewById(R.id.fp_tp_phone);
            ck = (CheckBox) itemView.findViewById(R.id.fp_tp_check);

        }
    }

    public  interface  Fp_topOnClickListener {
        void onmClick(int position);
    }
}

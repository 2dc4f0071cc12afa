/*
 * Shows follow-up records as rows from layoutsj_gj_item, filling in the customer, reminder time,
 * phone, edit time and salesperson from each SinpleGjInfo. Tapping a row's sj_gj_btn view reports
 * that row's position to the listener set through setClick, and the adapter does nothing else with
 * the click.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SinpleGjInfo;

import java.util.List;

public class gjLlistAdapter extends RecyclerView.Adapter<gjLlistAdapter.Info> {

    private Context context;
    /**
     * Held by reference, so the owner can clear it or add to it and then call notifyDataSetChanged
     * to redraw the rows.
     */
    private List<SinpleGjInfo> list;
    public gjLlistAdapter(Context context, List<SinpleGjInfo> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public Info onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Info(LayoutInflater.from(context).inflate(R.layout.layoutsj_gj_item,parent,false));
      }

    /**
     * Optional; while it is null, taps on the follow-up view are ignored.
     */
    public  setmOnContentcilck click;
    public void setClick(setmOnContentcilck click) {
        this.click = click;
    }

    @Override
    public void onBindViewHolder(Info holder, final int position) {
        holder.cuntomer.setText(list.get(position).getF_orderman());
        holder.tx_time.setText(list.get(position).getF_warntime());
        holder.phone.setText(list.get(position).getF_phone());
        holder.gx_time.setText(list.get(position).getF_edittime());
        holder.sale_g.setText(list.get(position).getF_saleman());
        holder.gj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click != null){
                    // Passes the position captured at bind time, and the receiver looks the item
                    // up in its own copy of the shared list.
                    click.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  Info extends RecyclerView.ViewHolder{
        TextView cuntomer;
        TextView tx_time;
        TextView phone;
        TextView gx_time;
        TextView sale_g;
        TextView gj;
        public Info(View itemView) {
            super(itemView);
            cuntomer=(TextView)itemView.findViewById(R.id.customer_name);
            tx_time=(TextView) itemView.findViewById(R.id.sj_gj_txsj);
            phone=(TextView)itemView.findViewById(R.id.sj_gj_phone);
            gx_time=(TextView)itemView.findViewById(R.id.sj_gj_creattime);
            sale_g=(TextView)itemView.findViewById(R.id.deal_xsgs);
            gj=(TextView)itemView.findViewById(R.id.sj_gj_btn);
        }
    }
    /**
     * Callback that receives the adapter position of the row whose follow-up view was tapped.
     */
    public interface  setmOnContentcilck{
        void onClick(int position);
    }
}

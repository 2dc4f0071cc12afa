/*
 * Shows wallet bill rows with the business name, amount, date and a status label mapped from the
 * charge state code. The business type picks the row icon and the unit text. A row tap reports
 * that bill's charge id to the listener. setList replaces the data without redrawing, while
 * updateList replaces it and redraws.
 */
package com.ixdarel.userdvehiclemerchant.wallet.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletBillItem;

import java.util.List;

/**
 * 钱包账单列表
 */
public class WalletBillAdapter extends RecyclerView.Adapter<WalletBillAdapter.Item> {
    private List<WalletBillItem> list;
    private clickContentLister lister;
    private Context context;

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view after using this.
     */
    public void setList(List<WalletBillItem> list) {
        this.list = list;
    }

    public void setLister(clickContentLister lister) {
        this.lister = lister;
    }

    public WalletBillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.walletaccountitem, parent, false);
        return new Item(itemView);
    }

    @Override
    public void onBindViewHolder(Item holder, final int position) {
        holder.ywkind.setText(list.get(position).getBusi_desc()); //业务名称
        holder.price.setText(list.get(position).getCharge());//金额
        holder.time.setText(list.get(position).getCharge_date()); //时间
        list.get(position).getCharge_state();
        // An unknown state code gives an empty label, and a null code throws inside
        // setChargetState.
        String s = setChargetState(list.get(position).getCharge_state());


        holder.status.setText(s); //充值状态
        // Icon and unit depend on the business type and, for purchases, on the amount text.
        setItem(list.get(position).getBusi_type(),holder,position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lister!=null) {
                    lister.click(list.get(position).getCharge_id());
                }
            }
        });
    }
    /**
     * Type "1" shows 元 and type "3" shows 次. Type "2" chooses by where the first dot sits in the
     * amount: "12.50" has it at index 2, so 元; "30" has none (index -1), so 次; ".5" has it at
     * index 0, so 次. Any other type leaves the icon and unit as the holder already had them. A
     * null busi_type throws on equals.
     */
    private void setItem(String busi_type,Item holder,int position){
        if(busi_type.equals("1")){//储币充值
            holder.img.setImageResource(R.drawable.account_money);
            holder.dw.setText("元");
        }else  if(busi_type.equals("2")){//购币
            holder.img.setImageResource(R.drawable.wallet_buy);
            int i =  list.get(position).getCharge().indexOf(".");

            if(i >=1){
                holder.dw.setText("元");
            }else {
                holder.dw.setText("次");
            }

        }else  if(busi_type.equals("3")){//分配
            holder.img.setImageResource(R.drawable.wallet_fp);
            holder.dw.setText("次");
        }

    }
    /**
     * The clear acts on the list held before the swap. A caller that still holds that object sees
     * it emptied, and passing the same object that is already held empties it before it is stored.
     */
    public void updateList(List<WalletBillItem> list){
        if(this.list!=null && this.list.size()>0){
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Maps codes "1" to "9" to fixed Chinese labels by exact string match. Any other code returns
     * "".
     */
    private String setChargetState(String status) {
        String s = "";
        if(status.equals("1")){
          s = "待支付";
        }else if(status.equals("2")){
            s = "待充值";
        }else if(status.equals("3")){
            s = "处理中";
        }else if(status.equals("4")){
            s = "充值成功";
        }else if(status.equals("5")){
            s = "购买成功";
        }else if(status.equals("6")){
            s = "充值失败";
        }else if(status.equals("7")){
            s = "购买失败";
        }else if(status.equals("8")){
            s = "分配成功";
        }else if(status.equals("9")){
            s = "分配失败";
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class Item extends RecyclerView.ViewHolder {
        TextView ywkind, time, price, status, dw;
        ImageView img;
        LinearLayout layout;


        public Item(View itemView) {
            super(itemView);
            ywkind = (TextView) itemView.findViewById(R.id.walletbill_name);
            price = (TextView) itemView.findViewById(R.id.walletbill_price);
            time = (TextView) itemView.findViewById(R.id.walletbill_time);
            status = (TextView) itemView.findViewById(R.id.walletbill_status);
            img = (ImageView) itemView.findViewById(R.id.walletbill_img);
            dw = (TextView) itemView.findViewById(R.id.tv_04);
            layout = (LinearLayout)itemView.findViewById(R.id.walletaccountinfo_lay);
        }
    }

    /**
     * Gets the charge id of the tapped bill row.
     */
    public interface  clickContentLister{
        void click(String charge_id);
    }
}

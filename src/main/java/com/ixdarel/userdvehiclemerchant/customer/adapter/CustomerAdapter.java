/*
 * RecyclerView adapter that shows one item_cust row per CustomerInfo in the list passed to the
 * constructor. onCreateViewHolder inflates a row and MyViewHolder looks up its text views once;
 * onBindViewHolder then fills them from the customer at that position. A tap on a row is passed on
 * as the bound position to whatever listener was given to setmOnItemClickListener. getItemCount
 * reads the size of that same list.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CustomerInfo;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {
    private Context mContext;
    private List<CustomerInfo> list;
    /**
     * Scratch text rebuilt on every bind before it is shown, so between binds it only holds the
     * most recently bound row's text.
     */
    private String info;
    /**
     * May stay null; row taps are then ignored.
     */
    public setmOnItemClickListener mOnItemClickListener;


    public CustomerAdapter(Context context, List<CustomerInfo> list) {
        this.mContext = context;
        // Only the reference is kept, so later changes to the caller's list show up through
        // getItemCount and onBindViewHolder.
        this.list = list;
    }

    public void setmOnItemClickListener(setmOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cust, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null sales owner shows as "无". For example, phone "123" with no sendMan gives
        // "123/销售归属:无".
        if (list.get(position).getSendMan() == null) {
            info = list.get(position).getPhone() + "/销售归属:无";
        } else {
            info = list.get(position).getPhone() + "/销售归属:" + list.get(position).getSendMan();
        }
        holder.tvName.setText(list.get(position).getOrderman());
        holder.tvPhone.setText(info);
        // A source value of 0 picks the merchant-added label, and every other value picks the
        // customer-service label.
        if (Integer.valueOf(list.get(position).getSource()) == 0) {
            holder.tvType.setText("商户自增");
        } else {
            holder.tvType.setText("客服推送");
        }

        // Only the first car's brand is shown. With an empty car list the view is GONE, so it
        // takes no space and a recycled row shows no leftover brand.
        if (list.get(position).getCarList().size() > 0) {
            holder.tvCar.setVisibility(View.VISIBLE);
            holder.tvCar.setText(list.get(position).getCarList().get(0).getBrand());
        } else {
            holder.tvCar.setVisibility(View.GONE);
        }

        holder.tvTime.setText(list.get(position).getCreateTime());

        // A new listener is set on each bind and captures the position from that bind. The null
        // check runs at click time, so a listener set after binding still receives taps.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return i;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mItem;
        TextView tvName;
        TextView tvPhone;
        TextView tvType;
        TextView tvCar;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.cust_name);
            tvPhone = (TextView) itemView.findViewById(R.id.cust_phone);
            tvType = (TextView) itemView.findViewById(R.id.custtype);
            tvCar = (TextView) itemView.findViewById(R.id.custintent);
            tvTime = (TextView) itemView.findViewById(R.id.custcreatetime);
            mItem = (LinearLayout) itemView.findViewById(R.id.ll_customer_item);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface setmOnItemClickListener {
        void onClick(int position);
    }
}

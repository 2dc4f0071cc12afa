/*
 * Renders a list of Key_Value pairs as item_more_config rows, one row per entry. Each bind shows
 * only the read-only part of the row, fills in the key and value, and puts a section title above
 * fixed positions.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;

import java.util.List;

public class MoreConfigAdapter extends RecyclerView.Adapter<MoreConfigAdapter.MyViewHolder> {
    private Context mContext;
    private List<Key_Value> configList;

    public MoreConfigAdapter(Context context, List<Key_Value> configList) {
        this.mContext = context;
        this.configList = configList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout parameters.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_config, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every bind resets these parts, the title and the arrow, so a recycled row never keeps
        // state from another position.
        holder.ly_insert.setVisibility(View.GONE);
        holder.ly_select.setVisibility(View.VISIBLE);

        // Headers depend only on position, not on the data. With MoreConfigActivity's thirteen
        // rows, position 0 (brand) gets the basic-parameters title and position 8 (registration
        // date) gets the other-parameters title. A list of eight rows or fewer shows only the
        // first header.
        if(position==0){//bn
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("基本参数");
        }else if (position==8){//qt
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("其他参数");
        }else {
            holder.tv_title.setVisibility(View.GONE);
        }

        holder.tv_key.setText(configList.get(position).getKey());
        // Concatenating with "" turns the value into a String, so a null value would display as
        // the text null.
        holder.tv_value.setText(configList.get(position).getValue()+"");
        holder.iv_right.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor; the adapter keeps that reference, not a copy.
        return configList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title,tv_key, tv_value, tv_money;

        private ImageView iv_right;

        private View v_interval;

        private EditText et_value;

        private RelativeLayout ly_select;

        private LinearLayout ly_insert;

        /**
         * Looks up every child view once per inflated row, so binding does not search the view
         * tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            ly_select= (RelativeLayout) itemView.findViewById(R.id.ly_select);
            ly_insert= (LinearLayout) itemView.findViewById(R.id.ly_insert);
            tv_key = (TextView) itemView.findViewById(R.id.tv_key);
            et_value = (EditText) itemView.findViewById(R.id.et_value);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            v_interval = itemView.findViewById(R.id.v_interval);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_right =(ImageView) itemView.findViewById(R.id.iv_right);
        }
    }
}

/*
 * Binds a list of phone-number strings to RecyclerView rows and reports each row's delete tap, by
 * position, to a DeleteListener set by the owner. The adapter removes nothing itself. The listener
 * has to change phoneList and notify the adapter so that rows and positions stay in step.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.List;

/**
 * 发送邀请码页面里已添加的手机号码列表，每行一个删除按钮
 */
public class PhoneAddAdapter extends RecyclerView.Adapter<PhoneAddAdapter.MyViewHolder> {
    private Context context;
    private List<String> phoneList;
    private DeleteListener mDeleteListener;

    public PhoneAddAdapter(Context context, List<String> phoneList) {
        this.context = context;
        this.phoneList = phoneList;
    }

    /**
     * Optional; until a listener is set, delete taps do nothing.
     */
    public void setmDeleteListener(DeleteListener listener) {
        this.mDeleteListener = listener;
    }

    public interface DeleteListener {
        void delete(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_add, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_phone.setText(phoneList.get(position));
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    // Reports the position captured when the row was bound, so after a removal the
                    // rows must be rebound before their taps name the current index.
                    mDeleteListener.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // phoneList must not be null; there is no null check here.
        return phoneList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_phone;
        ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused on every bind.
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone_add);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_phone_delete);
        }
    }
}

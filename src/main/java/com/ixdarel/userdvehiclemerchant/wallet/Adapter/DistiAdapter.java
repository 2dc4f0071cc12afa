/*
 * Shows one row per WalletStaff with the user name, the number from getHavedBg and a check box,
 * and turns the list into a single choice. Rows come from upData, and a null list gives zero rows.
 * Tapping a box marks that row selected, passes its user id and name to the listener, clears every
 * other row's flag and redraws all rows, so the check boxes show only the model's flags.
 */
package com.ixdarel.userdvehiclemerchant.wallet.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletStaff;

import java.util.List;

/**
 * 描述：分配CBS
 */
public class DistiAdapter extends RecyclerView.Adapter<DistiAdapter.Item> {
    private Context context;
    private List<WalletStaff> list;

    /**
     * The listener is optional; a click with no listener still updates the selection.
     */
    public void setListener(clickContentListener listener) {
        this.listener = listener;
    }

    public clickContentListener listener;

    public DistiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_mywallet_professionsep, parent, false);
        return new Item(itemView);
    }

    @Override
    public void onBindViewHolder(final Item holder, final int position) {
        // Rows are bound only when getItemCount is above zero, which already needs a non-null
        // list, so this check only guards against a list cleared between count and bind.
        if (list != null) {
            holder.name.setText(list.get(position).getUsername());
            holder.yfp_num.setText(list.get(position).getHavedBg() + "");
            holder.ck.setChecked(list.get(position).isSelect());
            // The click handler captures the position from this bind; notifyDataSetChanged rebinds
            // every row, so each handler is replaced with a current one.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an already checked box unchecks the widget, but the flag is set to
                    // true again here and the redraw shows it checked. Example: rows 0, 1 and 2
                    // with row 2 selected; tapping row 0 sets row 0 true and rows 1 and 2 false.
                    list.get(position).setSelect(true);
                    if (listener != null) {
                        listener.click(list.get(position).getUser_id(), list.get(position).getUsername());
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (i != position) {
                            list.get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class Item extends RecyclerView.ViewHolder {
        TextView name, yfp_num;
        CheckBox ck;

        public Item(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            yfp_num = (TextView) itemView.findViewById(R.id.yfp_num);
            ck = (CheckBox) itemView.findViewById(R.id.isSelect);
        }
    }

    /**
     * Keeps the caller's list object, so the select flags change on the caller's WalletStaff
     * objects.
     */
    public void upData(List<WalletStaff> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    public interface clickContentListener {
        void click(String user_id, String name);
    }
}

/*
 * Fills the nested grid shown in RcReadyInfoAdapter's fourth content row: one cell per string in
 * the given list, each inflated from body_filter_content and showing its string in the
 * tv_body_price TextView.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.List;

public class ReadyAddInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String>  list;

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size() on it.
     */
    public ReadyAddInfoAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the cell's XML layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.body_filter_content, parent, false);
        return new ReadyAddHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReadyAddHolder)holder).getmReadyProduce().setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ReadyAddHolder extends RecyclerView.ViewHolder{

        private TextView mReadyProduce;

        public TextView getmReadyProduce() {
            return mReadyProduce;
        }

        public ReadyAddHolder(View itemView) {
            super(itemView);
            mReadyProduce = (TextView) itemView.findViewById(R.id.tv_body_price);
        }
    }
}

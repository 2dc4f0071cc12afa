/*
 * Lists market names in a RecyclerView with one highlighted entry. A parallel Vector<Boolean> of
 * selected flags and oldPosition together track the selection. A tap sets that item's flag,
 * records it as oldPosition, rebinds every row and then notifies ItemClickListener. During
 * binding, every position other than oldPosition has its flag cleared, so at most one row gets the
 * selected shape and white text. refreshData swaps in a new list and preselects index 0.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.MarketNameListInfo;

import java.util.List;
import java.util.Vector;

public class MarkerNameListAdapter extends RecyclerView.Adapter<MarkerNameListAdapter.ViewHolder> implements View.OnClickListener {


    List<MarketNameListInfo> marketNameListInfos;

    /**
     * Adds one false flag per item. oldPosition starts at 0, but item 0's flag is false, so
     * nothing is highlighted until refreshData runs or an item is tapped.
     */
    public MarkerNameListAdapter(List<MarketNameListInfo> marketNameListInfos) {
        this.marketNameListInfos = marketNameListInfos;
        for (MarketNameListInfo info : marketNameListInfos) {
            vector.add( false );
        }
    }

    /**
     * Field initializers run before the constructor body, so the vector already exists when the
     * constructor adds to it.
     */
    Vector<Boolean> vector = new Vector<>();

    /**
     * Rebuilds the flags for the new list with only index 0 set; for example 3 items give [true,
     * false, false] with oldPosition 0.
     */
    public void refreshData(List<MarketNameListInfo> marketNameListInfos) {
        this.marketNameListInfos = marketNameListInfos;
        if (!vector.isEmpty()) {
            vector.clear();
        }
        oldPosition = 0;
        for (int i = 0; i < marketNameListInfos.size(); i++) {
            if (i == 0) {
                vector.add( true );
                continue;
            }
            vector.add( false );
        }


        notifyDataSetChanged();
    }

    public int oldPosition;

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_market_name, parent, false );
        return new ViewHolder( v );
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.text.setText( marketNameListInfos.get( position ).getMarket_name() );
        // Stores the position for onClick, which reads it back as an int.
        holder.itemView.setTag( position );
        holder.llMarketName.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oldPosition must be set before the rebind, because binding clears the flag of
                // every other position.
                oldPosition = position;
                vector.set( position, true );
                notifyDataSetChanged();
                if ( listener != null ) {
                    listener.onItemClick( view, position );
                }
            }
        } );
        //只有最后点击的位置保持选中状态
        if ( vector.size() > 0 ) {
            if ( oldPosition != position )
                vector.set( position, false );
            if ( vector.get( position ) ) {
                holder.llMarketName.setBackgroundResource( R.drawable.shape_marker_sel );
                // -1 is the int value of opaque white (0xFFFFFFFF).
                holder.text.setTextColor( -1 );
            } else {
                holder.llMarketName.setBackgroundResource( R.drawable.shape_marker_nor );
                holder.text.setTextColor( Color.parseColor( "#666666" ) );
            }
        }
    }

    @Override
    public int getItemCount() {
        return marketNameListInfos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public LinearLayout llMarketName;


        public ViewHolder(View v) {
            super( v );
            text = v.findViewById( R.id.id_index_gallery_item_text );
            llMarketName = v.findViewById( R.id.ll_market_name );
        }
    }

    /**
     * May be null; clicks then only update the highlight.
     */
    ItemClickListener listener;

    @Override
    public void onClick(View view) {

        // Expects the view's tag to be the Integer position stored by onBindViewHolder.
        int position = (int) view.getTag();
        /**
         * note:方法的涵义，isChecked = true 则为false，isChecked = false 则为true;
         */
        vector.set( position, !vector.get( position ) );
        notifyDataSetChanged();
        if ( listener != null ) {
            listener.onItemClick( view, position );
        }
    }

    /**
     * Takes an ItemClickListener rather than a View.OnClickListener, so it only sets the item
     * callback.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    //定义接口
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Binds a list of strings to a recycler list, one row per string, writing each into the name text
 * view of an InstoreCarHolder built from the given layout.
 */
package com.ixdarel.userdvehiclemerchant.common;

import android.view.View;

import com.igeek.hfrecyleviewlib.HFSingleTypeRecyAdapter;

public class InstoreCarAdapter extends HFSingleTypeRecyAdapter<String,InstoreCarHolder>{

    public InstoreCarAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public InstoreCarHolder buildViewHolder(View convertView) {
        return new InstoreCarHolder(convertView);
    }

    @Override
    public void bindDataToHolder(InstoreCarHolder holder,String s,int pos,int datas){
        holder.name.setText(s);
    }
}

/*
 * Caches the row's text view, looked up once by id tv_light_spot_config, so the adapter sets the
 * row text on each bind without searching the view again.
 */
package com.ixdarel.userdvehiclemerchant.common;

import android.view.View;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.igeek.hfrecyleviewlib.BasicRecyViewHolder;

public class InstoreCarHolder extends BasicRecyViewHolder{
    public TextView name;
    public InstoreCarHolder(View convertView) {
        super(convertView);
        name = (TextView) convertView.findViewById(R.id.tv_light_spot_config);
    }
}

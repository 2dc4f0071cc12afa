/*
 * Shows the layout_sale_n screen as a fragment: onNewInit inflates the layout once, keeps it in a
 * field and returns that same view on later calls, after running an initView that does nothing.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

public class assign_buy_n_fragment extends SubcriberFragment {

    private View inflate;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check means a second onNewInit call returns the view inflated the first time
        // instead of inflating a new one.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.layout_sale_n, container, false);
        }
        initView();
        return inflate;
    }

    private void initView() {
    }
    
}

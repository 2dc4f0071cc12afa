/*
 * Shows a screen with the activity_sjkhxq layout and a titled bar, then registers the instance on
 * the default EventBus.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.os.Bundle;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import org.simple.eventbus.EventBus;

public class Sjkhxq extends SubcriberActivity {
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sjkhxq);
        EventBus.getDefault().register(this);
        initTitle("客户详情",true,this);
        initView();
    }

    private void initView() {

    }
}

/*
 * Same pattern as the license-plate screen: VehicleAssessActivity does the work, and onNewInit
 * just passes this query's title and address to openPage.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.os.Bundle;

import com.ixdarel.userdvehiclemerchant.common.HttpUri;
import com.ixdarel.userdvehiclemerchant.vehicleassess.VehicleAssessActivity;

/**
 * 限迁查询（工作台“限迁查询”）：在 WebView 里打开 HttpUri.LIMIT_MOVE
 */
public class LimitMoveActivity extends VehicleAssessActivity {

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        openPage("限迁查询", HttpUri.LIMIT_MOVE);
    }
}

/*
 * Workbench screen that inherits all of VehicleAssessActivity's page behaviour and only supplies
 * its own title and address to openPage in onNewInit.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.os.Bundle;

import com.ixdarel.userdvehiclemerchant.common.HttpUri;
import com.ixdarel.userdvehiclemerchant.vehicleassess.VehicleAssessActivity;

/**
 * 车牌查询（工作台“车牌查询”）：在 WebView 里打开 HttpUri.LICENSE_PLATE
 */
public class LicensePlateActivity extends VehicleAssessActivity {

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        openPage("车牌查询", HttpUri.LICENSE_PLATE);
    }
}

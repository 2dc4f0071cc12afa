package com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave;

/**
 * 库存预警设置页交给预警列表的设置对象（按 "SetupLibraryAlarmActivi" 标签传递）
 */
public class WarnSetupModel {
}

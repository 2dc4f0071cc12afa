/*
 * One public field, read and written directly without accessors.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.util.List;

/**
 * 轮播图数据：每张图的提示文字（为空时不显示）
 */
public class BannerModel {

    public List<String> tips;
}
